/*
 * Drives both ringtone makers through Robolectric's TextToSpeech shadow. It covers play, which
 * offers an engine install until a Google engine is registered; the input checks; saving into
 * Music/My Name Ringtone and opening the result screen; the storage permission result; the three
 * bars; and the init listeners. Each test starts from fresh screens holding valid input. The
 * engines are static fields of the activity classes, so the shadows inspect whatever engine the
 * latest screen of each class installed.
 */
package com.ixrera.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RingtoneMakerTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Spoken and saved text differ only where the parts are joined. Each joining comma in "Hey ,
     * John  ,Your" becomes a space in "Hey   John   Your", while the comma inside the postfix
     * stays.
     */
    private static final String PRESET_PLAYED = "Hey , John  ,Your Phone is Ringing, please Answer the call";
    private static final String PRESET_SAVED = "Hey   John   Your Phone is Ringing, please Answer the call";
    /**
     * Where saves land. The result screen shows its absolute path.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MUSIC), "My Name Ringtone");
    private Second_ringtone_maker preset;
    private custom_english custom;

    @Before
    public void setUp() {
        // The save task's background work runs as soon as it is started
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        preset = Robolectric.buildActivity(Second_ringtone_maker.class).setup().get();
        custom = Robolectric.buildActivity(custom_english.class).setup().get();
        // Valid input by default. Tests that need bad input overwrite one field.
        preset.nameInput.setText("John");
        custom.prefixEdit.setText("Hello");
        custom.nameEdit.setText("Sam");
        custom.postfixEdit.setText("call");
    }

    private static void installGoogleTts() throws Exception {
        ComponentName engine = new ComponentName("com.google.android.tts", "CheckVoiceData");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Once an activity of com.google.android.tts answers ACTION_CHECK_TTS_DATA, play speaks
        // instead of offering the install dialog.
        packages.addActivityIfNotPresent(engine);
        packages.addIntentFilterForActivity(engine, new IntentFilter(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA));
    }

    private static void assertInstallDialogAsksForTheStore(Activity screen, View play) {
        play.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are handled through a posted message, so the looper must run before
        // the store intent is started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.google.android.tts",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** Saves, checks the written file, and returns the location the result screen shows 3 s later. */
    private static String saveAndOpenResult(Activity screen, View save, String file, String phrase)
            throws Exception {
        save.performClick();
        // With the executor override, the save's background work ran at the click. Idle runs what
        // the task posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's engine writes the text itself into the file, so the file's only line is
        // the saved phrase.
        assertEquals(Collections.singletonList(phrase), Files.readAllLines(new File(file).toPath()));
        // The result screen starts 3000 ms after the save: nothing at 2900, started at 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent result = shadowOf(screen).getNextStartedActivity();
        // Built from the captured intent, so its location text is what the maker passed on.
        third_ringtone_maker shown = Robolectric.buildActivity(third_ringtone_maker.class, result).setup().get();
        return shown.locationText.getText().toString();
    }

    @Test
    public void presetPlaySpeaksThePhrase() throws Exception {
        assertInstallDialogAsksForTheStore(preset, preset.playButton);
        installGoogleTts();
        // A name of only spaces counts as no name: a toast appears and nothing is spoken.
        preset.nameInput.setText("   ");
        preset.playButton.performClick();
        assertEquals("Please, Enter Valid Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Second_ringtone_maker.tts).getLastSpokenText());
        preset.nameInput.setText("John");
        preset.playButton.performClick();
        assertEquals(PRESET_PLAYED, shadowOf(Second_ringtone_maker.tts).getLastSpokenText());
    }

    @Test
    public void presetSaveReplacesTheFileAndOpensTheResultScreen() throws Exception {
        folder.mkdirs();
        // A stale file with other content sits at the target name. The single-line read proves the
        // save replaced it.
        File older = new File(folder, "john_0.mp3");
        Files.write(older.toPath(), "older".getBytes());
        assertEquals(folder.getAbsolutePath(),
                saveAndOpenResult(preset, preset.saveButton, older.getPath(), PRESET_SAVED));
        // A save clears the name field.
        assertEquals("", preset.nameInput.getText().toString());
    }

    @Test
    public void customPlaySpeaksThePhrase() throws Exception {
        assertInstallDialogAsksForTheStore(custom, custom.playText);
        installGoogleTts();
        custom.prefixEdit.setText(" ");
        custom.playText.performClick();
        assertEquals("Please, Enter Valid Values", ShadowToast.getTextOfLatestToast());
        custom.prefixEdit.setText("Hello");
        custom.playText.performClick();
        // Custom parts join as prefix, " , ", name, "  ,", postfix, so Hello, Sam and call give
        // "Hello , Sam  ,call".
        assertEquals("Hello , Sam  ,call", shadowOf(custom_english.tts).getLastSpokenText());
    }

    @Test
    public void customSavesInARowEachWriteOnlyTheirOwnPhrase() throws Exception {
        // File names are the lower-cased name plus _0.mp3, so Sam gives sam_0.mp3.
        String first = saveAndOpenResult(custom, custom.saveText, folder + "/sam_0.mp3", "Hello   Sam   call");
        assertEquals(folder.getAbsolutePath(), first);
        assertEquals("", custom.nameEdit.getText().toString());
        custom.nameEdit.setText("Ann");
        // A second save in the same screen must write Ann's phrase, not one left over from Sam's.
        saveAndOpenResult(custom, custom.saveText, folder + "/ann_0.mp3", "Hello   Ann   call");
        custom.postfixEdit.setText("");
        custom.saveText.performClick();
        // The save check's toast ends in lower-case "values", unlike play's "Values".
        assertEquals("Please, Enter Valid values", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePermissionResultSavesOnlyWhenGranted() {
        // An empty grant array, as Android delivers for an interrupted request, neither toasts nor
        // saves.
        preset.onRequestPermissionsResult(91, STORAGE, new int[0]);
        custom.onRequestPermissionsResult(91, STORAGE, new int[0]);
        assertNull(ShadowToast.getLatestToast());
        preset.onRequestPermissionsResult(91, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Please, Allow permission for storage !", ShadowToast.getTextOfLatestToast());
        custom.onRequestPermissionsResult(91, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        // Two toasts means the custom screen's denial toasted too. Neither engine was asked to
        // synthesize.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(Second_ringtone_maker.tts).getLastSynthesizeToFileText());
        assertNull(shadowOf(custom_english.tts).getLastSynthesizeToFileText());
        preset.onRequestPermissionsResult(91, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        // A grant saves at once, synthesizing the same phrase the save button writes.
        custom.onRequestPermissionsResult(91, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(PRESET_SAVED, shadowOf(Second_ringtone_maker.tts).getLastSynthesizeToFileText());
        assertEquals("Hello   Sam   call", shadowOf(custom_english.tts).getLastSynthesizeToFileText());
    }

    @Test
    public void barsReachTheEngineOnTheNextPlayAndTheMusicVolume() throws Exception {
        installGoogleTts();
        assertBarsReachTheEngine(preset.speechRateBar, preset.pitchRateBar, preset.playButton,
                Second_ringtone_maker.tts, preset.volumeBar);
        assertBarsReachTheEngine(custom.speechRateSeekBar, custom.pitchSeekBar, custom.playText,
                custom_english.tts, custom.volumeSeekBar);
    }

    private static void assertBarsReachTheEngine(SeekBar rate, SeekBar pitch, TextView play,
            TextToSpeech tts, SeekBar volume) {
        rate.setProgress(9);
        pitch.setProgress(4);
        play.performClick();
        // TextToSpeech keeps rate and pitch in this private bundle multiplied by 100. So 100 means
        // rate 1.0 from progress 9, and 50 means pitch 0.5 from progress 4.
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(100, params.getInt("rate"));
        assertEquals(50, params.getInt("pitch"));
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Alternates between 3 and 4 so the progress really changes and the bar's listener fires.
        // The music stream volume must then equal it.
        volume.setProgress(volume.getProgress() == 3 ? 4 : 3);
        assertEquals(volume.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void eachInitListenerSetsUsEnglishOnItsOwnScreensEngine() {
        // Running one listener sets only its own screen's engine. The custom engine has no
        // language until its own listener runs too.
        shadowOf(Second_ringtone_maker.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(Second_ringtone_maker.tts).getCurrentLanguage());
        assertNull(shadowOf(custom_english.tts).getCurrentLanguage());
        shadowOf(custom_english.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(custom_english.tts).getCurrentLanguage());
    }
}
