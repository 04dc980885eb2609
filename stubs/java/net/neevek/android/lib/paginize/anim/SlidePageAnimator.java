/*
 * Stand-in for the unserved Paginize library (net.neevek.android.lib.paginize): a small working
 * replacement with only the members this app calls.
 */
package net.neevek.android.lib.paginize.anim;

import android.view.View;

/**
 * Slides a shown page in from the right and a hidden page out to the right.
 */
public class SlidePageAnimator {
    private static final long DURATION = 250;

    public void animateShow(View view) {
        view.setTranslationX(view.getResources().getDisplayMetrics().widthPixels);
        view.animate().translationX(0).setDuration(DURATION);
    }

    public void animateHide(View view, Runnable endAction) {
        view.animate().translationX(view.getWidth()).setDuration(DURATION).withEndAction(endAction);
    }
}
