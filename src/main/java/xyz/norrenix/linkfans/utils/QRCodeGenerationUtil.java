/*
 * Turns text into a QR code bitmap with ZXing, optionally with a rounded logo at its centre. The
 * result is shown in an ImageView, returned, or passed with a file to AgentUtils.saveBitmap. Both
 * generators encode with UTF-8 and error correction level H, paint dark modules black and light
 * ones white, and find the first dark pixel to trim extra border. Only then do they call addLogo,
 * which frames the logo through toRoundCorner and scales it to a fifth of the code's width. The
 * trimmed image is used only when there is a logo; without one the full bitmap is used.
 */
package xyz.norrenix.linkfans.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 二维码生成器
 */
public class QRCodeGenerationUtil {

    // 二维码大小
    public static int QR_WIDTH = 360;
    public static int QR_HEIGHT = 360;

    // 默认最小空边
    private static final int PADDING_SIZE_MIN = 40;

    // 黑色
    private static final int BLACK = 0xFF000000;

    /**
     * For null or empty text, or when ZXing throws WriterException, returns without touching the
     * ImageView. Otherwise the view gets the untrimmed code, or with a logo, addLogo's result on
     * the trimmed code.
     */
    public static void createImage(String url, ImageView image,
                                   Bitmap logo) {
        try {
            int[] pixels;
            int firstBlackPointX = 0;
            int firstBlackPointY = 0;
            QRCodeWriter writer = new QRCodeWriter();

            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }

            writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT);
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII text be encoded. Level H keeps the most redundancy, about 30%
            // of codewords recoverable, and the logo covering the centre uses up part of it.
            hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter writer2 = new QRCodeWriter();
            BitMatrix bitMatrix = writer2.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // One ARGB int per pixel, row-major: the value for (x, y) sits at y * QR_WIDTH + x, so
            // (5, 2) is at index 725.
            pixels = new int[QR_WIDTH * QR_HEIGHT];

            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);

            // Scans row by row, so the first dark pixel found is the leftmost one in the topmost
            // dark row, the top-left corner of the code's top-left finder pattern.
            boolean isFirstBlackPoint = false;
            for (int y = 0; y < bitMatrix.getHeight(); y++) {
                for (int x = 0; x < bitMatrix.getWidth(); x++) {
                    if (bitMatrix.get(x, y)) {
                        if (!isFirstBlackPoint) {
                            isFirstBlackPoint = true;
                            firstBlackPointX = x;
                            firstBlackPointY = y;
                        }
                        pixels[y * bitMatrix.getWidth() + x] = BLACK;
                    }
                }
            }

            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

            Bitmap newBitmap = bitmap;

            // Trims only when the code starts more than PADDING_SIZE_MIN pixels from the left. The
            // left and top borders become PADDING_SIZE_MIN, and the right and bottom lose the same
            // amount. Example: a first dark pixel at (60, 60) gives startX = startY = 20 and a
            // 320×320 crop of the 360×360 matrix.
            if (firstBlackPointX > PADDING_SIZE_MIN) {
                int startX = firstBlackPointX - PADDING_SIZE_MIN;
                int startY = firstBlackPointY - PADDING_SIZE_MIN;
                // If the topmost dark row lies above row PADDING_SIZE_MIN, startY is negative and
                // no crop is made.
                if (startX >= 0 && startY >= 0) {
                    newBitmap = Bitmap.createBitmap(bitmap,
                            startX,
                            startY,
                            bitMatrix.getWidth() - startX * 2,
                            bitMatrix.getHeight() - startY * 2);
                }
            }

            // 裁剪后的图只在加 logo 时使用
            if (logo != null) {
                bitmap = addLogo(newBitmap, logo);
            }

            //设置图片
            image.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    //保存二维码到   file   说明文件   logo  图片
    public static void createImage(String url, File saveFile,
                                   Bitmap logo) throws IOException {
        // A null result (empty text or failed encoding) means nothing is saved; IOException from
        // these calls goes to the caller.
        Bitmap newBitmap = createQrBitmap(url, logo); //生成二维码
        if(newBitmap!=null){
            //保存文件
            AgentUtils.saveBitmap(newBitmap, saveFile);
        }
    }

    /**
     *生成二维码
     */
    public static Bitmap createQrBitmap(String url,
                                   Bitmap logo) throws IOException {
        // Same steps as the ImageView variant, but returns the bitmap; null for empty text or
        // WriterException.
        Bitmap bitmap=null;
        try {
            int[] pixels;
            int firstBlackPointX = 0;
            int firstBlackPointY = 0;
            QRCodeWriter writer = new QRCodeWriter();

            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }

            writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT);
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Margin 0 asks ZXing for no quiet zone, so any white border comes only from fitting
            // whole modules into QR_WIDTH pixels.
            hints.put(EncodeHintType.MARGIN, 0); //设置margin
            QRCodeWriter writer2 = new QRCodeWriter();
            BitMatrix bitMatrix = writer2.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            pixels = new int[QR_WIDTH * QR_HEIGHT];

            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);

            boolean isFirstBlackPoint = false;
            for (int y = 0; y < bitMatrix.getHeight(); y++) {
                for (int x = 0; x < bitMatrix.getWidth(); x++) {
                    if (bitMatrix.get(x, y)) {
                        if (!isFirstBlackPoint) {
                            isFirstBlackPoint = true;
                            firstBlackPointX = x;
                            firstBlackPointY = y;
                        }
                        pixels[y * bitMatrix.getWidth() + x] = BLACK;
                    }
                }
            }

            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

            Bitmap newBitmap = bitmap;
            if (firstBlackPointX > PADDING_SIZE_MIN) {
                int startX = firstBlackPointX - PADDING_SIZE_MIN;
                int startY = firstBlackPointY - PADDING_SIZE_MIN;
                if (startX >= 0 && startY >= 0) {
                    newBitmap = Bitmap.createBitmap(bitmap,
                            startX,
                            startY,
                            bitMatrix.getWidth() - startX * 2,
                            bitMatrix.getHeight() - startY * 2);
                }
            }

            // 裁剪后的图只在加 logo 时使用
            if (logo != null) {
                bitmap = addLogo(newBitmap, logo);
            }
        } catch (WriterException e) {
            e.printStackTrace();
            bitmap=null;
        }
        return bitmap;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        // A null source gives null; a null logo returns the source unchanged; a zero-sized source
        // gives null.
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        //获取圆角logo
        Bitmap roundLogo = toRoundCorner(logo, 40, 0.2f, Color.GRAY);
        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = roundLogo.getWidth();
        int logoHeight = roundLogo.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        // Scales the framed logo to one fifth of the code's width: a 360-pixel code and a
        // 120-pixel framed logo give 0.6, drawing it 72 pixels wide. Height uses the same factor,
        // so the logo keeps its aspect ratio.
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the centre and then drawing at the unscaled centred position keeps the
            // logo centred: with the numbers above it spans x 144 to 216.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(roundLogo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    /**
     * Builds a canvas 1.2 times the logo's size, filled with a white rounded rectangle of corner
     * radius pixels. The logo is drawn on it offset by 10% per axis, so the white border is equal
     * on each side: a 100×100 logo becomes 120×120 with the logo at (10, 10).
     */
    private static Bitmap toRoundCorner(Bitmap bitmap, int pixels, float backpropotation, int colorBackground) {
        //扩大原图logo
        Double bitMapWidth=bitmap.getWidth()*1.2;
        Double bitMapHeight=bitmap.getHeight()*1.2;
        // intValue truncates, so a 33-pixel logo gives a 39-pixel canvas (39.6) and an offset of 3
        // (3.3).
        int logoWidht=bitMapWidth.intValue();
        int logoHeight=bitMapHeight.intValue();
        //扩大原图产生的误差补偿
        Double bitMapX=bitmap.getWidth()*0.1;
        Double bitMapY=bitmap.getHeight()*0.1;
        int logoX=bitMapX.intValue();
        int logoY=bitMapY.intValue();


        //新建一个大点的 bitmap，按照之前二维码大小生成(显示 logo 和二维码的整图)
        Bitmap  roundCornerBitmap=Bitmap.createBitmap(logoWidht,logoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap); //新建画布
        final int color = 0xffffffff;
        final Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, logoWidht, logoHeight);
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;
        canvas.drawARGB(0, 0, 0, 0); //整个画布透明
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);  //整个画布贴上  圆角矩形

        // SRC_IN keeps logo pixels only where the rounded rectangle is opaque, so logo corners
        // outside the rounded outline are cut off; the border outside the logo stays white.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); //设置相交模式
        canvas.drawBitmap(bitmap, logoX, logoY, paint); //图片画在 画布 上

        return roundCornerBitmap;
    }
}
