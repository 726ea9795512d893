/*
 * Backs the downloaded-effects settings list, where each row shows an effect's name and icon, a
 * drag handle and a delete button. Touching the handle asks the callback to start a drag. Tapping
 * delete removes the effect's content folder from disk, resets its stored order to "0" if one
 * exists, drops it from the shared list and tells the callback the list changed. Tapping a row
 * reports it through the callback and records the selected position. The list belongs to the
 * caller, so its removals are seen by whoever holds it, and the callback must be set before a drag
 * handle is touched.
 */
package lib.faceeditor.piceditor.effect.onlinestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.piceditors.R;

import java.io.File;
import java.util.List;

import onlineeffect.OnlineEffect;

import resource.PathProvider;

import org.obvivex.sysresource.resource.WBRes;

import storage.EffectStorage;

/**
 * 已下载可排序列表
 */
public class EffectListAdapter extends RecyclerView.Adapter {
  private Context context;
  /**
   * Caller's list of OnlineEffect objects; rows cast every entry, so any other element type fails
   * when bound or deleted.
   */
  private List items;
  private ListCallback callback;
  /**
   * Index of the last tapped row, -1 until a row is tapped.
   */
  private int selectedPosition = -1;
  private PathProvider pathProvider;

  public EffectListAdapter(Context context, List items, PathProvider pathProvider) {
    this.context = context;
    this.items = items;
    this.pathProvider = pathProvider;
  }

  /**
   * Deletes the files inside a directory and, recursively, its subdirectories, but not the
   * directory itself. Returns false when the path is missing or is a plain file, and true only if
   * at least one subdirectory was found, so a folder holding only files yields false even though
   * they were removed. Child paths are joined with File.separator unless delPath already ends with
   * it, e.g. "a/" plus "b" gives "a/b".
   */
  private static boolean deleteRecursively(String delPath) {
    File f = new File(delPath);
    if (!f.exists()) return false;
    if (!f.isDirectory())
      return false;
    boolean flag = false;
    String[] tempList = f.list();
    File sonFile;
    int i = 0;
    while (i < tempList.length) {
      if (delPath.endsWith(File.separator)) {
        sonFile = new File(delPath + tempList[i]);
      } else {
        sonFile = new File(delPath + File.separator + tempList[i]);
      }
      if (sonFile.isFile()) {
        //Delete child File
        sonFile.delete();
      }
      // The subdirectory is emptied here, then deleteDirectorySafely empties it again and removes
      // the now-empty folder itself.
      if (sonFile.isDirectory()) {
        //Recursion #delete directory all folder
        deleteRecursively(delPath + "/" + tempList[i]);
        //Delete empty folder
        deleteDirectorySafely(delPath + "/" + tempList[i]);
        flag = true;
      }
      i++;
    }
    return flag;
  }

  /**
   * Empties dirPath, then deletes the directory itself; a null path is ignored and any exception
   * is printed rather than thrown, so a failed delete leaves files behind without the caller
   * knowing.
   */
  private static void deleteDirectorySafely(String dirPath) {
    if (dirPath == null)
      return;
    try {
      deleteRecursively(dirPath);
      File tmp = new File(dirPath);
      tmp.delete();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void bindHolder(ItemHolder holder, int position) {
    holder.bind(items, position);
  }

  @Override public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ItemHolder(
        LayoutInflater.from(context).inflate(R.layout.face_piceditor_view_adapteritem_settinglist, parent, false));
  }

  public void setCallback(ListCallback callback) {
    this.callback = callback;
  }

  /**
   * RecyclerView hands over a general ViewHolder; the cast holds because onCreateViewHolder only
   * ever creates ItemHolder.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((ItemHolder) holder, position);
  }

  public interface ListCallback {
    void onListChanged();

    void onDragRequested(boolean dragable, ItemHolder holder);

    void onItemClicked(int position, WBRes res);
  }

  public class ItemHolder extends RecyclerView.ViewHolder {
    ImageView thumbView;
    TextView nameView;
    View dragView;
    View deleteView;

    public ItemHolder(final View view) {
      super(view);
      thumbView = (ImageView) view.findViewById(R.id.img_main);
      nameView = (TextView) view.findViewById(R.id.text_name);
      dragView = view.findViewById(R.id.btn_drag);
      deleteView = view.findViewById(R.id.btn_delete);

      // Fires for every touch event on the handle, not just the first; returning false leaves the
      // event unconsumed.
      dragView.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View view, MotionEvent motionEvent) {
          callback.onDragRequested(true, ItemHolder.this);
          return false;
        }
      });

      deleteView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // getAdapterPosition is negative while the row is being removed or rebound, so the range
          // check ignores stale taps.
          int position = getAdapterPosition();
          if (position < 0 || position >= items.size()) {
            return;
          }

          OnlineEffect item = (OnlineEffect) items.get(position);
          String resName = item.getName();
          // Deletes the effect's downloaded content folder, then, if an order entry exists for
          // this name under the provider's base path, resets it to "0".
          deleteDirectorySafely(item.getContentFilePath());
          if (EffectStorage.getOrder(context, pathProvider.getBasePath(), resName) != null) {
            EffectStorage.setOrder(context, pathProvider.getBasePath(), resName, "0");
          }

          // Removing from the list before notifying keeps the adapter's count in step with
          // items.size() when RecyclerView re-queries it.
          items.remove(getAdapterPosition());
          notifyItemRemoved(getAdapterPosition());
          if (callback != null) {
            callback.onListChanged();
          }
        }
      });

      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          int position = getAdapterPosition();
          if (position < 0 || position >= items.size()) {
            return;
          }
          if (callback != null) {
            callback.onItemClicked(position, (WBRes) items.get(position));
          }
          // Rebinds every row after recording the selection.
          selectedPosition = position;
          notifyDataSetChanged();
        }
      });
    }

    public void bind(List list, int position) {
      OnlineEffect item = (OnlineEffect)list.get(position);

      nameView.setText(item.getName());
      thumbView.setImageBitmap(item.getIconBitmap());
    }
  }
}
