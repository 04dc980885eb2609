/*
 * View contract for the settings screen. The set methods push values in, the show methods report
 * password and profile-name outcomes, and the two getters read entered text back.
 */
package de.miritra.meadowlark.ui.views;

import java.util.ArrayList;

public interface SettingsView extends BaseView {

    void setSoftware(String text);

    void setHardware(String text);

    void setEnabled(boolean enabled);

    void setChangeMode(boolean changeMode);

    void setFreetext(ArrayList<String> list);

    void setParameter(String text);

    void setProfileAmount(int value);

    void setProfileChange(int value);

    void setProfileName(String name);

    void setStartProfile(int value);

    void setPassword(String password);

    void showPasswordChangeError();

    void showPasswordError();

    void showProfileNameError();

    void showPasswordChanged();

    void showPasswordCorrect();

    void showPasswordWrong();

    /**
     * These getters are the only way this contract hands user input back to its callers.
     */
    String getPassword();

    String getProfileName();
}
