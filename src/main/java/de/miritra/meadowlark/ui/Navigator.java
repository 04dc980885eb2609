/*
 * Opens pages in the activity it was injected for, by building each page on that activity and
 * showing it.
 */
package de.miritra.meadowlark.ui;

import android.content.Context;

import de.miritra.meadowlark.di.ActivityContext;
import de.miritra.meadowlark.ui.pages.LicensesPage;
import de.miritra.meadowlark.ui.pages.MainPage;

import javax.inject.Inject;

import net.neevek.android.lib.paginize.PageActivity;

/**
 * Opens the pages of the activity it belongs to.
 */
public class Navigator {
    private final PageActivity activity;

    @Inject
    public Navigator(@ActivityContext Context context) {
        // The injected activity Context must be a PageActivity; any other Context fails here with
        // a ClassCastException.
        this.activity = (PageActivity) context;
    }

    public void openMainPage() {
        new MainPage(activity).show(false);
    }

    public void openLicensesPage() {
        new LicensesPage(activity).show(true);
    }
}
