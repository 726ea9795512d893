/*
 * Adapts an array of WBRes items into fixed-size, selectable thumbnail cells, each showing a solid
 * color, a gradient or an icon bitmap with optional text, a selection border and download
 * overlays. getView inflates a row or reuses one and caches its subviews in a Holder. It sizes new
 * rows from the dp fields set through the setters, fills the icon by item type and records the row
 * in posViewMap under its position. setSelectPosition and the download-state methods look rows up
 * in that map later to move the border or switch the overlays without a full refresh. The adapter
 * recycles icon bitmaps itself, both when a row is reused and in dispose, so size and style
 * setters must be called before rows are first inflated.
 */
package com.miribex.face.squarephoto.libcollage.view.bg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miribex.face.squarephoto.libcollage.R;
import res.GradientRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.AsyncIconListener;
import org.obvivex.sysresource.resource.ColorRes;
import com.miribex.squarephoto.frame.view.BorderImageView;

import util.DensityUtil;

/**
 * List adapter whose rows are thumbnail cells; sizing and styling are applied only when a row is
 * inflated, while the icon, border and overlays are refreshed on every getView call.
 */
public class LocalWBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {

    /**
     * Position whose cell draws the selection border; -1 means no cell is selected, since adapter
     * positions start at 0.
     */
    public int selectedPos = -1;
    /**
     * Icon view that currently shows the selection border, kept so setSelectPosition can turn that
     * border off when the selection moves.
     */
    BorderImageView mCurSelectedItem;
    /**
     * Maps a position to the row root currently showing it; filled by getView and read by the
     * selection, download methods and handler to reach a visible row's Holder.
     */
    HashMap<Integer, View> posViewMap = new HashMap<Integer, View>();
    private LayoutInflater mInflater;
    private int mSelectBorderColor = Color.rgb(0, 235, 232);
    private Context mContext;
    private String pkgName;

    // image显示的大小
    private int imageBorderWidthDp = 52;
    /**
     * Both sizes are in dp and are converted with DensityUtil.dip2px when a row is inflated.
     */
    private int imageBorderHeightDp = 52;

    // 整个view的大小
    private int containHeightDp = 60;
    /**
     * Extra dp added to the icon width to get the minimum row width.
     */
    private int padding = 8;
    /**
     * Synchronous icon of the last async-icon item bound; reused rows skip recycling it, and
     * dispose recycles it.
     */
    private Bitmap filterSrc;
    /**
     * Every Holder ever created, so dispose can clear and recycle all their bitmaps, including
     * those of rows that are no longer shown.
     */
    private List<Holder> holderArray = new ArrayList<>();


    private int mTextViewColor = Color.BLACK;
    private int mTextViewBackColor = 0;

    /**
     * Text label width in dp; the height is applied only when it is above 0, so -1 keeps the
     * layout's own height.
     */
    private int mTextViewWidth = 52;
    private int mTextViewHeight = -1;
    private int mTextViewTextSize = 11;

    /**
     * When set, the row width is stretched so the screen shows a whole number of cells plus about
     * half of one.
     */
    private boolean isWithHalfShow = false;
    // view显示的宽度
    private int mViewWidthDp = 0;

    // scroll bar 内的iamgeview的scaltype, 默认为fit_center
    private ImageView.ScaleType mBorderViewScaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Only applied when the matching isSet flag is true, so by default the layout's own scale type
     * is kept.
     */
    private ImageView.ScaleType mImageViewScaleType = ImageView.ScaleType.FIT_CENTER;

    private boolean isSetScaleType = false;
    private boolean isSetImageViewScaleType = false;

    private boolean isFillet = false;

    /**
     * The same layout id is given to super and inflated in getView, so super's default view
     * creation is never used.
     */
    public LocalWBScrollBarArrayAdapter(Context context, WBRes[] restagArray) {
        super(context, R.layout.collagesp_view_square_bg_widget_selectitem, restagArray);
        if (null != restagArray) {
            // The item count is only recorded here; a null array leaves it at 0.
            count = restagArray.length;
        }
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        pkgName = context.getApplicationInfo().packageName;
    }

    /**
     * Crops a bitmap to a circle with a white ring, returning a new ARGB_8888 bitmap, or null when
     * the input is null or recycled or drawing throws. A filled circle inset by 10 px is drawn
     * first. SRC_IN then keeps the source pixels only where that circle is. For a 100x100 input
     * the picture circle spans 10..90 (radius 40), and the 3 px ring is centred at 50 with radius
     * 45, just outside the picture. The caller still owns the input and decides whether to recycle
     * it.
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        Bitmap output = null;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Canvas canvas = null;
            try {
                // If wrapping the new bitmap in a Canvas fails, the fallback draws into a mutable
                // copy of the source instead.
                canvas = new Canvas(output);
            } catch (Exception e) {
                e.printStackTrace();
                if (output != null && !output.isRecycled()) {
                    output.recycle();
                }
                // 获取原图的位图
                output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                canvas = new Canvas(output);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent so the pixels outside the circle stay
            // see-through after SRC_IN.
            canvas.drawARGB(0, 255, 255, 255);

            paint.setColor(0xff424242);

            RectF clip_rect = new RectF(10, 10, bitmap.getWidth() - 10, bitmap.getHeight() - 10);
            canvas.drawArc(clip_rect, 0, 360, true, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            paint2.setStrokeWidth(3);//设置画笔的笔触宽度为3个像素  
            paint2.setStyle(Paint.Style.STROKE);//设置为空心 
            paint2.setColor(Color.WHITE);
            // The ring is centred using half the width on both axes, so a non-square source gets a
            // ring offset vertically.
            float columnHeight = bitmap.getWidth() / 2.0f;//圆的半径 
            canvas.drawCircle(columnHeight, columnHeight, columnHeight - 5, paint2);
        } catch (Exception e) {
            e.printStackTrace();
            output = null;
        }
        return output;
    }

    /**
     * A zero-length AlphaAnimation with fillAfter keeps the given alpha applied after it ends,
     * which makes it act as a fixed opacity. A later call replaces the earlier one.
     */
    private void setAlphaForView(View view, float alpha) { // 设置图片透明度
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Releases every bitmap the adapter holds: filterSrc and each holder's icon. Each image view
     * is detached first so nothing tries to draw a recycled bitmap. Rows must not be bound again
     * after this.
     */
    public void dispose() {
        if (null != filterSrc && !filterSrc.isRecycled()) {
            filterSrc.recycle();
        }

        for (int i = 0; i < holderArray.size(); i++) {
            Holder holder = holderArray.get(i);
            holder.iconImageView.setImageBitmap(null);
            if (null != holder.iconBitmap && !holder.iconBitmap.isRecycled()) {
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        }
    }

    /**
     * Set from the constructor's array length; getCount in the shown code does not read it.
     */
    int count = 0;

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder pattern
        View viewRoot = convertView;
        final WBRes resItem;
        try {
            // Everything in the body is inside one try block, so any exception is only printed and
            // the returned row may be half-filled, or null if inflation failed.
            resItem = getItem(position);
            resItem.setIsShowText(false);
            resItem.setContext(mContext);
            Holder holder = null;
            boolean isResInstalled = true;
            boolean isDownloading = false;
            // Only BgRes items carry download state; every other item counts as installed and not
            // downloading.
            if (resItem instanceof BgRes) {
                isResInstalled = ((BgRes) resItem).isDownloadRes();
                isDownloading = ((BgRes) resItem).isDownloading();
            }
            // New row path: measure and style the row once, then cache its subviews in a Holder
            // stored as the row's tag.
            if (null == viewRoot) {
                viewRoot = mInflater.inflate(R.layout.collagesp_view_square_bg_widget_selectitem, parent, false);
                BorderImageView imageView = null;

                imageView = (BorderImageView) viewRoot.findViewById(R.id.item_icon);
                if (isFillet) {
                    imageView.setFilletState(isFillet);
                }
                if (isSetScaleType) {
                    imageView.setScaleType(mBorderViewScaleType);
                }

                ViewGroup.LayoutParams viewGroupLayoutParams = viewRoot.getLayoutParams();
                if (viewGroupLayoutParams != null) {
                    // Row height is fixed, and the width grows to at least icon width plus
                    // padding. At density 3 with the defaults, (52 + 8) dp becomes 180 px.
                    viewGroupLayoutParams.height = DensityUtil.dip2px(getContext(), containHeightDp);
                    if (DensityUtil.dip2px(getContext(), imageBorderWidthDp + padding) > viewGroupLayoutParams.width) {
                        viewGroupLayoutParams.width = DensityUtil.dip2px(getContext(), imageBorderWidthDp + padding);
                    }
                    // An explicit view width replaces the computed one, even when it is smaller
                    // than icon plus padding.
                    if (mViewWidthDp > 0) {
                        viewGroupLayoutParams.width = DensityUtil.dip2px(getContext(), mViewWidthDp);
                    }
                    if (isWithHalfShow) {
                        // 调整宽度, 使屏幕上最后一个item只显示一半左右
                        float width = DensityUtil.getScreenWidth(mContext);
                        int w = viewGroupLayoutParams.width;
                        float mWidth = width / w;
                        float f = mWidth - (int) mWidth;
                        // Widens w one pixel at a time until screenWidth / w has a fractional part
                        // strictly between 0.4 and 0.6. For a 1080 px screen and w = 180 the ratio
                        // is 6.0, and the loop stops at w = 193 (1080 / 193 ≈ 5.596), leaving a
                        // half-visible cell at the edge. The loop only ever grows w.
                        while (f <= 0.4 || f >= 0.6) {
                            w = w + 1;
                            mWidth = width / w;
                            f = mWidth - (int) mWidth;
                        }
                        viewGroupLayoutParams.width = w;
                    }
                }

                // The icon view and its surrounding item_layout are both sized to the icon dp
                // size, so the border frame and the picture match.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = DensityUtil.dip2px(getContext(), imageBorderWidthDp);
                    layoutParams.height = DensityUtil.dip2px(getContext(), imageBorderHeightDp);
                }

                if (isSetImageViewScaleType) {
                    imageView.setScaleType(mImageViewScaleType);
                }

                FrameLayout item_layout = (FrameLayout) viewRoot.findViewById(R.id.item_layout);
                FrameLayout.LayoutParams layoutParams_imageView = (FrameLayout.LayoutParams) item_layout.getLayoutParams();
                if (layoutParams_imageView != null) {
                    layoutParams_imageView.width = DensityUtil.dip2px(getContext(), imageBorderWidthDp);
                    layoutParams_imageView.height = DensityUtil.dip2px(getContext(), imageBorderHeightDp);

                }
                // When text is shown, the icon and its frame are lifted 6 dp to leave room for the
                // label below.
                if (resItem.getIsShowText()) {
                    layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 6.0f);
                    layoutParams_imageView.bottomMargin = DensityUtil.dip2px(getContext(), 6.0f);
                }
                ProgressBar progressBar = (ProgressBar) viewRoot.findViewById(R.id.progressBar);
                ImageView imgDownload = (ImageView) viewRoot.findViewById(R.id.DownloadImage);
                ImageView imageBackGround = (ImageView) viewRoot.findViewById(R.id.imageBackGround);

                TextView txtText = (TextView) viewRoot.findViewById(R.id.textView1);
                txtText.setTextColor(mTextViewColor);
                if (mTextViewBackColor != 0)
                    txtText.setBackgroundColor(mTextViewBackColor);
                txtText.setWidth(DensityUtil.dip2px(getContext(), mTextViewWidth));
                txtText.setTextSize(mTextViewTextSize);
                if (mTextViewHeight > 0)
                    txtText.setHeight(DensityUtil.dip2px(getContext(), mTextViewHeight));
                if (resItem.getIsShowText()) {
                    txtText.setVisibility(View.VISIBLE);
                    if (resItem.isSetTextBgColor())
                        txtText.setBackgroundColor(resItem.getTextBgColor());
                } else {
                    txtText.setVisibility(View.INVISIBLE);
                }
                imageView.setTag(resItem);

                holder = new Holder();
                holder.iconImageView = imageView;
                holder.progressBar = progressBar;
                holder.imgDownload = imgDownload;
                holder.imgBackGround = imageBackGround;
                holder.tx_text = txtText;
                // A freshly inflated row at the selected position takes over mCurSelectedItem and
                // shows the border right away.
                if (selectedPos == position) {
                    mCurSelectedItem = imageView;
                    imageView.setBorderColor(mSelectBorderColor);
                    holder.iconImageView.setShowBorder(true);
                    holder.iconImageView.invalidate();
                }

                // Overlays on a new row: hidden and fully transparent when the item is installed,
                // and visible with a half-transparent download icon over a faint background when
                // it is not.
                if (isResInstalled) {//已经下载过了
                    imgDownload.setVisibility(View.INVISIBLE);
                    holder.imgBackGround.setVisibility(View.INVISIBLE);
                    setAlphaForView(imgDownload, 0f);
                    setAlphaForView(imageBackGround, 0f);
                } else {
                    imgDownload.setVisibility(View.VISIBLE);
                    holder.imgBackGround.setVisibility(View.VISIBLE);
                    setAlphaForView(imgDownload, 0.5f);
                    setAlphaForView(imageBackGround, 0.2f);
                }
                viewRoot.setTag(holder);

                // Holders are only added here, so holderArray grows by one per inflated row and
                // never shrinks.
                holderArray.add(holder);
            } else {
                // Reused row path: rebind the tag, update the border for the new position and drop
                // the previous bitmap before loading a new one.
                holder = (Holder) viewRoot.getTag();
                // The tag is what async icon callbacks compare against to tell whether this row
                // still shows their item.
                holder.iconImageView.setTag(resItem);
                if (selectedPos != position) {
                    holder.iconImageView.setShowBorder(false);
                } else {
                    mCurSelectedItem = holder.iconImageView;
                    mCurSelectedItem.setBorderColor(mSelectBorderColor);
                    holder.iconImageView.setShowBorder(true);
                }

                holder.iconImageView.setImageBitmap(null);
                // filterSrc is excluded because the adapter keeps it as the current synchronous
                // icon, and recycling it here would break other rows or the later dispose.
                if (null != holder.iconBitmap && holder.iconBitmap != filterSrc && !holder.iconBitmap.isRecycled()) {
                    holder.iconBitmap.recycle();
                }
                holder.iconBitmap = null;

                if (null != holder.imgDownload) {
                    if (isResInstalled) {//已经下载过了
                        holder.imgDownload.setVisibility(View.INVISIBLE);
                        holder.imgBackGround.setVisibility(View.INVISIBLE);
                    } else {
                        holder.imgDownload.setVisibility(View.VISIBLE);
                        holder.imgBackGround.setVisibility(View.VISIBLE);
                    }
                    // A download in progress overrides the not-installed state: the progress bar
                    // replaces the download icon.
                    if (isDownloading) {
                        holder.imgDownload.setVisibility(View.INVISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Icon by item type: a ColorRes paints the view background, a GradientRes2 sets a
            // rounded gradient background, and any other item gets a bitmap set as the image.
            if (resItem instanceof ColorRes) {
                holder.iconImageView.setBackgroundColor(((ColorRes) resItem).getColorValue());
                holder.iconBitmap = null;
            } else if (resItem instanceof GradientRes2) {
                GradientRes2 res = (GradientRes2) resItem;
                if (null != holder.iconBitmap && !holder.iconBitmap.isRecycled()) {
                    holder.iconBitmap.recycle();
                }
                Drawable drawable = res.getGradientDrawable();
                // Bounds are set with the dp values used as raw units, and the corner radius below
                // is 20 px.
                drawable.setBounds(0, 0, imageBorderWidthDp, imageBorderHeightDp);
                GradientDrawable newDrawable = (GradientDrawable) drawable.getConstantState().newDrawable();
                newDrawable.setCornerRadius(20);
                holder.iconImageView.setBackground(newDrawable);
            } else {
                holder.iconImageView.setBackground(null);
                // Keep the old bitmap so it can be detached and recycled before the new icon is
                // set, unless it is filterSrc.
                Bitmap preBitmap = holder.iconBitmap;
                Bitmap bitmapResIcon = resItem.getIconBitmap();

                if (preBitmap != null && !preBitmap.isRecycled() && preBitmap != filterSrc) {
                    holder.iconImageView.setImageBitmap(null);
                    preBitmap.recycle();
                }

                if (resItem.getIsShowText()) {
                    if (resItem.getTextColor() != 0) {
                        holder.tx_text.setTextColor(resItem.getTextColor());
                    }
                    holder.tx_text.setText(resItem.getShowText());
                } else {
                    holder.tx_text.setText("");
                }

                // Async items record the synchronous icon in filterSrc and wait for the listener;
                // the row stays empty until postIcon delivers a bitmap.
                if (resItem.getAsyncIcon()) {

                    filterSrc = bitmapResIcon;
                    final Holder finalHolder = holder;
                    resItem.getAsyncIconBitmap(new AsyncIconListener() {

                        @Override
                        public void postIcon(Bitmap src) {
                            // The row may have been reused for another item before the icon
                            // arrived. A tag that no longer matches means the result is dropped.
                            if (finalHolder.iconImageView.getTag() != resItem) {
                                return;
                            }
                            Bitmap resBitmap = src;
                            if (null != src) {
                                // For circle items, the circular copy replaces the source and the
                                // source is recycled. If cropping fails the source is shown as is.
                                if (resItem.isCircle()) {
                                    Bitmap resBitmap2 = getCircleBitmap(src);
                                    if (null != resBitmap2 && !resBitmap2.isRecycled()) {
                                        if (!src.isRecycled())
                                            src.recycle();
                                        resBitmap = resBitmap2;
                                    }
                                }
                                finalHolder.iconImageView.setImageBitmap(resBitmap);
                                finalHolder.iconBitmap = resBitmap;
                            }
                        }
                    });

                } else {
                    // Same circle handling as the async path, applied directly to the synchronous
                    // icon.
                    if (resItem.isCircle()) {
                        Bitmap resBitmap2 = getCircleBitmap(bitmapResIcon);
                        if (null != resBitmap2 && !resBitmap2.isRecycled()) {
                            if (null != bitmapResIcon && !bitmapResIcon.isRecycled())
                                bitmapResIcon.recycle();
                            bitmapResIcon = resBitmap2;
                        }
                    }

                    holder.iconImageView.setImageBitmap(bitmapResIcon);
                    holder.iconBitmap = bitmapResIcon;
                }
            }

            // Overlay opacity is reapplied on every bind so a reused row matches its new item's
            // install state.
            if (isResInstalled) {//已经下载过了
                setAlphaForView(holder.imgDownload, 0f);
                setAlphaForView(holder.imgBackGround, 0f);
            } else {
                setAlphaForView(holder.imgDownload, 0.5f);
                setAlphaForView(holder.imgBackGround, 0.2f);

            }
            // A reused row drops the position it showed before, so each row stands for one position.
            posViewMap.values().remove(viewRoot);
            posViewMap.put(position, viewRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewRoot;
    }

    /**
     * Sizes are in dp and only take effect on rows inflated after the call.
     */
    public void setImageBorderViewLayout(int width, int height) {
        imageBorderWidthDp = width;
        imageBorderHeightDp = height;
    }

    /**
     * Also sets the row height in dp; like the two-argument form, it only affects rows inflated
     * later.
     */
    public void setImageBorderViewLayout(int containHeightDp, int imageBorderWidthDp, int imageBorderHeightDp) {
        this.containHeightDp = containHeightDp;
        this.imageBorderWidthDp = imageBorderWidthDp;
        this.imageBorderHeightDp = imageBorderHeightDp;
    }

    public boolean getFilletState() {
        return isFillet;
    }

    public int getPadding() {
        return padding;
    }

    public int getSelectBorderColor() {
        return mSelectBorderColor;
    }

    public boolean isWithHalfShow() {
        return isWithHalfShow;
    }

    public void setFilletState(boolean state) {
        isFillet = state;
    }

    public void setImageBorderViewScaleType(ImageView.ScaleType scaleType) {
        isSetScaleType = true;
        mBorderViewScaleType = scaleType;
    }

    public void setImageViewScaleType(ImageView.ScaleType scaleType) {
        isSetImageViewScaleType = true;
        mImageViewScaleType = scaleType;
    }

    public void setIsWithHalfShow(boolean b) {
        isWithHalfShow = b;
    }

    /**
     * Message codes for mHandler. In this class only setViewDownloadFail posts a message, with
     * MSG_DOWNLOAD_FAILURE.
     */
    private final static int MSG_SUCCESS = 0, MSG_DOWNLOAD_FAILURE = 1, MSG_DOWNLOAD_ING = 2, MSG_DOWNLOAD_OK = 3;
    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that built the adapter, which lets download callbacks from other threads reach the
     * row views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    break;
                case MSG_DOWNLOAD_ING: {
                    // msg.obj carries the position boxed as an Integer, so toString followed by
                    // parseInt gets it back. Positions whose row is not in posViewMap are ignored.
                    int pos = Integer.parseInt(msg.obj.toString());
                    Log.i("SquareMaker", "setViewInDownloading pos:" + pos);
                    View view = posViewMap.get(pos);
                    if (null != view) {
                        Holder holder = (Holder) view.getTag();
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.imgBackGround.setVisibility(View.VISIBLE);
                        holder.imgDownload.setVisibility(View.INVISIBLE);
                    }
                }
                break;
                // Marks a finished download: hides the download icon and progress bar but leaves
                // the background shade visible.
                case MSG_DOWNLOAD_OK: {
                    int pos = Integer.parseInt(msg.obj.toString());
                    View view = posViewMap.get(pos);
                    Log.i("SquareMaker", "setViewInDownloadOk pos:" + pos);
                    if (null == view) break;
                    ImageView imgd = (ImageView) view.findViewById(R.id.DownloadImage);
                    imgd.setVisibility(View.INVISIBLE);
                    Holder holder = (Holder) view.getTag();
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.imgBackGround.setVisibility(View.VISIBLE);
                    holder.imgDownload.setVisibility(View.INVISIBLE);

                }
                break;
                // A failed download shows the download icon again at full opacity, so the user can
                // retry, and hides the progress bar.
                case MSG_DOWNLOAD_FAILURE: {
                    int pos = Integer.parseInt(msg.obj.toString());

                    Log.i("SquareMaker", "setViewInDownloadFail pos:" + pos);
                    View view = posViewMap.get(pos);
                    if (null != view) {
                        Holder holder = (Holder) view.getTag();
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.imgBackGround.setVisibility(View.VISIBLE);
                        holder.imgDownload.setVisibility(View.VISIBLE);
                        if (null != holder.imgDownload) {
                            setAlphaForView(holder.imgDownload, 1.0f);
                        }
                    }
                }
                break;
            }
        }
    };

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setSelectBorderColor(int selectColor) {
        mSelectBorderColor = selectColor;
    }

    /**
     * Moves the selection border. If the position's row is visible, the old border is cleared and
     * that row's icon gets the border. If it is not visible, the old border is cleared and
     * mCurSelectedItem becomes null. getView then draws the border when the row is bound.
     */
    public void setSelectPosition(int position) {
        selectedPos = position;

        View view = posViewMap.get(position);
        if (null != view) {
            Holder holder = (Holder) view.getTag();
            BorderImageView curItem = holder.iconImageView;
            // The same icon view can stay selected when the row was reused for the new position,
            // so it is only swapped when it differs.
            if (curItem != mCurSelectedItem) {
                if (null != mCurSelectedItem) {
                    mCurSelectedItem.setShowBorder(false);
                    mCurSelectedItem.invalidate();
                }
                mCurSelectedItem = curItem;
            }

            if (null != mCurSelectedItem) {
                mCurSelectedItem.setBorderColor(mSelectBorderColor);
                mCurSelectedItem.setShowBorder(true);
                mCurSelectedItem.invalidate();
            }
        } else if (null != mCurSelectedItem) {
            mCurSelectedItem.setShowBorder(false);
            mCurSelectedItem.invalidate();
            mCurSelectedItem = null;
        }

    }

    public void setTextViewBackColor(int mTextViewBackColor) {
        this.mTextViewBackColor = mTextViewBackColor;
    }

    public void setTextViewColor(int mTextViewColor) {
        this.mTextViewColor = mTextViewColor;
    }

    public void setTextViewHeightDp(int mTextViewHeight) {
        this.mTextViewHeight = mTextViewHeight;
    }

    public void setTextViewTextSize(int mTextViewTextSize) {
        this.mTextViewTextSize = mTextViewTextSize;
    }

    public void setTextViewWidthDp(int mTextViewWidth) {
        this.mTextViewWidth = mTextViewWidth;
    }

    /**
     * Goes through mHandler rather than touching views, so this one can be called from the
     * download thread.
     */
    public void setViewDownloadFail(int position) {
        mHandler.obtainMessage(MSG_DOWNLOAD_FAILURE, position).sendToTarget();
    }

    /**
     * Changes views directly, so it must run on the thread that owns the rows; it clears both the
     * progress bar and the background shade.
     */
    public void setViewDownloadOk(int position) {
        View view = posViewMap.get(position);
        if (null != view) {
            Holder holder = (Holder) view.getTag();
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.imgBackGround.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the progress bar and hides the download icon. Both overlays are also made fully
     * transparent, on the thread that owns the rows.
     */
    public void setViewDownloading(int position) {
        View view = posViewMap.get(position);
        if (null != view) {
            Holder holder = (Holder) view.getTag();
            holder.progressBar.setVisibility(View.VISIBLE);
            ImageView imgDownload = holder.imgDownload;
            if (null != imgDownload) {
                imgDownload.setVisibility(View.INVISIBLE);
                holder.imgBackGround.setVisibility(View.VISIBLE);
                setAlphaForView(imgDownload, 0f);
                setAlphaForView(holder.imgBackGround, 0f);
            }
        }
    }

    /**
     * Width in dp that replaces the computed row width when above 0, for rows inflated afterwards.
     */
    public void setViewWidthDp(int mViewWidth) {
        mViewWidthDp = mViewWidth;
    }

    /**
     * Caches one row's subviews and the bitmap it shows. The row root keeps it as its tag, and
     * holderArray keeps it for dispose.
     */
    private class Holder {
        public BorderImageView iconImageView;
        public ImageView imgDownload;
        public ProgressBar progressBar;
        public ImageView imgBackGround;
        public ImageView imageNew;
        public TextView tx_text;
        /**
         * Bitmap currently set on iconImageView. The adapter recycles it when the row is rebound
         * or disposed, unless it is filterSrc during a rebind.
         */
        public Bitmap iconBitmap;

    }

}
