/*
 * Stand-in for the unserved Paginize library (net.neevek.android.lib.paginize): a small working
 * replacement with only the members this app calls.
 */
package net.neevek.android.lib.paginize;

/**
 * A page on the activity's stack.
 */
public abstract class Page extends ViewWrapper {

    public Page(PageActivity pageActivity) {
        super(pageActivity);
    }

    public void show(boolean animated) {
        getContext().showPage(this, animated);
    }

    /**
     * Takes this page off the stack; the page below comes back into view. showPrevious is kept
     * for callers that pass it: the page below always shows again.
     */
    public void hide(boolean animated, boolean showPrevious) {
        getContext().hidePage(this, animated);
    }

    public void onShown(Object arg) {
    }

    public void onHidden() {
    }
}
