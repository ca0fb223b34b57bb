package Utils;

import android.graphics.Bitmap;

/**
 * Called on the UI thread when ImageDownloader is done; bitmap is null if the image could not be
 * had.
 */
public interface OnImageDownload {
    void onDownloadSucc(Bitmap bitmap, String url);
}
