package filterres;

import android.graphics.Bitmap;

import filterfactory.FilterApplier;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;

/** One look of the filter lists. Its icon is the source picture in that look. */
public class FilterResource extends WBRes {

    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap srcBitmap;

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    /** The picture that the icon shows in this look. */
    public void setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
    }

    /** A new bitmap of the source picture in this look; the icon file when there is no source. */
    @Override
    public Bitmap getIconBitmap() {
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return super.getIconBitmap();
        }
        return FilterApplier.applyFilter(context, srcBitmap, filterType);
    }
}
