/*
 * Supplies Dagger with UiModule's injection entry points for the activity and its pages, and lets
 * the graph create UiModule itself.
 */
package de.miritra.meadowlark.ui;

import dagger.internal.ModuleAdapter;

/**
 * Written by hand in the form of DomainModule$$ModuleAdapter. Dagger injects only the types listed
 * here; the others are found through their own adapters or by reflection.
 */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
    /**
     * Each key is the members/ prefix followed by the full class name, and the list must stay in
     * step with UiModule's injects list.
     */
    private static final String[] INJECTS = {
            "members/de.miritra.meadowlark.ui.activities.MainActivity",
            "members/de.miritra.meadowlark.ui.pages.MainPage",
            "members/de.miritra.meadowlark.ui.pages.SoundPage",
            "members/de.miritra.meadowlark.ui.pages.SettingsPage",
            "members/de.miritra.meadowlark.ui.pages.LicensesPage"
    };
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public UiModule$$ModuleAdapter() {
        super(UiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    /**
     * UiModule holds no state, so a new instance per graph is enough.
     */
    @Override public UiModule newModule() {
        return new UiModule();
    }
}
