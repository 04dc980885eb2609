/*
 * Drives the settings screen by copying profile name, password, login mode, free text and module
 * parameters from the repositories into the SettingsView. It checks user edits and forwards them
 * to the ConnectionRepository, and it refreshes single view fields when EventBus delivers the
 * matching change events. Registration with EventBus runs from resume to pause, so handlers fire
 * only while the screen is active. Setters that send values to the connection do not write into
 * the view; the view changes when the repository's event arrives.
 */
package de.miritra.meadowlark.ui.presenters;

import android.os.Bundle;

import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.domain.repository.interfaces.DataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;
import de.miritra.meadowlark.ui.views.SettingsView;
import de.miritra.meadowlark.util.Event;
import de.miritra.meadowlark.util.Events;
import de.miritra.meadowlark.util.StringUtils;
import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class SettingsPresenter extends BasePresenter<SettingsView> {
    private ConnectionRepository connectionRepository;
    private DataRepository dataRepository;
    private LocalDataRepository localDataRepository;

    @Inject public SettingsPresenter(ConnectionRepository connectionRepository,
                                     DataRepository dataRepository,
                                     LocalDataRepository localDataRepository) {
        this.connectionRepository = connectionRepository;
        this.dataRepository = dataRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void saveState(Bundle out) {
        super.saveState(out);
    }

    @Override
    public void loadState(Bundle savedInstanceState) {
        super.loadState(savedInstanceState);
    }

    @Override
    public void resume() {
        super.resume();
        // Sticky registration replays the latest sticky events at once. The isRegistered check
        // avoids a second registration, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
        reloadContent();
        connectionRepository.sendPassword();
    }

    @Override
    public void pause() {
        super.pause();
        // While paused, no events reach this presenter. Values that change in the meantime are
        // picked up by reloadContent and the sticky replay on the next resume.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The profile name is looked up in local storage under the profile id held by dataRepository,
     * and change mode follows the current login state.
     */
    private void reloadContent() {
        if(view != null) {
            view.setProfileName(localDataRepository.getProfileName(dataRepository.getProfile()));
            view.setPassword(localDataRepository.getPassword());
            view.setChangeMode(connectionRepository.isLoggedIn());
            view.setFreetext(dataRepository.getFreetext());
            showParameters();
        }
    }

    public void saveProfileName() {
        if(view != null) {
            String name = view.getProfileName();
            // A null or empty name only shows an error and stores nothing. Any other name is
            // stored locally for the current profile, and nothing is sent to the connection.
            if (StringUtils.isNullOrEmpty(name)) {
                view.showProfileNameError();
            } else {
                localDataRepository.saveProfileName(dataRepository.getProfile(), name);
            }
        }
    }

    /**
     * The view is not touched here. It is refreshed by the private overload when
     * DataProfileChangeChangeEvent or SaveEvent arrives.
     */
    public void setProfileChange(int profileChange) {
        connectionRepository.setProfileChange(profileChange);
    }

    private void setProfileChange() {
        view.setProfileChange(dataRepository.getProfileChange());
        // Controls stay enabled for every profile-change value except 1. For example, 0 or 2 leave
        // them enabled, while 1 disables them.
        view.setEnabled(dataRepository.getProfileChange() != 1);
    }

    public void setProfileAmount(int amount) {
        connectionRepository.setProfileAmount(amount);
    }

    public void setStartProfile(int startProfile) {
        // Nothing is sent when the value already matches the stored one; for example, stored 3 and
        // chosen 3 sends nothing.
        if(dataRepository.getStartProfile() != startProfile) {
            connectionRepository.setStartProfile(startProfile);
        }
    }

    public void savePassword() {
        if(view != null) {
            String password = view.getPassword();
            // Only exactly four digits pass: 0427 is accepted, while 427, 42a7 and 04275 show the
            // error. The null and empty check comes first, so length is never read on null.
            if (StringUtils.isNullOrEmpty(password) || password.length() != 4 || !password.matches("[0-9]+")) {
                view.showPasswordError();
            } else {
                // When logged in, the connection changes the password. Otherwise the password is
                // stored locally and then sendPassword runs, the same call that resume makes.
                if(connectionRepository.isLoggedIn()) {
                    connectionRepository.changePassword(password);
                } else {
                    localDataRepository.savePassword(password);
                    connectionRepository.sendPassword();
                }
            }
        }
    }

    /**
     * Hardware, software and parameter are read fresh from dataRepository on each call, both from
     * reloadContent and on DataParameterReceivedEvent.
     */
    private void showParameters() {
        if(view != null) {
            view.setHardware(dataRepository.getHardware());
            view.setSoftware(dataRepository.getSoftware());
            view.setParameter(dataRepository.getParameter());
        }
    }

    public void saveParameter(String parameter) {
        connectionRepository.sendParameter(parameter);
    }

    @Event public void onEvent(final Events.DataProfileChangeEvent event) {
        if(view != null) {
            view.setProfileName(localDataRepository.getProfileName(dataRepository.getProfile()));
        }
    }

    @Event public void onEvent(final Events.DataProfileChangeChangeEvent event) {
        if(view != null) {
            setProfileChange();
        }
    }

    @Event public void onEvent(final Events.DataProfileAmountChangeEvent event) {
        if(view != null) {
            view.setProfileAmount(dataRepository.getProfileAmount());
        }
    }

    @Event public void onEvent(final Events.DataStartProfileChangeEvent event) {
        if(view != null) {
            view.setStartProfile(dataRepository.getStartProfile());
        }
    }

    @Event public void onEvent(final Events.DataFreetextReceivedEvent event) {
        if(view != null) {
            view.setFreetext(dataRepository.getFreetext());
        }
    }

    @Event public void onEvent(final Events.WrongPasswordEvent event) {
        if(view != null) {
            // Cancelling stops later subscribers from receiving this WrongPasswordEvent. It is
            // allowed here because onEvent runs in the posting thread, and it happens only while a
            // view is attached.
            EventBus.getDefault().cancelEventDelivery(event);
            view.showPasswordWrong();
        }
    }

    @Event public void onEvent(final Events.LoggedInEvent event) {
        if(view != null) {
            // After a login, the change mode and the stored values may differ, so the whole screen
            // is reloaded before the confirmation is shown.
            reloadContent();
            view.showPasswordCorrect();
        }
    }

    @Event public void onEvent(final Events.PasswordChangedEvent event) {
        if(view != null) {
            if (event.success) {
                view.showPasswordChanged();
            } else {
                view.showPasswordChangeError();
            }
        }
    }

    @Event public void onEvent(final Events.PasswordEmptyEvent event) {
        if(view != null) {
            // Dropping the sticky event stops the next registerSticky in resume from delivering it
            // again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Event public void onEvent(final Events.DataParameterReceivedEvent event) {
        if(view != null) {
            showParameters();
        }
    }

    @Event public void onEvent(final Events.SaveEvent event) {
        if(view != null) {
            // A save refreshes profile change with its enabled state, profile amount and start
            // profile together from dataRepository.
            setProfileChange();
            view.setProfileAmount(dataRepository.getProfileAmount());
            view.setStartProfile(dataRepository.getStartProfile());
        }
    }
}
