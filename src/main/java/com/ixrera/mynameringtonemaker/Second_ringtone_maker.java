/*
 * Activity where the user builds a spoken phrase from a chosen prefix, a typed name and a chosen
 * postfix, previews it through TextToSpeech and saves it as an audio file. Play speaks only when
 * an activity of the com.google.android.tts package answers the TTS data check intent; otherwise
 * it offers to install that engine. Save checks storage permission on API 23 to 29, using request
 * code 91 so that onRequestPermissionsResult can resume the save. RingtoneCreatorTask then writes
 * the file into a "My Name Ringtone" folder, and ThirdRingtoneLauncher opens the next screen with
 * that folder's path. The static TextToSpeech is shared with TtsInitListener, which sets its
 * language, and it is shut down in onDestroy.
 */
package com.ixrera.mynameringtonemaker;

import phrase.RingtonePhrase;
import ringtone.AdLoadCallback;
import ringtone.RingtoneItem;
import ringtone.RingtoneVolumeListener;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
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

public class Second_ringtone_maker extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public AdView adView;

    public String[] prefixes;
    public String[] postfixes;
    public Spinner prefixSpinner;
    public Spinner postfixSpinner;
    public EditText nameInput;
    public TextView playButton;
    public TextView saveButton;
    public SeekBar volumeBar;
    public SeekBar speechRateBar;
    public SeekBar pitchRateBar;
    public AudioManager audioManager = null;
    /**
     * Both are set by the seek bars as (progress + 1) / 10; they stay 0.0 until a bar is moved,
     * and play passes them to the engine as they are.
     */
    public double pitch = 0.0D;
    public double speechRate = 0.0D;
    public String spokenText = "";
    /**
     * Holds the phrase for the save task; it is emptied and refilled on each run and also serves
     * as the utterance id.
     */
    public StringBuilder strBuild = new StringBuilder();
    /**
     * Static so TtsInitListener can reach it; each onCreate replaces it, and onDestroy shuts down
     * whichever instance it holds at that moment.
     */
    public static TextToSpeech tts;
    public File outputDir;
    /**
     * Folder of the last save, not the file itself; ThirdRingtoneLauncher passes it on under
     * Ring_Location.
     */
    public String ringLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_ringtone_maker);


        adView = findViewById(R.id.admob_adViewSecond);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        // The load result goes to AdLoadCallback with this activity; onBackPressed shows an ad
        // only once interstitialAd is non-null.
        InterstitialAd.load(this,
                getResources().getString(R.string.admob_interstitial),
                adRequest1, new AdLoadCallback(Second_ringtone_maker.this));

        prefixSpinner = findViewById(R.id.spinnerPrefix);
        postfixSpinner = findViewById(R.id.spinnerPostFix);
        nameInput = findViewById(R.id.edtName);
        playButton = findViewById(R.id.txtPlay);
        saveButton = findViewById(R.id.txtSave);
        // Engine setup finishes asynchronously in TtsInitListener, which sets US English.
        tts = new TextToSpeech(this, new TtsInitListener());
        volumeBar = findViewById(R.id.seekvolume);
        pitchRateBar = findViewById(R.id.sBPitchRate);
        speechRateBar = findViewById(R.id.sBSpeechRate);

        this.prefixes = new String[] {"Hey", "Hi", "Mister", "Miss", "SweetHeart", "Dear", "Excuse me",
                "Honey", "Doctor", "Chief", "Officer", "Detective", "Cornel"};

        this.postfixes = new String[] {"Your Phone is Ringing, please Answer the call", "Your phone is Ringing",
                "Please, pick up the phone", "Someone is calling you, receive your call",
                "Please receive,your phone is ringing", "Check your phone, someone calling you",
                "Your phone is Ringing please take a look"};
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // Only ' ' characters are removed before the length check, so "   " is rejected
                // while a name made only of tabs passes.
                if (Second_ringtone_maker.this.nameInput.getText().toString().replace(" ", "")
                        .length() != 0) {
                    // Google TTS is detected through its handler for the TTS data check action
                    Intent checkIntent = new Intent();
                    checkIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
                    boolean bool = false;
                    // GET_META_DATA only adds meta-data to each ResolveInfo; the loop stops at the
                    // first match from the com.google.android.tts package.
                    for (ResolveInfo info : Second_ringtone_maker.this.getPackageManager()
                            .queryIntentActivities(checkIntent, PackageManager.GET_META_DATA)) {
                        if (info.activityInfo.applicationInfo.packageName.equals("com.google.android.tts")) {
                            bool = true;
                            break;
                        }
                    }
                    if (bool) {
                        try {
                            // The volume bar is rewired on each play tap; any exception is only
                            // logged, so speaking still goes ahead.
                            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            // The bar is tied to STREAM_MUSIC: its range and
                            // position follow that stream's volume.
                            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                            volumeBar.setOnSeekBarChangeListener(new RingtoneVolumeListener(Second_ringtone_maker.this));
                        } catch (Exception localException) {
                            localException.printStackTrace();
                        }
                        Second_ringtone_maker.tts.setPitch((float) Second_ringtone_maker.this.pitch);
                        Second_ringtone_maker.tts.setSpeechRate((float) Second_ringtone_maker.this.speechRate);
                        RingtonePhrase.prefix = Second_ringtone_maker.this.prefixSpinner.getSelectedItem().toString();
                        RingtonePhrase.name = " " + Second_ringtone_maker.this.nameInput.getText().toString() + " ";
                        RingtonePhrase.postfix = Second_ringtone_maker.this.postfixSpinner.getSelectedItem().toString();
                        // The parts also go into RingtonePhrase's static fields. With prefix
                        // "Hey", name "Ann" and postfix "Your phone is Ringing", the result is
                        // "Hey , Ann  ,Your phone is Ringing".
                        Second_ringtone_maker.this.spokenText = RingtonePhrase.prefix + " ," + RingtonePhrase.name + " ," + RingtonePhrase.postfix;
                        // Queue mode 0 is QUEUE_FLUSH, so a new tap cuts off any phrase that is
                        // still playing.
                        Second_ringtone_maker.tts.speak(Second_ringtone_maker.this.spokenText, 0, null);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Second_ringtone_maker.this);
                        builder.setMessage("Google Text to Speech is not installed on your device.Click below button to install it from play store !");
                        builder.setPositiveButton("Install Now", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface paramAnonymous2DialogInterface,
                                                int paramAnonymous2Int) {
                                try {
                                    // Tries the store app's market URI first and falls back to the
                                    // web store page when no activity handles it.
                                    Second_ringtone_maker.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=com.google.android.tts")));
                                } catch (ActivityNotFoundException e) {
                                    Second_ringtone_maker.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
                                }
                            }
                        });
                        builder.create().show();
                        return;
                    }
                } else {
                    Toast.makeText(Second_ringtone_maker.this, "Please, Enter Valid Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, prefixes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prefixSpinner.setAdapter(adapter);
        ArrayAdapter<String> adapters = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, postfixes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        postfixSpinner.setAdapter(adapters);

        speechRateBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar paramAnonymousSeekBar, int paramAnonymousInt,
                                          boolean paramAnonymousBoolean) {
                // Progress 0 gives 0.1, 9 gives 1.0 (the engine's normal rate) and 19 gives 2.0.
                Second_ringtone_maker.this.speechRate = ((paramAnonymousInt + 1.0D) / 10.0D);
            }
            public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar) {}
            public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar) {}
        });

        pitchRateBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar paramAnonymousSeekBar, int paramAnonymousInt,
                                          boolean paramAnonymousBoolean) {
                // Same mapping as the speech rate: progress 9 gives pitch 1.0, the normal pitch.
                Second_ringtone_maker.this.pitch = ((paramAnonymousInt + 1.0D) / 10.0D);
            }
            public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar) {}
            public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar) {}
        });

        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // Only API 23 to 29 check WRITE_EXTERNAL_STORAGE at runtime; API 30 and above, and
                // versions below 23, go straight to createRingtone.
                if (Build.VERSION.SDK_INT < 30) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        boolean bool = ContextCompat.checkSelfPermission(Second_ringtone_maker.this,
                                "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                        if (bool) {
                            Second_ringtone_maker.this.createRingtone();
                        } else {
                            // Request code 91 is matched in onRequestPermissionsResult, which
                            // calls createRingtone when permission is granted.
                            ActivityCompat.requestPermissions(Second_ringtone_maker.this,
                                    new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 91);
                        }
                    } else {
                        Second_ringtone_maker.this.createRingtone();
                    }
                } else {
                    createRingtone();
                }
            }
        });
    }

    /**
     * When an interstitial is loaded, back shows a loading dialog for 2000 ms and then the ad;
     * super.onBackPressed is not called on that path.
     */
    public void onBackPressed() {
        if (interstitialAd != null) {
            RingtoneItem.showLoadingDialog(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RingtoneItem.loadingDialog.dismiss();
                    interstitialAd.show(Second_ringtone_maker.this);
                }
            }, 2000);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stops any speech and releases the engine; because tts is static, the latest instance is the
     * one shut down.
     */
    protected void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Only code 91 is handled. An empty results array, as from an interrupted request, does
     * nothing; a first result of 0 (granted) resumes the save, and any other value shows a toast.
     */
    public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString,
                                           int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
        if (paramInt == 91) {
            if (paramArrayOfInt.length > 0) {
                if (paramArrayOfInt[0] == 0) {
                    createRingtone();
                } else {
                    Toast.makeText(this, "Please, Allow permission for storage !", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }

    /**
     * The name check is repeated here because the permission callback also leads here; a new task
     * is built on each call because an AsyncTask instance can run only once.
     */
    public void createRingtone() {
        if (this.nameInput.getText().toString().replace(" ", "").length() == 0) {
            Toast.makeText(this, "Please, Enter Valid Name", Toast.LENGTH_SHORT).show();
        } else {
            new RingtoneCreatorTask().execute();
        }
    }

    /**
     * Writes the phrase to an audio file, then opens the next screen after a delay. Reports
     * whether the engine took the phrase.
     */
    public final class RingtoneCreatorTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Lets ThirdRingtoneLauncher reach the activity's fields and start the next screen.
         */
        public final Second_ringtone_maker outer = Second_ringtone_maker.this;
        /**
         * Created in onPreExecute; onPostExecute and ThirdRingtoneLauncher dismiss it.
         */
        public ProgressDialog progressDialog = null;
        public String outputPath;

        private RingtoneCreatorTask() {}


        /**
         * Builds the phrase, picks and creates the output folder and removes any old file of the
         * same name, then asks the engine to write the phrase to outputPath. The result is true
         * only when synthesizeToFile returns SUCCESS.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            RingtonePhrase.prefix = Second_ringtone_maker.this.prefixSpinner.getSelectedItem().toString();
            RingtonePhrase.name = " " + Second_ringtone_maker.this.nameInput.getText().toString() + " ";
            RingtonePhrase.postfix = Second_ringtone_maker.this.postfixSpinner.getSelectedItem().toString();
            // Parts are joined with two spaces, not the commas play uses. "Hey", "Ann" and "Your
            // phone is Ringing" give "Hey   Ann   Your phone is Ringing", with three spaces
            // between parts because the name is already padded.
            Second_ringtone_maker.this.spokenText = RingtonePhrase.prefix + "  " + RingtonePhrase.name + "  " + RingtonePhrase.postfix;
            Second_ringtone_maker.this.strBuild.setLength(0);
            Second_ringtone_maker.this.strBuild.append(Second_ringtone_maker.this.spokenText);
            // API 29 and above use the public Music directory and older versions use the storage
            // root; both end in "My Name Ringtone".
            if (Build.VERSION.SDK_INT >= 29) {
                Second_ringtone_maker.this.outputDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MUSIC) + "/My Name Ringtone/");
            } else {
                Second_ringtone_maker.this.outputDir = new File(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/My Name Ringtone/");
            }
            if (!Second_ringtone_maker.this.outputDir.exists()) {
                // mkdirs also creates any missing parent folders.
                Second_ringtone_maker.this.outputDir.mkdirs();
            }
            HashMap<String, String> localHashMap = new HashMap<>();
            StringBuilder outpPath = new StringBuilder(Second_ringtone_maker.this.outputDir.getAbsolutePath());
            // A path separator in the name becomes "_", so the file stays in the folder.
            String str = Second_ringtone_maker.this.nameInput.getText().toString().toLowerCase()
                    .replace(File.separatorChar, '_');
            outpPath.append("/");
            outpPath.append(str);
            // The name is lowercased and keeps its spaces, so "Ann Lee" gives "<folder>/ann
            // lee_0.mp3"; saving the same name again targets the same file.
            outpPath.append("_0.mp3");

            this.outputPath = outpPath.toString();
            // An older file of the same name is removed together with its media store entry
            try {
                File existingFile = new File(this.outputPath);
                if (existingFile.exists()) {
                    existingFile.delete();
                    // getContentUriForPath picks the internal or external audio table from the
                    // path, and the row is matched on its _data column. Any failure here is
                    // swallowed, so synthesis still runs.
                    Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(this.outputPath);
                    Second_ringtone_maker.this.getContentResolver().delete(contentUri, "_data=?",
                            new String[] {this.outputPath});
                }
            } catch (Exception ignored) {
            }
            Second_ringtone_maker.this.ringLocation =
                    Second_ringtone_maker.this.outputDir.getAbsolutePath();
            // The phrase text itself is used as the utterance id.
            localHashMap.put("utteranceId", strBuild.toString());
            // SUCCESS means the request was queued, not that the file has been fully written.
            return Second_ringtone_maker.tts.synthesizeToFile(strBuild.toString(), localHashMap,
                    this.outputPath) == TextToSpeech.SUCCESS;
        }

        /**
         * On failure the dialog is closed and a toast shown. On success the next screen opens 3000
         * ms later through ThirdRingtoneLauncher, but only if the dialog is still showing.
         */
        protected void onPostExecute(Boolean paramBoolean) {
            if (!paramBoolean) {
                // The dialog is non-null here because onPreExecute always runs before
                // doInBackground.
                this.progressDialog.dismiss();
                Toast.makeText(Second_ringtone_maker.this, "Ringtone could not be created", Toast.LENGTH_SHORT).show();
            } else if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                new Handler().postDelayed(new ThirdRingtoneLauncher(this), 3000L);
            }
        }

        /**
         * Runs on the UI thread before doInBackground; the dialog cannot be cancelled, so the user
         * cannot dismiss it while the file is being written.
         */
        protected void onPreExecute() {
            this.progressDialog = new ProgressDialog(Second_ringtone_maker.this);
            this.progressDialog.setMessage("Creating Ringtone...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
