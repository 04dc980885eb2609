/*
 * Registers ActivityModule's single provider with Dagger under a qualified Context key, so that an
 * activity-scoped graph can hand the activity to anything asking for an @ActivityContext Context.
 */
package de.miritra.meadowlark.di;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Written by hand in the form of DomainModule$$ModuleAdapter. The qualifier is part of the key.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public ActivityModule$$ModuleAdapter() {
        // The flags mark the module as not overriding, not complete and a library, as its
        // annotation does. There is no newModule, so the graph needs an ActivityModule instance
        // already built with its activity.
        super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override public void getBindings(BindingsGroup map, ActivityModule module) {
        // This key string must match the one DialogModule$$ModuleAdapter requests character for
        // character, or the dialogs find no Context.
        map.contributeProvidesBinding("@de.miritra.meadowlark.di.ActivityContext()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    }

    public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
        private final ActivityModule module;

        public ProvideActivityContextProvidesAdapter(ActivityModule module) {
            super("@de.miritra.meadowlark.di.ActivityContext()/android.content.Context", false, "de.miritra.meadowlark.di.ActivityModule", "provideActivityContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            return module.provideActivityContext();
        }
    }
}
