/*
 * Shows all device photos in a grid, lets the user toggle up to 9 of them, and sends their URIs to
 * TemplateCollageActivity when the Go button is pressed. Each onResume clears the selection,
 * builds a new adapter and reloads photos through PhotoLoader. The loader's callback flattens the
 * album groups into one list and binds it to the grid, then releases the loader and dismisses the
 * progress dialog. The click listeners are set in onCreate but read the adapter field, which
 * onResume assigns before the user can tap.
 */
package com.miribex.fotocollage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.miribex.squarephoto.R;

import java.util.ArrayList;
import java.util.List;

import photoloader.AlbumData;
import photoloader.LoadCallback;
import photoloader.LoadRequest;
import photoloader.PhotoLoader;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import app.collage.PhotoGridAdapter;

public class HomePhotoSelectorActivity extends FragmentActivityTemplate {

    GridView gridView;

    /**
     * Holds ImageMediaItem objects in the order they were tapped. That order is carried into the
     * URI list.
     */
    List selectedItems = new ArrayList();

    private void setupViews() {
        gridView = (GridView) findViewById(R.id.bottomGrid);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                ImageMediaItem item = adapter.getItem(position);
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                } else {
                    // Toggle rule: tapping a selected item removes it, and a new item is added
                    // only below the cap. For example, with 9 selected, tapping a tenth does
                    // nothing, and tapping one of the nine leaves 8.
                    if (selectedItems.size() == 9) return;

                    selectedItems.add(item);
                }
                // The adapter receives the whole selection list so it can redraw every cell's
                // selection state.
                adapter.updateSelection(selectedItems);
            }
        });

        (findViewById(R.id.buttonGo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> uris = new ArrayList<>();
                for (Object item : selectedItems) {
                    uris.add(((ImageMediaItem) item).getUri().toString());
                }
                startActivity(new Intent(HomePhotoSelectorActivity.this, TemplateCollageActivity.class)
                        .putStringArrayListExtra("uris", uris));
            }
        });
    }

    private void showMediaList(AlbumData albumData) {
        // On null data the grid is left unchanged. The loader callback still releases the loader
        // and dismisses the dialog afterwards.
        if (albumData == null) return;

        ArrayList<ImageMediaItem> itemList = new ArrayList<>();
        // The photo list is a list of groups, each a list of items. Flattening keeps the groups in
        // order and the items in order within each group.
        List groupList = albumData.getPhotoList();
        for (int i = 0; i < groupList.size(); i++) {
            List<ImageMediaItem> subList = (List<ImageMediaItem>) groupList.get(i);
            for (ImageMediaItem subItem : subList) {
                itemList.add(subItem);
            }
        }

        adapter.setGridView(gridView);
        adapter.setItems(itemList);
        gridView.setAdapter(adapter);
    }

    private void loadPhotos() {
        LoadRequest request = new LoadRequest();
        // init must run before getInstance. The instance is released in the callback once the
        // photos have been shown.
        PhotoLoader.init(this, request);

        PhotoLoader mediaLoader = PhotoLoader.getInstance();
        mediaLoader.setCallback(new LoadCallback() {
            @Override
            public void onLoaded(AlbumData albumData) {
                showMediaList(albumData);

                // Released only after showMediaList, because the items have by then been copied
                // into the adapter's list.
                PhotoLoader.release();
                dismissProcessDialog();
            }
        });
        mediaLoader.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_photoselector);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The recycled check avoids recycling twice. onStop does the same cleanup.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    Bitmap bitmap;

    @Override
    protected void onPause() {
        super.onPause();
    }

    PhotoGridAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();

        // Since photos reload and the adapter is rebuilt on every resume, returning to this screen
        // starts with an empty selection.
        selectedItems.clear();
        adapter = new PhotoGridAdapter(HomePhotoSelectorActivity.this);

        loadPhotos();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
