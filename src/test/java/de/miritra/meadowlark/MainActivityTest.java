/*
 * Robolectric tests of MainActivity's page handling. Each test builds a fresh activity through
 * create, start and resume, drives it with clicks or the toolbar menu, and advances the main
 * looper so page changes finish. Then it checks which views are attached and shown. An inner
 * page's views are found only while that page is in its container, so assertNull on a view id
 * shows the page was taken out. Sticky EventBus events are cleared first because the default bus
 * is shared by every test in the JVM.
 */
package de.miritra.meadowlark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import de.miritra.meadowlark.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Start, page switching, app version and licenses, through MainActivity as the app joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        EventBus.getDefault().removeAllStickyEvents();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Takes the activity through pause, stop and destroy, so each test ends its own activity
        // before the next one builds another.
        controller.pause().stop().destroy();
    }

    @Test
    public void startShowsMainPageWithSoundPageInside() {
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertTrue(activity.findViewById(R.id.b_main_sound).isShown());
        assertTrue(activity.findViewById(R.id.b_main_settings).isShown());
        assertTrue(activity.findViewById(R.id.sb_sound_volume).isShown());
        // The settings page is not attached at start, so its text view is not found at all.
        assertNull(activity.findViewById(R.id.tv_settings_app));
    }

    @Test
    public void buttonsSwitchInnerPageAndMarkTheActiveOne() {
        View sound = activity.findViewById(R.id.b_main_sound);
        View settings = activity.findViewById(R.id.b_main_settings);
        // activated marks the button of the inner page now shown, and only one of the two is set.
        assertTrue(sound.isActivated());
        assertFalse(settings.isActivated());

        settings.performClick();
        // Gives the work posted by the click 500 ms of looper time to swap the inner page.
        Looping.idle(500);
        assertTrue(activity.findViewById(R.id.tv_settings_app).isShown());
        assertNull(activity.findViewById(R.id.sb_sound_volume));
        assertTrue(settings.isActivated());
        assertFalse(sound.isActivated());

        sound.performClick();
        Looping.idle(500);
        assertTrue(activity.findViewById(R.id.sb_sound_volume).isShown());
        assertTrue(sound.isActivated());
    }

    @Test
    public void settingsShowsAppVersionFromManifest() {
        activity.findViewById(R.id.b_main_settings).performClick();
        Looping.idle(500);
        TextView app = activity.findViewById(R.id.tv_settings_app);
        // Expects the app version with the prefix the settings page adds, here "App: V1.0".
        assertEquals("App: V1.0", app.getText().toString());
    }

    @Test
    public void licensesMenuOpensLicensesPageAndBackReturns() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when something handled the menu item, so this
        // also checks that the licenses item is handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_licenses, 0));
        Looping.idle(500);
        WebView webView = activity.findViewById(R.id.wv_licenses_webview);
        // The shadow records the URL the WebView was told to load; Robolectric does not render the
        // page.
        assertEquals("file:///android_asset/licenses.html", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.b_licenses_back).performClick();
        Looping.idle(500);
        // After back, the licenses WebView is gone from the hierarchy and the main page is visible
        // again.
        assertNull(activity.findViewById(R.id.wv_licenses_webview));
        assertTrue(activity.findViewById(R.id.b_main_sound).isShown());
    }

    @Test
    public void licensesPageShowsAgainAfterRecreateAndBackReturns() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_licenses, 0);
        Looping.idle(500);

        // recreate saves the instance state, destroys the activity and builds a new one from that
        // state, so the licenses page must come back from what was saved; the old activity
        // reference is stale after this.
        activity = controller.recreate().get();
        Looping.idle(500);
        WebView webView = activity.findViewById(R.id.wv_licenses_webview);
        assertTrue(webView.isShown());
        assertEquals("file:///android_asset/licenses.html", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.b_licenses_back).performClick();
        Looping.idle(500);
        assertNull(activity.findViewById(R.id.wv_licenses_webview));
        assertTrue(activity.findViewById(R.id.b_main_sound).isShown());
        // Going back must also show the sound inner page inside the main page, not just the main
        // page itself.
        assertTrue(activity.findViewById(R.id.sb_sound_volume).isShown());
    }
}
