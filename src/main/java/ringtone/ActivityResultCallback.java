package ringtone;

import a2.q;

import com.ixrera.mynameringtonemaker.MainActivity;

/**
 * Only stores the activity and declares no methods of its own.
 */
public final class ActivityResultCallback implements q.b_2<String> {
    public final MainActivity activity;

    public ActivityResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
