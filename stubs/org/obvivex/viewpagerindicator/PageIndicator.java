/*
 * Replacement for the maker's page indicator interface, which can't be had: a view that shows
 * which page of a ViewPager is current.
 */
package org.obvivex.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int item);

    /** Reads the page count again after the pager's adapter changed. */
    void notifyDataSetChanged();
}
