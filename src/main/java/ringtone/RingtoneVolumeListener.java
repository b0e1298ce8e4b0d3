/*
 * Maps a seek bar's position straight onto the music stream volume through the
 * Second_ringtone_maker activity's AudioManager; touch start and stop need no handling.
 */
package ringtone;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.ixrera.mynameringtonemaker.Second_ringtone_maker;

public final class RingtoneVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final Second_ringtone_maker ringtoneMaker;

    public RingtoneVolumeListener(Second_ringtone_maker secondRingtoneMaker) {
        this.ringtoneMaker = secondRingtoneMaker;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Progress is used as the volume index unchanged, e.g. progress 5 sets music volume index
        // 5; flags 0 asks for no volume panel or sound.
        ringtoneMaker.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
