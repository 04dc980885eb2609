/*
 * Stand-in for the unserved Paginize library (net.neevek.android.lib.paginize): a small working
 * replacement with only the members this app calls.
 */
package net.neevek.android.lib.paginize;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import net.neevek.android.lib.paginize.annotation.PageLayout;

/**
 * Common part of pages and inner pages: the view inflated from {@link PageLayout} and the
 * lifecycle calls that the activity or the container hands on.
 */
public abstract class ViewWrapper {
    private final PageActivity pageActivity;
    private final View view;

    public ViewWrapper(PageActivity pageActivity) {
        this.pageActivity = pageActivity;
        PageLayout layout = getClass().getAnnotation(PageLayout.class);
        view = LayoutInflater.from(pageActivity).inflate(layout.value(), new FrameLayout(pageActivity), false);
    }

    public PageActivity getContext() {
        return pageActivity;
    }

    public View getView() {
        return view;
    }

    public Resources getResources() {
        return pageActivity.getResources();
    }

    public String getString(int resId) {
        return pageActivity.getString(resId);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
