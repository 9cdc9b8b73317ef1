// Stands in for cn.bingoogolapple.qrcode.zxing.QRCodeDecoder (bga-qrcode, not served): reads a code from a picture
// file, handing the decoding on to zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumMap;
import java.util.Map;

public class QRCodeDecoder {
    private static final int MAX_SIDE = 1024;

    /**
     * @return the text of the code in the picture at picturePath, or null when no code is found
     */
    public static String syncDecodeQRCode(String picturePath) {
        // The file is read here and decoded from memory: BitmapFactory.decodeFile's own close of the file fails
        // under the test JVM (it reaches into java.io.FileDescriptor).
        byte[] picture;
        try {
            picture = Files.readAllBytes(Paths.get(picturePath));
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
        if (bitmap == null) {
            return null;
        }
        return syncDecodeQRCode(bitmap);
    }

    private static String syncDecodeQRCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        String text = read(reader, new HybridBinarizer(source));
        if (text == null) {
            text = read(reader, new GlobalHistogramBinarizer(source));
        }
        if (text == null) {
            // A code as the encoder draws it (a logo in the middle, a white border) is read as a pure code.
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            reader.setHints(hints);
            text = read(reader, new HybridBinarizer(source));
        }
        return text;
    }

    /** @return the text of the code the reader finds through the binarizer, or null when it finds none */
    private static String read(MultiFormatReader reader, Binarizer binarizer) {
        try {
            return reader.decodeWithState(new BinaryBitmap(binarizer)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
