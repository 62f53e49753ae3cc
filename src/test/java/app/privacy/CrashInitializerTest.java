/*
 * Checks that CrashInitializer hands Bugly the channel stored in the APK's signing block.
 * apkWithChannel builds a one-entry ZIP in memory, splices a signing block holding the payload in
 * front of its central directory, and moves the end record's directory offset to match. channelOf
 * points the app's sourceDir at that file, clears the initialized flag, runs init and returns the
 * channel Bugly reports. The payload is JSON whose channel field is expected back.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bralera.ynn.driver.TestApp;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Bugly takes its channel from its first start in a process, so each case runs in a sandbox of
 * its own (a distinct instrumentation configuration).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.bugly")
public class CrashInitializerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An APK whose signing block carries the channel payload under Walle's id, 0x71777777.
     */
    private File apkWithChannel(String payload) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }
        ByteBuffer apk = ByteBuffer.wrap(zip.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // The archive has no comment, so its end-of-central-directory record is exactly the last
        // 22 bytes, and the central directory's offset is the int 16 bytes into it.
        int eocd = apk.capacity() - 22;
        int centralDirectory = apk.getInt(eocd + 16);
        byte[] value = payload.getBytes(StandardCharsets.UTF_8);
        // Layout: a block size that counts everything after that field, one id-value pair prefixed
        // by its length, the size again, then the 16-byte magic. For the 40-byte payload used
        // below, the block is 84 bytes, both size fields hold 76 and the pair length is 44.
        ByteBuffer block = ByteBuffer.allocate(8 + 8 + 4 + value.length + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(block.capacity() - 8).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(block.capacity() - 8).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer signed = ByteBuffer.allocate(apk.capacity() + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // A signing block is found immediately before the central directory, so it goes between
        // the entries and the directory.
        signed.put(apk.array(), 0, centralDirectory).put(block.array()).put(apk.array(), centralDirectory, apk.capacity() - centralDirectory);
        // The end record has moved by the block's length, so its offset field is found at eocd
        // plus the block size. It is rewritten to point at the directory's new start; otherwise
        // the block would not sit where the offset says the directory begins.
        signed.putInt(eocd + block.capacity() + 16, centralDirectory + block.capacity());
        File file = folder.newFile("signed.apk");
        Files.write(file.toPath(), signed.array());
        return file;
    }

    static String channelOf(Application app, File apk) {
        app.getApplicationInfo().sourceDir = apk.getPath();
        // Cleared before each init so a call in a sandbox where init already ran starts from the
        // same state as the first.
        CrashInitializer.initialized = false;
        CrashInitializer.INSTANCE.init(app);
        return CrashReport.getAppChannel();
    }

    @Test
    public void theChannelComesFromTheApksSigningBlock() throws Exception {
        assertEquals("huawei", channelOf(TestApp.attach(), apkWithChannel("{\"channel\":\"huawei\",\"campaign\":\"spring\"}")));
    }
}
