package ringtone;

import com.android.volley.Response;
import com.ixrera.mynameringtonemaker.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the fetched JSON array into RingtoneItems and shows them on the activity's list. A
 * response that is not such an array leaves the list as it is.
 */
public final class ActivityResultCallback implements Response.Listener<String> {
    public final MainActivity activity;

    public ActivityResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResponse(String response) {
        List<RingtoneItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                items.add(new RingtoneItem(object.getString("title"), object.getString("url"),
                        object.getString("imageUrl")));
            }
        } catch (JSONException e) {
            return;
        }
        activity.recyclerView.setAdapter(new ThumbnailAdapter(activity, items));
    }
}
