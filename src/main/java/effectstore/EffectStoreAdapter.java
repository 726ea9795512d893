/*
 * Adapts a list of online effects to a RecyclerView, with one inflated row per effect showing its
 * name and icon, and forwards row taps to an EffectStoreCallback.
 */
package effectstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.piceditors.R;

import java.util.List;

import onlineeffect.OnlineEffect;

/**
 * The effect store's list: one row per effect, its icon and name; a tap goes to the callback.
 */
public class EffectStoreAdapter extends RecyclerView.Adapter<EffectStoreAdapter.Holder> {

    public interface EffectStoreCallback {
        void onItemClick(View view, int position, OnlineEffect item);
    }

    /**
     * Held by reference: changes to this list appear only after the adapter is notified.
     */
    private final List<OnlineEffect> effects;
    private EffectStoreCallback callback;

    public EffectStoreAdapter(List<OnlineEffect> effects) {
        this.effects = effects;
    }

    public void setCallback(EffectStoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.face_piceditor_view_adapter_item_ols_style1_vh3, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OnlineEffect effect = effects.get(position);
        holder.nameView.setText(effect.getName());
        holder.iconView.setImageBitmap(effect.getIconBitmap());
        holder.itemView.setOnClickListener(v -> {
            // The callback is read at tap time, so it can be set or replaced after rows are bound.
            if (callback != null) {
                // The item passed is the effect bound to the row, while the position is the
                // holder's at tap time, which can be RecyclerView.NO_POSITION when the row is no
                // longer in the adapter.
                callback.onItemClick(v, holder.getAdapterPosition(), effect);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;

        Holder(View view) {
            super(view);
            iconView = view.findViewById(R.id.img_main);
            nameView = view.findViewById(R.id.text_name);
        }
    }
}
