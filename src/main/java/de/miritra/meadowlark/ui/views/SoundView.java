/*
 * View contract for the sound screen, with boolean on/off, changeable, saving and enabled flags,
 * integer volume, characteristic and launch values, and a profile string.
 */
package de.miritra.meadowlark.ui.views;

public interface SoundView extends BaseView {

    void setOnOff(boolean enabled);

    void setChangeable(boolean enabled);

    void setVolume(int volume);

    void setCharacteristic(int characteristic);

    void setLaunch(int launch);

    void setProfile(String profile);

    void setSaving(boolean saving);

    void setEnabled(boolean enabled);

}
