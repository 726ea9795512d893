package app.template.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import collage.layout.CollageTemplateProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The template strip's adapter as a scrolling list drives it, handing rows back for other positions. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSelectAdapterTest {

    @Test
    public void aTemplateIsSelectedWhenThePreviousSelectionHasNoRow() {
        Context context = RuntimeEnvironment.getApplication();
        CollageTemplateProvider templates = new CollageTemplateProvider(context, 2, 960, 960);
        TemplateSelectAdapter adapter = new TemplateSelectAdapter(context,
                new WBRes[]{templates.getRes(0), templates.getRes(1), templates.getRes(2)});
        ViewGroup list = new FrameLayout(context);
        View row = adapter.getView(0, null, list);
        adapter.getView(1, null, list);

        // nothing was selected before the rows were built
        adapter.setSelectedPosition(0);
        // the list scrolls and hands the selected row's view to position 2
        adapter.getView(2, row, list);
        adapter.setSelectedPosition(1);
        assertEquals(1, adapter.selectedPosition);
    }
}
