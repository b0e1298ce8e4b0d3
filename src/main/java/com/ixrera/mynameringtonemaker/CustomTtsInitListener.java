/*
 * Start-up callback for a TextToSpeech engine. It always configures custom_english's static
 * engine, whichever engine reported, so it fits only as that engine's own listener.
 */
package com.ixrera.mynameringtonemaker;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public final class CustomTtsInitListener implements TextToSpeech.OnInitListener{


    @Override
    public final void onInit(int status){

        if (status == TextToSpeech.SUCCESS) {
            // Sets US English on the shared engine once it is ready. An unsupported language or a
            // failed start is only logged.
            int result = custom_english.tts.setLanguage(Locale.US);

            // Only these two negative results count as failures. LANG_AVAILABLE and the country or
            // variant matches pass silently.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        }
        else
        {
            Log.e("TTS", "Initilization Failed!");
        }
    }


}
