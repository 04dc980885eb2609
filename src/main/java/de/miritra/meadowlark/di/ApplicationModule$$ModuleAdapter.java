/*
 * Registers ApplicationModule's Context provider with Dagger and pulls in DomainModule, so the
 * root graph built in MainApplication contains both.
 */
package de.miritra.meadowlark.di;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.miritra.meadowlark.domain.DomainModule;

import javax.inject.Provider;

/**
 * Written by hand in the form of DomainModule$$ModuleAdapter: the build runs no annotation
 * processor.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    /**
     * Listing DomainModule here makes its bindings part of every graph created from
     * ApplicationModule.
     */
    private static final Class<?>[] INCLUDES = { DomainModule.class };

    public ApplicationModule$$ModuleAdapter() {
        // Unlike the activity-level adapters, complete is true here, matching the annotation's
        // default; library is still set.
        super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
        // With an unqualified key, a plain Context injection gets the application. The activity is
        // only returned under the @ActivityContext key.
        map.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    }

    public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
        private final ApplicationModule module;

        public ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
            super("android.content.Context", false, "de.miritra.meadowlark.di.ApplicationModule", "provideApplicationContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            return module.provideApplicationContext();
        }
    }
}
