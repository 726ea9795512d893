package onlineeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ZipUtils;

import org.obvivex.sysresource.resource.WBRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;

import effectdownload.EffectDownloadListener;

/**
 * One effect of the effect store. Its content is a folder named after it under the effects
 * folder, unpacked from the zip that its download URL serves; the icon is the folder's icon.png.
 */
public class OnlineEffect extends WBRes implements Serializable {

    private final String basePath;
    private final String downloadUrl;

    public OnlineEffect(String basePath, String name, String downloadUrl) {
        this.basePath = basePath;
        this.downloadUrl = downloadUrl;
        setName(name);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** Where the downloaded zip is kept until it is unpacked. */
    public String getSavePath() {
        return basePath + File.separator + getName() + ".zip";
    }

    public String getContentFilePath() {
        return basePath + File.separator + getName();
    }

    public boolean isContentExist() {
        String[] files = new File(getContentFilePath()).list();
        return files != null && files.length > 0;
    }

    @Override
    public Bitmap getIconBitmap() {
        return BitmapFactory.decodeFile(getContentFilePath() + File.separator + "icon.png");
    }

    /**
     * Fetches url into savePath on a worker thread, unpacks it into the content folder and
     * deletes the zip; the listener hears of it on the main thread.
     */
    public void download(Context context, String url, String savePath,
                         EffectDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File zip = new File(savePath);
            try {
                zip.getParentFile().mkdirs();
                URLConnection connection = new URL(url).openConnection();
                long length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(zip)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (length > 0) {
                            int percent = (int) (done * 100 / length);
                            main.post(() -> listener.onDownloadProgress(percent));
                        }
                    }
                }
                if (ZipUtils.unzipFile(zip, new File(getContentFilePath())) == null) {
                    throw new IOException("not a zip: " + url);
                }
                zip.delete();
                main.post(listener::onDownloadSuccess);
            } catch (IOException e) {
                zip.delete();
                main.post(listener::onDownloadFailure);
            }
        }).start();
    }

    // The name lives in WBRes, which is not Serializable: it travels with the effect here.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(getName());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        setName((String) in.readObject());
    }
}
