/*
 * Adapts one online effect to a RecyclerView as a single inflated card showing the effect's name
 * and its icon bitmap.
 */
package effectstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.piceditors.R;

import onlineeffect.OnlineEffect;

/**
 * The detail of one effect: a single card with its picture and name.
 */
public class EffectDetailAdapter extends RecyclerView.Adapter<EffectDetailAdapter.Holder> {

    private final OnlineEffect effect;

    public EffectDetailAdapter(OnlineEffect effect) {
        this.effect = effect;
    }

    @Override
    public int getItemCount() {
        // Always one item: the effect given to the constructor.
        return 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.face_piceditor_view_adapter_item_ols_style2_vh3, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position is ignored because there is only one item; the icon bitmap serves as the card's
        // picture.
        holder.nameView.setText(effect.getName());
        holder.pictureView.setImageBitmap(effect.getIconBitmap());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pictureView;
        final TextView nameView;

        Holder(View view) {
            super(view);
            // The card layout must hold an ImageView with id img_main and a TextView with id
            // text_name.
            pictureView = view.findViewById(R.id.img_main);
            nameView = view.findViewById(R.id.text_name);
        }
    }
}
