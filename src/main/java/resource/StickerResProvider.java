package resource;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import material.BackgroundItem;

/**
 * The sticker groups downloaded to the device: each folder under files/&lt;app name&gt;/sticker is one
 * group, in name order. (Nothing here downloads; the material store is not part of this build.)
 */
public class StickerResProvider {

    private static final List<BackgroundItem> stickers = new ArrayList<>();

    /** Reads the downloaded groups of the app named appName. */
    public static void init(Context context, String appName) {
        stickers.clear();
        File[] folders = new File(new File(context.getFilesDir(), appName), "sticker").listFiles(File::isDirectory);
        if (folders == null) {
            return;
        }
        Arrays.sort(folders);
        for (File folder : folders) {
            stickers.add(new BackgroundItem(folder.getName(), folder.getPath()));
        }
    }

    public static List<BackgroundItem> getStickerRes() {
        return stickers;
    }

    public static void release() {
        stickers.clear();
    }
}
