/*
 * Holds the device state last reported over the connection and announces changes through EventBus.
 * The numbers start at -1 and the two flags at null, meaning not yet reported, and the flag
 * getters read null as false. State setters post a sticky event only when the value changes, so
 * late subscribers still see the latest one. Hardware, software, parameter and freetext post a
 * plain event on every call.
 */
package de.miritra.meadowlark.domain.repository;

import de.miritra.meadowlark.domain.repository.interfaces.DataRepository;
import de.miritra.meadowlark.util.Events;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyDataRepository implements DataRepository {

    private int profile = -1;
    private Boolean changeable = null;
    private int launch = -1;
    private int characteristic = -1;
    private int volume = -1;
    private Boolean on = null;
    private int profileChange = -1;
    private int profileAmount = -1;
    private int startProfile = -1;
    private ArrayList<String> freetext = new ArrayList<String>();
    private String hardware = "";
    private String software = "";
    private String parameter = "";

    @Inject
    public MyDataRepository() {

    }

    @Override
    public void reset() {

    }

    @Override
    public int getProfile() {
        return profile;
    }

    @Override
    public void setProfile(int profile) {
        // An equal value posts nothing; the else branch only writes the same value back.
        if (this.profile != profile) {
            this.profile = profile;
            EventBus.getDefault().postSticky(new Events.DataProfileChangeEvent());
        } else {
            this.profile = profile;
        }
    }

    @Override
    public int getLaunch() {
        return launch;
    }

    @Override
    public void setLaunch(int launch) {
        if (this.launch != launch) {
            this.launch = launch;
            EventBus.getDefault().postSticky(new Events.DataLaunchChangeEvent());
        } else {
            this.launch = launch;
        }
    }

    @Override
    public int getCharacteristic() {
        return characteristic;
    }

    @Override
    public void setCharacteristic(int characteristic) {
        if (this.characteristic != characteristic) {
            this.characteristic = characteristic;
            EventBus.getDefault().postSticky(new Events.DataCharacteristicChangeEvent());
        } else {
            this.characteristic = characteristic;
        }
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public void setVolume(int volume) {
        if (this.volume != volume) {
            this.volume = volume;
            EventBus.getDefault().postSticky(new Events.DataVolumeChangeEvent());
        } else {
            this.volume = volume;
        }
    }

    @Override
    public boolean isOn() {
        return on != null ? on : false;
    }

    @Override
    public void setOn(boolean on) {
        // A null flag counts as changed, so the first report always posts an event, even when the
        // value is false.
        if (this.on == null || !this.on.equals(on)) {
            this.on = on;
            EventBus.getDefault().postSticky(new Events.DataOnOffChangeEvent());
        } else {
            this.on = on;
        }
    }

    @Override
    public boolean isChangeable() {
        return changeable != null ? changeable : false;
    }

    @Override
    public void setChangeable(boolean changeable) {
        if (this.changeable == null || !this.changeable.equals(changeable)) {
            this.changeable = changeable;
            EventBus.getDefault().postSticky(new Events.DataChangeableChangeEvent());
        } else {
            this.changeable = changeable;
        }
    }

    /**
     * Keeps only the 50 newest lines: adding the 51st removes the oldest, at index 0. The plain
     * event is posted after any trimming.
     */
    @Override
    public void addFreetext(String freetext) {
        this.freetext.add(freetext);
        while (this.freetext.size() > 50) {
            this.freetext.remove(0);
        }
        EventBus.getDefault().post(new Events.DataFreetextReceivedEvent());
    }

    @Override
    public ArrayList<String> getFreetext() {
        // Returns the field itself, so callers see later additions and removals.
        return freetext;
    }

    @Override
    public String getHardware() {
        return hardware;
    }

    @Override
    public void setHardware(String hardware) {
        this.hardware = hardware;
        // Posts the same event type as setSoftware and setParameter, so subscribers cannot tell
        // which of the three values changed.
        EventBus.getDefault().post(new Events.DataParameterReceivedEvent());
    }

    @Override
    public String getSoftware() {
        return software;
    }

    @Override
    public void setSoftware(String software) {
        this.software = software;
        EventBus.getDefault().post(new Events.DataParameterReceivedEvent());
    }

    @Override
    public String getParameter() {
        return parameter;
    }

    @Override
    public void setParameter(String parameter) {
        this.parameter = parameter;
        EventBus.getDefault().post(new Events.DataParameterReceivedEvent());
    }

    @Override
    public void setProfileChange(int profileChange) {
        // profileChange, profileAmount and startProfile follow the same change-only sticky
        // pattern, each with its own event type.
        if(this.profileChange != profileChange) {
            this.profileChange = profileChange;
            EventBus.getDefault().postSticky(new Events.DataProfileChangeChangeEvent());
        } else {
            this.profileChange = profileChange;
        }
    }

    @Override
    public int getProfileChange() {
        return profileChange;
    }

    @Override
    public void setProfileAmount(int profileAmount) {
        if(this.profileAmount != profileAmount) {
            this.profileAmount = profileAmount;
            EventBus.getDefault().postSticky(new Events.DataProfileAmountChangeEvent());
        } else {
            this.profileAmount = profileAmount;
        }
    }

    @Override
    public int getProfileAmount() {
        return profileAmount;
    }

    @Override
    public void setStartProfile(int startProfile) {
        if(this.startProfile != startProfile) {
            this.startProfile = startProfile;
            EventBus.getDefault().postSticky(new Events.DataStartProfileChangeEvent());
        } else {
            this.startProfile = startProfile;
        }
    }

    @Override
    public int getStartProfile() {
        return startProfile;
    }
}
