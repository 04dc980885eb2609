/*
 * Declares the operations the presenters use to talk to the sound module: managing the connection
 * and the login, and sending each sound and settings change.
 */
package de.miritra.meadowlark.domain.repository.interfaces;

/**
 * The connection to the sound module: connecting, logging in and sending the user's changes.
 */
public interface ConnectionRepository {

    /**
     * MainPresenter shows this state after each connection event and leaves the view unchanged
     * while the state is null.
     */
    enum ConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    void reset();

    boolean isUsingWifi();

    void stopConnection();

    boolean startConnection();

    void sendPassword();

    void changePassword(String password);

    boolean isLoggedIn();

    ConnectionState getConnectionState();

    void setLaunch(int launch);

    void setCharacteristic(int characteristic);

    void setVolume(int volume);

    void save();

    boolean isSaving();

    void setOnOff();

    void nextProfile();

    void setProfileChange(int profileChange);

    void setProfileAmount(int profileAmount);

    void setStartProfile(int startProfile);

    void sendParameter(String parameter);
}
