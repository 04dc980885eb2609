package de.miritra.meadowlark.util;

/**
 * Container for event types; most carry no fields, so the event's class alone says what happened.
 */
public class Events {

    /**
     * Event called if the startprofile-settings got changed
     */
    @Event
    public static class DataStartProfileChangeEvent {
    }

    /**
     * Event called if the profile amount has changed
     */
    @Event
    public static class DataProfileAmountChangeEvent {
    }

    /**
     * Event called if the profile-change settings got changed
     */
    @Event
    public static class DataProfileChangeChangeEvent {
    }

    /**
     * Event called after an attempt to save the settings
     */
    @Event
    public static class SaveEvent {
        /**
         * Public mutable field read directly by receivers; false means the attempt to save did not
         * succeed.
         */
        public boolean isSaved;       // defines wheter the settings were saved or not

        public SaveEvent(boolean isSaved) {
            this.isSaved = isSaved;
        }
    }

    /**
     * Event called if the on-off state has changed
     */
    @Event
    public static class DataOnOffChangeEvent {
    }

    /**
     * Event called if the changeable state has changed
     */
    @Event
    public static class DataChangeableChangeEvent {
    }

    /**
     * Event called if the volume has changed
     */
    @Event
    public static class DataVolumeChangeEvent {
    }

    /**
     * Event called if the characteristic has changed
     */
    @Event
    public static class DataCharacteristicChangeEvent {
    }

    /**
     * Event called if the launch has changed
     */
    @Event
    public static class DataLaunchChangeEvent {
    }

    /**
     * Event called if the current profile has changed
     */
    @Event
    public static class DataProfileChangeEvent {
    }

    /**
     * Event called if freetext has received
     */
    @Event
    public static class DataFreetextReceivedEvent {
    }

    /**
     * Event called if parameter has received
     */
    @Event
    public static class DataParameterReceivedEvent {
    }

    /**
     * Event called if a password change request was responded by the server
     */
    @Event
    public static class PasswordChangedEvent {
        /**
         * Public mutable field; false means the server refused the password change.
         */
        public boolean success;         // defines whether the request was successfull or not

        public PasswordChangedEvent(boolean success) {
            this.success = success;
        }
    }

    /**
     * Event called if the connection state has changed
     */
    @Event
    public static class ConnectionStateChangedEvent {
    }

    /**
     * Event called if a correct password is received by the server
     */
    @Event
    public static class LoggedInEvent {
    }

    /**
     * Event called if a wrong password is received by the server
     */
    @Event
    public static class WrongPasswordEvent {
    }

    /**
     * Event called if a emtpy password is received by the server
     */
    @Event
    public static class PasswordEmptyEvent {
    }

    /**
     * Event called if the connection got broken
     */
    @Event
    public static class ConnectionBrokenEvent {
    }

    /**
     * Event called if the connection is alive
     */
    @Event
    public static class AliveEvent {
    }
}
