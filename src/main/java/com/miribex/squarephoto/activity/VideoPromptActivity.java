/*
 * Shows a full-screen prompt whose views are sized from the screen dimensions, and sends the user
 * to an app store page. onCreate sets the window flags and the layout, then calls initViews.
 * initViews resizes the views and wires two buttons: back finishes the activity, and download
 * calls openMarket with a fixed package id. openMarket tries the store app first and falls back to
 * the web store page.
 */
package com.miribex.squarephoto.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squarephoto.R;

import util.DensityUtil;

public class VideoPromptActivity extends Activity {
    private ImageView backButton;
    private ImageView downloadButton;

    public void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout params are changed in place without setLayoutParams. This works because
        // initViews runs from onCreate, before the first layout pass. On a 1080 px wide screen the
        // foreground view is 1080 px minus 30dp in pixels tall.
        int fgWidth = DensityUtil.getScreenWidth(this);
        int fgHeight = fgWidth - DensityUtil.dip2px(this, 30f);
        ViewGroup.LayoutParams params = findViewById(R.id.video_fg_view).getLayoutParams();
        params.height = fgHeight;

        downloadButton = (ImageView) findViewById(R.id.btnDownload);
        FrameLayout.LayoutParams paramsNew = (FrameLayout.LayoutParams) downloadButton.getLayoutParams();
        // Half the screen width, e.g. 540 px on a 1080 px screen.
        paramsNew.width = (int) (fgWidth / 2f);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket("com.miribex.videocreator");
            }
        });

        int height = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 130f);
        params = findViewById(R.id.video_fg_container).getLayoutParams();
        params.height = height;

    }

    public void openMarket(String packageName) {
        try {
            // If no app handles the market scheme, the catch below opens the same details page
            // over HTTP in a browser; any other exception is dropped.
            String marketURL = "market://details?id=" + packageName;
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(marketURL));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException exception) {
            String atagUrl = "http://play.google.com/store/apps/details?id=" + packageName;
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(atagUrl));
            startActivity(webIntent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_prompt);
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {
        }

        initViews();
    }


}
