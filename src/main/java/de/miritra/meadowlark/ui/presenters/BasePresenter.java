/*
 * Base presenter that holds its view and offers empty lifecycle hooks for subclasses to override
 * as needed.
 */
package de.miritra.meadowlark.ui.presenters;

import android.os.Bundle;

import de.miritra.meadowlark.ui.views.BaseView;

/**
 * Base of the presenters: holds the view and follows the lifecycle of the page that shows it.
 */
public abstract class BasePresenter<V extends BaseView> {
    /**
     * Null until setView is called, so subclasses check it before use, as LicensesPresenter does.
     */
    protected V view;

    public void setView(V view) {
        this.view = view;
    }

    public void initialize() {
    }

    public void destroy() {
    }

    public void saveState(Bundle out) {
    }

    public void loadState(Bundle savedInstanceState) {
    }

    public void resume() {
    }

    public void pause() {
    }
}
