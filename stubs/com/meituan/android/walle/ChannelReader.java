package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Walle's channel reader (not served here): reads the channel payload that Walle
 * writes into the APK Signing Block, under id 0x71777777, as UTF-8 text.
 */
public final class ChannelReader {
    static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    /**
     * The payload, or null when the file is no zip or carries no channel block.
     */
    public static String getRaw(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of central directory: its signature, then the central directory offset at +16.
            for (long eocd = length - 22; eocd >= Math.max(0, length - 22 - 0xffff); eocd--) {
                if (readInt(file, eocd, 4) != 0x06054b50L) continue;
                long centralDirectory = readInt(file, eocd + 16, 4);
                if (centralDirectory < 24) return null;
                byte[] magic = new byte[16];
                file.seek(centralDirectory - 16);
                file.readFully(magic);
                if (!MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) return null;
                long blockSize = readInt(file, centralDirectory - 24, 8);
                // Id-value pairs: a 64-bit length, then a 32-bit id and length - 4 bytes of value.
                for (long pair = centralDirectory - blockSize; pair < centralDirectory - 24; ) {
                    long pairLength = readInt(file, pair, 8);
                    if (readInt(file, pair + 8, 4) == CHANNEL_BLOCK_ID) {
                        byte[] value = new byte[(int) pairLength - 4];
                        file.seek(pair + 12);
                        file.readFully(value);
                        return new String(value, StandardCharsets.UTF_8);
                    }
                    pair += 8 + pairLength;
                }
                return null;
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static long readInt(RandomAccessFile file, long at, int size) throws IOException {
        byte[] bytes = new byte[8];
        file.seek(at);
        file.readFully(bytes, 0, size);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
