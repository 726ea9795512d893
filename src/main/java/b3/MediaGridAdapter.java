/*
 * Fills a CursorAdapter grid from MediaStore rows: each row becomes a uri through CursorUriHelper,
 * chosen by mediaType, which Glide loads as a centre crop into a cell of the set height. The
 * activated mark comes from this adapter's own toggled list, while the number badge comes from the
 * hosting GalleryActivity's count for that uri, so the two are separate states. clear() drops both
 * the toggled items and the cursor.
 */
package b3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miribex.piceditor.gallery.model.MediaItem;
import com.miribex.piceditor.gallery.model.MediaOptions;
import com.miribex.piceditor.gallery.view.GalleryActivity;
import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.List;

import z2.CursorUriHelper;

/**
 * The picture grid of one gallery folder, over a MediaStore cursor. A cell shows how often its
 * picture is selected; cells toggled through toggleSelection are marked activated.
 */
public class MediaGridAdapter extends CursorAdapter {
    private final MediaOptions options;
    /**
     * Matched by MediaItem.equals: bindView builds a fresh MediaItem from mediaType and uri and
     * asks contains.
     */
    private final List<MediaItem> toggled = new ArrayList<>();
    private int mediaType;
    /**
     * Only stored and read back; this adapter lays nothing out by it.
     */
    private int columns;
    private int itemSize;

    public MediaGridAdapter(Context context, Cursor cursor, int flags, int mediaType, MediaOptions options) {
        super(context, cursor, flags);
        this.mediaType = mediaType;
        this.options = options;
    }

    public int getColumnCount() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /** The side of the square cells, in pixels. */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        // The refresh makes cells already on screen take the new height when they rebind.
        notifyDataSetChanged();
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void clear() {
        toggled.clear();
        swapCursor(null);
    }

    public void toggleSelection(MediaItem item) {
        // Removes the item if present, otherwise adds it, so two calls with equal items cancel
        // out.
        if (!toggled.remove(item)) {
            toggled.add(item);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_gallery_media, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // mediaType 1 reads an image uri; any other value uses the general media uri.
        Uri uri = mediaType == 1 ? CursorUriHelper.getImageUri(cursor) : CursorUriHelper.getMediaUri(cursor);
        // A size of 0 or less keeps the inflated layout height.
        if (itemSize > 0) {
            view.getLayoutParams().height = itemSize;
        }
        view.setActivated(toggled.contains(new MediaItem(mediaType, uri)));
        Glide.with(context).load(uri).centerCrop().into((ImageView) view.findViewById(R.id.gallery_media_image));
        int count = 0;
        // Outside a GalleryActivity, or when it hides numbers, count stays 0 and the badge is
        // hidden.
        if (context instanceof GalleryActivity && ((GalleryActivity) context).shouldShowSelectNumber()) {
            count = ((GalleryActivity) context).countSelected(uri);
        }
        ((TextView) view.findViewById(R.id.num_selected)).setText(String.valueOf(count));
        // Single-selection mode hides the badge even with a count above zero.
        view.findViewById(R.id.layout_selected).setVisibility(count > 0 && !options.getSingleSelection() ? View.VISIBLE : View.GONE);
    }
}
