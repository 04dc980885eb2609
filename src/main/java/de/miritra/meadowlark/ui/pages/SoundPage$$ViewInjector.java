/*
 * Binds SoundPage's views from its layout by id and connects the on/off, next-profile and save
 * buttons to the page's click handlers. reset clears the same fields.
 */
package de.miritra.meadowlark.ui.pages;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.miritra.meadowlark.R;
import de.miritra.meadowlark.util.MySeekBar;

/**
 * Written by hand in the form of MainPage$$ViewInjector: binds the sound page's views and wires
 * its three buttons.
 */
public class SoundPage$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SoundPage target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_sound_profile, "field 'profile'");
    target.profile = (TextView) view;
    view = finder.findRequiredView(source, R.id.sb_sound_launch, "field 'launch'");
    // A mismatch between the layout's view type and the field type shows up here as a
    // ClassCastException.
    target.launch = (MySeekBar) view;
    view = finder.findRequiredView(source, R.id.sb_sound_characteristic, "field 'characteristic'");
    target.characteristic = (MySeekBar) view;
    view = finder.findRequiredView(source, R.id.sb_sound_volume, "field 'volume'");
    target.volume = (MySeekBar) view;
    view = finder.findRequiredView(source, R.id.tv_sound_saving, "field 'saving'");
    // Only the visibility of this view is ever changed, so it stays a plain View.
    target.saving = view;
    view = finder.findRequiredView(source, R.id.b_sound_on_off, "field 'onOff' and method 'onOnOffClick'");
    target.onOff = (TextView) view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been reset,
    // so a double tap sends the command only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onOnOffClick();
        }
      });
    view = finder.findRequiredView(source, R.id.b_sound_next_profile, "field 'nextProfile' and method 'onNextProfileClick'");
    target.nextProfile = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onNextProfileClick();
        }
      });
    view = finder.findRequiredView(source, R.id.b_sound_save, "field 'save' and method 'onSaveClick'");
    target.save = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onSaveClick();
        }
      });
  }

  public static void reset(SoundPage target) {
    // Nulls every field bound above, so the page no longer refers to the old views.
    target.profile = null;
    target.launch = null;
    target.characteristic = null;
    target.volume = null;
    target.saving = null;
    target.onOff = null;
    target.nextProfile = null;
    target.save = null;
  }
}
