package asset;

import android.graphics.Point;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysutillib.io.FileLocation;
import org.xmlpull.v1.XmlPullParser;

import collage.CollageLayout;

/**
 * A collage template: its cells (CollageLayout), frame widths and corner radius, with an icon
 * for the template strip. The cells are given in code, or read from an info file in the assets
 * (FileLocation.ASSERT) that lists one Cell per photo:
 * {@code <TemplateInfo><Cell points="0,0 1530,0 1530,3060 0,3060"/>...</TemplateInfo>},
 * x,y pairs on the 3060 grid.
 */
public class AssetItem extends WBImageRes {

    private List<CollageLayout> collageInfo;
    private int outFrameWidth;
    private int innerFrameWidth;
    private int frameWidth;
    private int roundRadius;
    private int index;
    private int imageCount;
    private String folderPath;
    private String infoFileName;
    private FileLocation fileLocation = FileLocation.ASSERT;

    public void setCollageInfo(List collageInfo) {
        this.collageInfo = collageInfo;
    }

    /** The cells; a template given by an info file reads it on the first call. */
    public List<CollageLayout> getCollageInfo() {
        if (collageInfo == null && infoFileName != null) {
            collageInfo = readInfoFile();
        }
        return collageInfo;
    }

    private List<CollageLayout> readInfoFile() {
        List<CollageLayout> cells = new ArrayList<>();
        try (InputStream in = context.getAssets().open(infoFileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "Cell".equals(parser.getName())) {
                    List<LibCollagePoint> points = new ArrayList<>();
                    for (String pair : parser.getAttributeValue(null, "points").trim().split("\\s+")) {
                        String[] xy = pair.split(",");
                        LibCollagePoint point = new LibCollagePoint();
                        point.setPoint(new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])));
                        points.add(point);
                    }
                    cells.add(new CollageLayout(points, roundRadius, outFrameWidth, innerFrameWidth));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("template " + getName() + ": can't read " + infoFileName, e);
        }
        return cells;
    }

    /** The image shown for the template, as a file name of the image type. */
    public void setImage(String image) {
        setImageFileName(image);
    }

    public void setOutFrameWidth(int outFrameWidth) {
        this.outFrameWidth = outFrameWidth;
    }

    public void setInnerFrameWidth(int innerFrameWidth) {
        this.innerFrameWidth = innerFrameWidth;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setInfoFileName(String infoFileName) {
        this.infoFileName = infoFileName;
    }

    public void setFileLocation(FileLocation fileLocation) {
        this.fileLocation = fileLocation;
    }
}
