/*
 * Base for tests that run MainActivity against a SoundModule server on loopback. Before each test
 * the sticky EventBus events are cleared and Phone starts a module with password 1234. Subclasses
 * then call start with the Wi-Fi state they need, which builds and resumes the activity. They use
 * the helpers to click, read text and find dialogs and the snackbar. After each test the activity
 * is destroyed first and the module closed after it.
 */
package de.miritra.meadowlark;

import static de.miritra.meadowlark.Looping.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import de.miritra.meadowlark.ui.activities.MainActivity;

import launcher.Phone;
import module.SoundModule;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * MainActivity as the app joins it, with the module stand-in over loopback.
 */
public abstract class ModuleTest {
    protected SoundModule module;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startModule() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        module = Phone.startModule("1234");
    }

    @After
    public void stop() throws Exception {
        // controller is set only in start, so every subclass test must call start, directly or
        // through enterPassword, or this line fails.
        controller.pause().stop().destroy();
        module.close();
    }

    protected void start(boolean wifi) {
        // Set before the activity is built, so the state holds from its first lifecycle call.
        Phone.setWifi(wifi);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // 100 ms of looper time lets work posted by the click run before the caller asserts.
        Looping.idle(100);
    }

    protected boolean dialogShows(int title) {
        // Only the most recently created dialog is checked, so an older dialog that is still
        // showing goes unseen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing()
                && shadowOf(dialog).getTitle().toString().equals(activity.getString(title));
    }

    protected boolean iconIsGreen() {
        Bitmap icon = ((BitmapDrawable) ((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon()).getBitmap();
        int pixel = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
        // Takes green from bits 8-15 and red from bits 16-23 of the ARGB pixel; for 0xFF20C040,
        // green 0xC0 = 192 beats red 0x20 = 32, so the pixel counts as green.
        return ((pixel >> 8) & 0xff) > ((pixel >> 16) & 0xff);
    }

    /** Starts with no password stored, closes the not-logged-in dialog and saves one on Settings. */
    protected EditText enterPassword(String password) {
        start(true);
        waitFor("the not-logged-in dialog", () -> dialogShows(R.string.dialog_not_logged_in_title));
        // Presses the positive button of the latest dialog, which the wait just showed to be the
        // not-logged-in one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(R.id.b_main_settings);
        EditText field = activity.findViewById(R.id.et_settings_password);
        field.setText(password);
        click(R.id.b_settings_password);
        return field;
    }

    protected void logIn(String password) {
        enterPassword(password);
        // Login counts as done once the password button's label has changed to the change-password
        // text.
        waitFor("the login", () -> text(R.id.b_settings_password).equals(activity.getString(R.string.settings_change_password)));
    }

    protected String snackbar() {
        View snackbar = activity.findViewById(com.nispok.snackbar.R.id.sb__text);
        // Returns null when no snackbar text view is attached.
        return snackbar == null ? null : ((TextView) snackbar).getText().toString();
    }
}
