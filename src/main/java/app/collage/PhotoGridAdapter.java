/*
 * Binds ImageMediaItem cells into a GridView and marks each cell against a separate selection
 * list. getView marks cells as they are built or reused. updateSelection re-marks the cells
 * already on screen without a full redraw, and both paths go through mark.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.miribex.fotocollage.activity.HomePhotoSelectorItemView;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * The photo grid of the home photo selector: a chosen photo shows its overlay and its place in
 * the choice (1, 2, ...).
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    private GridView gridView;
    private List<ImageMediaItem> items = new ArrayList<>();
    private List<ImageMediaItem> selection = new ArrayList<>();

    public PhotoGridAdapter(Context context) {
        this.context = context;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public void setItems(List<ImageMediaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Marks the chosen photos on the cells now shown. */
    public void updateSelection(List selection) {
        // The selection is stored by reference, and cells that scroll into view later are marked
        // from it in getView.
        this.selection = selection;
        // Only the attached children are walked; a null grid view skips the loop.
        for (int i = 0; gridView != null && i < gridView.getChildCount(); i++) {
            mark((HomePhotoSelectorItemView) gridView.getChildAt(i));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageMediaItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomePhotoSelectorItemView cell = convertView == null ? new HomePhotoSelectorItemView(context)
                : (HomePhotoSelectorItemView) convertView;
        cell.setDataItem(getItem(position), position, parent.getWidth());
        mark(cell);
        return cell;
    }

    private void mark(HomePhotoSelectorItemView cell) {
        // A cell's place comes from its item's position in the selection. With [a, b] chosen, the
        // cell holding b shows 2, and a cell whose item is not chosen gets -1 with its overlay
        // hidden.
        int index = selection.indexOf(cell.getItem());
        cell.setSelectViewVisable(index >= 0);
        cell.setIndexNumber(index >= 0 ? index + 1 : -1);
    }
}
