package material;

import java.io.File;

/**
 * A downloaded material (a sticker or background group): its unique name and the folder that
 * holds its files.
 */
public class BackgroundItem {

    private final String uniqueName;
    private final String contentFilePath;

    public BackgroundItem(String uniqueName, String contentFilePath) {
        this.uniqueName = uniqueName;
        this.contentFilePath = contentFilePath;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    /** Whether the material's folder is on the device. */
    public boolean isContentExist() {
        return new File(contentFilePath).isDirectory();
    }
}
