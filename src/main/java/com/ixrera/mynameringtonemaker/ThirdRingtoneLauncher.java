/*
 * Runnable posted by RingtoneCreatorTask.onPostExecute. It closes the task's progress dialog if it
 * is still showing, opens third_ringtone_maker with the saved folder under Ring_Location and
 * fromCustom set to false, then clears the name field.
 */
package com.ixrera.mynameringtonemaker;

import android.content.Intent;

public final class ThirdRingtoneLauncher implements Runnable {
    public final Second_ringtone_maker.RingtoneCreatorTask task;

    public ThirdRingtoneLauncher(Second_ringtone_maker.RingtoneCreatorTask paramRingtoneCreatorTask) {
        this.task = paramRingtoneCreatorTask;
    }

    public void run() {
        if ((this.task.progressDialog != null) && (this.task.progressDialog.isShowing())) {
            this.task.progressDialog.dismiss();
        }
        Intent localIntent = new Intent(this.task.outer, third_ringtone_maker.class);
        localIntent.putExtra("Ring_Location", this.task.outer.ringLocation);
        localIntent.putExtra("fromCustom", false);
        this.task.outer.startActivity(localIntent);
        this.task.outer.nameInput.getText().clear();
    }
}
