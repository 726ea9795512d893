package com.miribex.squarephoto.square.sticker;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {
    protected Context mContext;
    protected int mMode = 0;
    StickerSelectOperation sto;
    StickerSelectGridFragment.OnStickerIconItemClickListener listener;
    StickerSelectGridFragment fr;
    private final List<StickerSelectGridFragment> mFragments = new ArrayList<>();

    public StickerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public StickerPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void clearAll() {
        for (StickerSelectGridFragment f : mFragments) {
            f.clearBitmapMemory();
        }
    }

    public StickerPagerAdapter(FragmentManager fm, Context context, int mode) {
        super(fm);
        mContext = context;
        mMode = mode;
    }

    @Override
    public int getCount() {
        if (null == sto) {
            sto = new StickerSelectOperation(mContext, mMode);
        }
        return sto.getPageCount();
    }

    @Override
    public Fragment getItem(int position) {
        if (null == sto) {
            sto = new StickerSelectOperation(mContext, mMode);
        }
        fr = new StickerSelectGridFragment();
        fr.initData(position, mMode);
        fr.setOnTemplateIconItemClickListener(listener);
        mFragments.add(fr);

        return fr;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (null == sto) {
            sto = new StickerSelectOperation(mContext, mMode);
        }
        return sto.getPageTitleByIndex(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mFragments.remove(object);
    }

    public void setOnStickerItemClickListener(StickerSelectGridFragment.OnStickerIconItemClickListener listener) {
        this.listener = listener;
    }


}
