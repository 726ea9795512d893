/*
 * Supplies eight Christmas image backgrounds, S1 to S8, each using one webp asset as both icon and
 * full image. None of the names start with "P", so each entry shows the R.string.MosaicText string
 * as its label rather than its name. The entries are added in populate(), which the base
 * constructor calls.
 */
package backgrounds;

import android.content.Context;

import com.miribex.libfacesnap.R;

public class ChristmasResList extends BaseResList {
    public ChristmasResList(Context context) {
        super(context);
    }

    @Override
    protected void populate() {
        addRes(createImageRes("S1", "bg/shengdan/1.webp", "bg/shengdan/1.webp", R.string.MosaicText));
        addRes(createImageRes("S2", "bg/shengdan/2.webp", "bg/shengdan/2.webp", R.string.MosaicText));
        addRes(createImageRes("S3", "bg/shengdan/3.webp", "bg/shengdan/3.webp", R.string.MosaicText));
        addRes(createImageRes("S4", "bg/shengdan/4.webp", "bg/shengdan/4.webp", R.string.MosaicText));
        addRes(createImageRes("S5", "bg/shengdan/5.webp", "bg/shengdan/5.webp", R.string.MosaicText));
        addRes(createImageRes("S6", "bg/shengdan/6.webp", "bg/shengdan/6.webp", R.string.MosaicText));
        addRes(createImageRes("S7", "bg/shengdan/7.webp", "bg/shengdan/7.webp", R.string.MosaicText));
        addRes(createImageRes("S8", "bg/shengdan/8.webp", "bg/shengdan/8.webp", R.string.MosaicText));
    }
}
