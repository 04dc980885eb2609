/*
 * Stores the module password through SecurePreferences and profile names in plain
 * SharedPreferences, with each name under a key built from its profile number.
 */
package de.miritra.meadowlark.domain.repository;

import android.content.SharedPreferences;

import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;
import de.miritra.meadowlark.util.SecurePreferences;

import javax.inject.Inject;

/**
 * Keeps the password encrypted in SecurePreferences and the profile names in the default
 * SharedPreferences. A profile without a saved name is shown by its number.
 */
public class MyLocalDataRepository implements LocalDataRepository {
    private static final String PASSWORD = "password";
    /**
     * Prefix of the per-profile key, so profile 3 is stored under profile_name_3.
     */
    private static final String PROFILE_NAME = "profile_name_";

    private SecurePreferences securePreferences;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Inject
    public MyLocalDataRepository(SecurePreferences securePreferences, SharedPreferences sharedPreferences,
                                 SharedPreferences.Editor editor) {
        this.securePreferences = securePreferences;
        this.sharedPreferences = sharedPreferences;
        this.editor = editor;
    }

    @Override
    public String getPassword() {
        // Returns null when no password was ever saved, because SecurePreferences skips decryption
        // for a missing entry.
        return securePreferences.getString(PASSWORD);
    }

    @Override
    public void savePassword(String password) {
        securePreferences.put(PASSWORD, password);
    }

    @Override
    public String getProfileName(int profile) {
        // With no saved name, profile 2 reads as "2", while a negative profile gets an empty
        // default instead of its number.
        return sharedPreferences.getString(PROFILE_NAME + profile, profile < 0 ? "" : String.valueOf(profile));
    }

    @Override
    public void saveProfileName(int profile, String name) {
        // commit writes the name to storage before returning, through the shared injected editor.
        editor.putString(PROFILE_NAME + profile, name).commit();
    }
}
