/*
 * Init callback for the shared static TextToSpeech: on success (0) it sets US English, otherwise
 * it logs the failure.
 */
package com.ixrera.mynameringtonemaker;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public void onInit(int paramInt) {
        if (paramInt == 0) {
            paramInt = Second_ringtone_maker.tts.setLanguage(Locale.US);
            // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED.
            if ((paramInt == -1) || (paramInt == -2)) {
                Log.e("TTS", "This Language is not supported");
            }
            return;
        }
        Log.e("TTS", "Initilization Failed!");
    }
}
