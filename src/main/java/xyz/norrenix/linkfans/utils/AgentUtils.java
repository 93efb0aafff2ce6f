package xyz.norrenix.linkfans.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import xyz.norrenix.linkfans.App;
import xyz.norrenix.linkfans.common.CachePathHelper;

public class AgentUtils {

    private static final String IMAGE_DIR = "image";

    /**
     * The folder for saved images under the app's cache path, created if missing.
     */
    public static String getImageCachePath() {
        File dir = new File(CachePathHelper.getCachePath(App.get()), IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Writes the bitmap to the file as a PNG.
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Asks the media scanner to add the file to the gallery.
     */
    public static void saveToGalley(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
