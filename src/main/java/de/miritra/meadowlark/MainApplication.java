/*
 * Creates the application-wide Dagger graph once in onCreate and hands out extensions of it. plus
 * must not be called before onCreate has run, because the graph is still null until then.
 */
package de.miritra.meadowlark;

import android.app.Application;

import dagger.ObjectGraph;

import de.miritra.meadowlark.di.ApplicationModule;

import java.util.List;

/**
 * Holds the application-scoped ObjectGraph; each activity extends it with its own modules.
 */
public class MainApplication extends Application {
    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        objectGraph = ObjectGraph.create(new ApplicationModule(this));
    }

    public ObjectGraph plus(List<Object> modules) {
        return objectGraph.plus(modules.toArray());
    }
}
