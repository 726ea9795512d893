/*
 * Replacement for the maker's AI effect library, which can't be had: the AI materials. The maker's
 * server that lists them and runs them can't be had either; the list is the one that ships with
 * the app (assets/ai/materials.json), and the server's url and key are only kept.
 */
package com.effect.ai.online;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.effect.ai.beans.AIEffectBeanMaterial;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OnlineAIMaterialManager {

    private static final String MATERIALS = "ai/materials.json";
    private static OnlineAIMaterialManager instance;

    private final Context context;
    private String aiNetUrl;
    private String publicKey;

    private OnlineAIMaterialManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OnlineAIMaterialManager getInstance(Context context) {
        if (instance == null) {
            instance = new OnlineAIMaterialManager(context);
        }
        return instance;
    }

    public void setAiNetUrl(String url) {
        aiNetUrl = url;
    }

    public void setPublicKey(String key) {
        publicKey = key;
    }

    /** The materials in list order; empty when the list can't be read. */
    public List<AIEffectBeanMaterial> getMaterials() {
        List<AIEffectBeanMaterial> materials = new ArrayList<>();
        try (InputStream in = context.getAssets().open(MATERIALS)) {
            JSONArray array = new JSONArray(ConvertUtils.inputStream2String(in, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                materials.add(AIEffectBeanMaterial.fromJson(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return materials;
    }
}
