/*
 * Compresses a byte array to gzip in memory.
 */
package com.tencent.map.locussynchro.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class ZipUtil {

  public static byte[] gZip(byte[] data) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Closing the stream writes the gzip trailer, so the bytes are read only after the try.
    try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
      gzip.write(data);
    }
    return out.toByteArray();
  }
}
