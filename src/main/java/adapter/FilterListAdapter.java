/*
 * Builds the filter bar's items as views made in code: each row is a vertical LinearLayout holding
 * an ImageView over a TextView, sized from the dp fields. Icons are made lazily on first display
 * and cached per position until dispose recycles them. The row styling (scale type, colour, radius
 * and sizes) comes from setters that take effect on the next getView. setSelectPosition also asks
 * the list to redraw.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import filterres.FilterResource;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;

import provider.CollageResProvider;
import util.DensityUtil;

/**
 * The list of filter looks, for a bar to choose from: each item shows its icon (the source picture
 * in that look) over its name, and the selected one is framed.
 */
public class FilterListAdapter extends BaseAdapter implements CollageResProvider {

    /**
     * These display names are matched to GPUFilterType by index in allLooks, so the i-th type
     * takes the i-th name.
     */
    private static final String[] SHOW_TEXTS = {
            "Original", "Blue", "Abao", "Fresh", "Dreamy", "Clear", "Pink", "Hudson"};

    private final Context context;
    private final FilterResource[] items;
    private final Bitmap[] icons;
    /**
     * -1 means no item is framed.
     */
    private int selectPosition = -1;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int itemHeight = 90;
    private int imageSize = 54;
    private int itemWidth = 70;
    private int textColor = Color.BLACK;
    private float roundRadius;

    /** Every look, in the order of GPUFilterType. */
    public FilterListAdapter(Context context) {
        this(context, allLooks(context));
    }

    public FilterListAdapter(Context context, FilterResource[] items) {
        this.context = context;
        this.items = items;
        this.icons = new Bitmap[items.length];
    }

    private static FilterResource[] allLooks(Context context) {
        GPUFilterType[] types = GPUFilterType.values();
        FilterResource[] looks = new FilterResource[types.length];
        for (int i = 0; i < types.length; i++) {
            looks[i] = new FilterResource();
            looks[i].setContext(context);
            looks[i].setName(types[i].name());
            looks[i].setShowText(SHOW_TEXTS[i]);
            looks[i].setFilterType(types[i]);
        }
        return looks;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public FilterResource getItem(int position) {
        return items[position];
    }

    /**
     * Returns the same object as getItem, exposed by index for CollageResProvider.
     */
    @Override
    public WBRes getRes(int index) {
        return items[index];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a LinearLayout, as built by newItemView, whose
        // child 0 is the image and child 1 is the name.
        LinearLayout item = convertView instanceof LinearLayout
                ? (LinearLayout) convertView : newItemView();
        ImageView image = (ImageView) item.getChildAt(0);
        TextView text = (TextView) item.getChildAt(1);
        // The icon is made once per position and reused on later scrolls. dispose sets the entries
        // back to null, so a row shown after dispose makes its icon again.
        if (icons[position] == null) {
            icons[position] = items[position].getIconBitmap();
        }
        image.setScaleType(scaleType);
        image.setImageBitmap(icons[position]);
        text.setText(items[position].getShowText());
        text.setTextColor(textColor);
        // A new frame is made on each call. Unselected rows get a zero-width stroke, so only the
        // selected row shows a 2 dp border in the text colour.
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(DensityUtil.dip2px(context, roundRadius));
        frame.setStroke(position == selectPosition ? DensityUtil.dip2px(context, 2) : 0, textColor);
        item.setBackground(frame);
        return item;
    }

    private LinearLayout newItemView() {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        // The sizes are read here, so setItemSize changes only rows built after it is called;
        // recycled rows keep their old size.
        item.setLayoutParams(new AbsListView.LayoutParams(
                DensityUtil.dip2px(context, itemWidth), DensityUtil.dip2px(context, itemHeight)));
        int side = DensityUtil.dip2px(context, imageSize);
        item.addView(new ImageView(context), new LinearLayout.LayoutParams(side, side));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        item.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Redraws the rows on screen so the frame moves to the new position.
        notifyDataSetChanged();
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // Like the setters below it, this does not redraw the list; the change shows on the next
        // getView.
        this.scaleType = scaleType;
    }

    /** Sizes in dp: the item's height, the side of its icon and the item's width. */
    public void setItemSize(int itemHeight, int imageSize, int itemWidth) {
        this.itemHeight = itemHeight;
        this.imageSize = imageSize;
        this.itemWidth = itemWidth;
    }

    /** The colour of the names and of the frame round the selected item. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** The corner radius, in dp, of the frame round the selected item. */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Recycles the icons made so far. */
    public void dispose() {
        for (int i = 0; i < icons.length; i++) {
            // Icons that are already recycled are skipped, and each entry is cleared either way.
            if (icons[i] != null && !icons[i].isRecycled()) {
                icons[i].recycle();
            }
            icons[i] = null;
        }
    }
}
