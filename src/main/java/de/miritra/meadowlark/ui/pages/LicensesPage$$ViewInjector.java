/*
 * Binds LicensesPage's WebView field and routes taps on the back button to onBackButtonClick.
 */
package de.miritra.meadowlark.ui.pages;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.miritra.meadowlark.R;

public class LicensesPage$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LicensesPage target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout; the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.wv_licenses_webview, "field 'content'");
    target.content = (WebView) view;
    view = finder.findRequiredView(source, R.id.b_licenses_back, "method 'onBackButtonClick'");
    // The debouncing listener drops rapid repeat taps instead of calling onBackButtonClick for
    // each one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onBackButtonClick();
        }
      });
  }

  /**
   * Clears only the field; the click listener stays on the view.
   */
  public static void reset(LicensesPage target) {
    target.content = null;
  }
}
