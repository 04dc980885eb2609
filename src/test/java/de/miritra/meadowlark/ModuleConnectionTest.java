/*
 * Tests the app against a sound module server that the ModuleTest base starts on loopback. The
 * cases cover the no-Wi-Fi dialog, the connection icon with the state the module reports, and
 * password login. Each test picks Wi-Fi on or off before starting the activity. It then uses
 * waitFor, because the replies arrive on other threads.
 */
package de.miritra.meadowlark;

import static de.miritra.meadowlark.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.SeekBar;

import launcher.Phone;
import module.SoundModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Wi-Fi check, connecting and showing the module's state, logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleConnectionTest extends ModuleTest {

    @Test
    public void noConnectionDialogShowsOffTheModulesWifiAndAliveDismissesIt() {
        start(false);
        assertTrue(dialogShows(R.string.dialog_no_connection_title));

        Phone.setWifi(true);
        // Switches to settings and back now that Wi-Fi is on, then waits for the module's alive
        // line to close the dialog.
        click(R.id.b_main_settings);
        click(R.id.b_main_sound);
        waitFor("the alive line to dismiss the dialog", () -> !dialogShows(R.string.dialog_no_connection_title));
    }

    @Test
    public void connectingShowsRedThenGreenAndTheModulesState() throws Exception {
        // Replaces the running module with one built with port argument 0 and not yet started. Its
        // actual port is read back with getPort and passed to the app through the meadowlark.port
        // property, so the activity can be checked before any reply arrives.
        module.close();
        module = new SoundModule(0, "1234");
        System.setProperty("meadowlark.port", String.valueOf(module.getPort()));
        start(true);
        Looping.idle(500);
        // Before the module starts, the navigation icon must not be green; iconIsGreen compares
        // the green and red channels of its centre pixel.
        assertTrue(!iconIsGreen());

        module.start();
        waitFor("the green icon", this::iconIsGreen);
        // The volume is the value waited for; the other fields are checked once it matches,
        // expecting the state this module reports: profile 1, launch 30, characteristic 50, and
        // on.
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
        EditText password = enterPassword("9999");
        // Colours are compared as packed ARGB ints from the one-argument getColor.
        int red = activity.getResources().getColor(R.color.red);
        // A wrong password shows as a red field together with the wrong-password snackbar.
        waitFor("the red password", () -> password.getCurrentTextColor() == red);
        assertEquals(activity.getString(R.string.snackbar_password_wrong), snackbar());

        // 1234 is the password the base class starts the module with, so this attempt should turn
        // the field green and change the button's label.
        password.setText("1234");
        click(R.id.b_settings_password);
        int green = activity.getResources().getColor(R.color.green);
        waitFor("the green password", () -> password.getCurrentTextColor() == green);
        assertEquals(activity.getString(R.string.settings_change_password), text(R.id.b_settings_password));
    }

    @Test
    public void soundPageShowsTheModulesStateAgainAfterATurn() {
        start(true);
        waitFor("the module's state", () -> text(R.id.b_sound_on_off).equals("On"));
        click(R.id.b_main_settings);

        // Settings was the inner page before the turn, yet the assertions expect the sound page's
        // views. They also expect the same state after only 500 ms of looper time, with no waitFor
        // for new replies.
        activity = controller.recreate().get();
        Looping.idle(500);
        assertEquals(70, ((SeekBar) activity.findViewById(R.id.sb_sound_volume)).getProgress());
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.sb_sound_launch)).getProgress());
        assertEquals("On", text(R.id.b_sound_on_off));
        assertTrue(activity.findViewById(R.id.b_sound_on_off).isActivated());
    }
}
