/*
 * Page base class whose constructor fills a page's @Inject members from the activity's graph and
 * then binds its views. Subclasses can therefore use both as soon as super returns.
 */
package de.miritra.meadowlark.ui.pages;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.meadowlark.ui.activities.BaseActivity;

import net.neevek.android.lib.paginize.Page;
import net.neevek.android.lib.paginize.PageActivity;

/**
 * Base class for the pages that injects their members using
 * the activity-scoped ObjectGraph and their views using ButterKnife.
 */
public class BasePage extends Page {

    public BasePage(PageActivity pageActivity) {
        super(pageActivity);
        // getContext must return a BaseActivity. A subclass field with an initializer is assigned
        // after this constructor returns, so it would overwrite an injected value.
        injectDependencies();
        injectViews(getView());
    }

    /**
     * Injects dependencies into members of this page.
     */
    private void injectDependencies() {
        ((BaseActivity) getContext()).inject(this);
    }

    /**
     * Injects views to members of this page using ButterKnife.
     * @param view ContentView of this page.
     */
    private void injectViews(View view) {
        ButterKnife.inject(this, view);
    }
}
