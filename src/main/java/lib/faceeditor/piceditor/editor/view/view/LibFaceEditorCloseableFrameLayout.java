/*
 * Frame layout base for panels that can be closed and report the height they want.
 * getRootTargetHeight returns getTargetHeight here, so subclasses can override it separately.
 */
package lib.faceeditor.piceditor.editor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LibFaceEditorCloseableFrameLayout extends FrameLayout {
    public LibFaceEditorCloseableFrameLayout(@NonNull Context context) {
        super(context);
    }

    public int getRootTargetHeight() {
        return getTargetHeight();
    }
    /**
     * Subclasses decide what closing means, for example reverting a pending choice before
     * notifying a listener.
     */
    public abstract void close();
    public abstract int getTargetHeight();

    public LibFaceEditorCloseableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LibFaceEditorCloseableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
