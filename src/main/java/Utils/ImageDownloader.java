package Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images by URL on a worker thread, keeping each one as a file under the app's cache
 * directory in the given folder, so a later call for the same URL reads the file instead.
 */
public class ImageDownloader {
    private OkHttpClient client = new OkHttpClient();

    /**
     * The callback runs on the activity's UI thread with the bitmap, or with null when the URL is
     * empty or the image can't be fetched or decoded. imageView is not touched here; the callback
     * sets it.
     */
    public void imageDownload(final String url, ImageView imageView, String folder, final Activity activity, final OnImageDownload callback) {
        // The file name is the URL's hash, so different images of the same name don't collide.
        final File file = new File(activity.getCacheDir() + folder, Integer.toHexString(String.valueOf(url).hashCode()));
        new Thread(() -> {
            Bitmap bitmap = null;
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
            }
            if (bitmap == null && url != null && url.length() > 0) {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            file.getParentFile().mkdirs();
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                out.write(bytes);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final Bitmap result = bitmap;
            activity.runOnUiThread(() -> callback.onDownloadSucc(result, url));
        }).start();
    }
}
