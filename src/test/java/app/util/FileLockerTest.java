/*
 * Checks that FileLocker.runLocked hands an existing file and the given action number to a
 * FileWriter and lets its write land. For a file that does not exist, it never calls the writer
 * and creates nothing on disk.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.storage.FileWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLockerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void runsTheWriterOnAnExistingFileUnderItsLockAndSkipsAMissingOne() throws Exception {
        List<Integer> actions = new ArrayList<>();
        FileWriter writer = (file, action) -> {
            Files.writeString(file.toPath(), "locked");
            actions.add(action);
        };
        FileLocker locker = new FileLocker();
        File existing = folder.newFile("envelope");
        locker.runLocked(existing, writer, 3);
        assertEquals("locked", Files.readString(existing.toPath()));
        assertEquals(List.of(3), actions);

        // This file is never created, so the second call must leave both the disk and the recorded
        // action list exactly as they were.
        File missing = new File(folder.getRoot(), "missing");
        locker.runLocked(missing, writer, 4);
        assertFalse(missing.exists());
        assertEquals(List.of(3), actions);
    }
}
