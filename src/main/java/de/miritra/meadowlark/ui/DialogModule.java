/*
 * Builds the activity's two notice dialogs, each with a title, a message and an OK button, on the
 * activity Context supplied by ActivityModule.
 */
package de.miritra.meadowlark.ui;

import android.app.AlertDialog;
import android.content.Context;

import dagger.Provides;

import de.miritra.meadowlark.R;
import de.miritra.meadowlark.di.ActivityContext;

/**
 * Provides the activity's dialogs.
 */
@dagger.Module(complete = false, library = true)
public final class DialogModule {

    @Provides @NotLoggedInDialog
    AlertDialog provideNotLoggedInDialog(@ActivityContext Context context) {
        // A null listener on the positive button still closes the dialog when tapped, so OK only
        // dismisses it.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_not_logged_in_title)
                .setMessage(R.string.dialog_not_logged_in_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }

    @Provides @NoConnectionDialog
    AlertDialog provideNoConnectionDialog(@ActivityContext Context context) {
        // Same shape as the not-logged-in dialog; only the texts differ.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_no_connection_title)
                .setMessage(R.string.dialog_no_connection_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }
}
