package ringtone;

import a2.q;

/**
 * Has no state and declares no methods of its own.
 */
public final class NoOpCallback implements q.a_2 {
    public NoOpCallback() {
    }
}
