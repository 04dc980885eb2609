/*
 * Activity that hosts the pages and shows the no-connection and not-logged-in dialogs.
 * BaseActivity.onCreate injects the four fields before the rest of onCreate runs. While resumed,
 * the activity is registered on EventBus for sticky events, and its handlers show or dismiss the
 * dialogs. onPause dismisses both dialogs and unregisters.
 */
package de.miritra.meadowlark.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;

import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.ui.Navigator;
import de.miritra.meadowlark.ui.NoConnectionDialog;
import de.miritra.meadowlark.ui.NotLoggedInDialog;
import de.miritra.meadowlark.ui.UiModule;
import de.miritra.meadowlark.util.Event;
import de.miritra.meadowlark.util.Events;
import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Main activity of the app that currently contains all pages.
 */
public class MainActivity extends BaseActivity {
    @Inject Navigator navigator;
    @Inject @NotLoggedInDialog AlertDialog notLoggedInDialog;
    @Inject @NoConnectionDialog AlertDialog noInternetConnectionDialog;
    @Inject ConnectionRepository connectionRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because BaseActivity.onCreate builds the object graph and fills
        // navigator and the other injected fields.
        super.onCreate(savedInstanceState);

        // Only open the main page on first creation
        if (savedInstanceState != null)
            return;

        navigator.openMainPage();
    }

    @Override
    protected List<Object> getModules() {
        // Must return a mutable list: BaseActivity.injectDependencies appends ActivityModule and
        // DialogModule to it before building the graph.
        final List<Object> modules = new LinkedList<>();
        modules.add(new UiModule());

        return modules;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky delivers any pending sticky events at once. Priority -1 ranks this
        // subscriber below those registered at the default priority 0.
        EventBus.getDefault().registerSticky(this, -1);

        // Only Wi-Fi counts as online here, so any other network still shows the no-connection
        // dialog.
        boolean isOnline = connectionRepository.isUsingWifi();
        if(!isOnline)
            showNoConnectionDialog();
    }

    @Override
    public void onPause() {
        // Both dialogs are closed and events stop while paused. onResume re-checks the connection
        // and re-registers.
        noInternetConnectionDialog.dismiss();
        notLoggedInDialog.dismiss();
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    public void showNotLoggedInDialog() {
        // The no-connection dialog takes precedence: the login dialog is suppressed while it is
        // showing, and it never stacks on itself.
        if (!noInternetConnectionDialog.isShowing() && !notLoggedInDialog.isShowing())
            notLoggedInDialog.show();
    }

    public void showNoConnectionDialog() {
        if (!noInternetConnectionDialog.isShowing())
            noInternetConnectionDialog.show();
    }

    /**
     * Dismisses the no-connection-dialog when app is connected again
     */
    @Event
    public void onEvent(Events.AliveEvent event) {
        if (noInternetConnectionDialog.isShowing())
            noInternetConnectionDialog.dismiss();
    }

    @Event
    public void onEvent(Events.ConnectionBrokenEvent event) {
        // The sticky copy is removed so the next registerSticky in onResume doesn't deliver the
        // same broken-connection event again.
        EventBus.getDefault().removeStickyEvent(event);
        showNoConnectionDialog();
    }

    @Event
    public void onEvent(Events.PasswordEmptyEvent event) {
        // The login dialog appears only if the repository still reports the user as logged out
        // when the event arrives.
        EventBus.getDefault().removeStickyEvent(event);
        if (!connectionRepository.isLoggedIn())
            showNotLoggedInDialog();
    }

    @Event
    public void onEvent(Events.WrongPasswordEvent event) {
        if (!connectionRepository.isLoggedIn())
            showNotLoggedInDialog();
    }
}
