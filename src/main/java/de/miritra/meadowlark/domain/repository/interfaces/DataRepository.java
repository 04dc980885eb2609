/*
 * Declares the store of the module's latest reported values: the current profile and its sound
 * settings, the on/off and changeable flags, versions, free-text lines and the profile settings.
 */
package de.miritra.meadowlark.domain.repository.interfaces;

import java.util.ArrayList;

/**
 * The module's state as last reported by it.
 */
public interface DataRepository {

    void reset();

    int getProfile();

    void setProfile(int profile);

    int getLaunch();

    void setLaunch(int launch);

    int getCharacteristic();

    void setCharacteristic(int characteristic);

    int getVolume();

    void setVolume(int volume);

    boolean isOn();

    void setOn(boolean on);

    boolean isChangeable();

    void setChangeable(boolean changeable);

    /**
     * Free text accumulates one line at a time and is read back as a whole list.
     */
    void addFreetext(String freetext);

    ArrayList<String> getFreetext();

    String getHardware();

    void setHardware(String hardware);

    String getSoftware();

    void setSoftware(String software);

    String getParameter();

    void setParameter(String parameter);

    /**
     * Profile change, profile amount and start profile are the values the settings page maps to
     * its radio groups.
     */
    void setProfileChange(int profileChange);

    int getProfileChange();

    void setProfileAmount(int profileAmount);

    int getProfileAmount();

    void setStartProfile(int startProfile);

    int getStartProfile();
}
