/*
 * Container page with a toolbar and two tab buttons that swap between a sound page and a settings
 * page. The constructor wires the presenter, sets up the licenses menu, and opens the sound page.
 * onShown and onHidden drive onResume and onPause, which resume and pause the presenter. The
 * presenter reports the connection state back through setConnectionState, which picks the
 * navigation icon.
 */
package de.miritra.meadowlark.ui.pages;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import de.miritra.meadowlark.R;
import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.ui.presenters.MainPresenter;
import de.miritra.meadowlark.ui.views.MainView;

import javax.inject.Inject;

import net.neevek.android.lib.paginize.PageActivity;
import net.neevek.android.lib.paginize.annotation.InnerPageContainerLayoutResId;
import net.neevek.android.lib.paginize.annotation.PageLayout;

/**
 * Main page that contains the sound and settings inner pages.
 */
@InnerPageContainerLayoutResId(R.id.layout_container)
@PageLayout(R.layout.page_main)
public class MainPage extends BasePageContainer implements MainView {
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.b_main_sound) View sound;
    @InjectView(R.id.b_main_settings) View settings;

    @Inject MainPresenter presenter;

    /**
     * Field initializers run after super(...) returns and before the constructor body, so
     * getContext() is available. Both inner pages are created once and reused on every tab switch.
     */
    SoundPage soundPage = new SoundPage(getContext());
    SettingsPage settingsPage = new SettingsPage(getContext());

    public MainPage(PageActivity pageActivity) {
        super(pageActivity);
        // The presenter field was filled by BasePageContainer's constructor, and this page must
        // register as the view before the presenter is used.
        presenter.setView(this);


        toolbar.inflateMenu(R.menu.menu_licenses);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Returns true only for the licenses item, so the toolbar treats other items as
                // not handled.
                boolean returnValue = true;
                switch (menuItem.getItemId()) {
                case R.id.menu_licenses:
                    presenter.openLicenses();
                    break;
                default:
                    returnValue = false;
                }

                return returnValue;
            }
        });

        // The sound page is the first inner page shown; setActive then highlights its button.
        setInnerPage(soundPage, null);
        setActive();
    }

    @Override
    public void onShown(Object arg) {
        super.onShown(arg);
        presenter.initialize();
        // Showing the page also resumes the presenter and refreshes the button highlight, matching
        // onHidden, which pauses it.
        onResume();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
        setActive();
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void setConnectionState(ConnectionRepository.ConnectionState connectionState) {
        // Only CONNECTED gets the green icon; every other state, including any added later, shows
        // red.
        switch (connectionState) {
            case CONNECTED:
                toolbar.setNavigationIcon(R.drawable.ic_button_headline_green);
                break;
            default:
                toolbar.setNavigationIcon(R.drawable.ic_button_headline_red);
                break;
        }
    }

    /**
     * Marks the navigation button of the current inner page as active.
     */
    public void setActive() {
        // Exactly one button is active at a time; any inner page other than soundPage highlights
        // settings.
        if(getCurrentInnerPage().equals(soundPage)) {
            sound.setActivated(true);
            settings.setActivated(false);
        }
        else {
            sound.setActivated(false);
            settings.setActivated(true);
        }
    }

    @OnClick(R.id.b_main_sound)
    public void onSoundButtonClick() {
        // The button highlight is updated right after switching, because setInnerPage doesn't
        // update it.
        setInnerPage(soundPage, null);
        setActive();
    }

    @OnClick(R.id.b_main_settings)
    public void onSettingsButtonClick() {
        setInnerPage(settingsPage, null);
        setActive();
    }
}
