/*
 * Checks PcmDump and Config against the persist.sys.va.audio_save property, which chooses the PCM
 * types to record. Before each test, reflection points the private static record folder at a
 * temporary folder, so every file a test makes can be listed and read back. The tests show that
 * chunks are appended to one timestamped file in the order written, and that null or empty chunks,
 * and data sent while the switch is off, add nothing.
 */
package com.quanovo.util.pcm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemProperties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PcmDumpTest {
    private static final String SWITCH = "persist.sys.va.audio_save";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void pointRecordFolderAtTemp() throws Exception {
        Field path = PcmDump.class.getDeclaredField("mFilePath");
        path.setAccessible(true);
        // The trailing separator is kept because the tests expect record files directly inside
        // this folder.
        path.set(null, folder.getRoot().getPath() + "/");
    }

    @Test
    public void propertyChoosesTheRecordedTypes() {
        for (PcmDump.PCM_TYPE type : PcmDump.PCM_TYPE.values()) {
            // With the property unset, no type is recorded.
            assertFalse(Config.checkConfig(type));
        }
        SystemProperties.set(SWITCH, "16");
        for (PcmDump.PCM_TYPE type : PcmDump.PCM_TYPE.values()) {
            // 16 turns on AEC_IN only; 63, with its six low bits set, turns on every type.
            assertEquals(type == PcmDump.PCM_TYPE.AEC_IN, Config.checkConfig(type));
        }
        SystemProperties.set(SWITCH, "63");
        for (PcmDump.PCM_TYPE type : PcmDump.PCM_TYPE.values()) {
            assertTrue(Config.checkConfig(type));
        }
    }

    @Test
    public void recordsTheChunksToATimedFile() throws Exception {
        SystemProperties.set(SWITCH, "16");
        PcmDump dump = new PcmDump();
        dump.openFile(PcmDump.PCM_TYPE.AEC_IN);
        dump.recordData(new byte[] {1, 2});
        dump.recordData(new byte[] {3});
        dump.closeFile();

        File[] files = folder.getRoot().listFiles();
        assertEquals(1, files.length);
        // The name is record_, the type in lower case, a date_time stamp and .pcm.
        assertTrue(files[0].getName().matches("record_aec_in_\\d{8}_\\d{6}\\.pcm"));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void switchOffNoStreamAndEmptyChunks() throws Exception {
        PcmDump dump = new PcmDump();
        dump.openFile(PcmDump.PCM_TYPE.AEC_IN);
        dump.recordData(new byte[] {1});
        // With the switch off, neither openFile nor recordData creates a file.
        assertEquals(0, folder.getRoot().listFiles().length);

        SystemProperties.set(SWITCH, "16");
        // Turning the switch on after openFile is enough for the next chunk to be written; the
        // null and empty chunks that follow add nothing.
        dump.recordData(new byte[] {2});
        dump.recordData(null);
        dump.recordData(new byte[0]);
        dump.recordData(new byte[] {3});
        dump.closeFile();
        File[] files = folder.getRoot().listFiles();
        assertEquals(1, files.length);
        assertArrayEquals(new byte[] {2, 3}, Files.readAllBytes(files[0].toPath()));
    }
}
