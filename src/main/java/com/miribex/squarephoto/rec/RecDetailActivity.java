/*
 * Shows a recommendation card built from a serialized RecBean passed in the "rec" extra, and
 * closes at once when that extra is absent. A download button opens the bean's link with a VIEW
 * intent and then leaves. A close button just leaves, and the bean's type picks which bundled
 * picture Glide loads.
 */
package com.miribex.squarephoto.rec;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.miribex.squarephoto.R;
import com.bumptech.glide.Glide;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class RecDetailActivity extends FragmentActivityTemplate {
    ImageView contentImage;
    private RecBean recBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rec_detail);
        Intent intent = getIntent();
        if (intent != null) {
            recBean = (RecBean) intent.getSerializableExtra("rec");
        }
        // Covers both a null intent and a missing extra; the return keeps the listeners below from
        // being set up with a null bean.
        if (recBean == null) {
            finish();
            return;
        }
        findViewById(R.id.rec_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(recBean.getLink())));
                onBackPressed();
            }
        });
        findViewById(R.id.rec_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contentImage = ((ImageView) findViewById(R.id.rec_content));
        // Only types 1 to 3 have a picture; any other type leaves the image view empty.
        if (recBean.getType() == 1) {
            Glide.with(this).load(R.drawable.rec_content1).into(contentImage);
        } else if (recBean.getType() == 2) {
            Glide.with(this).load(R.drawable.rec_content2).into(contentImage);
        } else if (recBean.getType() == 3) {
            Glide.with(this).load(R.drawable.rec_content3).into(contentImage);
        }
    }

}
