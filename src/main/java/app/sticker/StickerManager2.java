/*
 * Keeps an app-wide list of sticker groups for the editor: a built-in emoji group made at
 * construction, groups listed from asset folders on each refresh, and groups fetched from a remote
 * endpoint. refreshStickers drives the flow: it rebuilds the local groups, then either appends
 * cached remote groups or posts the local list on the event bus and sends an encrypted form POST.
 * The asynchronous reply is unwrapped by decodeResponse and parsed into remoteStickers by
 * parseResponse, so remote groups appear only on a later refresh. The requesting flag and
 * remoteStickers are shared between the caller's thread and the OkHttp callback thread.
 */
package app.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import model.StickerGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.faceeditor.piceditor.editor.model.res.AssetImageRes;
import lib.faceeditor.piceditor.editor.model.res.ImageRes;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

import util.VersionUtils;

import eventbus.AppEventBus;

public class StickerManager2 {

    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    private static StickerManager2 sInstance;

    /**
     * Endpoint, cipher key and asset folder names used by the request and by loadLocalStickers;
     * all start as null here.
     */
    private String stickerUrl = null;
    private String aesKey = null;
    private String stickerDir = null;
    private String thumbDir = null;

    /**
     * Holds the application context taken in the constructor, so the long-lived singleton does not
     * keep an Activity alive.
     */
    private Context context;

    /**
     * The same list object is cleared and refilled in place, so a reference obtained from
     * getStickers sees each refresh.
     */
    private final List stickers = new ArrayList();

    /**
     * Synchronized because the network callback clears and fills it while refreshStickers reads it
     * on another thread.
     */
    private final List remoteStickers = Collections.synchronizedList(new ArrayList());

    /**
     * Volatile so that a reset made on the callback thread is seen by the next refreshStickers
     * call; while true, no second request is sent.
     */
    private volatile boolean requesting = false;
    /**
     * Icon is the first emoji image; items are 1.png to 12.png, named item1 to item12.
     */
    private StickerGroup createDefaultGroup() {
        StickerGroup g = new StickerGroup();

        AssetImageRes res = new AssetImageRes();
        res.setPath("emoji");
        res.setAssetPath("file:///android_asset/sticker/emoji_2/1.png");
        g.setIcon(res);

        List<ImageRes> g_items = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            g_items.add(createImageRes("item" + i, "file:///android_asset/sticker/emoji_2/" + i + ".png"));
        }

        g.setItems(g_items);
        return g;
    }

    private ImageRes createImageRes(String name, String path) {
        AssetImageRes item = new AssetImageRes();
        item.setPath(name);
        item.setAssetPath(path);

        return item;
    }


    /**
     * The default group is present until the first refresh, because loadLocalStickers clears the
     * list before refilling it.
     */
    private StickerManager2(Context context) {
        this.context = context.getApplicationContext();

        stickers.add(createDefaultGroup());
    }

    /**
     * Locking on the class makes the null check and creation atomic, so concurrent first calls
     * build one instance and init runs once.
     */
    public static StickerManager2 getInstance(Context context) {
        synchronized (StickerManager2.class) {
            if (sInstance == null) {
                sInstance = new StickerManager2(context);
                sInstance.init();
            }
        }
        return sInstance;
    }

    public void init() {
    }

    /**
     * Two fixed numeric fields plus this app's version code and package name.
     */
    private JSONObject buildRequestJson() {
        JSONObject param = new JSONObject();
        param.put("statue", 2);
        param.put("county", 1);
        param.put("version", VersionUtils.getVersionCode(context));
        param.put("package", context.getPackageName());
        return param;
    }

    /**
     * The JSON travels as one encrypted form field named data.
     */
    private RequestBody buildRequestBody() {
        JSONObject param = buildRequestJson();

        FormBody.Builder builder = new FormBody.Builder();

        // If encryption throws, null is returned and no request is sent.
        try {
            builder.add("data", CipherUtils.encrypt(param.toString(), aesKey));

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return builder.build();
    }


    /**
     * Icon is the thumbnail at thumbPath; items are the files listed under groupPath, each named
     * "item" plus its file name. If listing fails, the group is returned without items set.
     */
    private StickerGroup loadLocalGroup(String icon, String thumbPath, String groupPath) {

        try {
            StickerGroup group = new StickerGroup();

            AssetImageRes assetImageRes = new AssetImageRes();

            assetImageRes.setPath(icon);
            assetImageRes.setAssetPath("file:///android_asset/" + thumbPath);
            group.setIcon(assetImageRes);

            try {

                List<ImageRes> items = new ArrayList<>();

                String[] itemFiles = context.getAssets().list(groupPath);


                if (itemFiles != null) {
                    for (int i = 0; i < itemFiles.length; i++) {

                        String item = groupPath + "/" + itemFiles[i];

                        items.add(createImageRes("item" + itemFiles[i], "file:///android_asset/" + item));
                    }
                }

                group.setItems(items);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return group;
        } catch (Exception ex) {
            return null;
        }
    }

    private void loadLocalStickers() {
        try {
            if (stickers != null) {
                stickers.clear();
            }

            // Thumbnails are paired with groups by index, so both listings must return names in
            // matching order.
            String[] groupFiles = context.getAssets().list(stickerDir);

            String[] thumbFiles = context.getAssets().list(thumbDir);

            // When the counts differ, no asset groups are added and the list stays empty after the
            // clear.
            if (groupFiles.length == thumbFiles.length) {
                for (int i = 0; i < groupFiles.length; i++) {
                    StickerGroup group = loadLocalGroup(groupFiles[i], thumbDir + "/" + thumbFiles[i], stickerDir + "/" + groupFiles[i]);
                    stickers.add(group);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the reply with its data string replaced by the decoded array, or null when status is
     * not 200, data has fewer than 6 characters, or parsing fails. A 10-character data string
     * leaves its last 5 characters as Base64 input.
     */
    private String decodeResponse(String response) {
        try {
            final org.json.JSONObject json = new org.json.JSONObject(response);

            int status = json.getInt("status");

            if (status == 200) {

                String data = json.getString("data");

                if (!TextUtils.isEmpty(data) && data.length() >= 6) {
                    // the Base64 payload follows a 5-character prefix
                    String realData = data.substring(5);

                    data = new String(Base64.decode(realData.getBytes(), Base64.DEFAULT));

                    // Swapping the string for an array lets parseResponse read data with
                    // getJSONArray.
                    json.put("data", new JSONArray(data));
                    return json.toString();
                }
            }

            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private void parseResponse(String response) {

        // Cleared before parsing, so a failed or empty reply leaves no cached groups and the next
        // refresh requests again.
        remoteStickers.clear();

        try {
            String json = decodeResponse(response);

            if (json == null) return;

            remoteStickers.addAll(JSON.parseObject(json).getJSONArray("data").toJavaList(StickerGroup.class));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List getStickers() {
        return stickers;
    }

    /**
     * Asset groups are reloaded on every call. If remote groups are cached, they are appended and
     * nothing is posted or requested. Otherwise the local list is posted and one request starts,
     * unless one is already in flight or the request body cannot be built.
     */
    public void refreshStickers() {

        loadLocalStickers();


        if (remoteStickers.size() > 0) {
            stickers.addAll(remoteStickers);
            return;
        }

        // Listeners get the asset groups at once; remote groups reach the list only on a later
        // call after the reply is cached.
        AppEventBus.getInstance().postStickers(stickers);

        if (requesting) return;

        RequestBody body = buildRequestBody();
        if (body == null) return;

        Call call = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).build().newCall(
                new Request.Builder().url(stickerUrl).post(body).build());
        // Set only once the body and call exist, so an early return leaves the flag false.
        requesting = true;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requesting = false;
                Log.d("StickerManagerT", "onFailure: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Cleared before the body is read, so an exception from string() still lets a
                // later refresh send a new request.
                requesting = false;
                String rsp = null;

                if (response.body() != null) {
                    rsp = response.body().string();
                }

                Log.d("StickerManagerT", "onResponse: " + rsp);

                // Results are only cached here; nothing is posted until refreshStickers runs
                // again.
                parseResponse(rsp);
            }
        });
    }
}
