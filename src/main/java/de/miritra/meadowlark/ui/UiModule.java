package de.miritra.meadowlark.ui;

import de.miritra.meadowlark.ui.activities.MainActivity;
import de.miritra.meadowlark.ui.pages.LicensesPage;
import de.miritra.meadowlark.ui.pages.MainPage;
import de.miritra.meadowlark.ui.pages.SettingsPage;
import de.miritra.meadowlark.ui.pages.SoundPage;

/**
 * Lists the activity and the pages that the activity-scoped graph injects.
 */
@dagger.Module(
        injects = {MainActivity.class, MainPage.class, SoundPage.class, SettingsPage.class, LicensesPage.class},
        complete = false, library = true)
public final class UiModule {
}
