package de.miritra.meadowlark;

import static de.miritra.meadowlark.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import de.miritra.meadowlark.ui.activities.MainActivity;

import launcher.Phone;
import module.SoundModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Connecting to the module stand-in over loopback, through MainActivity as the app joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleConnectionTest {
    private SoundModule module;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startModule() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        module = Phone.startModule("1234");
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        module.close();
    }

    private void start(boolean wifi) {
        Phone.setWifi(wifi);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Looping.idle(100);
    }

    private boolean dialogShows(int title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing()
                && shadowOf(dialog).getTitle().toString().equals(activity.getString(title));
    }

    private boolean iconIsGreen() {
        Bitmap icon = ((BitmapDrawable) ((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon()).getBitmap();
        int pixel = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
        return ((pixel >> 8) & 0xff) > ((pixel >> 16) & 0xff);
    }

    @Test
    public void noConnectionDialogShowsOffTheModulesWifiAndAliveDismissesIt() {
        start(false);
        assertTrue(dialogShows(R.string.dialog_no_connection_title));

        Phone.setWifi(true);
        click(R.id.b_main_settings);
        click(R.id.b_main_sound);
        waitFor("the alive line to dismiss the dialog", () -> !dialogShows(R.string.dialog_no_connection_title));
    }

    @Test
    public void connectingShowsRedThenGreenAndTheModulesState() throws Exception {
        module.close();
        module = new SoundModule(Integer.getInteger("meadowlark.port"), "1234");
        start(true);
        Looping.idle(500);
        assertTrue(!iconIsGreen());

        module.start();
        waitFor("the green icon", this::iconIsGreen);
        waitFor("the volume", () -> ((SeekBar) activity.findViewById(R.id.sb_sound_volume)).getProgress() == 70);
        assertEquals("1", text(R.id.tv_sound_profile));
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.sb_sound_launch)).getProgress());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.sb_sound_characteristic)).getProgress());
        assertEquals("On", text(R.id.b_sound_on_off));
        assertTrue(activity.findViewById(R.id.sb_sound_volume).isEnabled());

        click(R.id.b_main_settings);
        waitFor("the hardware line", () -> text(R.id.tv_settings_hardware).equals("Hardware: stand-in board 1"));
        assertEquals("Software: stand-in 1.0", text(R.id.tv_settings_software));
    }

    @Test
    public void loginAsksForThePasswordAndMarksAWrongOne() {
        start(true);
        waitFor("the not-logged-in dialog", () -> dialogShows(R.string.dialog_not_logged_in_title));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        click(R.id.b_main_settings);
        EditText password = activity.findViewById(R.id.et_settings_password);
        password.setText("9999");
        click(R.id.b_settings_password);
        int red = activity.getResources().getColor(R.color.red);
        waitFor("the red password", () -> password.getCurrentTextColor() == red);
        View snackbar = activity.findViewById(com.nispok.snackbar.R.id.sb__text);
        assertEquals(activity.getString(R.string.snackbar_password_wrong), ((TextView) snackbar).getText().toString());

        password.setText("1234");
        click(R.id.b_settings_password);
        int green = activity.getResources().getColor(R.color.green);
        waitFor("the green password", () -> password.getCurrentTextColor() == green);
        assertEquals(activity.getString(R.string.settings_change_password), text(R.id.b_settings_password));
    }
}
