/*
 * Checks that crash reporting falls back to the official channel when the APK has no signing block
 * to read. A four-byte file starting with the ZIP local-header signature becomes the app's source,
 * and CrashInitializerTest.channelOf runs init and reads the channel. This runs in its own
 * instrumentation sandbox, apart from the signed case.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;

import com.bralera.ynn.driver.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * In a sandbox of its own, as CrashInitializerTest explains.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.bugly.crashreport")
public class CrashChannelFallbackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anApkWithoutAChannelReportsOfficial() throws Exception {
        File plain = folder.newFile("plain.apk");
        // Only the ZIP signature, with no end record and no signing block, so there is no channel
        // entry to find.
        Files.write(plain.toPath(), new byte[]{'P', 'K', 3, 4});
        assertEquals("official", CrashInitializerTest.channelOf(TestApp.attach(), plain));
    }
}
