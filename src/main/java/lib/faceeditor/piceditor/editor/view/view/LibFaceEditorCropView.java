/*
 * Supplies the crop choices for the shared ratio picker: getData returns ten option icons and
 * getRatios returns ten labels, matched by index, and the first option is the free ratio.
 * initTitle keeps the base title setup and then sets the heading to "Crop".
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miribex.piceditors.R;

import java.util.Arrays;
import java.util.List;

public class LibFaceEditorCropView extends LibFaceEditorRatioView{

    /**
     * Order matters: index i here must describe the same option as index i in ratioLabels, so the
     * two lists change together.
     */
    private final List<Integer> ratioIcons = Arrays.asList(
            R.drawable.face_piceditor_btn_ratio_free,
            R.drawable.face_piceditor_btn_ratio_1_1,
            R.drawable.face_piceditor_btn_ratio_2_3,
            R.drawable.face_piceditor_btn_ratio_3_2,
            R.drawable.face_piceditor_btn_ratio_3_4,
            R.drawable.face_piceditor_btn_ratio_4_3,
            R.drawable.face_piceditor_btn_ratio_4_5,
            R.drawable.face_piceditor_btn_ratio_5_4,
            R.drawable.face_piceditor_btn_ratio_9_16,
            R.drawable.face_piceditor_btn_ratio_16_9
    );

    /**
     * The null at index 0 goes with the free-ratio icon; every other entry is a width:height
     * string, so "9:16" is a tall crop and "16:9" a wide one.
     */
    private final List<String> ratioLabels = Arrays.asList(
            null,
            "1:1",
            "2:3", "3:2",
            "3:4", "4:3",
            "4:5","5:4",
            "9:16", "16:9"
    );

    public LibFaceEditorCropView(Context context) {
        super(context);
    }

    @Override
    protected void initTitle(){
        super.initTitle();
        // The title is set after the base call, so it replaces whatever title the base set.
        setTitle("Crop");
    }

    @Override
    public List<Integer> getData() {
        return ratioIcons;
    }

    @Override
    public List<String> getRatios() {
        return ratioLabels;
    }

    public LibFaceEditorCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LibFaceEditorCropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
