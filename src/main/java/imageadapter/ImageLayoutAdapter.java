package imageadapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a ResImageLayout row: each is an icon over its name, with a second icon while it is
 * the selected one, and an id that a click on it reports.
 */
public class ImageLayoutAdapter extends BaseAdapter {

    protected Context context;
    private final List<Object[]> items = new ArrayList<>();
    private int itemWidthDp = 60;
    private int itemHeightDp = 60;
    private int selectedPosition = -1;

    public ImageLayoutAdapter(Context context) {
        this.context = context;
    }

    /** Adds an item: the id its click reports, its icon, its selected icon and its name. */
    protected void addItem(int id, int iconResId, int selectedIconResId, String name) {
        items.add(new Object[]{id, iconResId, selectedIconResId, name});
    }

    /** Sizes of each item's view, in dp. */
    public void setItemSize(int widthDp, int heightDp) {
        itemWidthDp = widthDp;
        itemHeightDp = heightDp;
        notifyDataSetChanged();
    }

    /** Shows the item at position with its selected icon, and the others with their own. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Drops the items; the row empties. */
    public void dispose() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The item's name. */
    @Override
    public Object getItem(int position) {
        return items.get(position)[3];
    }

    @Override
    public long getItemId(int position) {
        return (Integer) items.get(position)[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Object[] item = items.get(position);
        boolean selected = position == selectedPosition;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(dp(itemWidthDp), dp(itemHeightDp)));
        } else {
            lp.width = dp(itemWidthDp);
            lp.height = dp(itemHeightDp);
        }
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setText((String) item[3]);
        view.setCompoundDrawablesWithIntrinsicBounds(0, (Integer) item[selected ? 2 : 1], 0, 0);
        view.setSelected(selected);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
