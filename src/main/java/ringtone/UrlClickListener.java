/*
 * Opens a ringtone item's url with an ACTION_VIEW intent, started from the adapter's context, when
 * its view is clicked.
 */
package ringtone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UrlClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final RingtoneItem item;

    @Override
    public final void onClick(View view) {
        adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(item.url)));
    }

    public UrlClickListener(ThumbnailAdapter adapter, RingtoneItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
