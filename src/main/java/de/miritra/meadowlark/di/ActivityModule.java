/*
 * Lets each activity's graph provide that activity as a Context, kept apart from the unqualified
 * application Context, for the dialogs and navigation that need an activity.
 */
package de.miritra.meadowlark.di;

import android.content.Context;

import dagger.Provides;

import de.miritra.meadowlark.ui.activities.BaseActivity;

/**
 * Provides the activity as the {@link ActivityContext} Context of its graph.
 */
@dagger.Module(complete = false, library = true)
public final class ActivityModule {
    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides @ActivityContext
    Context provideActivityContext() {
        return activity;
    }
}
