/*
 * Listens for connection-state events while resumed and shows the repository's current state on
 * the main view. It also opens the licenses page through Navigator.
 */
package de.miritra.meadowlark.ui.presenters;

import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.ui.Navigator;
import de.miritra.meadowlark.ui.views.MainView;
import de.miritra.meadowlark.util.Event;
import de.miritra.meadowlark.util.Events;
import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Presenter for the main page: shows the connection state and opens the licenses.
 */
public class MainPresenter extends BasePresenter<MainView> {
    private ConnectionRepository connectionRepository;
    private Navigator navigator;

    @Inject public MainPresenter(ConnectionRepository connectionRepository, Navigator navigator) {
        this.connectionRepository = connectionRepository;
        this.navigator = navigator;
    }

    @Override
    public void resume() {
        super.resume();
        // EventBus throws if the same subscriber registers twice, hence the check. registerSticky
        // also delivers the last sticky connection event at once, so the state shows on resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void pause() {
        super.pause();
        EventBus.getDefault().unregister(this);
    }

    public void openLicenses() {
        navigator.openLicensesPage();
    }

    @Event public void onEventMainThread(final Events.ConnectionStateChangedEvent event) {
        // The event's contents are not read; the state comes from the repository, and a null state
        // leaves the view unchanged.
        if (view != null && connectionRepository.getConnectionState() != null) {
            view.setConnectionState(connectionRepository.getConnectionState());
        }
    }
}
