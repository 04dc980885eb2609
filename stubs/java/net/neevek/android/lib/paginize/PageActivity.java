/*
 * Stand-in for the unserved Paginize library (net.neevek.android.lib.paginize): a small working
 * replacement with only the members this app calls.
 */
package net.neevek.android.lib.paginize;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import net.neevek.android.lib.paginize.anim.SlidePageAnimator;
import net.neevek.android.lib.paginize.annotation.InjectPageAnimator;

import java.util.ArrayList;

/**
 * An activity that keeps a stack of pages in its content view, only the top one visible. The back
 * key hides the top page, or finishes the activity on the last one. After a recreation the stack is
 * built again from the saved state.
 */
public abstract class PageActivity extends Activity {
    private static final String PAGES_KEY = "paginize:pages";
    private final ArrayList<Page> pages = new ArrayList<Page>();
    private FrameLayout container;
    private SlidePageAnimator pageAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        InjectPageAnimator animator = getClass().getAnnotation(InjectPageAnimator.class);
        if (animator != null) {
            try {
                pageAnimator = animator.value().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void showPage(Page page, boolean animated) {
        if (getTopPage() != null) {
            getTopPage().getView().setVisibility(View.GONE);
        }
        pages.add(page);
        container.addView(page.getView());
        if (animated && pageAnimator != null) {
            pageAnimator.animateShow(page.getView());
        }
        page.onShown(null);
    }

    void hidePage(final Page page, boolean animated) {
        if (!pages.remove(page)) {
            return;
        }
        page.onHidden();
        if (getTopPage() != null) {
            getTopPage().getView().setVisibility(View.VISIBLE);
        }
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                container.removeView(page.getView());
            }
        };
        if (animated && pageAnimator != null) {
            pageAnimator.animateHide(page.getView(), remove);
        } else {
            remove.run();
        }
    }

    private Page getTopPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    @Override
    public void onBackPressed() {
        if (pages.size() > 1) {
            hidePage(getTopPage(), true);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getTopPage() != null) {
            getTopPage().onResume();
        }
    }

    @Override
    protected void onPause() {
        if (getTopPage() != null) {
            getTopPage().onPause();
        }
        super.onPause();
    }

    /**
     * Stores the class names of the pages on the stack, bottom first, and hands the state to each
     * page.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> names = new ArrayList<String>();
        for (Page page : pages) {
            names.add(page.getClass().getName());
            page.onSaveInstanceState(outState);
        }
        outState.putStringArrayList(PAGES_KEY, names);
    }

    /**
     * Rebuilds the stack after a recreation: each page again through its (PageActivity)
     * constructor, in the saved order, shown without animation and handed the saved state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ArrayList<String> names = savedInstanceState.getStringArrayList(PAGES_KEY);
        if (names == null) {
            return;
        }
        for (String name : names) {
            Page page;
            try {
                page = Class.forName(name).asSubclass(Page.class).getConstructor(PageActivity.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            showPage(page, false);
            page.onRestoreInstanceState(savedInstanceState);
        }
    }
}
