/*
 * Drives the sound screen. On resume it starts the connection, sends the stored password and fills
 * the SoundView with profile, launch, characteristic, volume, on/off, changeability and saving
 * state. Most user actions are only forwarded to ConnectionRepository; the view changes when
 * EventBus delivers the matching data event, and each handler re-reads the value from
 * dataRepository. save also marks the view as saving until SaveEvent arrives. EventBus
 * registration lasts from resume to pause.
 */
package de.miritra.meadowlark.ui.presenters;

import android.os.Bundle;

import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.domain.repository.interfaces.DataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;
import de.miritra.meadowlark.ui.views.SoundView;
import de.miritra.meadowlark.util.Event;
import de.miritra.meadowlark.util.Events;
import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class SoundPresenter extends BasePresenter<SoundView> {
    private ConnectionRepository connectionRepository;
    private LocalDataRepository localDataRepository;
    private DataRepository dataRepository;
    @Inject public SoundPresenter(ConnectionRepository connectionRepository,
                                  LocalDataRepository localDataRepository, DataRepository dataRepository) {
        this.connectionRepository = connectionRepository;
        this.localDataRepository = localDataRepository;
        this.dataRepository = dataRepository;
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
        // The isRegistered check avoids a double registration, and registerSticky replays any
        // pending sticky change events to the handlers below.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
        connectionRepository.startConnection();
        connectionRepository.sendPassword();
        view.setProfile(localDataRepository.getProfileName(dataRepository.getProfile()));
        // The change events are removed once shown, so a new view (a recreated activity) gets
        // the module's values from the repository.
        view.setLaunch(dataRepository.getLaunch());
        view.setCharacteristic(dataRepository.getCharacteristic());
        view.setVolume(dataRepository.getVolume());
        view.setOnOff(dataRepository.isOn());
        view.setChangeable(dataRepository.isChangeable());
        // Saving state is read from the connection rather than from dataRepository, so a save
        // still in progress shows again after a resume.
        view.setSaving(connectionRepository.isSaving());
    }

    @Override
    public void pause() {
        super.pause();
        EventBus.getDefault().unregister(this);
    }

    public void setLaunch(int launch) {
        // The view is left as it is here; the DataLaunchChangeEvent handler updates it.
        connectionRepository.setLaunch(launch);
    }

    public void setCharacteristic(int characteristic) {
        connectionRepository.setCharacteristic(characteristic);
    }

    public void setVolume(int volume) {
        connectionRepository.setVolume(volume);
    }

    public void setOnOff() {
        connectionRepository.setOnOff();
    }

    public void save() {
        if(view != null) {
            connectionRepository.save();
            // After a save starts, the view shows saving and is disabled while isSaving is true.
            // SaveEvent later clears this.
            view.setSaving(connectionRepository.isSaving());
            view.setEnabled(!connectionRepository.isSaving());
        }
    }

    public void nextProfile() {
        connectionRepository.nextProfile();
    }

    @Event public void onEvent(final Events.DataProfileChangeEvent event) {
        // The sticky event is removed first, so a later registerSticky will not replay it. The
        // handler shows the repository's value, not data carried by the event.
        EventBus.getDefault().removeStickyEvent(event);
        view.setProfile(localDataRepository.getProfileName(dataRepository.getProfile()));
    }

    @Event public void onEvent(final Events.DataLaunchChangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        view.setLaunch(dataRepository.getLaunch());
    }

    @Event public void onEvent(final Events.DataCharacteristicChangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        view.setCharacteristic(dataRepository.getCharacteristic());
    }

    @Event public void onEvent(final Events.DataVolumeChangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        view.setVolume(dataRepository.getVolume());
    }

    /**
     * onEventMainThread makes EventBus deliver on the main thread, so the view can be updated even
     * when the event is posted from another thread.
     */
    @Event public void onEventMainThread(final Events.DataOnOffChangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        view.setOnOff(dataRepository.isOn());
    }

    @Event public void onEventMainThread(final Events.DataChangeableChangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        view.setChangeable(dataRepository.isChangeable());
    }

    /**
     * Ends the saving state set by save. Controls come back enabled only if dataRepository reports
     * changeable, so the view stays disabled after a save when isChangeable is false.
     */
    @Event public void onEventMainThread(final Events.SaveEvent event) {
        if(view != null) {
            view.setSaving(false);
            view.setEnabled(dataRepository.isChangeable());
        }
    }
}
