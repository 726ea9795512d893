/*
 * Lets the user mark stickers across groups and hands their resources to a listener. Marks live in
 * one list keyed by group index and grid position, so they survive switching groups. The count of
 * stickers already on the picture comes from setCurStickerCount and limits new marks.
 */
package com.miribex.libfacesnap.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.miribex.libfacesnap.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import bratatro.SelectedSticker;
import bratatro.StickerGroupAdapter;
import bratatro.StickerListAdapter;
import bratatro.StickerRepository;

/**
 * The sticker bar: the sticker groups of StickerRepository on one side, the stickers of the chosen
 * group on the other. A tap marks or unmarks a sticker, up to 8 on the picture with those already
 * placed; OK hands the marked stickers to the listener, the close button only closes.
 */
public class BrataTroNewBarView extends FrameLayout {

    /**
     * The cap counts stickers already on the picture as well as marked ones, so with 5 placed only
     * 3 more can be marked.
     */
    private static final int MAX_STICKERS = 8;

    public interface OnStickerNewChooseListener {
        void onClose();

        void onStickersChosen(List<WBRes> stickers);
    }

    private final StickerGroupAdapter groupAdapter;
    private final StickerListAdapter listAdapter;
    /**
     * Kept in marking order across all groups; each entry pairs a group index with a grid
     * position.
     */
    private final List<SelectedSticker> selected = new ArrayList<>();
    /**
     * The group shown in the grid; toggle keys new and removed entries by it.
     */
    private int group = 0;
    private int curStickerCount = 0;
    private OnStickerNewChooseListener listener;

    public BrataTroNewBarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_tool_sticker_new, this, true);
        StickerRepository.initGroups(context);
        groupAdapter = new StickerGroupAdapter(context);
        listAdapter = new StickerListAdapter(context);
        ListView groupList = (ListView) findViewById(R.id.sticker_group_list);
        groupList.setAdapter(groupAdapter);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                group = position;
                groupAdapter.setSelectedPosition(position);
                listAdapter.setGroup(position);
                // Hands the whole selection together with the new group index, so the grid is
                // redrawn for that group.
                listAdapter.filter(selected, position);
            }
        });
        GridView stickerGrid = (GridView) findViewById(R.id.sticker_grid);
        stickerGrid.setAdapter(listAdapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        findViewById(R.id.sticker_bar_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        findViewById(R.id.sticker_bar_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    List<WBRes> chosen = new ArrayList<>();
                    // Only the resources go out, in marking order; with nothing marked the list is
                    // empty. Without a listener nothing happens.
                    for (SelectedSticker sticker : selected) {
                        chosen.add(sticker.res);
                    }
                    listener.onStickersChosen(chosen);
                }
            }
        });
    }

    private void toggle(int position) {
        // A tap on an already marked sticker unmarks it. The same position in another group counts
        // as a different sticker. The early return keeps an unmark from also adding a mark.
        for (Iterator<SelectedSticker> it = selected.iterator(); it.hasNext(); ) {
            SelectedSticker sticker = it.next();
            if (sticker.groupIndex == group && sticker.position == position) {
                it.remove();
                listAdapter.filter(selected, group);
                return;
            }
        }
        // Runs only after the unmark loop, so unmarking still works at the cap: with 6 placed and
        // 2 marked, 6 + 2 = 8 shows the toast and adds nothing.
        if (curStickerCount + selected.size() >= MAX_STICKERS) {
            Toast.makeText(getContext(), R.string.max_sticker_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        // The resource is looked up once, when the sticker is marked, and stored with its key.
        selected.add(new SelectedSticker(group, position, StickerRepository.getGroup(group).getRes(position)));
        listAdapter.filter(selected, group);
    }

    /** The number of stickers already on the picture. */
    public void setCurStickerCount(int count) {
        // Existing marks are not checked against this; a larger count only blocks new marks.
        curStickerCount = count;
    }

    public void setOnStickerNewChooseListener(OnStickerNewChooseListener listener) {
        this.listener = listener;
    }

    /** Frees the icons of both lists. */
    public void release() {
        groupAdapter.releaseHolders();
        listAdapter.releaseHolders();
    }
}
