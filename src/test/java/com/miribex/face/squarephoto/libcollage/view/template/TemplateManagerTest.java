/*
 * For every photo count from 1 to 20, checks that TemplateManager offers at least one template. It
 * also checks that each template's collage info holds exactly one entry per photo.
 */
package com.miribex.face.squarephoto.libcollage.view.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import asset.AssetItem;

@RunWith(RobolectricTestRunner.class)
public class TemplateManagerTest {

    /** Types 5 to 20 come from the withNImageTpl methods, some of them from TemplateInfo.xml assets. */
    @Test
    public void everyTemplateHasOneCellPerPhoto() {
        Context context = RuntimeEnvironment.getApplication();
        for (int photos = 1; photos <= 20; photos++) {
            TemplateManager manager = new TemplateManager(context, photos);
            assertTrue("no template for " + photos, manager.getCount() > 0);
            for (int i = 0; i < manager.getCount(); i++) {
                AssetItem item = manager.getRes(i);
                // The template's name is the assertion message, so a failure tells which template
                // has the wrong number of cells.
                assertEquals(item.getName(), photos, item.getCollageInfo().size());
            }
        }
    }
}
