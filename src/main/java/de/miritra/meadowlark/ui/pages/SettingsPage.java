/*
 * Backs the settings screen for a presenter: the presenter fills the widgets through the
 * SettingsView setters, and user input goes back through click handlers, radio group listeners and
 * a parameter dialog. Radio choices travel as small integers that the three id lists translate to
 * and from button ids by list position. onSet initializes and resumes the presenter, onReplaced
 * pauses it, and onResume also attaches the radio listeners. Setters that check a radio button
 * detach its listener first, so only user choices reach the presenter.
 */
package de.miritra.meadowlark.ui.pages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;

import de.miritra.meadowlark.R;
import de.miritra.meadowlark.ui.presenters.SettingsPresenter;
import de.miritra.meadowlark.ui.views.SettingsView;

import java.util.ArrayList;

import javax.inject.Inject;

import net.neevek.android.lib.paginize.PageActivity;
import net.neevek.android.lib.paginize.annotation.PageLayout;

@PageLayout(R.layout.page_settings)
public class SettingsPage extends BasePageInner implements SettingsView {

	@InjectView(R.id.b_settings_password)
	TextView savePassword;
	@InjectView(R.id.et_settings_password)
	EditText password;
	@InjectView(R.id.et_settings_profile)
	EditText profile;
	@InjectView(R.id.rg_settings_profile_change)
	RadioGroup profileChange;
	@InjectView(R.id.rg_settings_profile_amount)
	RadioGroup profileAmount;
	@InjectView(R.id.rg_settings_start_profile)
	RadioGroup startProfile;
	@InjectView(R.id.sv_settings_freetext)
	ScrollView freetextScrollView;
	@InjectView(R.id.tv_settings_freetext)
	TextView freetext;
	@InjectView(R.id.tv_settings_hardware)
	TextView hardware;
	@InjectView(R.id.tv_settings_software)
	TextView software;
	@InjectView(R.id.tv_settings_app)
	TextView app;
	@InjectView(R.id.tv_settings_parameter)
	TextView parameter;
    @Inject
    SettingsPresenter presenter;

	/**
	 * Radio button ids in display order. A button's list position encodes its stored value, so
	 * reordering these add() calls changes what a saved setting means.
	 */
	ArrayList<Integer> profileChangeIds = new ArrayList<Integer>();
	/**
	 * Amount values start at 3, so value 3 is at index 0 and value 5 is at index 2.
	 */
	ArrayList<Integer> profileAmountIds = new ArrayList<Integer>();
	/**
	 * Value 0 means no start profile and has no entry, and values 1 to 5 sit at indexes 0 to 4.
	 */
	ArrayList<Integer> startProfileIds = new ArrayList<Integer>();

	AlertDialog parameterDialog;

	public SettingsPage(PageActivity pageActivity) {
		super(pageActivity);

		profileChangeIds.add(R.id.rb_settings_profile_change_car_profile);
		profileChangeIds.add(R.id.rb_settings_profile_change_start_stop);
		profileChangeIds.add(R.id.rb_settings_profile_change_esp);

		profileAmountIds.add(R.id.rb_settings_profile_amount_3);
		profileAmountIds.add(R.id.rb_settings_profile_amount_4);
		profileAmountIds.add(R.id.rb_settings_profile_amount_5);

		startProfileIds.add(R.id.rb_settings_start_profile_1);
		startProfileIds.add(R.id.rb_settings_start_profile_2);
		startProfileIds.add(R.id.rb_settings_start_profile_3);
		startProfileIds.add(R.id.rb_settings_start_profile_4);
		startProfileIds.add(R.id.rb_settings_start_profile_5);

        presenter.setView(this);
		// Any edit resets the text color, which clears the red or green that the showPassword
		// methods set.
		password.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) {
				password.setTextColor(Color.WHITE);
			}
		});

		setApp();

		// No parent is passed, so the layout is inflated detached and then attached to the dialog
		// by setView.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_parameter_dialog, null);
		parameterDialog = new AlertDialog.Builder(getContext())
				.setTitle(R.string.dialog_settings_parameter_title)
				.setView(view)
				.setPositiveButton(R.string.dialog_settings_parameter_positive, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Reads the dialog's field at click time and passes its text to the
						// presenter, even when it is empty; the negative button has no listener
						// and only closes the dialog.
						presenter.saveParameter(String.valueOf(((EditText)view.findViewById(R.id.et_settings_parameter_dialog_parameter)).getText()));
					}
				})
				.setNegativeButton(R.string.dialog_settings_parameter_negative, null)
				.create();
	}

	@Override
	public void onSet(Object data) {
        // initialize runs before onResume, so the presenter is set up before it resumes and before
        // the radio listeners go live.
        presenter.initialize();

		onResume();
	}

	@Override
	public void onReplaced() {
		onPause();
	}

	@Override
	public void onResume() {
        presenter.resume();

		// Selection changes reach the presenter only from the first resume on, because the
		// listeners are attached here.
		profileChange.setOnCheckedChangeListener(profileChangeListener);
		profileAmount.setOnCheckedChangeListener(profileAmountListener);
		startProfile.setOnCheckedChangeListener(startProfileListener);
	}

	@Override
	public void onPause() {
		// The radio listeners stay attached after a pause; only the presenter is told.
		presenter.pause();
	}

	public String getPassword(){
		return String.valueOf(password.getText());
	}

	@Override
	public void setPassword(String tempPassword) {
		password.setText(tempPassword);
	}

	@Override
	public void setProfileName(String tempProfileName) {
		profile.setText(tempProfileName);
	}

	@Override
	public String getProfileName() {
		return String.valueOf(profile.getText());
	}

	@Override
	public void setProfileChange(int tempProfileChange) {
		// Detaching the listener stops this programmatic check from calling
		// presenter.setProfileChange with the value it just sent; for example, value 2 silently
		// checks the start_stop button.
		profileChange.setOnCheckedChangeListener(null);
		profileChange.check(profileChangeToId(tempProfileChange));
		profileChange.setOnCheckedChangeListener(profileChangeListener);
	}

	@Override
	public void setProfileAmount(int tempProfileAmount) {
		profileAmount.setOnCheckedChangeListener(null);
		profileAmount.check(profileAmountToId(tempProfileAmount));
		profileAmount.setOnCheckedChangeListener(profileAmountListener);
	}

	@Override
	public void setStartProfile(int tempStartProfile) {
		startProfile.setOnCheckedChangeListener(null);
		int id = startProfileToId(tempStartProfile);
		// Id 0 comes from value 0, which means no start profile, so the group is cleared instead.
		if (id == 0) {
			startProfile.clearCheck();
		} else {
			startProfile.check(id);
		}
		startProfile.setOnCheckedChangeListener(startProfileListener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the amount and start profile buttons are toggled; the profile change group stays as
		// it is.
		for (int i = 0; i < profileAmount.getChildCount(); i++) {
			profileAmount.getChildAt(i).setEnabled(enabled);
		}
		for (int i = 0; i < startProfile.getChildCount(); i++) {
			startProfile.getChildAt(i).setEnabled(enabled);
		}
	}

	@Override
	public void setFreetext(ArrayList<String> messages) {
		// Joins the messages with newlines and then drops the last one, so ["a","b"] builds
		// "a\nb\n" and shows "a\nb". An empty list leaves the old text in place.
		String text = "";
		for (String message : messages) {
			text = text + message + "\n";
		}
		if (text.length() > 0) this.freetext.setText(text.substring(0, text.length()-1));

		// Posting delays the scroll until the new text is laid out, so the scroll reaches the real
		// bottom.
		freetextScrollView.post(new Runnable() {
			@Override
			public void run() {
				freetextScrollView.fullScroll(View.FOCUS_DOWN);
			}
		});
	}

	@Override
	public void setHardware(String hardware) {
		this.hardware.setText(getString(R.string.tv_settings_hardware) + " " + hardware);
	}

	@Override
	public void setSoftware(String software) {
		this.software.setText(getString(R.string.tv_settings_software) + " " + software);
	}

	public void setApp(){
		try {
			String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
			// If the package is not found, the stack trace is printed and the label keeps its
			// layout text.
			this.app.setText(getString(R.string.tv_settings_app) + " V" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setParameter(String parameter) {
		this.parameter.setText(parameter);
	}

	@Override
	public void setChangeMode(boolean changeMode) {
		String text;
		if (changeMode) {
			text = getResources().getString(R.string.settings_change_password);
		} else {
			text = getResources().getString(R.string.settings_save_password);
		}
		this.savePassword.setText(text);
	}

	@Override
	public void showProfileNameError() {
		SnackbarManager.show(
				Snackbar.with(getContext())
						.type(SnackbarType.MULTI_LINE)
						.colorResource(R.color.snackbar_background)
						.textColor(Color.RED)
						.text(R.string.snackbar_profile_name_error));
	}

	/**
	 * The error methods color the password red and show a multi-line snackbar with red text, and
	 * the red stays until the next edit.
	 */
	@Override
	public void showPasswordError() {
		password.setTextColor(getResources().getColor(R.color.red));
		SnackbarManager.show(
				Snackbar.with(getContext())
						.type(SnackbarType.MULTI_LINE)
						.colorResource(R.color.snackbar_background)
						.textColor(Color.RED)
						.text(R.string.snackbar_password_error));
	}

	@Override
	public void showPasswordWrong() {
		password.setTextColor(getResources().getColor(R.color.red));
		SnackbarManager.show(
				Snackbar.with(getContext())
						.type(SnackbarType.MULTI_LINE)
						.colorResource(R.color.snackbar_background)
						.textColor(Color.RED)
						.text(R.string.snackbar_password_wrong));
	}

	@Override
	public void showPasswordCorrect() {
		password.setTextColor(getResources().getColor(R.color.green));
	}

	@Override
	public void showPasswordChanged() {
		password.setTextColor(getResources().getColor(R.color.green));
		SnackbarManager.show(
				Snackbar.with(getContext())
						.type(SnackbarType.MULTI_LINE)
						.colorResource(R.color.snackbar_background)
						.textColor(Color.GREEN)
						.text(R.string.snackbar_password_changed));
	}

	@Override
	public void showPasswordChangeError() {
		password.setTextColor(getResources().getColor(R.color.red));
		SnackbarManager.show(
				Snackbar.with(getContext())
						.type(SnackbarType.MULTI_LINE)
						.colorResource(R.color.snackbar_background)
						.textColor(Color.RED)
						.text(R.string.snackbar_password_change_error));
	}

	/**
	 * Profile change values start at 1, so value 1 is at index 0; a value outside 1 to 3 makes get
	 * throw IndexOutOfBoundsException.
	 */
	private int profileChangeToId(int profileChange) {
		return profileChangeIds.get(profileChange - 1);
	}

	private int idToProfileChange(int profileChangeId) {
		// indexOf returns -1 for an id not in the list, so an unknown id maps to 0.
		return profileChangeIds.indexOf(profileChangeId) + 1;
	}

	private int profileAmountToId(int profileAmount) {
		return profileAmountIds.get(profileAmount - 3);
	}

	private int idToProfileAmount(int profileAmountId) {
		// The reverse of profileAmountToId: the amount_5 button at index 2 gives 5, and an unknown
		// id gives 2.
		return profileAmountIds.indexOf(profileAmountId) + 3;
	}

	private int startProfileToId(int startProfile) {
		return (startProfile == 0) ? 0 : startProfileIds.get(startProfile - 1);
	}

	private int idToStartProfile(int startProfileId) {
		// RadioGroup reports -1 when its check is cleared, and that maps to 0, the same none value
		// that startProfileToId turns back into a clear. For example, the start_profile_3 button
		// at index 2 gives 3.
		return (startProfileId == -1) ? 0 : (startProfileIds.indexOf(startProfileId) + 1);
	}

	@OnClick(R.id.b_settings_profile)
	public void onSaveProfileClick() {
		presenter.saveProfileName();
	}

	@OnClick(R.id.b_settings_password)
	public void onSavePasswordClick() {
		presenter.savePassword();
	}

	@OnClick(R.id.tv_settings_parameter_title)
	public void onParameterTitleClick() {
		// The dialog is built only once, so its field still holds the text typed last time.
		parameterDialog.show();
	}

	private RadioGroup.OnCheckedChangeListener profileChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Converts the checked id into its stored value; this runs only for user changes,
			// since the setters detach the listener.
			presenter.setProfileChange(idToProfileChange(checkedId));
		}
	};
	private RadioGroup.OnCheckedChangeListener profileAmountListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			presenter.setProfileAmount(idToProfileAmount(checkedId));
		}
	};
	private RadioGroup.OnCheckedChangeListener startProfileListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			presenter.setStartProfile(idToStartProfile(checkedId));
		}
	};
}
