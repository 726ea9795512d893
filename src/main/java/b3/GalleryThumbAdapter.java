/*
 * Binds a list of picture uris to a RecyclerView strip, loading each into its cell's image with
 * Glide as a centre crop. A single index, current, picks the one cell marked activated; updateItem
 * and select both move it and redraw every cell. Taps go out through an
 * AdapterView.OnItemClickListener with no parent view, and the adapter position as both position
 * and id.
 */
package b3;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miribex.squarephoto.R;

import java.util.List;

/**
 * The gallery's strip of selected pictures; the shown item is marked activated.
 */
public class GalleryThumbAdapter extends RecyclerView.Adapter<GalleryThumbAdapter.Holder> {
    private final Context context;
    /**
     * Held by reference, so the count and bindings follow whatever the owner puts in this list;
     * the owner must notify after changing it.
     */
    private final List<Uri> uris;
    private AdapterView.OnItemClickListener listener;
    /**
     * -1 marks no cell as activated until updateItem or select sets it.
     */
    private int current = -1;

    public GalleryThumbAdapter(Context context, List<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The item at position was added or changed. */
    public void updateItem(int position) {
        current = position;
        // The full refresh rebinds every cell, so the old activated cell is cleared as well as the
        // new one marked.
        notifyDataSetChanged();
    }

    public void select(int position) {
        current = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.view_gallery_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.itemView.setActivated(position == current);
        Glide.with(context).load(uris.get(position)).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than at bind time, so a reused or moved cell reports its
            // current place; NO_POSITION, as during a removal, is dropped.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(null, v, at, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery_selected_image);
        }
    }
}
