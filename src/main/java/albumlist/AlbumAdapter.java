/*
 * Turns a list of albums, each a list of ImageMediaItem, into list rows. setData derives each
 * album's name and cover from its first item into two lists that run parallel to the albums, and
 * getView reads them by position. release empties all three lists and takes the adapter off its
 * ListView.
 */
package albumlist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

import photoloader.AlbumData;

/**
 * The album list of the photo pickers: one row per folder with its newest picture, its name and
 * its picture count.
 */
public class AlbumAdapter extends BaseAdapter {
    private final Context context;
    private ListView listView;
    private List<List<ImageMediaItem>> albums = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<Uri> covers = new ArrayList<>();

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /** Names and covers are kept apart, since the pickers may put a camera cell in front of a list. */
    public void setData(AlbumData data, List<List<ImageMediaItem>> albums) {
        // The albums list is kept by reference, not copied.
        this.albums = albums;
        names.clear();
        covers.clear();
        for (List<ImageMediaItem> album : albums) {
            // An empty album gets an empty name and a null cover.
            names.add(album.isEmpty() ? "" : album.get(0).getBucketName());
            covers.add(album.isEmpty() ? null : album.get(0).getUri());
        }
        notifyDataSetChanged();
    }

    public String getAlbumName(int position) {
        return names.get(position);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public List<ImageMediaItem> getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated once; later calls reuse it and only rebind its views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_view, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.album_name)).setText(getAlbumName(position));
        ((TextView) convertView.findViewById(R.id.album_count)).setText(String.valueOf(getItem(position).size()));
        ImageView thumb = convertView.findViewById(R.id.album_thumb);
        // Glide ties the load to the ImageView, so this request replaces any older one still
        // running for a reused row.
        Glide.with(context).load(covers.get(position)).into(thumb);
        return convertView;
    }

    /** Drops the albums and detaches from the list. */
    public void release() {
        albums = new ArrayList<>();
        names.clear();
        covers.clear();
        // The adapter detaches only while it is still the list's adapter, so an adapter set on the
        // list later stays in place.
        if (listView != null && listView.getAdapter() == this) {
            listView.setAdapter(null);
        }
        listView = null;
    }
}
