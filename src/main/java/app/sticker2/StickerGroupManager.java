/*
 * Builds the ordered list of sticker groups that the sticker adapter shows, created once through
 * getInstance. The constructor adds three fixed asset groups first. It then inserts groups from
 * the saved downloaded config and from a bundled JSON asset, each at the index given by the
 * entry's position field. New groups are flagged by comparing with data kept in EffectStorage from
 * earlier runs. getCount and getRes serve the list through the CollageResProvider interface.
 */
package app.sticker2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import collage.CollageResProvider;
import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONObject;

import stickerconf.StickerConfig;
import storage.EffectStorage;
import stickerdata.StickerKeys;

public class StickerGroupManager implements CollageResProvider {
    private static StickerGroupManager instance;
    private boolean enabled = true;
    private List<Sticker> groups;
    private Context context;
    private StickerGroupManager.Listener listener;

    public interface Listener {
    }

    /**
     * A failed close is ignored, so it cannot replace the result that was already read.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Reads the whole bundled asset in 4096-byte chunks. On an IOException it logs the error and
     * returns whatever was read so far, which may be an empty string. The bytes are decoded with
     * the platform's default charset.
     */
    private static String readNativeStickerJson(Context context) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(context.getAssets().open("native_sticker_json.json"));
            while ((count = in.read(buffer)) > 0) {
                baos.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            closeQuietly(in);
        }
        return baos.toString();
    }

    private StickerGroupManager(Context context, StickerConfig config) {
        this.groups = new ArrayList<Sticker>();
        this.context = context;

        // The three fixed groups fill indices 0 to 2 before any config entry is inserted, so
        // position values must count them.
        this.groups.add(createGroup("Face U", "sticker/group/popular.png", "sticker/group/popular.png"));
        this.groups.add(createGroup("emoji", "sticker/group/emoji_one.png", "sticker/group/emoji_one_select.png"));
        this.groups.add(createGroup("heart", "sticker/group/emoji_two.png", "sticker/group/emoji_two_select.png"));

        JSONArray oldstickers = null;
        // This is the config saved by the previous successful run, used below to decide which
        // downloaded groups are new.
        String sticker_old = EffectStorage.getString(this.context, "config", "stickerconfigold");
        if (sticker_old != null) {
            try {
                JSONObject rootJsonNew = new JSONObject(sticker_old);
                oldstickers = rootJsonNew.getJSONArray("stickers_data");
            } catch (Exception e) {
                // An old config that cannot be parsed is treated as absent, which marks every
                // downloaded group as new.
                oldstickers = null;
            }
        }

        String stickersConfig = EffectStorage.getString(context, StickerKeys.PREFS_NAME, StickerKeys.KEY_STICKER_CONFIG);
        if (stickersConfig != null) {
            try {
                JSONObject rootJson = new JSONObject(stickersConfig);
                JSONArray stickers = rootJson.getJSONArray("stickers_data");
                for (int i = 0; i < stickers.length(); i++) {
                    JSONObject stickerNode = stickers.getJSONObject(i);
                    String icon = stickerNode.getString("icon");
                    String name = stickerNode.getString("name");

                    String params = stickerNode.getString("stickers");
                    // Entries are inserted with add(position, ...), which shifts later groups. A
                    // position beyond the current size throws, and the outer catch then drops that
                    // entry and every later entry in the array.
                    int position = stickerNode.getInt("position");
                    int number = stickerNode.getInt("sticker_number");
                    int needBuy = 0;
                    if (stickerNode.has("isLock")) {
                        needBuy = stickerNode.getInt("isLock");
                    }
                    if (this.enabled) {
                        setLockState(needBuy == 1, icon);
                    }

                    // Groups not present in the previously saved config are marked as new
                    if (oldstickers != null) {
                        String str = null;

                        for (int j = 0; j < oldstickers.length(); j++) {
                            JSONObject stickerNodeOld = oldstickers.getJSONObject(j);
                            str = stickerNodeOld.getString("icon");
                            // The current icon is compared with the old icon field.
                            if (icon.equals(str)) {
                                // Groups from the downloaded config use their icon path as name,
                                // icon and selected icon alike.
                                this.groups.add(position, createSticker(icon, icon, icon, params, position, number, needBuy, false, false));
                                Log.e("initsticker", "1");
                                break;
                            }

                        }

                        // After a loop without a match, str holds the last old icon compared, or
                        // null for an empty array, so the group is marked new.
                        if (!icon.equals(str)) {
                            this.groups.add(position, createSticker(icon, icon, icon, params, position, number, needBuy, true, false));
                            Log.e("initsticker", "2");
                        }

                    } else {
                        // With no earlier config, as on the first run, every downloaded group is
                        // marked new.
                        this.groups.add(position, createSticker(icon, icon, icon, params, position, number, needBuy, true, false));
                        Log.e("initsticker", "3");
                    }


                }
                // The current config becomes the baseline for the next run only after every entry
                // was added. If any entry fails, the previous baseline stays in place.
                EffectStorage.putString(context, "config", "stickerconfigold", stickersConfig);
            } catch (Exception e) {
                Log.e("initsticker fail", e.toString());
            }
        }
        // Bundled groups are inserted after the downloaded ones, so their positions apply to the
        // list as it stands at this point.
        String native_sticker_json = readNativeStickerJson(context);
        if (native_sticker_json != null) {
            try {
                // A parse error anywhere stops this loop and is swallowed, and the groups already
                // added are kept.
                JSONArray stickers = new JSONObject(native_sticker_json).getJSONArray("stickers_data");
                for (int i = 0; i < stickers.length(); i++) {
                    JSONObject stickerNode = stickers.getJSONObject(i);
                    String icon = stickerNode.getString("icon");
                    String name = stickerNode.getString("name");
                    String params = stickerNode.getString("stickers");
                    int position = stickerNode.getInt("position");
                    int number = stickerNode.getInt("sticker_number");
                    int versionCode = stickerNode.getInt("version");
                    int needBuy = 0;
                    if (stickerNode.has("isLock")) {
                        needBuy = stickerNode.getInt("isLock");
                    }
                    if (this.enabled) {
                        setLockState(needBuy == 1, name);
                    }
                    // A bundled group is new only when its version is at least the installed app's
                    // version code and it has no stored tag yet. For example, with version 12 and
                    // an app version code of 10, the group is new on one run, and the tag stored
                    // next keeps it not new on later runs.
                    if (versionCode >= getVersionCode(context) && EffectStorage.getString(context, "sticker_native_newtag", name) == null) {
                        this.groups.add(position, createSticker(name, icon, icon, params, position, number, needBuy, true, true));
                        EffectStorage.putString(context, "sticker_native_newtag", name, name);
                    } else {
                        this.groups.add(position, createSticker(name, icon, icon, params, position, number, needBuy, false, true));
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only the first caller's context is kept, and contexts passed in later calls are ignored.
     */
    public static StickerGroupManager getInstance(Context context) {
        if (instance == null) {
            instance = new StickerGroupManager(context, (StickerConfig) null);
        }
        return instance;
    }

    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Reads versionCode from the app's own package info; bundled group versions are compared
     * against this value.
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo2(context).versionCode;
    }

    public void setListener(StickerGroupManager.Listener listener) {
        this.listener = listener;
    }

    private void setLockState(boolean needBuy, String itemName) {
    }

    @Override
    public Sticker getRes(int index) {
        // Returns null when the list is empty. Otherwise the index must lie between 0 and
        // getCount() - 1.
        return this.groups != null && this.groups.size() > 0 ? (Sticker) this.groups.get(index) : null;
    }

    /**
     * Fixed groups load their icons from assets and have separate normal and selected icon files.
     */
    protected Sticker createGroup(String name, String icon, String icon_select) {
        Sticker grp = new Sticker();
        grp.setContext(this.context);
        grp.setName(name);
        grp.setIconFileName(icon);
        grp.setIconType(WBRes.LocationType.ASSERT);

        grp.setSelectIconFileName(icon_select);
        return grp;
    }

    @Override
    public int getCount() {
        return this.groups != null ? this.groups.size() : 0;
    }

    /**
     * Groups from configs are typed as online icons. A buycode of 1 locks the group, and any other
     * value leaves it unlocked.
     */
    protected Sticker createSticker(String name, String icon, String icon_select, String params, int position, int number, int buycode, boolean isNew, boolean isNative) {
        Sticker sticker = new Sticker();
        sticker.setContext(this.context);
        sticker.setName(name);
        sticker.setIconType(WBRes.LocationType.ONLINE);
        sticker.setNative(isNative);
        sticker.setIconFileName(icon);
        sticker.setSelectIconFileName(icon_select);
        sticker.setStickers(params);
        sticker.setStickerNumber(number);
        sticker.setPosition(position);
        sticker.setLocked(buycode == 1);
        sticker.setNew(isNew);
        return sticker;
    }

    public boolean shouldIntercept(Activity act) {
        return false;
    }
}
