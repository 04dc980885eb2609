package de.miritra.meadowlark.ui.pages;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.meadowlark.ui.activities.BaseActivity;

import net.neevek.android.lib.paginize.InnerPageContainer;
import net.neevek.android.lib.paginize.PageActivity;

/**
 * Base class for the inner-page containers that injects their members using
 * the activity-scoped ObjectGraph and their views using ButterKnife.
 */
public class BasePageContainer extends InnerPageContainer {

    /**
     * Injection runs inside this base constructor, so injected subclass fields must have no
     * initializers, or those initializers would overwrite them.
     */
    public BasePageContainer(PageActivity pageActivity) {
        super(pageActivity);
        // getContext() must be a BaseActivity, otherwise the cast throws ClassCastException.
        injectDependencies();
        // Every view bound by a subclass must exist in this page's layout.
        injectViews(getView());
    }

    /**
     * Injects dependencies into members of this page container.
     */
    private void injectDependencies() {
        ((BaseActivity) getContext()).inject(this);
    }

    /**
     * Injects views to members of this page container using ButterKnife.
     * @param view ContentView of this page container.
     */
    private void injectViews(View view) {
        ButterKnife.inject(this, view);
    }
}
