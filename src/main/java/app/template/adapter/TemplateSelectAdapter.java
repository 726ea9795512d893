/*
 * Feeds an array of template resources into item views built from one layout, sizing each row from
 * dp settings and marking resources that are not stored locally with translucent download
 * overlays. Each row shows a solid colour, an icon loaded at once, or an icon delivered later
 * through a listener. getView records the view it returns for each position in viewCache and keeps
 * every holder it creates in holders. setSelectedPosition uses that cache to give the old row its
 * normal icon back and put a pressed or adjust image on the new row, and the download handler uses
 * it to restore a failed row's overlays. releaseBitmaps recycles the bitmaps the holders own, so
 * it belongs after the rows no longer need to draw.
 */
package app.template.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.frame.view.BorderImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bitmaputil.AssetBitmapLoader;
import bitmaputil.BitmapScaler;

import org.obvivex.sysresource.resource.AsyncIconListener;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import util.DensityUtil;

public class TemplateSelectAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected; getView compares each position with this value to choose
     * between the normal icon and the selected image.
     */
    public int selectedPosition = -1;
    private Context context;

    /**
     * Icon and holder of the row highlighted last; setSelectedPosition replaces them only when a
     * different row view is picked.
     */
    BorderImageView selectedIcon;
    ViewHolder selectedHolder;
    /**
     * Bitmap taken from the resource at the most recent asynchronous row; getView does not recycle
     * a holder's bitmap that is this same object, and releaseBitmaps recycles it.
     */
    private Bitmap asyncBitmap;
    private String packageName;
    private int highlightColor = Color.rgb(00, 235, 232);

    /**
     * Position to row view, filled by getView so rows can be found again by index.
     */
    HashMap viewCache = new HashMap<Integer, View>();

    /**
     * Icon and row sizes in dp; they are converted to pixels only when a row view is first
     * inflated.
     */
    private int iconWidthDp = 52;
    private int iconHeightDp = 52;
    private int rowHeightDp = 60;
    private int textBottomMarginDp = 0;
    /**
     * Every holder getView has created; nothing in the adapter removes entries, so releaseBitmaps
     * reaches all rows ever built.
     */
    private List holders = new ArrayList<ViewHolder>();

    private int textColor = Color.BLACK;
    /**
     * 0 leaves the layout's own text background in place.
     */
    private int textBackgroundColor = 0;
    private int textWidthDp = 52;
    /**
     * Any value not above 0, such as this -1, keeps the layout's text height.
     */
    private int textHeightDp = -1;
    private int textSize = 11;
    /**
     * When true, new rows are widened so the screen width divided by row width has a fractional
     * part between 0.4 and 0.6.
     */
    private boolean adjustWidthToScreen = false;
    /**
     * Above 0 it replaces the row width computed from the icon width.
     */
    private int fixedWidthDp = 0;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private ImageView.ScaleType selectedScaleType = scaleType;
    private boolean applyScaleType = false;
    private boolean filletEnabled = false;
    /**
     * When true, selecting a row shows its selectImage overlay instead of swapping the icon
     * bitmap.
     */
    private boolean keepSelectionState = false;
    /**
     * Above 0 sets the selection overlay width in dp; otherwise the layout width stays.
     */
    private int selectImageWidthDp = -1;
    private boolean sharedBitmapCache = false;

    private float animationDurationMs = 500.0f;
    float cornerRadius = 5.0f;
    private boolean useSelectedScaleType = false;
    /**
     * Bottom margin in dp given to the icon and its frame when the resource shows text.
     */
    private int textMarginDp = 6;
    int itemCount = 0;

    /**
     * The array goes to ArrayAdapter, which serves getItem in getView; a null array leaves
     * itemCount at 0.
     */
    public TemplateSelectAdapter(Context context, WBRes[] resources) {
        super(context, R.layout.template_view_widget_selectitem, resources);
        if (resources != null) {
            itemCount = resources.length;
        }

        this.inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.packageName = context.getApplicationInfo().packageName;

    }

    /**
     * Builds a round icon at most 90 px across. It returns null if the input is null, already
     * recycled, or drawing throws. The caller's input bitmap is left to the caller.
     */
    private Bitmap makeCircleBitmap(Bitmap input) {
        if (input != null && !input.isRecycled()) {
            // Uses the shorter side capped at 90: a 200x120 input gives 90, a 60x80 input gives
            // 60.
            int initSize = (input.getWidth() > input.getHeight()) ? input.getHeight() : input.getWidth();
            if (initSize > 90) {
                initSize = 90;
            }

            // If scaling yields null, drawing continues with the unscaled input.
            Bitmap bitmap = BitmapScaler.scale(input, initSize, initSize);
            if (bitmap != null) {
                input = bitmap;
            }

            try {
                Bitmap circleBitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas c;
                // If a canvas cannot wrap the new bitmap, that bitmap is recycled and a mutable
                // ARGB_8888 copy of the input is drawn on instead.
                try {
                    c = new Canvas(circleBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (circleBitmap != null && !circleBitmap.isRecycled()) {
                        circleBitmap.recycle();
                    }

                    circleBitmap = input.copy(Bitmap.Config.ARGB_8888, true);
                    c = new Canvas(circleBitmap);
                }

                // Same rectangle for source and destination, the initSize square from the top-left
                // corner.
                final Rect rect = new Rect(0, 0, initSize, initSize);

                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                c.drawARGB(0, 255, 255, 255);
                paint.setColor(0xff424242);
                // 绘扇形.
                final RectF oval = new RectF(10f, 10f, input.getWidth() - 10, input.getHeight() - 10);
                // Fills an opaque disc inset 10 px on every side; the SRC_IN draw below keeps
                // image pixels only where this disc was painted.
                c.drawArc(oval, 0f, 360f, true, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                c.drawBitmap(input, rect, rect, paint);

                Paint paint2 = new Paint();
                paint2.setAntiAlias(true);
                paint2.setStrokeWidth(3);
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setColor(Color.WHITE);
                // Ring centre uses the width for both coordinates, which matches the square scaled
                // input; for a 90 px icon the 3 px white ring sits at centre 45 with radius 40.
                float r = input.getWidth() / 2f;
                c.drawCircle(r, r, r - 5, paint2);
                return circleBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * A zero-length AlphaAnimation held by fillAfter keeps the view drawn at this opacity after
     * the animation ends, without changing the view's own alpha property.
     */
    private void applyAlpha(View item, float alpha) {

        Animation aAnimation = new AlphaAnimation(alpha, alpha);

        aAnimation.setDuration(0);

        aAnimation.setFillAfter(true);

        item.startAnimation(aAnimation);
    }

    /**
     * Each holder's icon is cleared before its bitmap is recycled, and the field is nulled so
     * later getView calls do not recycle it a second time.
     */
    public void releaseBitmaps() {
        if (asyncBitmap != null && !asyncBitmap.isRecycled()) {
            asyncBitmap.recycle();

        }

        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = (ViewHolder) holders.get(i);
            holder.icon.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
    }

    /**
     * Sizes are only applied when getView inflates a new row, so views already built keep their
     * old dimensions.
     */
    public void setItemDimensions(int rowHeightDp, int iconWidthDp, int iconHeightDp) {
        this.rowHeightDp = rowHeightDp;
        this.iconWidthDp = iconWidthDp;
        this.iconHeightDp = iconHeightDp;
    }

    /**
     * Before any row has been built, only the index is stored, and getView draws the pressed icon
     * when that row appears. Otherwise the previous row, if it still has a view, gets its normal
     * icon back first, then the new row is highlighted.
     */
    public void setSelectedPosition(int position) {
        if (viewCache.size() == 0) {
            this.selectedPosition = position;
            return;
        }

        // Clear last highlighted item
        View lastSelView = (View) viewCache.get(selectedPosition);
        // The previous row has its current bitmap recycled and gets a fresh icon from its resource
        // on a black background.
        if (lastSelView != null) {
            ViewHolder lastSelHolder = (ViewHolder) lastSelView.getTag();
            lastSelHolder.icon.setImageBitmap(null);
            lastSelHolder.icon.setBackgroundColor(Color.BLACK);
            if (lastSelHolder.bitmap != null && !lastSelHolder.bitmap.isRecycled()) {
                lastSelHolder.bitmap.recycle();
            }

            lastSelHolder.bitmap = lastSelHolder.resource.getIconBitmap();
            lastSelHolder.icon.setImageBitmap(lastSelHolder.bitmap);
        }

        // Set current highlighted item
        this.selectedPosition = position;

        View sel = (View) viewCache.get(position);

        if (null != sel) {
            ViewHolder tempHolder = (ViewHolder) sel.getTag();
            // When a different row view is picked and keepSelectionState is on, the earlier row's
            // overlay is hidden and its background reset before the fields move to the new row.
            if (tempHolder.icon != this.selectedIcon) {
                if (this.selectedIcon != null && this.keepSelectionState && this.selectedHolder != null) {
                    this.selectedHolder.selectImage.setVisibility(View.INVISIBLE);
                    this.selectedHolder.icon.setBackgroundColor(Color.BLACK);
                }

                this.selectedIcon = tempHolder.icon;
                this.selectedHolder = tempHolder;
            }

            if (null != this.selectedIcon) {
                // With keepSelectionState only the overlay is shown; the icon bitmap stays as it
                // is.
                if (keepSelectionState) {
                    if (this.selectedHolder != null) {
                        this.selectedHolder.selectImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.selectedIcon.setImageBitmap(null);

                    if (tempHolder.bitmap != null && !tempHolder.bitmap.isRecycled()) {
                        tempHolder.bitmap.recycle();
                    }

                    // Position 0 loads its own icon file with "_press" put before every dot, so
                    // icon.png becomes icon_press.png; every other position loads the one adjust
                    // asset. getView applies the same rule to the selected row.
                    if (position == 0) {
                        String filePress = tempHolder.resource.getIconFileName().replace(".", "_press.");
                        tempHolder.bitmap = AssetBitmapLoader.load(context.getResources(), filePress);
                    } else {
                        tempHolder.bitmap = AssetBitmapLoader.load(context.getResources(),
                                "template/collage_adjust.png");
                    }

                    this.selectedIcon.setImageBitmap(tempHolder.bitmap);
                    this.selectedIcon.invalidate();
                }

            }

        }

    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that created the adapter. A what of 1 carries a position as text in obj and returns that row
     * to the not-downloaded look with a toast; any other what does nothing.
     */
    private Handler downloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    break;
                }
                case 1: {
                    // parseInt throws NumberFormatException if obj's text is not a whole number.
                    int pos = Integer.parseInt(msg.obj.toString());
                    View tempView = (View) viewCache.get(pos);
                    if (null != tempView) {
                        ViewHolder holder = (ViewHolder) tempView.getTag();
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.backgroundImage.setVisibility(View.VISIBLE);
                        holder.downloadImage.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Download failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Exceptions from any step are printed and caught, and whatever convertView holds at that
     * point is still returned, so a row can come back partly set up.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder pattern

        ViewHolder holder = null;

        try {
            final WBRes res = (WBRes) getItem(position);
            res.setContext(this.context);
            boolean isResExist = true;

            if (res instanceof WBImageRes) {
                // Only image resources are checked for a local copy; every other resource counts
                // as present.
                isResExist = ((WBImageRes) res).isImageResInLocal(getContext());
            }

            // Sizing, text style and holder creation happen only on this branch, so a view handed
            // back for reuse keeps the settings it was inflated with.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.template_view_widget_selectitem, parent,
                        false);

                final BorderImageView icon = (BorderImageView) convertView
                        .findViewById(R.id.item_icon);

                if (filletEnabled) {
                    icon.setFilletState(filletEnabled);
                }

                if (applyScaleType) {
                    icon.setScaleType(scaleType);

                }

                android.view.ViewGroup.LayoutParams itemViewLayoutParams = convertView.getLayoutParams();
                if (itemViewLayoutParams != null) {
                    itemViewLayoutParams.height = DensityUtil.dip2px(getContext(), rowHeightDp);

                    // Row width is at least the icon width plus 8 dp: a 52 dp icon gives at least
                    // 60 dp.
                    if (DensityUtil.dip2px(getContext(), iconWidthDp + 8) > itemViewLayoutParams.width) {
                        itemViewLayoutParams.width = DensityUtil.dip2px(getContext(), iconWidthDp + 8);
                    }

                    if (fixedWidthDp > 0) {
                        itemViewLayoutParams.width = DensityUtil.dip2px(getContext(), fixedWidthDp);
                    }

                    // Example: a 1080 px screen and 160 px rows give 6.75, outside the range, so
                    // the width grows until 164 px gives 6.585 and the loop stops.
                    if (adjustWidthToScreen) {
                        float width = DensityUtil.getScreenWidth(context);
                        int tempWidth = itemViewLayoutParams.width;
                        float itemFuncCount = width / tempWidth;
                        float absNum = itemFuncCount - (int) itemFuncCount;

                        // widen the item until the screen holds it a fractional count between 0.4 and 0.6 times
                        while (absNum <= 0.4 || absNum >= 0.6) {
                            tempWidth++;
                            itemFuncCount = width / tempWidth;
                            absNum = itemFuncCount - (int) itemFuncCount;
                        }

                        itemViewLayoutParams.width = tempWidth;
                    }
                }

                // The icon and its frame layout both take the icon size in pixels.
                android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) icon
                        .getLayoutParams();
                if (lp != null) {
                    lp.width = DensityUtil.dip2px(getContext(), iconWidthDp);
                    lp.height = DensityUtil.dip2px(getContext(), iconHeightDp);
                }

                if (useSelectedScaleType) {
                    icon.setScaleType(selectedScaleType);
                }

                FrameLayout itemLayout = (FrameLayout) convertView.findViewById(R.id.item_layout);
                android.widget.FrameLayout.LayoutParams lp_item_layout = (android.widget.FrameLayout.LayoutParams) itemLayout
                        .getLayoutParams();

                if (lp_item_layout != null) {
                    lp_item_layout.width = DensityUtil.dip2px(getContext(), iconWidthDp);
                    lp_item_layout.height = DensityUtil.dip2px(getContext(), iconHeightDp);
                }

                if (res.getIsShowText()) {
                    lp.bottomMargin = DensityUtil.dip2px(getContext(), textMarginDp);
                    lp_item_layout.bottomMargin = DensityUtil.dip2px(getContext(), textMarginDp);
                }

                final ProgressBar progressBar = (ProgressBar) convertView
                        .findViewById(R.id.progressBar);
                final ImageView downloadImage = (ImageView) convertView
                        .findViewById(R.id.imageDownload);
                final ImageView backgroundImage = (ImageView) convertView
                        .findViewById(R.id.imageBackGround);

                ImageView selectImage = (ImageView) convertView.findViewById(R.id.imgItemSelect);

                TextView text = (TextView) convertView.findViewById(R.id.textView1);
                text.setTextColor(this.textColor);

                if (textBackgroundColor != 0) {
                    text.setBackgroundColor(this.textBackgroundColor);
                }

                text.setWidth(DensityUtil.dip2px(getContext(), this.textWidthDp));
                text.setTextSize(textSize);

                if (textHeightDp > 0) {
                    text.setHeight(DensityUtil.dip2px(getContext(), this.textHeightDp));
                }

                // INVISIBLE keeps the label's space in the layout even when no text is shown.
                if (res.getIsShowText()) {
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.INVISIBLE);
                }

                if (textBottomMarginDp != 0) {
                    FrameLayout.LayoutParams textViewLayoutParam = (FrameLayout.LayoutParams) text
                            .getLayoutParams();
                    textViewLayoutParam.bottomMargin = DensityUtil.dip2px(getContext(), textBottomMarginDp);
                    text.setLayoutParams(textViewLayoutParam);
                }

                if (selectImageWidthDp > 0) {
                    FrameLayout.LayoutParams selectImageViewParams = (FrameLayout.LayoutParams) selectImage
                            .getLayoutParams();

                    selectImageViewParams.width = DensityUtil.dip2px(getContext(), selectImageWidthDp);

                    selectImage.setLayoutParams(selectImageViewParams);
                }
                // The icon's tag is updated to the current resource here and on the reuse branch.
                icon.setTag(res);

                holder = new ViewHolder();
                holder.icon = icon;
                holder.progressBar = progressBar;
                holder.downloadImage = downloadImage;
                holder.backgroundImage = backgroundImage;
                holder.selectImage = selectImage;
                holder.textView = text;

                // Missing resources show the download image at half opacity over a background at
                // 0.2; present ones hide both.
                if (isResExist) {
                    downloadImage.setVisibility(View.INVISIBLE);

                    holder.backgroundImage.setVisibility(View.INVISIBLE);
                    applyAlpha(downloadImage, 0.0f);
                    applyAlpha(backgroundImage, 0.0f);
                } else {
                    downloadImage.setVisibility(View.VISIBLE);
                    holder.backgroundImage.setVisibility(View.VISIBLE);
                    applyAlpha(downloadImage, 0.5f);
                    applyAlpha(backgroundImage, 0.2f);
                }

                convertView.setTag(holder);
                // Added only for newly inflated views, so each view appears in holders once.
                holders.add(holder);
            } else {
                // A reused view keeps its holder; only the overlay visibility is refreshed, and
                // the progress bar is hidden only when the resource is present.
                holder = (ViewHolder) convertView.getTag();
                ImageView downloadImage = holder.downloadImage;
                ProgressBar progressBar = holder.progressBar;
                holder.icon.setTag(res);

                if (downloadImage != null) {
                    if (isResExist) {

                        downloadImage.setVisibility(View.INVISIBLE);

                        holder.backgroundImage.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        downloadImage.setVisibility(View.VISIBLE);

                        holder.backgroundImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Set before any asynchronous request so a late callback can tell whether this holder
            // has since been given another resource.
            holder.resource = res;
            // Colour resources paint the icon background and own no bitmap; the previous bitmap
            // reference is dropped without being recycled.
            if (res instanceof ColorRes) {
                ColorRes tempRes = (ColorRes) res;
                holder.icon.setBackgroundColor(tempRes.getColorValue());
                holder.bitmap = null;
            } else {
                Bitmap bitmap = null;

                // The selected row gets the pressed or adjust image instead of its normal icon.
                if (selectedPosition != position) {
                    bitmap = res.getIconBitmap();
                } else {
                    if (position == 0) {
                        String filePress = res.getIconFileName().replace(".", "_press.");
                        bitmap = AssetBitmapLoader
                                .load(this.context.getResources(), filePress);
                    } else {
                        bitmap = AssetBitmapLoader
                                .load(this.context.getResources(), "template/collage_adjust.png");
                    }
                }

                // The bitmap the row showed before is recycled unless it is the shared
                // asyncBitmap.
                if (holder.bitmap != asyncBitmap) {
                    if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                        holder.icon.setImageBitmap(null);
                        holder.bitmap.recycle();
                    }
                }

                if (res.getIsShowText()) {
                    if (res.getTextColor() != 0) {
                        holder.textView.setTextColor(res.getTextColor());
                    }
                    holder.textView.setText(res.getShowText());
                } else {
                    holder.textView.setText("");
                }

                // The bitmap loaded above is kept in asyncBitmap rather than shown; the icon
                // changes only when the listener posts a result.
                if (res.getAsyncIcon()) {
                    asyncBitmap = bitmap;
                    final ViewHolder asyncHolder = holder;
                    res.getAsyncIconBitmap(new AsyncIconListener() {

                        @Override
                        public void postIcon(Bitmap result) {
                            // A null result, or one arriving after the holder moved to another
                            // resource, is ignored.
                            if (result != null && asyncHolder.resource == res) {
                                if (res.isCircle()) {
                                    // The source bitmap is recycled only when a usable circle was
                                    // made; otherwise the square result is shown.
                                    Bitmap cresult = makeCircleBitmap(result);
                                    if (cresult != null && !cresult.isRecycled()) {
                                        if (!result.isRecycled()) {
                                            result.recycle();
                                        }

                                        result = cresult;
                                    }

                                }

                                asyncHolder.icon.setImageBitmap(result);
                                asyncHolder.bitmap = result;
                            }
                        }
                    });
                } else {
                    // Same circle rule as the asynchronous path: keep the original if no circle
                    // could be made.
                    if (res.isCircle()) {
                        Bitmap result = makeCircleBitmap(bitmap);
                        if (result != null && !result.isRecycled()) {

                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }

                            bitmap = result;
                        }
                    }

                    holder.icon.setImageBitmap(bitmap);
                    holder.bitmap = bitmap;
                }

            }

            // Repeated after both branches because a reused view skips the alpha setup done at
            // inflation.
            if (isResExist) {
                applyAlpha(holder.downloadImage, 0.0f);
                applyAlpha(holder.backgroundImage, 0.0f);
            } else {
                applyAlpha(holder.downloadImage, 0.5f);
                applyAlpha(holder.backgroundImage, 0.2f);
            }

            // Each position maps to the view last returned for it, and a reused view drops the
            // position it showed before. setSelectedPosition and the download handler find rows here.
            viewCache.values().remove(convertView);
            // The boxed Integer key matches the autoboxed int lookups in setSelectedPosition and
            // the download handler.
            viewCache.put(Integer.valueOf(position), convertView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;

    }

    /**
     * References to one row's child views, plus the bitmap the row currently shows and the
     * resource it was bound to.
     */
    private class ViewHolder {
        public BorderImageView icon;
        public ProgressBar progressBar;
        public ImageView downloadImage;
        public ImageView backgroundImage;
        public ImageView selectImage;
        /**
         * Recycled by getView, setSelectedPosition or releaseBitmaps when the row's image is
         * replaced or released.
         */
        public Bitmap bitmap;
        public TextView textView;
        /**
         * Compared by identity in the async listener to discard results for a resource the row no
         * longer shows.
         */
        public WBRes resource;
    }

}
