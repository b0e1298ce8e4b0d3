/*
 * Runnable that, when run, closes the task's progress dialog if it is still showing, opens
 * third_ringtone_maker with the outer context's ringtoneLocation and fromCustom set to true, then
 * clears that context's name field.
 */
package com.ixrera.mynameringtonemaker;

import android.content.Intent;

/**
 * Same as ThirdRingtoneLauncher, but for RingtoneTask: it passes ringtoneLocation under its own
 * key.
 */
public final class CustomRingtoneLauncher implements Runnable {
    public final custom_english.RingtoneTask task;

    public CustomRingtoneLauncher(custom_english.RingtoneTask paramRingtoneTask) {
        this.task = paramRingtoneTask;
    }

    public void run() {
        if ((this.task.progressDialog != null) && (this.task.progressDialog.isShowing())) {
            this.task.progressDialog.dismiss();
        }
        Intent localIntent = new Intent(this.task.outer, third_ringtone_maker.class);
        localIntent.putExtra("Ring_Location_No_custom", this.task.outer.ringtoneLocation);
        localIntent.putExtra("fromCustom", true);
        this.task.outer.startActivity(localIntent);
        // Clearing comes after startActivity, so the name field is empty when the user returns to
        // this screen.
        this.task.outer.nameEdit.getText().clear();
    }
}
