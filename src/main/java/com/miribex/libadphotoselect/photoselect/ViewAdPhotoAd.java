/*
 * Renders one ad as a gallery cell in banner, small or big form, and reports impressions and
 * clicks. The constructor inflates a layout chosen by the view type. Callers then set the ad
 * content and the column count and call bindAd, which sets per-type visibility, fills the texts
 * and loads images from a cache directory, downloading and decoding again when the cached file
 * cannot be decoded. Clicks on the install button go through openAdTarget, which posts a click
 * stat and opens a link. Both paths notify an optional listener, and recycleBitmaps frees the
 * bitmaps that bindAd and its callbacks kept in fields.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.libadphotoselect.R;

import adserver.AdDisplayConfig;
import adserver.ImageLoadCallback;
import adserver.NetworkUtils;

import java.util.Map;

import util.DensityUtil;

public class ViewAdPhotoAd extends RelativeLayout {
    private Context context;

    /**
     * This default is always replaced by the constructor argument before initView runs.
     */
    private PhotoGalleryAdapter.ViewType viewType = PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE;

    private PhotoAdObject adContent;

    /**
     * Divisor for the ad image size in bindAd. It must be set to a non-zero value through
     * setPhotoColumn before bindAd binds an image.
     */
    private int columnCount;

    private int rowCount;

    private ImageView bigAdImage;

    private TextView titleView;

    private TextView bodyView;

    private ImageView adIconView,iconView;

    private Button installButton;

    /**
     * scaledBitmap is shared by the ad image and the icon paths. Per view type at most one of
     * those two views is visible, so only one of them writes it.
     */
    private Bitmap bigBitmap,scaledBitmap,bannerBitmap,iconBitmap;

    /**
     * Kept in a field because the download callback reads it after bindAd has returned.
     */
    private int imageSize;

    private ImageView bannerImageView;
    private RelativeLayout contentLayout;

    /**
     * Scratch field reused for each image name in bindAd; the download callbacks read it when they
     * run, not when they were created.
     */
    private String fileName;

    public ViewAdPhotoAd(Context context, PhotoGalleryAdapter.ViewType type) {
        super(context);
        // The view type must be stored before initView, because it picks the layout to inflate.
        this.context = context;
        viewType = type;
        initView();
    }

    /**
     * Fields keep pointing at recycled bitmaps afterwards. The isRecycled checks make a repeated
     * call do nothing, and they make bindAd treat those bitmaps as absent and decode again.
     */
    public void recycleBitmaps(){
        if (bigBitmap != null && !bigBitmap.isRecycled()) {
            bigBitmap.recycle();
        }

        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }

        if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
            bannerBitmap.recycle();
        }

        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }
    }

    /**
     * BitmapFactory returns null for a missing or undecodable file, and bindAd reads that null as
     * a cache miss. On OutOfMemoryError the decode is retried at inSampleSize 2, which halves each
     * dimension, so a 4000x3000 file decodes to 2000x1500, a quarter of the pixels.
     */
    private Bitmap decodeBitmap(String path){
        try {
            return BitmapFactory.decodeFile(path);
        }catch (OutOfMemoryError error){
            try {
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inSampleSize = 2;
                return BitmapFactory.decodeFile(path,op);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any type other than banner or small, including the big type, gets the big layout.
        if(viewType == PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE) {
            inflater.inflate(R.layout.view_ad_photo_banner, this, true);
        }else if(viewType == PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE){
            inflater.inflate(R.layout.view_ad_photo_small, this, true);
        }else{
            inflater.inflate(R.layout.view_ad_photo_big, this, true);
        }

        bigAdImage = (ImageView)findViewById(R.id.big_ad);
        iconView = (ImageView)findViewById(R.id.icon_ad);
        titleView = (TextView)findViewById(R.id.ad_title);
        bodyView = (TextView)findViewById(R.id.ad_des);
        installButton = (Button)findViewById(R.id.install);
        bannerImageView = (ImageView)findViewById(R.id.bg);
        contentLayout =(RelativeLayout)findViewById(R.id.content);
        adIconView = (ImageView)findViewById(R.id.icon_adicon);
        // The ad badge stays hidden until bindAd applies the ad-icon switch or setbannerImageView
        // shows it.
        adIconView.setVisibility(GONE);
    }

    public void setOnGalleryPhotoAdListener(OnGalleryPhotoAdListener l){
        listener = l;
    }

    /**
     * Must be called before bindAd and openAdTarget; with null content both skip all work and the
     * listener.
     */
    public void setPhotoAdContent(PhotoAdObject ad){
        adContent = ad;
    }

    public void setPhotoColumn(int cols,int rows){
        columnCount = cols;
        rowCount = rows;
    }

    /**
     * Stretches the bitmap to exactly the requested size, without keeping the aspect ratio. For
     * example, 400x300 scaled to 360x360 uses factors 0.9 and 1.2. Bitmap.createBitmap may return
     * the source itself when no change is needed, which is why callers compare against the
     * original before recycling it.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null||origin.isRecycled()) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * Returns at once apart from the listener call when no content is set. Any exception thrown
     * inside, such as a zero columnCount in the size division, is caught at the end, and that
     * skips every later step, including the stats and onAdShown.
     */
    public void bindAd(){
        try {
        if(adContent != null){

            // Banner shows the icon, body, install button and banner image. Small shows only the
            // ad image. Big shows the ad image and the body.
            if(viewType == PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE) {
                bigAdImage.setVisibility(GONE);
                iconView.setVisibility(VISIBLE);
                bodyView.setVisibility(VISIBLE);
                installButton.setVisibility(VISIBLE);
                bannerImageView.setVisibility(VISIBLE);
            }

            if(viewType == PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE){
                bigAdImage.setVisibility(VISIBLE);
                iconView.setVisibility(GONE);
                bodyView.setVisibility(GONE);
                installButton.setVisibility(GONE);
                bannerImageView.setVisibility(GONE);
            }

            if(viewType == PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE){
                bigAdImage.setVisibility(VISIBLE);
                iconView.setVisibility(GONE);
                bodyView.setVisibility(VISIBLE);
                installButton.setVisibility(GONE);
                bannerImageView.setVisibility(GONE);
            }

            // Only the banner type reaches this block. The content layout is hidden in favour of
            // the banner image, and it is restored only when the banner image ends up missing.
            if(bannerImageView.getVisibility() == VISIBLE){
                contentLayout.setVisibility(GONE);
                String bgUrl = adContent.getBannerImageUrl();
                if (bgUrl != null && !bgUrl.isEmpty()) {
                    try {
                        bgUrl.replace("\\", "");
                        String[] ary = bgUrl.split("/");
                        fileName = bgUrl;
                        if (ary != null && ary.length > 0) {
                            fileName = ary[ary.length - 1];
                        }

                        bannerBitmap = decodeBitmap(context.getCacheDir() + "/.picsjoin/" + adContent.getFileName(fileName));
                        // A cache miss starts a download. Once it finishes, the file is decoded
                        // again from the same cache path; a failed download falls back to the text
                        // content layout.
                        if (bannerBitmap == null || bannerBitmap.isRecycled()) {
                            NetworkUtils.getInstance().downloadImage(context, adContent.getBannerImageUrl().replace("\\", ""), adContent.getAdId(), new ImageLoadCallback() {

                                @Override
                                public void onImageLoaded() {
                                    bannerBitmap = decodeBitmap( context.getCacheDir() + "/.picsjoin/" + adContent.getFileName(fileName));
                                    setbannerImageView();
                                }

                                @Override
                                public void onImageLoadFailed() {
                                    bannerImageView.setVisibility(GONE);
                                    contentLayout.setVisibility(VISIBLE);
                                }
                            });
                        } else {
                            setbannerImageView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The banner type enters even though its content layout is hidden at this point, so
            // the title, icon, button and body are already filled if the banner image fails. Small
            // and big types enter when their layout shows the content.
            if(contentLayout.getVisibility() == VISIBLE || viewType == PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE){
                    titleView.setText(adContent.getAdTitle());
                    if (bigAdImage.getVisibility() == VISIBLE) {
                        String url = adContent.getImageUrl();
                        if (url != null && !url.isEmpty()) {
                            url.replace("\\", "");
                            String[] ary = url.split("/");
                            fileName = url;
                            if (ary != null && ary.length > 0) {
                                fileName = ary[ary.length - 1];
                            }
                            imageSize = 0;
                            // A small ad spans one column and a big ad two. For example, on a
                            // 1080-pixel-wide screen with 3 columns the size is 360 for small and
                            // 720 for big; the ad image is square.
                            if (viewType == PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE) {
                                imageSize = DensityUtil.getScreenWidth(context) / columnCount;
                            } else {
                                imageSize = DensityUtil.getScreenWidth(context) / columnCount * 2;
                            }
                            bigBitmap = decodeBitmap( context.getCacheDir() + "/.picsjoin/" + adContent.getFileName(fileName));
                            if (bigBitmap == null || bigBitmap.isRecycled()) {
                                // A placeholder is shown while the image downloads, and the
                                // callback later replaces it with the scaled bitmap.
                                bigAdImage.setImageResource(R.drawable.photo_ad_img_default1);
                                NetworkUtils.getInstance().downloadImage(context, adContent.getImageUrl().replace("\\", ""), adContent.getAdId(), new ImageLoadCallback() {

                                    @Override
                                    public void onImageLoaded() {
                                        bigBitmap = decodeBitmap(context.getCacheDir() + "/.picsjoin/" + adContent.getFileName(fileName));
                                        if (bigBitmap == null || bigBitmap.isRecycled()) {
                                            return;
                                        }
                                        scaledBitmap = scaleBitmap(bigBitmap, imageSize, imageSize);
                                        // The full-size bitmap is recycled only when scaling
                                        // produced a separate bitmap, so the displayed bitmap is
                                        // never the one being recycled.
                                        if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != bigBitmap) {
                                            bigBitmap.recycle();
                                        }
                                        bigAdImage.setImageBitmap(scaledBitmap);
                                    }

                                    @Override
                                    public void onImageLoadFailed() {

                                    }
                                });
                            } else {
                                scaledBitmap = scaleBitmap(bigBitmap, imageSize, imageSize);
                                if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != bigBitmap) {
                                    bigBitmap.recycle();
                                }
                                bigAdImage.setImageBitmap(scaledBitmap);
                            }
                        }
                    }
                // Only the banner type shows the icon. It is scaled to a fixed 100x100 pixels
                // whatever the screen density.
                if (iconView.getVisibility() == VISIBLE) {
                    String url = adContent.getIconUrl();
                    if (url != null && !url.isEmpty()) {
                        url.replace("\\", "");
                        String[] ary = url.split("/");
                        fileName = url;
                        if (ary != null && ary.length > 0) {
                            fileName = ary[ary.length - 1];
                        }
                        iconBitmap = decodeBitmap( context.getCacheDir() + "/.picsjoin/" + adContent.getFileName(fileName));
                        if (iconBitmap == null || iconBitmap.isRecycled()) {
                            iconView.setImageResource(R.drawable.photo_ad_img_default1);
                            NetworkUtils.getInstance().downloadImage(context, adContent.getIconUrl().replace("\\", ""), adContent.getAdId(), new ImageLoadCallback() {

                                @Override
                                public void onImageLoaded() {
                                    iconBitmap = decodeBitmap(context.getCacheDir() + "/.picsjoin/" + adContent.getFileName(fileName));
                                    if (iconBitmap == null || iconBitmap.isRecycled()) {
                                        return;
                                    }
                                    scaledBitmap = scaleBitmap(iconBitmap, 100, 100);
                                    if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != iconBitmap) {
                                        iconBitmap.recycle();
                                    }
                                    iconView.setImageBitmap(scaledBitmap);
                                }

                                @Override
                                public void onImageLoadFailed() {

                                }
                            });
                        } else {
                            scaledBitmap = scaleBitmap(iconBitmap, 100, 100);
                            if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != iconBitmap) {
                                iconBitmap.recycle();
                            }
                            iconView.setImageBitmap(scaledBitmap);
                        }
                    }
                }

                    // The banner has the button visible at this point, and the big type may have it
                    // forced visible later by the install switch, so both get this click listener.
                    if(installButton.getVisibility() == VISIBLE || viewType == PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE) {
                        // The button label comes from the ad's call-to-action text, and a click
                        // goes through openAdTarget, which also posts the click stat.
                        installButton.setText(adContent.getCallAction());

                        installButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openAdTarget();
                            }
                        });
                    }

                    if(bodyView.getVisibility() == VISIBLE){
                        String desc = adContent.getAdBody();
                        bodyView.setText(desc);
                    }
            }

            // Posts one stat per bind, tagged by view type. It is the same call as in openAdTarget
            // but with the 1 in the fourth argument instead of the fifth.
            if(viewType == PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE) {
                Map infoMap = NetworkUtils.getInstance().buildStatParams(context.getPackageName(), adContent.getAdId(), 0, 1, 0,"big_ad");
                NetworkUtils.postStat(NetworkUtils.getInstance().getStatUrl(), infoMap);
            }else if(viewType == PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE){
                Map infoMap = NetworkUtils.getInstance().buildStatParams(context.getPackageName(), adContent.getAdId(), 0, 1, 0,"small_ad");
                NetworkUtils.postStat(NetworkUtils.getInstance().getStatUrl(), infoMap);
            }else{
                Map infoMap = NetworkUtils.getInstance().buildStatParams(context.getPackageName(), adContent.getAdId(), 0, 1, 0,"banner_ad");
                NetworkUtils.postStat(NetworkUtils.getInstance().getStatUrl(), infoMap);
            }

            String isAdiconOpen = AdDisplayConfig.getInstance().getAdIconSwitch(context);
            // Only the exact value "0" hides the ad badge. Null or any other value shows it, and
            // INVISIBLE keeps its layout space.
            if (isAdiconOpen != null && "0".equals(isAdiconOpen)) {
                adIconView.setVisibility(View.INVISIBLE);
            } else {
                adIconView.setVisibility(View.VISIBLE);
            }

            String isInstallOpen = AdDisplayConfig.getInstance().getInstallButtonSwitch(context);
            // "0" hides the install button for every type. Otherwise only the big type is forced
            // visible, and the other types keep the visibility set earlier.
            if (isInstallOpen != null && "0".equals(isInstallOpen)) {
                installButton.setVisibility(View.INVISIBLE);
            } else {
                if(viewType == PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE) {
                    installButton.setVisibility(View.VISIBLE);
                }
            }
        }

            // This runs only after the whole bind has completed without an exception.
            if(listener != null && adContent != null){
                listener.onAdShown(adContent.getAdTarget(),viewType);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing but notify the listener when there is no content or the target is empty.
     */
    public void openAdTarget(){
        if(adContent != null && !adContent.getAdTarget().isEmpty()){
            Log.i("ttt","pkg="+context.getPackageName());

            if(viewType == PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE) {
                Map infoMap1 = NetworkUtils.getInstance().buildStatParams(context.getPackageName(), adContent.getAdId(), 0, 0, 1,"big_ad");
                NetworkUtils.postStat(NetworkUtils.getInstance().getStatUrl(), infoMap1);
            }else if(viewType == PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE){
                Map infoMap1 = NetworkUtils.getInstance().buildStatParams(context.getPackageName(), adContent.getAdId(), 0, 0, 1,"small_ad");
                NetworkUtils.postStat(NetworkUtils.getInstance().getStatUrl(), infoMap1);
            }else{
                Map infoMap1 = NetworkUtils.getInstance().buildStatParams(context.getPackageName(), adContent.getAdId(), 0, 0, 1,"banner_ad");
                NetworkUtils.postStat(NetworkUtils.getInstance().getStatUrl(), infoMap1);
            }

            // Channel type 2 opens the target as a plain URI. A missing handler is caught and
            // printed, and the listener is still notified.
            if(adContent.getChannelType() == 2){
                String openLinkString = adContent.getAdTarget();
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(openLinkString);
                mIntent.setData(uri);
                try {
                    context.startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }else {
                String uri = adContent.getAdTarget();
                // the query part of the target is reused for the market link
                String[] parts = uri.split("[?]");
                String icicle = parts.length > 1 ? parts[1] : null;
                if (icicle != null && !icicle.isEmpty() && !uri.isEmpty()) {
                    try {
                        try {
                            context.startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?" + icicle.replace("\\", ""))));
                        } catch (ActivityNotFoundException anfe) {
                            // When no market handler exists, the full target is opened with
                            // backslashes removed. Any failure of this second attempt is
                            // swallowed.
                            context.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse(adContent
                                    .getAdTarget().replace("\\", ""))));
                        }
                    } catch (Throwable e) {

                    }
                }
            }
        }

        // The listener is notified even when nothing could be opened, as long as content is set.
        if(listener != null && adContent != null){
            listener.onAdClicked(adContent.getAdTarget(),viewType);
        }
    }

    /**
     * May be called directly from bindAd or from the banner download callback. It always shows the
     * ad badge, even when it falls back to the content layout.
     */
    public void setbannerImageView() {
        try {
            adIconView.setVisibility(VISIBLE);
            if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
                bannerImageView.setImageBitmap(bannerBitmap);
                // The banner keeps the bitmap's aspect ratio at full screen width. For example, a
                // 600x200 bitmap on a 1080-pixel-wide screen gives a ratio of 0.333 and a height
                // of 360.
                float scale_line = 1.0f * bannerBitmap.getHeight()
                        / bannerBitmap.getWidth() * 1.0f;
                int width = DensityUtil.getScreenWidth(context);
                int height = (int) (width * scale_line);
                // The layout params are cast to FrameLayout.LayoutParams; if they are of another
                // type the cast throws, and the catch leaves the views as they were.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerImageView
                        .getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                }
                params.width = width;
                params.height = height;
                bannerImageView.setLayoutParams(params);
                bannerImageView.setVisibility(VISIBLE);
                contentLayout.setVisibility(GONE);
            } else {
                bannerImageView.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional; every call site checks it for null before use.
     */
    OnGalleryPhotoAdListener listener;
    /**
     * Both callbacks receive the ad target string and the view type of the cell that was shown or
     * clicked.
     */
    public interface OnGalleryPhotoAdListener{
        void onAdShown(String targetPackage, PhotoGalleryAdapter.ViewType type);

        void onAdClicked(String targetPackage,PhotoGalleryAdapter.ViewType type);
    }

}
