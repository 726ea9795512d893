/*
 * Replacement for the maker's AI effect library, which can't be had: lists the enhance materials
 * (AI type "sr") and tells the hosting activity, an ItemClickCallBack, which one is picked.
 */
package com.effect.ai.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.online.AIMaterialAdapter;
import com.effect.ai.online.OnlineAIMaterialManager;
import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.List;

public class EnhanceShowFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enhance_open, container, false);
        List<AIEffectBeanMaterial> enhance = new ArrayList<>();
        for (AIEffectBeanMaterial material : OnlineAIMaterialManager.getInstance(requireContext()).getMaterials()) {
            if ("sr".equals(material.getAi_type())) {
                enhance.add(material);
            }
        }
        ListView list = view.findViewById(R.id.ai_enhance_list);
        list.setAdapter(new AIMaterialAdapter(requireContext(), enhance));
        list.setOnItemClickListener((parent, item, position, id) -> {
            if (getActivity() instanceof ItemClickCallBack) {
                ((ItemClickCallBack) getActivity()).onItemClick((AIEffectBeanMaterial) parent.getItemAtPosition(position));
            }
        });
        return view;
    }
}
