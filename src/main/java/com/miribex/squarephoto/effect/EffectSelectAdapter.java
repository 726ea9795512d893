/*
 * Lists the effects held by an EffectResManager as 85dp square tiles and tracks which one is
 * selected. onBindViewHolder fetches each resource by position and passes it to the holder's bind.
 * bind shows the selected icon and the change button only on the selected tile. A tap on a tile
 * reports the effect to the listener, moves the selection and rebinds the old and new tiles. A tap
 * on the change button is only forwarded to the listener.
 */
package com.miribex.squarephoto.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.squarephoto.R;

import effectres.EffectResManager;
import effectres.EffectRes;

import org.obvivex.sysresource.resource.WBRes;

import util.DensityUtil;

public class EffectSelectAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Shared by every adapter instance because it is static; each constructor resets it to 0 and
     * every accepted tap updates it alongside the instance field selectedIndex.
     */
    public static int selectedPosition;

    public EffectSelectAdapter(Context context) {
        this.context = context;

        effectResources = new EffectResManager(context);
        selectedPosition = 0;
    }

    public EffectRes getDefaultEffect() {
        // Resource 0 must be an EffectRes, otherwise the cast throws.
        return (EffectRes) effectResources.getRes(0);
    }

    @Override
    public int getItemCount() {
        return effectResources.getCount();
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private View changeButton;

        public EffectViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.select_bg_img);
            changeButton = itemView.findViewById(R.id.select_change_btn);
            // The square size is set here because the item view is inflated without a parent, so
            // it brings no usable layout params of its own.
            int size = DensityUtil.dpToPx(context, 85);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        }

        private Bitmap iconBitmap;

        private Bitmap selectedBitmap;

        public void bind(final int position, final EffectRes effect) {
            iconBitmap = effect.getIconBitmap();
            selectedBitmap = effect.getSelectedIconBitmap();
            // Only the tile whose position equals selectedIndex gets the selected icon and the
            // change button; on the others the button is GONE, so it takes no space.
            if (selectedIndex == position) {
                imageView.setImageBitmap(selectedBitmap);
                changeButton.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageBitmap(iconBitmap);
                changeButton.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap changes neither the selection nor the highlight.
                    if (listener != null) {
                        listener.onEffectSelected(effect);
                        selectedPosition = position;
                        // The old index is kept first so both tiles are rebound; e.g. going from 2
                        // to 5 refreshes 2 back to its plain icon and 5 to its selected icon.
                        previousIndex = selectedIndex;
                        selectedIndex = position;
                        notifyItemChanged(previousIndex);
                        notifyItemChanged(selectedIndex);
                    }
                }
            });
            changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onChangeClicked();
                    }
                }
            });
        }
    }

    private int previousIndex = 0;
    /**
     * Index of the highlighted tile; it starts at 0, which matches the resource returned by
     * getDefaultEffect.
     */
    private int selectedIndex = 0;

    public interface OnEffectSelectListener {
        void onEffectSelected(EffectRes effectRes);

        void onChangeClicked();
    }

    private OnEffectSelectListener listener;

    public void setOnEffectSelectListener(OnEffectSelectListener listener) {
        this.listener = listener;
    }

    EffectResManager effectResources;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof EffectViewHolder) {
            WBRes res = effectResources.getRes(i);
            // Items that are not EffectRes are left unbound, so the holder keeps whatever it
            // showed before.
            if (res instanceof EffectRes) {
                ((EffectViewHolder) viewHolder).bind(i, (EffectRes) res);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.effect_item_view_select, null);

        return new EffectViewHolder(v);
    }

}
