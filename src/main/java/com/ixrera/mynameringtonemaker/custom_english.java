/*
 * Builds a spoken ringtone from three typed parts, a prefix, a name and a postfix: the play button
 * speaks them through the static TextToSpeech engine, and the save button writes them to an .mp3
 * file through RingtoneTask. Both paths need all three fields to hold something other than spaces,
 * and both copy the text into RingtoneText's static fields before use. The pitch and speech-rate
 * seek bars only store numbers in fields, and only the play path pushes them into the engine.
 * Saving first passes a storage-permission gate on versions M through Q, then RingtoneTask shows a
 * progress dialog, queues synthesis into a "My Name Ringtone" folder and hands off to
 * CustomRingtoneLauncher after a delay. A banner and an interstitial ad are requested in onCreate,
 * and a back press shows the interstitial when one is held.
 */
package com.ixrera.mynameringtonemaker;

import model.RingtoneText;
import ringtone.CustomAdLoadCallback;
import ringtone.CustomVolumeListener;
import ringtone.RingtoneItem;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.HashMap;

public class custom_english extends AppCompatActivity {
    public EditText prefixEdit,nameEdit,postfixEdit;
    public TextView playText,saveText;
    /**
     * Static so that CustomTtsInitListener can reach the engine. Each onCreate replaces it with a
     * new instance.
     */
    public static TextToSpeech tts;
    public SeekBar volumeSeekBar,speechRateSeekBar,pitchSeekBar;
    public AudioManager audioManager;
    /**
     * Set only by the seek-bar listeners as (progress + 1) / 10, so both stay 0.0 until their bar
     * is moved; the play handler casts them to float.
     */
    public double pitch = 0.0, speechRate = 0.0;
    public String spokenText = "";
    public File outputDir;
    /**
     * Folder path of the last save, set in doInBackground; it holds no file name.
     */
    public String ringtoneLocation;
    public AdView adView;
    /**
     * Created once in onCreate. Each save empties it before appending the current text, so text
     * from earlier saves never carries over.
     */
    public StringBuilder utteranceBuilder;
    /**
     * When non-null, onBackPressed shows this ad instead of leaving at once.
     */
    public InterstitialAd interstitialAd;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_english);
        audioManager = null;
        utteranceBuilder = new StringBuilder();

        adView  = findViewById(R.id.admob_adView_custom_english);
        // Two separate requests: one fills the banner in the layout, the other loads the
        // interstitial whose unit id comes from string resources.
        AdRequest  adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial), request, new CustomAdLoadCallback(this));



        prefixEdit = findViewById(R.id.edtprefix_custom_eng);
        postfixEdit =findViewById(R.id.edtpostFix_custom_eng);
        nameEdit = findViewById(R.id.edtName_custom_eng);
        playText = findViewById(R.id.txtPlay_custom_eng);
        saveText = findViewById(R.id.txtSave_custom_eng);

        // A new engine on each onCreate; onDestroy stops and shuts down whichever instance the
        // field holds then.
        tts = new TextToSpeech(this, new CustomTtsInitListener());
        volumeSeekBar = findViewById(R.id.seekvolume_custom_eng);
        pitchSeekBar = findViewById(R.id.sBPitchRate_custom_eng);
        speechRateSeekBar = findViewById(R.id.sBSpeechRate_custom_eng);

        playText.setOnClickListener(v -> {
            // replace strips only spaces, so a field of "   " fails this check while one holding a
            // tab passes.
            if(!nameEdit.getText().toString().replace(" ", "").isEmpty()
                    && !prefixEdit.getText().toString().replace(" ", "").isEmpty()
                    && !postfixEdit.getText().toString().replace(" ", "").isEmpty()){

                // Playback needs the Google TTS engine to be installed
                Intent checkIntent = new Intent();
                checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                boolean googleTtsInstalled = false;
                // Scans every activity that answers the TTS data-check action for one in Google's
                // TTS package; other installed engines do not count.
                for (ResolveInfo info : getPackageManager().queryIntentActivities(checkIntent, PackageManager.GET_META_DATA)) {
                    if (info.activityInfo.applicationInfo.packageName.equals("com.google.android.tts")) {
                        googleTtsInstalled = true;
                        break;
                    }
                }

                if(googleTtsInstalled) {

                    try {
                        // Redone on each tap: the bar's maximum and position are reset from the
                        // music stream and a fresh CustomVolumeListener is attached. Any failure
                        // is printed and playback still goes ahead.
                        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        volumeSeekBar.setMax(maxVolume);
                        volumeSeekBar.setProgress(currentVolume);
                        volumeSeekBar.setOnSeekBarChangeListener(new CustomVolumeListener(custom_english.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Pitch and rate reach the engine only here, so a save uses whatever the last
                    // play tap set.
                    tts.setPitch((float) pitch);
                    tts.setSpeechRate((float) speechRate);

                    RingtoneText.prefix = prefixEdit.getText().toString();
                    // The name is padded with a space on each side before it is stored in the
                    // static RingtoneText fields.
                    RingtoneText.name = " " + nameEdit.getText().toString() + " ";
                    RingtoneText.postfix = postfixEdit.getText().toString();

                    // The commas add pauses: prefix "Hello", name "Sam" and postfix "calling" give
                    // "Hello , Sam  ,calling". QUEUE_FLUSH drops anything still being spoken.
                    spokenText = RingtoneText.prefix + " ," + RingtoneText.name + " ," + RingtoneText.postfix;

                    tts.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null);
                }
                else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(custom_english.this);
                    builder.setMessage("Google Text to Speech is not installed on your device.Click below button to install it from play store !")
                            .setPositiveButton("Install Now", (dialog, which) -> {
                                try {
                                    // Tries the store app link first and falls back to the web
                                    // page when no app handles market: links.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=com.google.android.tts")));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
            else {
                Toast.makeText(custom_english.this,"Please, Enter Valid Values",Toast.LENGTH_SHORT).show();
            }
        });

        speechRateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p maps to (p + 1) / 10, so 0 gives 0.1 and 9 gives 1.0, the engine's
                // normal rate; the +1 keeps the value above zero.
                speechRate = (((double) progress + 1) / 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        pitchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the rate bar: progress 9 gives pitch 1.0.
                pitch = (((double) progress + 1) / 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        saveText.setOnClickListener(v -> {
            // From R on the save runs with no runtime check. From M to Q a missing write
            // permission triggers a request with code 91 and ends this tap;
            // onRequestPermissionsResult resumes the save once it is granted. Below M the save
            // runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                createRingtone();
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!write) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 91);
                    }
                    return;
                }
                createRingtone();
            } else {
                createRingtone();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // With an ad held, a loading dialog shows for 2 seconds and then the ad appears;
        // super.onBackPressed is not called on this path, so the activity stays open behind the
        // ad.
        if(interstitialAd!=null) {
            RingtoneItem.showLoadingDialog(this);
            new android.os.Handler().postDelayed(() -> {
                RingtoneItem.loadingDialog.dismiss();
                interstitialAd.show(custom_english.this);
            }, 2000);

        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        boolean allow = false;

        switch (requestCode){
            // Code 91 matches the request made by the save button. An empty grantResults array
            // leads to neither a save nor a message.
            case 91:
                if (grantResults.length>0){
                    allow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (allow){
                        createRingtone();
                    }else {
                        Toast.makeText(this, "Please, Allow permission for storage !", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }



    public final void createRingtone() {
        // Same check as the play button, so a field of only spaces stops the save with a message.
        if (!nameEdit.getText().toString().replace(" ", "").isEmpty()
                && !prefixEdit.getText().toString().replace(" ", "").isEmpty()
                && !postfixEdit.getText().toString().replace(" ", "").isEmpty()){

            new RingtoneTask().execute();
        }
        else {
            Toast.makeText(this,"Please, Enter Valid values",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs one save: a non-cancelable progress dialog on the main thread, text and path building
     * plus synthesis queuing in the background, then the outcome handled back on the main thread.
     */
    public final class RingtoneTask extends AsyncTask<Void, Integer, Boolean> {
        public final custom_english outer = custom_english.this;
        public String outputFile;
        public ProgressDialog progressDialog = null;
        @Override
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(custom_english.this);
            progressDialog.setMessage("Creating Ringtone...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        @Override
        public final Boolean doInBackground(Void... params) {
            RingtoneText.prefix = prefixEdit.getText().toString();
            RingtoneText.name = " " + nameEdit.getText().toString() + " ";
            RingtoneText.postfix = postfixEdit.getText().toString();

            // Double spaces replace the play path's commas: "Hello", "Sam", "calling" give "Hello
            // Sam   calling". Clearing the builder first means only this save's text is
            // synthesized.
            spokenText = RingtoneText.prefix + "  " + RingtoneText.name + "  " + RingtoneText.postfix;
            utteranceBuilder.setLength(0);
            utteranceBuilder.append(spokenText);

            // From Q on the folder sits in the public Music directory; before Q it sits at the
            // external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                outputDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MUSIC) + "/My Name Ringtone/");
            } else {
                outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/My Name Ringtone/");
            }

            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }

            HashMap <String, String> myHashAlarm = new HashMap();

            // The file name is the lower-cased name as typed, plus "_0.mp3". For example, "Sam"
            // gives "sam_0.mp3", so saving the same name again replaces the earlier file. A path
            // separator in the name becomes "_", so the file stays in the folder.
            outputFile = outputDir.getAbsolutePath() + "/"
                    + nameEdit.getText().toString().toLowerCase().replace(File.separatorChar, '_') + "_" + 0 + ".mp3";

            // Remove an older file of the same name and its media store entry
            try {
                File existing = new File(outputFile);
                if (existing.exists()) {
                    existing.delete();
                    // Also removes the media store row whose _data column holds this path, so the
                    // library does not list a deleted file. Any error in this block is ignored and
                    // the save continues.
                    Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(outputFile);
                    custom_english.this.getContentResolver().delete(contentUri, "_data=?", new String[]{outputFile});
                }
            } catch (Exception e) {
            }
            ringtoneLocation = outputDir.getAbsolutePath();

            // The utterance id is the spoken text itself.
            myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceBuilder.toString());
            // synthesizeToFile only queues the work: SUCCESS means the request was accepted, and
            // the engine writes the file afterwards.
            int queued = tts.synthesizeToFile(utteranceBuilder.toString(), myHashAlarm, outputFile);

            return queued == TextToSpeech.SUCCESS;
        }


        public final void onPostExecute(Boolean result) {
            // On failure the dialog closes at once with a message. On success the dialog stays up
            // and CustomRingtoneLauncher runs 3 seconds later with this task, which holds
            // outputFile; nothing is posted if the dialog is no longer showing.
            if (!result) {
                progressDialog.dismiss();
                Toast.makeText(custom_english.this, "Ringtone could not be created", Toast.LENGTH_SHORT).show();
            } else if (progressDialog != null && progressDialog.isShowing()) {
                new Handler().postDelayed(new CustomRingtoneLauncher(this), 3000);
            }
        }

    }

}
