/*
 * Stand-in for the unserved Paginize library (net.neevek.android.lib.paginize): a small working
 * replacement with only the members this app calls.
 */
package net.neevek.android.lib.paginize;

import android.view.ViewGroup;

import net.neevek.android.lib.paginize.annotation.InnerPageContainerLayoutResId;

/**
 * A page that shows one inner page at a time in the view named by
 * {@link InnerPageContainerLayoutResId}, and hands its resume and pause on to it.
 */
public abstract class InnerPageContainer extends Page {
    private final ViewGroup container;
    private InnerPage currentInnerPage;

    public InnerPageContainer(PageActivity pageActivity) {
        super(pageActivity);
        int id = getClass().getAnnotation(InnerPageContainerLayoutResId.class).value();
        container = (ViewGroup) getView().findViewById(id);
    }

    public void setInnerPage(InnerPage innerPage, Object data) {
        if (innerPage == currentInnerPage) {
            return;
        }
        if (currentInnerPage != null) {
            currentInnerPage.onReplaced();
            container.removeView(currentInnerPage.getView());
        }
        currentInnerPage = innerPage;
        container.addView(innerPage.getView());
        innerPage.onSet(data);
    }

    public InnerPage getCurrentInnerPage() {
        return currentInnerPage;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentInnerPage != null) {
            currentInnerPage.onResume();
        }
    }

    @Override
    public void onPause() {
        if (currentInnerPage != null) {
            currentInnerPage.onPause();
        }
        super.onPause();
    }
}
