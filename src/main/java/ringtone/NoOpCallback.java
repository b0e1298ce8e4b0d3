package ringtone;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Has no state; a failed request is ignored.
 */
public final class NoOpCallback implements Response.ErrorListener {
    public NoOpCallback() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
