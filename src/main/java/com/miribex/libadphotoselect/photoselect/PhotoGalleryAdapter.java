/*
 * Feeds a RecyclerView grid of ImageMediaItem photos and places one shared ViewAdPhotoAd in it
 * according to an integer layout mode. In banner mode (1) each photo takes one cell. In small-ad
 * mode (2) a square ad cell comes first and every photo shifts one position later. In big-ad mode
 * (3) photos 0–3 come first, position 4 is a full-width cell holding the ad beside photos 4–7, and
 * photos from index 8 onward fill positions 5 and up. getItemCount, getItemViewType and the bind
 * methods must all use the same mapping, so a change to the mode arithmetic has to be made in each
 * of them.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miribex.libadphotoselect.R;
import com.miribex.libadphotoselect.view.PhotoItemView2;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.obvivex.photoselector.service.ImageMediaItem;

import util.DensityUtil;

public class PhotoGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * These three values are the accepted arguments to setLayoutMode, and they are compared
     * against adMode; any other value falls through to the banner-mode branches.
     */
    public int bigAdMode = 3;
    public int smallAdMode = 2;
    public int bannerMode = 1;
    private Context context;
    /**
     * Only the ordinals are used, as RecyclerView view type ids: 0 for an ordinary photo cell, 1
     * for the small ad and 2 for the big ad.
     */
    public enum ViewType {
        BANNER_AD_VIEW_TYPE, SMALL_AD_VIEW_TYPE, BIG_AD_VIEW_TYPE
    }

    private OnPhotoClickListener listener;
    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }
    private int gridHeight = 0;
    /**
     * Side length of one photo cell; it also sizes the small ad square and sets the big ad cell to
     * two cells high.
     */
    private int itemWidth = 0;

    /**
     * Expected to hold only ImageMediaItem elements, because every bind path casts what it reads;
     * while it is null, getItemCount returns 0.
     */
    List items;

    /**
     * A single ad view shared by whichever ad holder binds first; it is only ever attached to an
     * empty container.
     */
    ViewAdPhotoAd adView;

    public ViewAdPhotoAd getAdView() {
        return adView;
    }
    /**
     * Field initializers run in declaration order, so bannerMode is already 1 here and the adapter
     * starts in banner mode.
     */
    private int adMode = bannerMode;
    public PhotoGalleryAdapter(Context context, int itemWidth,int height) {
        super();
        this.context=context;
        this.gridHeight =height;
        this.itemWidth = itemWidth;
        // The cell width ends up as one third of the screen width, replacing the value passed in.
        this.itemWidth = DensityUtil.getScreenWidth(context) / 3;

    }

    /**
     * Used as a set: each PhotoItemView2 created for a photo cell maps to itself, so it can be
     * visited later by pauseItemViews and resumeItemViews.
     */
    HashMap itemViewMap = new HashMap();
    /**
     * Calls resetItem on every tracked photo view, but calls pauseItem only on the first view the
     * HashMap iteration returns.
     */
    public void pauseItemViews() {
        boolean isBar = false;
        Set set = itemViewMap.keySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            PhotoItemView2 phView = (PhotoItemView2) iterator.next();
            phView.resetItem();
            if (!isBar) {
                phView.pauseItem();
                isBar = true;
            }
        }
    }
    /**
     * Mirrors pauseItemViews: every view is reset, only the first iterated view gets resumeItem,
     * and then the ad view's bitmaps are recycled when an ad is set.
     */
    public void resumeItemViews() {
        boolean isBar = false;
        Set set = itemViewMap.keySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            PhotoItemView2 phView = (PhotoItemView2) iterator.next();
            phView.resetItem();
            if (!isBar) {
                phView.resumeItem();
                isBar = true;
            }
        }
        if(adView!=null){
            adView.recycleBitmaps();
        }
    }

    /**
     * Makes the ad container a square one photo cell wide, so it fits in a regular grid slot.
     */
    public static class SmallAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adParent;
        public SmallAdViewHolder(View v, int width) {
            super(v);
            adParent = v.findViewById(R.id.fl_ad_parent);
            adParent.getLayoutParams().width = width;
            adParent.getLayoutParams().height = width;
        }
    }

    /**
     * Glide's override(200) requests a 200 by 200 pixel decode instead of the full-size image; a
     * null item leaves the view unchanged.
     */
    void loadThumbnail(ImageMediaItem item, ImageView view) {
        if (item !=null){
            Uri uri=item.getUri();
            Glide.with(context)
                    .load(uri)
                    .override(200)
                    .into(view);
        }
    }
    /**
     * Collects the photos shown inside the big ad cell, items 4 to 7. For example, with 6 items it
     * takes indices 4 and 5; with 10 items it takes 4 through 7, and bindBannerHolder shows items
     * 8 and 9 at positions 5 and 6.
     */
    void bindBigAdHolder(BigAdViewHolder holder, int position) {
        List<ImageMediaItem> imageItems = new ArrayList<>();
        if (items.size() < 8) {
            if (items.size() > 4) {
                for (int i = 4; i < this.items.size(); i++) {
                    imageItems.add((ImageMediaItem) this.items.get(i));
                }
            }
        } else {
            for (int i = 4; i < 8; i++) {
                imageItems.add((ImageMediaItem) this.items.get(i));
            }
        }
        // Checking for an empty container keeps a rebind of the same holder from adding the shared
        // ad view a second time.
        if (holder.adFrame.getChildCount() == 0) {
            if (adView != null) {
                holder.adFrame.addView(adView);
                adView.bindAd();
                holder.adFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adView.openAdTarget();
                    }
                });
            }
        }

        // Each of the first imageItems.size() slots gets a thumbnail and a click that passes that
        // slot's item to the listener.
        for (int i = 0; i < 4; i++) {
            if (i < imageItems.size()) {
                if (i == 0) {
                    final ImageMediaItem item = imageItems.get(i);
                    loadThumbnail(item, holder.photoView1);
                    holder.photoView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onPhotoClick(item);
                            }
                        }
                    });
                }
                if (i == 1) {
                    final ImageMediaItem item = imageItems.get(i);
                    loadThumbnail(item, holder.photoView2);
                    holder.photoView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onPhotoClick(item);
                            }
                        }
                    });
                }
                if (i == 2) {
                    final ImageMediaItem item = imageItems.get(i);
                    loadThumbnail(item, holder.photoView3);
                    holder.photoView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onPhotoClick(item);
                            }
                        }
                    });
                }
                if (i == 3) {
                    final ImageMediaItem item = imageItems.get(i);
                    loadThumbnail(item, holder.photoView4);
                    holder.photoView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onPhotoClick(item);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Attaches the shared ad view only once per container, the same way the big ad cell does, and
     * routes taps on the container to the ad target.
     */
    public void bindSmallAdHolder(SmallAdViewHolder holder) {
        if (holder.adParent.getChildCount() == 0) {
            if (adView != null) {
                holder.adParent.addView(adView);
                adView.bindAd();
                holder.adParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adView.openAdTarget();
                    }
                });
            }
        }
    }

    /**
     * Big-ad mode with 8 or more items shows 4 photos, 1 ad cell and the items from index 8
     * onward, so 10 items give 10 - 3 = 7 positions. With 5 to 7 items the count is fixed at 5,
     * and with 4 or fewer the ad cell is not reached. Small-ad mode adds one position for the ad.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (items != null) {
            if (adMode == bigAdMode) {
                if (items.size() >= 8) {
                    count = items.size() - 3;
                } else {
                    if (items.size() > 4) {
                        count = 5;
                    } else {
                        count = items.size();
                    }
                }
            } else if(adMode == smallAdMode) {
                count = items.size()+1;
            }else{
                count = items.size();
            }
        }
        return count;
    }

    /**
     * Every position that is not an ad cell reports type 0, which onCreateViewHolder builds as a
     * PhotoItemView2 cell.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (adMode == bigAdMode) {
            if (position == 4) {
                type = ViewType.BIG_AD_VIEW_TYPE.ordinal();
            } else {
                type = ViewType.BANNER_AD_VIEW_TYPE.ordinal();
            }
        } else if(adMode == smallAdMode) {
            if (position == 0) {
                type = ViewType.SMALL_AD_VIEW_TYPE.ordinal();
            } else {
                type = ViewType.BANNER_AD_VIEW_TYPE.ordinal();
            }
        }else{
            type = ViewType.BANNER_AD_VIEW_TYPE.ordinal();
        }
        return type;
    }

    /**
     * Maps an adapter position back to an item index for the active mode; positions with no
     * matching item leave the view's previous data in place.
     */
    void bindBannerHolder(PhotoViewHolder holder, int position) {
        if (adMode == bigAdMode) {
            if (position < 4 && position < items.size()) {
                ImageMediaItem item = (ImageMediaItem) items.get(position);
                holder.photoItemView.setDataItem(item, itemWidth, 30);
            }
            // positions after the big ad cell skip the four photos shown inside it
            if (position > 4) {
                if (position < items.size() - 3) {
                    ImageMediaItem item = (ImageMediaItem) items.get(position + 3);
                    holder.photoItemView.setDataItem(item, itemWidth, 30);
                }
            }
        } else if(adMode == smallAdMode) {
            // Position 0 is the ad, so position p shows item p - 1, and the last position,
            // items.size(), shows the final item.
            if (position > 0 && position <= items.size()) {
                ImageMediaItem item = (ImageMediaItem) items.get(position - 1);
                holder.photoItemView.setDataItem(item, itemWidth, 30);
            }
        } else{
            if (position < items.size()) {
                ImageMediaItem item = (ImageMediaItem) items.get(position);
                holder.photoItemView.setDataItem(item, itemWidth, 30);
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder passes a bare PhotoItemView2 as the item view for
     * this holder.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoItemView2 photoItemView;

        public PhotoViewHolder(final View itemView) {
            super(itemView);
            this.photoItemView = (PhotoItemView2) itemView;
        }

    }

    public static class BigAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bigAdParent;
        FrameLayout adFrame;
        ImageView photoView1;
        ImageView photoView2;
        ImageView photoView3;
        ImageView photoView4;

        public BigAdViewHolder(Context context, View v, int itemWidth) {
            super(v);
            bigAdParent = (LinearLayout) v.findViewById(R.id.big_ad_parent);
            ViewGroup.LayoutParams parentParam = bigAdParent.getLayoutParams();
            parentParam.width = DensityUtil.getScreenWidth(context);
            // Sets the height to two photo cells, so the ad and its four photos take up two grid
            // rows.
            parentParam.height = itemWidth * 2;
            adFrame = (FrameLayout) v.findViewById(R.id.fl_ad);
            photoView1 = (ImageView) v.findViewById(R.id.ad_photo1);
            photoView2 = (ImageView) v.findViewById(R.id.ad_photo2);
            photoView3 = (ImageView) v.findViewById(R.id.ad_photo3);
            photoView4 = (ImageView) v.findViewById(R.id.ad_photo4);
        }
    }

    /**
     * onItemClick gets the tapped photo cell view through the adapter's own onClick, and
     * onPhotoClick gets the item behind a thumbnail inside the big ad cell.
     */
    public interface OnPhotoClickListener {
        public void onItemClick(View view);

        public void onPhotoClick(ImageMediaItem item);
    }

    /**
     * Does not refresh the list, so the new mode takes effect on the next refresh, such as the one
     * setItems triggers.
     */
    public void setLayoutMode( int layoutMode) {
        this.adMode = layoutMode;
    }

    /**
     * Stores the list by reference and rebinds every position against the current mode.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setAdView(ViewAdPhotoAd adView) {
        this.adView = adView;
    }

    /**
     * Dispatches on the holder class instead of the view type, so each holder type must match the
     * type onCreateViewHolder built for it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BigAdViewHolder) {
            bindBigAdHolder((BigAdViewHolder) viewHolder, position);
        } else if (viewHolder instanceof SmallAdViewHolder) {
            bindSmallAdHolder((SmallAdViewHolder) viewHolder);
        } else {
            bindBannerHolder((PhotoViewHolder) viewHolder, position);
        }
    }

    /**
     * Receives taps on the photo cells, because onCreateViewHolder registers the adapter as their
     * click listener.
     */
    @Override
    public void onClick(View view) {
        if (view != null)
            listener.onItemClick(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.BIG_AD_VIEW_TYPE.ordinal()) {
            View v = LayoutInflater.from(context).inflate(R.layout.photo_select_ad, parent, false);
            // Full span stretches the big ad cell across every column of a
            // StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
            if (lp != null) {
                lp.setFullSpan(true);
                v.setLayoutParams(lp);
            }
            return new BigAdViewHolder(context, v, itemWidth);
        } else if (viewType == ViewType.SMALL_AD_VIEW_TYPE.ordinal()) {
            return new SmallAdViewHolder(LayoutInflater.from(context).inflate(R.layout.photo_ad_parent, parent, false), itemWidth);
        } else {
            // The photo cell view is built in code rather than inflated, and it is recorded in
            // itemViewMap so the pause and resume calls can reach it later.
            View itemView = new PhotoItemView2(context);
            itemView.setOnClickListener(this);
            if (itemViewMap.get(itemView) == null) {
                itemViewMap.put(itemView, itemView);
            }
            return new PhotoViewHolder(itemView);
        }
    }
}
