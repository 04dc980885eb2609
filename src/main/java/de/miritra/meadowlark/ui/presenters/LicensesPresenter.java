/*
 * Tells the licenses view to render the bundled licenses page when the presenter is initialized.
 */
package de.miritra.meadowlark.ui.presenters;

import de.miritra.meadowlark.ui.views.LicensesView;

import javax.inject.Inject;

/**
 * Presenter for the licenses page: the licenses are a page shipped in the app's assets.
 */
public class LicensesPresenter extends BasePresenter<LicensesView> {
    static final String LICENSES_URL = "file:///android_asset/licenses.html";

    @Inject public LicensesPresenter() {
    }

    @Override
    public void initialize() {
        super.initialize();
        // Without a view set, initialize does nothing, and the page is not rendered later on its
        // own.
        if (view != null) {
            view.renderContent(LICENSES_URL);
        }
    }
}
