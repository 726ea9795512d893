/*
 * Lets the user pick stickers from four resource sets, shown one at a time in a grid, and returns
 * the chosen image file names to the caller. onCreate inflates the layout and runs setupViews,
 * which copies each StickerResList into an array, wires the grid and the tab, back and OK buttons,
 * and then builds the banner ad. All tabs share one selection list, so picks survive tab switches,
 * and currentStickers tells the grid click which array a tapped position indexes into. The AdView
 * made in setupAd is used by onResume, onPause and onDestroy, so those need onCreate to have
 * finished.
 */
package com.miribex.fotocollage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.miribex.squarephoto.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import app.collage.StickerAdapter;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import sticker.StickerResList;

public class StickerSelectorActivity extends FragmentActivityTemplate {
    private GridView stickerGrid;
    /**
     * Reused for each of the four sets and only needed while copying; after setupViews it holds
     * the last list built, the one with argument 5.
     */
    private StickerResList resAdapter;
    private StickerAdapter stickerAdapter;
    private WBRes[] stickerSet8;
    private WBRes[] stickerSet7;
    private WBRes[] stickerSet6;
    private WBRes[] stickerSet5;
    /**
     * Points at whichever of the four arrays the grid shows. Tab handlers compare it by reference
     * to skip reopening the current tab, and the grid click indexes it with the tapped position.
     */
    private WBRes[] currentStickers;

    AdView adView;

    private void setupViews() {
        stickerGrid = (GridView) findViewById(R.id.stickergrid);
        resAdapter = new StickerResList(this, 8, null);
        // Each array is sized by getCount, so an empty resource list gives an empty array and an
        // empty grid when that tab is open.
        stickerSet8 = new WBRes[resAdapter.getCount()];
        for (int i = 0; i < resAdapter.getCount(); i++) {
            stickerSet8[i] = resAdapter.getRes(i);
        }
        resAdapter = new StickerResList(this, 7, null);
        stickerSet7 = new WBRes[resAdapter.getCount()];
        for (int i = 0; i < resAdapter.getCount(); i++) {
            stickerSet7[i] = resAdapter.getRes(i);
        }
        resAdapter = new StickerResList(this, 6, null);
        stickerSet6 = new WBRes[resAdapter.getCount()];
        for (int i = 0; i < resAdapter.getCount(); i++) {
            stickerSet6[i] = resAdapter.getRes(i);
        }
        resAdapter = new StickerResList(this, 5, null);
        stickerSet5 = new WBRes[resAdapter.getCount()];
        for (int i = 0; i < resAdapter.getCount(); i++) {
            stickerSet5[i] = resAdapter.getRes(i);
        }
        // Set 5 is shown first, which matches the sticker1 button. Buttons sticker1 to sticker4
        // map in order to the sets built with 5 to 8.
        currentStickers = stickerSet5;
        stickerAdapter = new StickerAdapter(this, stickerSet5);
        stickerGrid.setAdapter(stickerAdapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping toggles: a sticker already in the shared list, by the list's equals
                // test, is removed, otherwise it is added. The adapter is then handed the whole
                // list to redraw the marks.
                if (selectedStickers.contains(currentStickers[position])) {
                    selectedStickers.remove(currentStickers[position]);
                } else {
                    selectedStickers.add(currentStickers[position]);
                }
                stickerAdapter.applySelection(selectedStickers);
            }
        });

        findViewById(R.id.sticker1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab handler follows one pattern: return if its set is already shown;
                // otherwise switch currentStickers, detach the old adapter and call its
                // refreshItems. The new adapter gets the shared selection before it is attached,
                // so picks made on other tabs stay marked.
                if (currentStickers == stickerSet5) return;
                currentStickers = stickerSet5;
                StickerAdapter adapter = new StickerAdapter(StickerSelectorActivity.this, stickerSet5);
                stickerGrid.setAdapter(null);
                stickerAdapter.refreshItems();
                stickerAdapter = adapter;
                stickerAdapter.applySelection(selectedStickers);
                stickerGrid.setAdapter(stickerAdapter);
                // The open tab's button turns opaque white (ARGB 0xffffffff) and the other three
                // take R.color.menu.
                findViewById(R.id.sticker1).setBackgroundColor(0xffffffff);
                findViewById(R.id.sticker2).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker3).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker4).setBackgroundColor(getResources().getColor(R.color.menu));
            }
        });
        findViewById(R.id.sticker2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStickers == stickerSet6) return;
                currentStickers = stickerSet6;
                StickerAdapter adapter = new StickerAdapter(StickerSelectorActivity.this, stickerSet6);
                stickerGrid.setAdapter(null);
                stickerAdapter.refreshItems();
                stickerAdapter = adapter;
                stickerAdapter.applySelection(selectedStickers);
                stickerGrid.setAdapter(stickerAdapter);
                findViewById(R.id.sticker1).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker2).setBackgroundColor(0xffffffff);
                findViewById(R.id.sticker3).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker4).setBackgroundColor(getResources().getColor(R.color.menu));
            }
        });
        findViewById(R.id.sticker3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStickers == stickerSet7) return;
                currentStickers = stickerSet7;
                StickerAdapter adapter = new StickerAdapter(StickerSelectorActivity.this, stickerSet7);
                stickerGrid.setAdapter(null);
                stickerAdapter.refreshItems();
                stickerAdapter = adapter;
                stickerAdapter.applySelection(selectedStickers);
                stickerGrid.setAdapter(stickerAdapter);
                findViewById(R.id.sticker1).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker2).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker3).setBackgroundColor(0xffffffff);
                findViewById(R.id.sticker4).setBackgroundColor(getResources().getColor(R.color.menu));
            }
        });

        findViewById(R.id.sticker4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStickers == stickerSet8) return;
                currentStickers = stickerSet8;
                StickerAdapter adapter = new StickerAdapter(StickerSelectorActivity.this, stickerSet8);
                stickerGrid.setAdapter(null);
                stickerAdapter.refreshItems();
                stickerAdapter = adapter;
                stickerAdapter.applySelection(selectedStickers);
                stickerGrid.setAdapter(stickerAdapter);
                findViewById(R.id.sticker1).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker2).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker3).setBackgroundColor(getResources().getColor(R.color.menu));
                findViewById(R.id.sticker4).setBackgroundColor(0xffffffff);
            }
        });
        findViewById(R.id.vBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes without setResult, so the caller gets Activity.RESULT_CANCELED and
                // no sticker list.
                stickerAdapter.refreshItems();
                finish();
            }
        });
        findViewById(R.id.vOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selections = new ArrayList<String>();
                // Each selected item is cast to WBImageRes, and one that is not would throw
                // ClassCastException here. Names keep the order in which stickers were picked,
                // across all tabs.
                for (WBRes res : (List<WBRes>) selectedStickers) {
                    selections.add(((WBImageRes)res).getImageFileName());
                }
                Intent intent = new Intent();
                // The caller reads the names under the key "stickers". An empty selection still
                // returns RESULT_OK, with an empty list.
                intent.putStringArrayListExtra("stickers", selections);
                setResult(RESULT_OK, intent);

                finish();
            }
        });

        // Runs last, after every listener is attached, and sets adView for the lifecycle methods
        // below.
        setupAd();
    }

    private void setupAd() {
        LinearLayout layout = findViewById(R.id.ad_banner);
        // Clearing the container first means it holds exactly one AdView afterwards.
        layout.removeAllViews();
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Raw list shared by the grid click, every tab handler and the OK handler. It is created with
     * the activity, before onCreate runs, so it exists by the time the listeners use it.
     */
    private List selectedStickers = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickerselector);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adView is assigned in setupAd during onCreate, so this call assumes onCreate completed.
        adView.resume();
    }

    @Override
    protected void onPause() {
        // The ad is paused here, and destroyed in onDestroy, before the superclass handles the
        // same lifecycle step.
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
