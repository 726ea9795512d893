/*
 * Lists the assets' border folder once at construction, sorts the file names and wraps each as a
 * WBBorderRes whose icon and picture are the same asset, served by index through
 * CollageResProvider.
 */
package border;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.obvivex.sysresource.border.res.WBBorderRes;
import org.obvivex.sysresource.resource.WBRes;

import provider.CollageResProvider;

/**
 * The picture borders in the assets' border folder, in file-name order; each file is both the
 * border's icon and its picture.
 */
public class BorderManager implements CollageResProvider {

    private final List<WBBorderRes> borders = new ArrayList<>();

    public BorderManager(Context context) {
        String[] files;
        try {
            files = context.getAssets().list("border");
        } catch (IOException e) {
            // A failed listing and a missing folder both end with no borders, so getCount returns
            // 0 rather than throwing.
            files = null;
        }
        if (files == null) {
            return;
        }
        // Sorting gives indices a fixed order by file name.
        Arrays.sort(files);
        for (String file : files) {
            WBBorderRes border = new WBBorderRes();
            border.setContext(context);
            // The raw file name, extension included, is the border's name.
            border.setName(file);
            border.setIconFileName("border/" + file);
            border.setIconType(WBRes.LocationType.ASSERT);
            border.setImageFileName("border/" + file);
            border.setImageType(WBRes.LocationType.ASSERT);
            borders.add(border);
        }
    }

    @Override
    public int getCount() {
        return borders.size();
    }

    @Override
    public WBBorderRes getRes(int index) {
        return borders.get(index);
    }
}
