package filtergroup;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * A filter made of other filters, drawn one after another. The list handed in is kept, not
 * copied, so that its owner's changes reach the group.
 */
public class FilterGroup extends GPUImageFilter {

    private final List<GPUImageFilter> filters;

    @SuppressWarnings("unchecked")
    public FilterGroup(List<? extends GPUImageFilter> filters) {
        this.filters = filters != null ? (List<GPUImageFilter>) filters : new ArrayList<>();
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    public void addFilter(GPUImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (GPUImageFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onDestroy() {
        for (GPUImageFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (GPUImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
    }

    /**
     * Draws the members in their order. With no GL there are no frame buffers between them, so
     * each draws from the same texture.
     */
    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        if (!isInitialized()) {
            return;
        }
        for (GPUImageFilter filter : filters) {
            filter.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }
}
