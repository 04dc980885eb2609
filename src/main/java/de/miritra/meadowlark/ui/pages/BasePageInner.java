package de.miritra.meadowlark.ui.pages;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.meadowlark.ui.activities.BaseActivity;

import net.neevek.android.lib.paginize.InnerPage;
import net.neevek.android.lib.paginize.PageActivity;

/**
 * Base class for non-containing inner pages that injects their members using
 * the activity-scoped ObjectGraph and their views using ButterKnife.
 */
public class BasePageInner extends InnerPage {
    /**
     * Injection runs inside this base constructor, so injected subclass fields must have no
     * initializers, which would overwrite them.
     */
    public BasePageInner(PageActivity pageActivity) {
        super(pageActivity);
        // getContext() must be a BaseActivity, otherwise the cast throws ClassCastException.
        injectDependencies();
        // Every bound view must exist in this inner page's layout.
        injectViews(getView());
    }

    /**
     * Injects dependencies into members of this inner page.
     */
    private void injectDependencies() {
        ((BaseActivity) getContext()).inject(this);
    }

    /**
     * Injects views to members of this inner page using ButterKnife.
     * @param view ContentView of this inner page.
     */
    private void injectViews(View view) {
        ButterKnife.inject(this, view);
    }
}
