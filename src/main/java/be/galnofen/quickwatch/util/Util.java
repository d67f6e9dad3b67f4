/*
 * Reads a whole raw resource into a String by copying its bytes in chunks and decoding them as
 * UTF-8 at the end.
 */
package be.galnofen.quickwatch.util;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {

    /**
     * The whole raw resource as UTF-8 text.
     */
    public static String readTextFromResource(Context context, @RawRes int resource) {
        try (InputStream in = context.getResources().openRawResource(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop copies up to 4096 bytes per read until read returns -1. A 10000-byte
            // resource takes at least three reads, for example 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, over all the bytes, so a multi-byte character split across
            // two reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An I/O failure becomes an unchecked exception, so callers need no try block. The
            // try-with-resources statement closes the stream either way.
            throw new IllegalStateException(e);
        }
    }
}
