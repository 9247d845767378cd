// Stand-in for ZXingLite 1.x (not served here): only the members this app calls.
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/** QR code making and reading through zxing core. */
public final class CodeUtils {
    private static final int MAX_DECODE_SIDE = 1024;

    private CodeUtils() {
    }

    /** A square black-on-white QR code of side heightPix, with logo (may be null) at a fifth of the side in the middle. */
    public static Bitmap createQRCode(String content, int heightPix, Bitmap logo) {
        return createQRCode(content, heightPix, logo, 0.2f, Color.BLACK, 1, ErrorCorrectionLevel.H);
    }

    public static Bitmap createQRCode(String content, int heightPix, Bitmap logo, float ratio, int codeColor, int margin) {
        return createQRCode(content, heightPix, logo, ratio, codeColor, margin, ErrorCorrectionLevel.H);
    }

    /**
     * A square QR code of side heightPix in codeColor on white, with a quiet zone of margin
     * modules; logo (may be null) is drawn centred at ratio of the side. Null when content cannot
     * be encoded.
     */
    public static Bitmap createQRCode(String content, int heightPix, Bitmap logo, float ratio, int codeColor,
                                      int margin, ErrorCorrectionLevel errorCorrection) {
        if (content == null || content.isEmpty() || heightPix <= 0) return null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? codeColor : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null && ratio > 0) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int side = (int) (Math.min(width, height) * ratio);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    /** The text of the code in the image file at bitmapPath, or null when none is found. */
    public static String parseCode(String bitmapPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath, options);
        return bitmap == null ? null : parseCode(bitmap, null, true);
    }

    /** The text of a code of one of formats (null: any) in bitmap, also trying the inverted image when asked; null when none. */
    public static String parseCode(Bitmap bitmap, Collection<BarcodeFormat> formats, boolean tryInverted) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats != null ? formats : EnumSet.allOf(BarcodeFormat.class));
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        String text = decode(reader, source);
        if (text == null && tryInverted) text = decode(reader, source.invert());
        return text;
    }

    private static String decode(MultiFormatReader reader, LuminanceSource source) {
        for (Binarizer binarizer : new Binarizer[]{new HybridBinarizer(source), new GlobalHistogramBinarizer(source)}) {
            try {
                return reader.decodeWithState(new BinaryBitmap(binarizer)).getText();
            } catch (ReaderException ignored) {
                // try the next binarizer
            } finally {
                reader.reset();
            }
        }
        return null;
    }
}
