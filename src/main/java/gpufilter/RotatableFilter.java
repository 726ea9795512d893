package gpufilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.util.Rotation;

import glutil.TextureRotation;

/** A filter that samples a second picture, whose texture coordinates follow the given rotation. */
public class RotatableFilter extends GPUImageFilter {

    private float[] secondTextureCoords = TextureRotation.TEXTURE_NO_ROTATION;

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        secondTextureCoords = TextureRotation.getRotation(rotation, flipHorizontal, flipVertical);
    }
}
