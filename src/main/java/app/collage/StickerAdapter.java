package app.collage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miribex.fotocollage.activity.StickerItem;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The sticker grid of the sticker picker: one cell per sticker of a set, its icon shown and a check
 * mark on each sticker of the selection.
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final WBRes[] stickers;
    private final List<StickerItem> cells = new ArrayList<>();
    private List selection = new ArrayList();

    public StickerAdapter(Context context, WBRes[] stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    /** Checks the cells whose sticker is in selection, now and when they are shown again. */
    public void applySelection(List selection) {
        this.selection = selection;
        for (StickerItem cell : cells) {
            cell.setChecked(selection.contains(cell.getStickerRes()));
        }
    }

    /** Frees the icons of every cell made so far; the grid must no longer show them. */
    public void refreshItems() {
        for (StickerItem cell : cells) {
            cell.recycleImage();
        }
        cells.clear();
    }

    @Override
    public int getCount() {
        return stickers.length;
    }

    @Override
    public WBRes getItem(int position) {
        return stickers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerItem cell = (StickerItem) convertView;
        if (cell == null) {
            cell = new StickerItem(context);
            cells.add(cell);
        }
        if (cell.getStickerRes() != stickers[position]) {
            cell.recycleImage();
            cell.setStickerRes(stickers[position]);
            cell.setImage(stickers[position].getIconBitmap());
        }
        cell.setChecked(selection.contains(stickers[position]));
        return cell;
    }
}
