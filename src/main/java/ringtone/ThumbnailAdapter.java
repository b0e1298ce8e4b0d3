/*
 * Binds a list of RingtoneItems to card views in a RecyclerView: each card shows the item's title
 * and a center-cropped thumbnail that Glide loads from its imageUrl, and tapping the thumbnail
 * opens the item's url through a UrlClickListener. The list is used as given, and getItemCount
 * reads its size on each call.
 */
package ringtone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixrera.mynameringtonemaker.R;

import java.util.List;
import java.util.Objects;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<RingtoneItem> items;

    public ThumbnailAdapter(Context context, List<RingtoneItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // Creates the view holder for one card
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        RingtoneItem item = items.get(position);
        viewHolder.titleView.setText(item.title);
        // Glide's into() replaces any earlier load on this recycled ImageView, so a stale image
        // from a previous item is not shown.
        RequestManager requestManager = Glide.with(context);
        Objects.requireNonNull(requestManager);
        RequestBuilder requestBuilder = requestManager.as(Drawable.class);
        requestBuilder = requestBuilder.load(item.imageUrl);

        ((RequestBuilder) requestBuilder.centerCrop()).into(viewHolder.thumbnailView);
        // A fresh listener on each bind makes a recycled view open the current item's url, not an
        // earlier one.
        viewHolder.thumbnailView.setOnClickListener(new UrlClickListener(this, item));
    }



    /**
     * Looks up the title and thumbnail views once per inflated card, so binding does no
     * findViewById calls.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnailView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            thumbnailView = view.findViewById(R.id.thumbnail);
        }
    }
}
