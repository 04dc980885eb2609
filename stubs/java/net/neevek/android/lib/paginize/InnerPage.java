/*
 * Stand-in for the unserved Paginize library (net.neevek.android.lib.paginize): a small working
 * replacement with only the members this app calls.
 */
package net.neevek.android.lib.paginize;

/**
 * A page shown inside an {@link InnerPageContainer}.
 */
public abstract class InnerPage extends ViewWrapper {

    public InnerPage(PageActivity pageActivity) {
        super(pageActivity);
    }

    /**
     * Called when the page is put into its container.
     */
    public void onSet(Object data) {
    }

    /**
     * Called when another page takes this page's place in the container.
     */
    public void onReplaced() {
    }
}
