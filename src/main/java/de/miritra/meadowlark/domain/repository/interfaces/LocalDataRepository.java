/*
 * Declares phone-side storage for the module password and the per-profile display names;
 * MyLocalDataRepository implements it.
 */
package de.miritra.meadowlark.domain.repository.interfaces;

/**
 * What the app keeps on the phone: the module's password and the names of its profiles.
 */
public interface LocalDataRepository {

    String getPassword();

    void savePassword(String password);

    String getProfileName(int profile);

    void saveProfileName(int profile, String name);
}
