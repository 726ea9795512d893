/*
 * Supplies eight image backgrounds, Y1 to Y8, from the bg/youhua assets, using the same webp file
 * as both icon and image. Because the names do not start with "P", every entry is labeled with the
 * R.string.MosaicText string. populate() runs from the base constructor, and its order sets each
 * entry's index.
 */
package backgrounds;

import android.content.Context;

import com.miribex.libfacesnap.R;

public class EnhanceResList extends BaseResList {
    public EnhanceResList(Context context) {
        super(context);
    }

    @Override
    protected void populate() {
        addRes(createImageRes("Y1", "bg/youhua/1.webp", "bg/youhua/1.webp", R.string.MosaicText));
        addRes(createImageRes("Y2", "bg/youhua/2.webp", "bg/youhua/2.webp", R.string.MosaicText));
        addRes(createImageRes("Y3", "bg/youhua/3.webp", "bg/youhua/3.webp", R.string.MosaicText));
        addRes(createImageRes("Y4", "bg/youhua/4.webp", "bg/youhua/4.webp", R.string.MosaicText));
        addRes(createImageRes("Y5", "bg/youhua/5.webp", "bg/youhua/5.webp", R.string.MosaicText));
        addRes(createImageRes("Y6", "bg/youhua/6.webp", "bg/youhua/6.webp", R.string.MosaicText));
        addRes(createImageRes("Y7", "bg/youhua/7.webp", "bg/youhua/7.webp", R.string.MosaicText));
        addRes(createImageRes("Y8", "bg/youhua/8.webp", "bg/youhua/8.webp", R.string.MosaicText));
    }
}
