/*
 * Root Dagger module built from the MainApplication instance. It returns that application for
 * every unqualified Context request and brings DomainModule's bindings along.
 */
package de.miritra.meadowlark.di;

import android.content.Context;

import dagger.Provides;

import de.miritra.meadowlark.MainApplication;
import de.miritra.meadowlark.domain.DomainModule;

/**
 * Provides the application Context that DomainModule's bindings need.
 */
@dagger.Module(includes = DomainModule.class, library = true)
public final class ApplicationModule {
    private final MainApplication application;

    public ApplicationModule(MainApplication application) {
        this.application = application;
    }

    /**
     * Every call returns the same application instance that was passed to the constructor.
     */
    @Provides
    Context provideApplicationContext() {
        return application;
    }
}
