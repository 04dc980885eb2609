/*
 * Declares how the object graph obtains the default SharedPreferences and its Editor, a
 * SecurePreferences object, and the three repository interfaces, each bound to its concrete class.
 */
package de.miritra.meadowlark.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Provides;

import de.miritra.meadowlark.domain.repository.MyConnectionRepository;
import de.miritra.meadowlark.domain.repository.MyDataRepository;
import de.miritra.meadowlark.domain.repository.MyLocalDataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.domain.repository.interfaces.DataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;
import de.miritra.meadowlark.util.SecurePreferences;

import javax.inject.Singleton;

/**
 * Incomplete because the Context parameters must come from another module. Library because not
 * every binding here has to be used.
 */
@dagger.Module(complete = false, library = true)
public final class DomainModule {

    @Provides @Singleton
    SharedPreferences provideSharedPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Singleton, so every consumer shares one Editor and sees the others' pending changes.
     */
    @Provides @Singleton
    SharedPreferences.Editor provideSharedPreferencesEditor(SharedPreferences sharedPreferences){
        return sharedPreferences.edit();
    }

    @Provides
    SecurePreferences provideSecurePreferences(Context context){
        return new SecurePreferences(context, "My_Secure_Pref", "SECURE_PREFERENCES_SECRET", true);
    }

    /**
     * Returns its argument unchanged and only maps the interface to MyDataRepository. The two
     * methods below do the same for their types.
     */
    @Provides @Singleton
    DataRepository provideDataRepository(MyDataRepository dataRepository) {
        return dataRepository;
    }

    @Provides @Singleton
    LocalDataRepository provideLocalDataRepository(MyLocalDataRepository localDataRepository) {
        return localDataRepository;
    }

    @Provides @Singleton
    ConnectionRepository provideConnectionRepository(MyConnectionRepository connectionRepository) {
        return connectionRepository;
    }
}
