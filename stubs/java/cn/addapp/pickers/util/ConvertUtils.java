// Stands in for cn.addapp.pickers.util.ConvertUtils (addapp pickers, not served): reads a stream (an assets file)
// whole into a String.
package cn.addapp.pickers.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConvertUtils {

    public static String toString(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            is.close();
        }
    }
}
