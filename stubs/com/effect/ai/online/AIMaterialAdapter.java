/*
 * Replacement for the maker's AI effect library, which can't be had: the rows of a material list,
 * each the material's icon and name.
 */
package com.effect.ai.online;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.effect.ai.beans.AIEffectBeanMaterial;
import com.miribex.squarephoto.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AIMaterialAdapter extends ArrayAdapter<AIEffectBeanMaterial> {

    public AIMaterialAdapter(Context context, List<AIEffectBeanMaterial> materials) {
        super(context, 0, materials);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_ai_list_view, parent, false);
        AIEffectBeanMaterial material = getItem(position);
        ((TextView) row.findViewById(R.id.ai_item_name)).setText(material.getName());
        ImageView icon = row.findViewById(R.id.ai_item_icon);
        try (InputStream in = getContext().getAssets().open(material.getIcon())) {
            icon.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            icon.setImageDrawable(null);
        }
        return row;
    }
}
