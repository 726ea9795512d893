/*
 * A sticker picker bar: a ViewPager of sticker grid pages with a circle page indicator, plus four
 * category buttons that switch between sticker types 5 to 8. The constructor inflates the layout,
 * initializes StickerResProvider with the app name and loads type 5. Choosing another category
 * tears down the old pager adapter and builds a new StickerPagerAdapter for that type. Its item
 * clicks reach OnTemplateItemClick and then the outer listener as resourceChanged. The hosting
 * context must be a FragmentActivity, because the pager adapter needs its support fragment
 * manager.
 */
package com.miribex.squarephoto.square.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.miribex.squarephoto.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.viewpagerindicator.CirclePageIndicator;
import org.obvivex.viewpagerindicator.PageIndicator;

import resource.StickerResProvider;

public class ViewStickerBar extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * Type currently shown; it starts at 5 to match the adapter loaded at the end of the
     * constructor, so tapping the first button first does nothing.
     */
    int curStickerType = 5;
    ViewPager mPager;
    PageIndicator mIndicator;
    View vBack;

    StickerPagerAdapter mStickerAdapter;
    View vMore;

    private OnStickerChangedListener mListener;

    public void setStickerOnClickListener(OnStickerChangedListener listener) {
        mListener = listener;
    }

    /**
     * Left empty; grid taps reach this bar through OnTemplateItemClick instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    public ViewStickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(
                R.layout.view_selector_sticker, this, true);

        mPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mContext = context;


        // The provider is initialized before setStickerAdapter(5) at the end of the constructor;
        // sticker managers read their list from StickerResProvider.getStickerRes.
        StickerResProvider.init(getContext(), getResources().getString(R.string.app_name));
        stickerGroupManager = new StickerGroupManager(mContext, 0);

        // Each of the four buttons selects one type (5, 6, 7 or 8), rebuilds the pager only when
        // the type changes, and shows only its own marker among sticker1s to sticker4s.
        findViewById(R.id.sticker1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curStickerType != 5) {
                    curStickerType = 5;

                    setStickerAdapter(curStickerType);

                    findViewById(R.id.sticker1s).setVisibility(View.VISIBLE);
                    findViewById(R.id.sticker2s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker3s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker4s).setVisibility(View.INVISIBLE);
                }
            }
        });
        findViewById(R.id.sticker2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curStickerType != 6) {
                    curStickerType = 6;

                    setStickerAdapter(curStickerType);

                    findViewById(R.id.sticker1s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker2s).setVisibility(View.VISIBLE);
                    findViewById(R.id.sticker3s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker4s).setVisibility(View.INVISIBLE);
                }
            }
        });
        findViewById(R.id.sticker3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curStickerType != 7) {
                    curStickerType = 7;

                    setStickerAdapter(curStickerType);

                    findViewById(R.id.sticker1s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker2s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker3s).setVisibility(View.VISIBLE);
                    findViewById(R.id.sticker4s).setVisibility(View.INVISIBLE);
                }
            }
        });
        findViewById(R.id.sticker4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curStickerType != 8) {
                    curStickerType = 8;

                    setStickerAdapter(curStickerType);

                    findViewById(R.id.sticker1s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker2s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker3s).setVisibility(View.INVISIBLE);
                    findViewById(R.id.sticker4s).setVisibility(View.VISIBLE);
                }
            }
        });
        // Initial category, matching the starting value of curStickerType.
        setStickerAdapter(5);
    }

    Context mContext;
    StickerGroupManager stickerGroupManager;


    private FragmentActivity getMyContext() {
        // The cast throws ClassCastException if the bar sits in a context that is not a
        // FragmentActivity.
        return (FragmentActivity) getContext();
    }

    /**
     * The old adapter is detached from its listener and cleared before it is replaced, so its
     * pages can free their bitmaps; the indicator is then rebound to the pager.
     */
    private void setStickerAdapter(int type) {
        if (mStickerAdapter != null) {
            mStickerAdapter.setOnStickerItemClickListener(null);
            mStickerAdapter.clearAll();
            mStickerAdapter = null;
        }
        mStickerAdapter = new StickerPagerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), type);
        mStickerAdapter.setOnStickerItemClickListener(new OnTemplateItemClick());
        mPager.setAdapter(mStickerAdapter);
        mIndicator.setViewPager(mPager);
        // Reset to the first page because the new type may have fewer pages than the old one.
        mIndicator.setCurrentItem(0);
        mIndicator.notifyDataSetChanged();
    }

    public void dispose() {
        // Releases the shared provider, so the bar should not switch types after dispose.
        StickerResProvider.release();
        if (mStickerAdapter != null) {
            mStickerAdapter.setOnStickerItemClickListener(null);
            mStickerAdapter.clearAll();
            mStickerAdapter = null;
        }
    }

    public void withPadScreenAdapter() {
    }

    public interface OnStickerChangedListener {
        public void resourceChanged(WBRes res, String theme);

        public void backOnClick();
    }

    /**
     * Passes page item clicks on to mListener; the page number is dropped and the theme argument
     * is always empty.
     */
    public class OnTemplateItemClick implements StickerSelectGridFragment.OnStickerIconItemClickListener {

        @Override
        public void onTemplateIconItemClick(WBRes res, int currentPage) {
            if (mListener != null) {
                mListener.resourceChanged(res, "");
            }
        }
    }

}
