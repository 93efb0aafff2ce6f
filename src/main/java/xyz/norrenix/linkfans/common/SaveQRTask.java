/*
 * Builds a QR code PNG with the logo bitmap from resources off the main thread and writes it into
 * the image cache folder. Back on the main thread, it reports the outcome by toast and passes a
 * written file on to the gallery helper.
 */
package xyz.norrenix.linkfans.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.utils.AgentUtils;
import xyz.norrenix.linkfans.utils.QRCodeGenerationUtil;

/**
 * params[0] is the text encoded into the QR image. The file path, or null if it was not written,
 * is passed on to onPostExecute.
 */
public class SaveQRTask extends AsyncTask<String,Integer,String>{

    private Context context;

    public SaveQRTask(Context context){
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        String targetUrl = params[0];
        // The file name is the current time in epoch milliseconds, so two saves made in the same
        // millisecond share one file.
        String dateString = String.valueOf(new Date().getTime());
        String path = AgentUtils.getImageCachePath() + File.separator + dateString + ".png";
        try {
            Bitmap logoBitmap  = BitmapFactory.decodeResource(context.getResources(),R.mipmap.intbeelogo);
            File file = new File(path);
            QRCodeGenerationUtil.createImage(targetUrl,file,logoBitmap);
        } catch (Exception e) {
            // Failures are only printed. The outcome is judged by whether the file exists
            // afterwards.
            e.printStackTrace();
        }
        // Null when no image was written.
        return new File(path).isFile() ? path : null;
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            Toast.makeText(context, "二维码保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, String.format("二维码已经保存到%s", path), Toast.LENGTH_SHORT).show();
        // Reached only after a successful write, and runs on the main thread.
        AgentUtils.saveToGalley(context,path);

    }

}
