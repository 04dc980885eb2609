/*
 * Page that shows license text in a WebView. When super returns, the presenter and WebView fields
 * must already be filled; the constructor then registers this page as the presenter's view. On
 * each onShown the presenter is initialized and may call renderContent with a URL. Instance state
 * passes through the presenter on save and restore.
 */
package de.miritra.meadowlark.ui.pages;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.InjectView;
import butterknife.OnClick;

import de.miritra.meadowlark.R;
import de.miritra.meadowlark.ui.presenters.LicensesPresenter;
import de.miritra.meadowlark.ui.views.LicensesView;
import de.miritra.meadowlark.util.StringUtils;

import javax.inject.Inject;

import net.neevek.android.lib.paginize.PageActivity;
import net.neevek.android.lib.paginize.annotation.PageLayout;

/**
 * Page that displays the licenses in a WebView.
 */
@PageLayout(R.layout.page_licenses)
public class LicensesPage extends BasePage implements LicensesView {
    @InjectView(R.id.wv_licenses_webview) WebView content;

    @Inject LicensesPresenter presenter;

    public LicensesPage(PageActivity pageActivity) {
        super(pageActivity);
        // Relies on the presenter already being injected when the superclass constructor returns;
        // otherwise this call fails.
        presenter.setView(this);

        content.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onShown(Object arg) {
        presenter.initialize();
    }

    @OnClick(R.id.b_licenses_back)
    public void onBackButtonClick() {
        hide(true, true);
    }

    @Override
    public void renderContent(String licensesUrl) {
        // A null or empty URL leaves the WebView's current content unchanged.
        if (!StringUtils.isNullOrEmpty(licensesUrl)) {
            // The default encoding is set before loadUrl so the loaded page decodes as UTF-8.
            content.getSettings().setDefaultTextEncodingName("utf-8");
            content.loadUrl(licensesUrl);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Presenter state is restored before the superclass restores its own state.
        presenter.loadState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter adds its state after the superclass has written to outState.
        presenter.saveState(outState);
    }
}
