/*
 * Connects a SettingsPage's widget fields to views found in a layout source and wires up three
 * click handlers. inject looks up each id, casts the view into its field and attaches debounced
 * listeners that call the page's click methods, and reset nulls the same twelve fields afterward.
 * inject needs a view tree holding every id, because findRequiredView throws when one is missing.
 */
package de.miritra.meadowlark.ui.pages;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.meadowlark.R;

public class SettingsPage$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SettingsPage target, Object source) {
    View view;
    // The description string only names the field and method in the error raised when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.b_settings_password, "field 'savePassword' and method 'onSavePasswordClick'");
    target.savePassword = (android.widget.TextView) view;
    // The listener ignores clicks that arrive right after another, so a quick double tap calls
    // onSavePasswordClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSavePasswordClick();
        }
      });
    view = finder.findRequiredView(source, R.id.et_settings_password, "field 'password'");
    target.password = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_settings_profile, "field 'profile'");
    target.profile = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.rg_settings_profile_change, "field 'profileChange'");
    target.profileChange = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rg_settings_profile_amount, "field 'profileAmount'");
    target.profileAmount = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rg_settings_start_profile, "field 'startProfile'");
    target.startProfile = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.sv_settings_freetext, "field 'freetextScrollView'");
    target.freetextScrollView = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_settings_freetext, "field 'freetext'");
    target.freetext = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_settings_hardware, "field 'hardware'");
    target.hardware = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_settings_software, "field 'software'");
    target.software = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_settings_app, "field 'app'");
    target.app = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_settings_parameter, "field 'parameter'");
    target.parameter = (android.widget.TextView) view;
    // This view is looked up only to attach a listener, and no field keeps it.
    view = finder.findRequiredView(source, R.id.b_settings_profile, "method 'onSaveProfileClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveProfileClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_parameter_title, "method 'onParameterTitleClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onParameterTitleClick();
        }
      });
  }

  /**
   * Clears only the fields; the click listeners set by inject stay on their views.
   */
  public static void reset(SettingsPage target) {
    target.savePassword = null;
    target.password = null;
    target.profile = null;
    target.profileChange = null;
    target.profileAmount = null;
    target.startProfile = null;
    target.freetextScrollView = null;
    target.freetext = null;
    target.hardware = null;
    target.software = null;
    target.app = null;
    target.parameter = null;
  }
}
