/*
 * Maps a seek bar's position straight onto the music stream volume through the custom_english
 * activity's AudioManager; touch start and stop need no handling.
 */
package ringtone;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.ixrera.mynameringtonemaker.custom_english;

public final class CustomVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final custom_english customEnglish;

    public CustomVolumeListener(custom_english customEnglish) {
        this.customEnglish = customEnglish;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Progress is used as the volume index unchanged, e.g. progress 7 sets music volume index
        // 7; flags 0 asks for no volume panel or sound.
        customEnglish.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
