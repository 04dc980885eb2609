/*
 * Binds the toolbar and the sound and settings buttons of MainPage. Each button is stored in a
 * field and also gets a debouncing click listener that switches the inner page.
 */
package de.miritra.meadowlark.ui.pages;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.miritra.meadowlark.R;

public class MainPage$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MainPage target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // One lookup serves both the field and the click handler, so both refer to the same view.
    view = finder.findRequiredView(source, R.id.b_main_sound, "field 'sound' and method 'onSoundButtonClick'");
    target.sound = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onSoundButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.b_main_settings, "field 'settings' and method 'onSettingsButtonClick'");
    target.settings = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onSettingsButtonClick();
        }
      });
  }

  /**
   * Nulls the three fields, but the click listeners stay attached to the views.
   */
  public static void reset(MainPage target) {
    target.toolbar = null;
    target.sound = null;
    target.settings = null;
  }
}
