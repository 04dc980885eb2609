/*
 * Robolectric tests that drive the app through its views against a running module, waiting for the
 * module's replies before checking the screens, the storage and what the module reports. Each test
 * starts the activity, clicks or slides, then polls with waitFor until the expected text or state
 * appears.
 */
package de.miritra.meadowlark;

import static de.miritra.meadowlark.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.miritra.meadowlark.ui.pages.SettingsPage;

import java.util.Map;

import launcher.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The Sound and Settings controls, end to end through the module stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest extends ModuleTest {

    private void slide(int id, int value) {
        Phone.slide((AbsSeekBar) activity.findViewById(id), value);
    }

    private boolean checked(int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void soundControlsChangeTheModule() {
        start(true);
        // Waiting for profile 1 makes sure the module's first state has arrived before the sliders
        // are moved.
        waitFor("the module's state", () -> text(R.id.tv_sound_profile).equals("1"));
        slide(R.id.sb_sound_launch, 10);
        slide(R.id.sb_sound_characteristic, 90);
        slide(R.id.sb_sound_volume, 40);
        // Launch 10, characteristic 90 and volume 40 appear in that order after the profile in the
        // module's reply.
        waitFor("the new sound", () -> module.alive().equals("alive:1,10,90,40,1,1"));

        click(R.id.b_sound_on_off);
        waitFor("the module off", () -> text(R.id.b_sound_on_off).equals("Off"));
        click(R.id.b_sound_next_profile);
        // Profile 2 has no saved name, so it is shown by its number.
        waitFor("the next profile", () -> text(R.id.tv_sound_profile).equals("2"));

        click(R.id.b_sound_save);
        // Checked right after the click, before the module answers: the saving label shows and the
        // sliders stay disabled until the save reply clears it.
        assertTrue(activity.findViewById(R.id.tv_sound_saving).isShown());
        assertFalse(activity.findViewById(R.id.sb_sound_volume).isEnabled());
        waitFor("save:ok", () -> !activity.findViewById(R.id.tv_sound_saving).isShown());
        assertTrue(activity.findViewById(R.id.sb_sound_volume).isEnabled());
    }

    @Test
    public void profileNameIsKeptPerProfileAndEmptyIsRefused() {
        start(true);
        waitFor("the module's state", () -> text(R.id.tv_sound_profile).equals("1"));
        click(R.id.b_main_settings);
        EditText name = activity.findViewById(R.id.et_settings_profile);
        name.setText("Bass");
        click(R.id.b_settings_profile);
        // An empty name is refused with a snackbar, so the earlier name Bass stays stored.
        name.setText("");
        click(R.id.b_settings_profile);
        assertEquals(activity.getString(R.string.snackbar_profile_name_error), snackbar());

        // Tearing the activity down and starting it again shows that the name comes from storage,
        // not from the old page.
        controller.pause().stop().destroy();
        start(true);
        waitFor("the saved name", () -> text(R.id.tv_sound_profile).equals("Bass"));
        click(R.id.b_sound_next_profile);
        waitFor("the next profile", () -> text(R.id.tv_sound_profile).equals("2"));
    }

    @Test
    public void passwordMustBeFourDigitsAndIsChangedWhenLoggedIn() {
        logIn("1234");
        EditText password = activity.findViewById(R.id.et_settings_password);
        // A letter among the digits is refused before anything is sent.
        password.setText("12a4");
        click(R.id.b_settings_password);
        assertEquals(activity.getString(R.string.snackbar_password_error), snackbar());

        password.setText("4321");
        click(R.id.b_settings_password);
        waitFor("the change", () -> activity.getString(R.string.snackbar_password_changed).equals(snackbar()));
        Map<String, ?> stored = activity.getSharedPreferences("My_Secure_Pref", Context.MODE_PRIVATE).getAll();
        // One entry that contains neither the new password nor the word password in plain text
        // shows two things: value and name are both stored encrypted, and the new value replaced
        // the old one under the same name.
        assertEquals(1, stored.size());
        assertFalse(stored.toString().contains("4321") || stored.toString().contains("password"));

        controller.pause().stop().destroy();
        start(true);
        click(R.id.b_main_settings);
        // After a restart the app logs in with the stored new password, which turns the button
        // into the change-password button.
        waitFor("the login with the new password",
                () -> text(R.id.b_settings_password).equals(activity.getString(R.string.settings_change_password)));
    }

    @Test
    public void radioGroupsAreSentAndModeOneDisablesTheOthers() {
        start(true);
        click(R.id.b_main_settings);
        // Profile amount 3 being checked shows that the module's settings have reached the page.
        waitFor("the module's settings", () -> checked(R.id.rb_settings_profile_amount_3));
        click(R.id.rb_settings_profile_amount_4);
        waitFor("ap:ok", () -> text(R.id.tv_settings_freetext).endsWith("profile amount 4"));
        click(R.id.rb_settings_start_profile_2);
        waitFor("sp:ok", () -> text(R.id.tv_settings_freetext).endsWith("start profile 2"));
        click(R.id.rb_settings_profile_change_car_profile);
        waitFor("pc:ok", () -> text(R.id.tv_settings_freetext).endsWith("profile change 1"));

        assertTrue(checked(R.id.rb_settings_profile_amount_4));
        assertTrue(checked(R.id.rb_settings_start_profile_2));
        // After profile change is switched to car profile, amount 5 and start profile 1 are
        // disabled, while the esp option stays usable.
        assertFalse(activity.findViewById(R.id.rb_settings_profile_amount_5).isEnabled());
        assertFalse(activity.findViewById(R.id.rb_settings_start_profile_1).isEnabled());
        assertTrue(activity.findViewById(R.id.rb_settings_profile_change_esp).isEnabled());
    }

    @Test
    public void parameterDialogSendsTheCommandAndShowsTheReply() {
        start(true);
        click(R.id.b_main_settings);
        click(R.id.tv_settings_parameter_title);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_settings_parameter_dialog_parameter)).setText("x?7");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The typed command appears as the parameter line once the module answers.
        waitFor("the parameter line", () -> text(R.id.tv_settings_parameter).equals("x?7"));

        click(R.id.b_main_sound);
        click(R.id.b_sound_on_off);
        click(R.id.b_main_settings);
        // Switching the module off from the sound page adds a free-text line ending in off.
        waitFor("the free text", () -> text(R.id.tv_settings_freetext).endsWith("off"));
    }

    @Test
    public void settingsPageMapsValuesToItsRadioButtons() {
        start(true);
        SettingsPage page = new SettingsPage(activity);
        // The values map directly to buttons: profile change 3 checks esp, and amount 4 and start
        // profile 5 check their own buttons.
        page.setProfileChange(3);
        page.setProfileAmount(4);
        page.setStartProfile(5);
        assertTrue(((RadioButton) page.getView().findViewById(R.id.rb_settings_profile_change_esp)).isChecked());
        assertTrue(((RadioButton) page.getView().findViewById(R.id.rb_settings_profile_amount_4)).isChecked());
        assertTrue(((RadioButton) page.getView().findViewById(R.id.rb_settings_start_profile_5)).isChecked());

        // Start profile 0 matches no button, so the group ends up with nothing checked and reports
        // -1.
        page.setStartProfile(0);
        assertEquals(-1, ((RadioGroup) page.getView().findViewById(R.id.rg_settings_start_profile)).getCheckedRadioButtonId());
    }
}
