/*
 * Reads a file path into one byte array and reports any read failure as null instead of an
 * exception.
 */
package cn.com.zenredex.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File to bytes, for uploads.
 */
public class TransUtils {

    /**
     * The whole file's contents, or null when it cannot be read.
     */
    public static byte[] File2Byte(String path) {
        // try-with-resources closes the stream on both the success path and the error path.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // The file is copied in 8 KB chunks until read returns -1, so the whole file ends up
            // in memory.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing file raises FileNotFoundException, which is an IOException, so callers
            // must check for null.
            return null;
        }
    }
}
