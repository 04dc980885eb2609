/*
 * Sound screen that shows the module's current profile and sliders and forwards the user's actions
 * to SoundPresenter. The presenter updates the widgets through the SoundView setters, and the page
 * calls back into the presenter from its buttons, sliders and lifecycle callbacks. The presenter
 * is set up once in onSet, then resumed and paused as the page is shown and replaced.
 */
package de.miritra.meadowlark.ui.pages;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import de.miritra.meadowlark.R;
import de.miritra.meadowlark.ui.presenters.SoundPresenter;
import de.miritra.meadowlark.ui.views.SoundView;
import de.miritra.meadowlark.util.MySeekBar;

import javax.inject.Inject;

import net.neevek.android.lib.paginize.PageActivity;
import net.neevek.android.lib.paginize.annotation.PageLayout;

/**
 * Sound screen: the current profile, its three sliders, on/off, next profile and save.
 */
@PageLayout(R.layout.page_sound)
public class SoundPage extends BasePageInner implements SoundView {
    /**
     * These fields are package-private so SoundPage$$ViewInjector, in the same package, can assign
     * them.
     */
    @InjectView(R.id.tv_sound_profile) TextView profile;
    @InjectView(R.id.sb_sound_launch) MySeekBar launch;
    @InjectView(R.id.sb_sound_characteristic) MySeekBar characteristic;
    @InjectView(R.id.sb_sound_volume) MySeekBar volume;
    @InjectView(R.id.b_sound_on_off) TextView onOff;
    @InjectView(R.id.b_sound_next_profile) View nextProfile;
    @InjectView(R.id.b_sound_save) View save;
    @InjectView(R.id.tv_sound_saving) View saving;

    /**
     * Not private, because Dagger fills it by field injection; it is already set when the
     * constructor body runs.
     */
    @Inject SoundPresenter presenter;

    public SoundPage(PageActivity pageActivity) {
        super(pageActivity);
        // Relies on the superclass constructor having injected presenter and the views; otherwise
        // this throws a NullPointerException.
        presenter.setView(this);

        // seekBarListener is declared below but is already initialized here, because field
        // initializers run right after super returns and before this line.
        launch.setOnSeekBarChangeListener(seekBarListener);
        characteristic.setOnSeekBarChangeListener(seekBarListener);
        volume.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public void onSet(Object data) {
        // initialize runs before the first resume, so the presenter's setup is done before it
        // starts updating the view.
        presenter.initialize();

        onResume();
    }

    @Override
    public void onReplaced() {
        // Being replaced by another page pauses the presenter, just as onPause does.
        onPause();
    }

    @Override
    public void onResume() {
        presenter.resume();
    }

    @Override
    public void onPause() {
        presenter.pause();
    }

    @Override
    public void setOnOff(boolean on) {
        onOff.setActivated(on);
        // Activated state and text change together, so the button's state and its label always
        // agree.
        onOff.setText(on ? R.string.sound_on : R.string.sound_off);
    }

    @Override
    public void setChangeable(boolean changeable) {
        launch.setEnabled(changeable);
        characteristic.setEnabled(changeable);
        volume.setEnabled(changeable);
        nextProfile.setEnabled(changeable);
        save.setEnabled(changeable);
    }

    @Override
    public void setVolume(int volume) {
        this.volume.setProgress(volume);
    }

    @Override
    public void setCharacteristic(int characteristic) {
        this.characteristic.setProgress(characteristic);
    }

    @Override
    public void setLaunch(int launch) {
        this.launch.setProgress(launch);
    }

    @Override
    public void setProfile(String profile) {
        this.profile.setText(profile);
    }

    @Override
    public void setSaving(boolean saving) {
        // GONE rather than INVISIBLE, so the hidden label takes no space.
        this.saving.setVisibility(saving ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // setChangeable leaves the on/off button alone; only setEnabled switches that button too.
        setChangeable(enabled);
        onOff.setEnabled(enabled);
    }

    @OnClick(R.id.b_sound_on_off)
    public void onOnOffClick() {
        presenter.setOnOff();
    }

    @OnClick(R.id.b_sound_next_profile)
    public void onNextProfileClick() {
        presenter.nextProfile();
    }

    @OnClick(R.id.b_sound_save)
    public void onSaveClick() {
        presenter.save();
    }

    /**
     * Only the user's moves are sent; values set from the module's replies are not sent back.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            // One listener serves all three bars and picks the target by identity. Any bar other
            // than launch and characteristic counts as volume. For example, sliding launch to 10
            // calls presenter.setLaunch(10).
            if (seekBar == launch) {
                presenter.setLaunch(progress);
            } else if (seekBar == characteristic) {
                presenter.setCharacteristic(progress);
            } else {
                presenter.setVolume(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    };
}
