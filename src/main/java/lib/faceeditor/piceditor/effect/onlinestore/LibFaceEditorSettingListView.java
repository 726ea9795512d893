/*
 * Settings list of downloaded effects that can be reordered by dragging and deleted row by row. It
 * wraps an EffectListAdapter over the caller's list, shows an empty view whenever that list has no
 * items, and uses an ItemTouchHelper that swaps entries in the same list as rows move.
 * saveEffectOrder writes each effect's current index as its stored order, so it must run after
 * dragging ends for the new arrangement to persist.
 */
package lib.faceeditor.piceditor.effect.onlinestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.piceditors.R;

import java.util.Collections;
import java.util.List;

import onlineeffect.OnlineEffect;

import resource.PathProvider;

import org.obvivex.sysresource.resource.WBRes;

import storage.EffectStorage;

public class LibFaceEditorSettingListView extends FrameLayout {
  private Context context;
  private RecyclerView recyclerView;
  private EffectListAdapter adapter;
  private ItemTouchHelper itemTouchHelper;
  private View emptyView;
  private boolean loaded = false;
  /**
   * The list object the adapter also holds; drags and deletions change it in place, and
   * saveEffectOrder reads it.
   */
  private List effects;
  private PathProvider pathProvider;

  public LibFaceEditorSettingListView(Context context, List items, PathProvider pathProvider) {
    super(context);
    this.context = context;
    this.effects = items;
    this.pathProvider = pathProvider;
    initViews();
  }

  private void initViews() {
    LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mInflater.inflate(R.layout.face_piceditor_view_list_setting, this, true);

    recyclerView = findViewById(R.id.recyclerview);

    emptyView = findViewById(R.id.manager_empty);
    if (effects.isEmpty()) {
      emptyView.setVisibility(VISIBLE);
    } else {
      emptyView.setVisibility(GONE);
    }
    this.adapter = new EffectListAdapter(this.context, effects, pathProvider);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(this.adapter);

    adapter.setCallback(new EffectListAdapter.ListCallback() {
      @Override
      public void onListChanged() {
        // Called after a row is deleted, so the empty view appears once the last effect is
        // removed.
        if (effects.isEmpty()) {
          emptyView.setVisibility(VISIBLE);
        } else {
          emptyView.setVisibility(GONE);
        }
      }

      @Override
      public void onDragRequested(boolean drag, EffectListAdapter.ItemHolder holder) {
        // itemTouchHelper is assigned later in this method, before any touch can arrive, so it is
        // set when a drag is requested.
        if (drag) {
          itemTouchHelper.startDrag(holder);
        }
      }

      @Override
      public void onItemClicked(int position, WBRes item) {

      }
    });

    itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
      @Override public boolean onMove(@NonNull RecyclerView recyclerView,
                                      @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Swaps the list entries before notifying so a rebind shows the new order; e.g. dragging
        // row 0 onto row 1 swaps entries 0 and 1 and moves that view from 0 to 1.
        Collections.swap(effects, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
      }

      @Override public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
      }

      @Override public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                            @NonNull RecyclerView.ViewHolder viewHolder) {
        // Vertical drags only; a swipe flag of 0 disables swiping, so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
            0);
      }

      @Override public boolean isLongPressDragEnabled() {
        // Long-pressing a row also starts a drag, alongside touching its handle.
        return true;
      }
    });
    itemTouchHelper.attachToRecyclerView(recyclerView);
  }

  public void setOnListItemClickListener(OnListItemClickListener onItemClickListener) {
  }

  /**
   * Stores index i as a string under each effect's name, e.g. three effects get orders "0", "1"
   * and "2".
   */
  public void saveEffectOrder() {
    //Saving order info

    for(int i =0; i < effects.size(); ++i) {
      String resName = ((OnlineEffect)effects.get(i)).getName();
      EffectStorage.setOrder(this.context, pathProvider.getBasePath(), resName, "" + i);
    }
  }

  public interface OnListItemClickListener {
  }
}
