package de.miritra.meadowlark.ui.activities;

import android.os.Bundle;

import dagger.ObjectGraph;

import de.miritra.meadowlark.MainApplication;
import de.miritra.meadowlark.di.ActivityModule;
import de.miritra.meadowlark.ui.DialogModule;

import java.util.List;

import net.neevek.android.lib.paginize.PageActivity;
import net.neevek.android.lib.paginize.anim.SlidePageAnimator;
import net.neevek.android.lib.paginize.annotation.InjectPageAnimator;

/**
 * Base activity class that maps the lifecycle of the activity to the activity-scoped ObjectGraph,
 * thus allowing members-injection of arbitrary objects.
 */
@InjectPageAnimator(SlidePageAnimator.class)
public abstract class BaseActivity extends PageActivity {
    private ObjectGraph activityScopeGraph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The graph is built before super.onCreate so that it exists before any page constructor
        // calls inject() through this activity.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases the graph with the activity. Calling inject() after this point throws a
        // NullPointerException.
        activityScopeGraph = null;
        super.onDestroy();
    }

    /**
     * Injects object's members using the activity-scoped ObjectGraph.
     * @param object Object whose members should be injected.
     */
    public void inject(Object object) {
        // Valid only between onCreate and onDestroy, while activityScopeGraph is non-null.
        activityScopeGraph.inject(object);
    }

    /**
     * Injects dependencies into members of this activity.
     */
    private void injectDependencies() {
        final MainApplication mainApplication = (MainApplication) getApplication();

        final List<Object> activityScopeModules = getModules();
        // getModules() must return a mutable list, because the activity and dialog modules are
        // appended to it here.
        activityScopeModules.add(new ActivityModule(this));
        activityScopeModules.add(new DialogModule());
        activityScopeGraph = mainApplication.plus(activityScopeModules);
        // This runs only after the graph is assigned, since inject() dereferences it.
        inject(this);
    }

    protected abstract List<Object> getModules();
}
