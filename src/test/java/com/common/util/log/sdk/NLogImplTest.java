/*
 * Checks how NLogImpl rolls its log file. A line over the size limit stays in app.log until
 * shrinkLogs is called with true. That call moves it to app.log.1, shifts older rolled files up by
 * one, and drops any file beyond app.log.2.
 */
package com.common.util.log.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The app's log file rolls over once it passes its size limit, keeping a bounded number of old files. */
public class NLogImplTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aFullLogRollsOverOnlyWhenANewLogStarts() throws Exception {
        NLogImpl log = new NLogImpl();
        log.init(dir.getRoot().getPath(), "app.log", 10, 2, 0, false, null);
        File file = new File(dir.getRoot(), "app.log");

        log.writeLine("0123456789A");
        log.shrinkLogs(false);
        assertTrue(file.exists());
        log.shrinkLogs(true);
        assertFalse(file.exists());
        assertEquals("0123456789A", new String(Files.readAllBytes(new File(dir.getRoot(), "app.log.1").toPath())));

        // After both passes, app.log.1 holds the newest roll and app.log.2 the one before, and the
        // first line is gone.
        for (String line : new String[]{"second-line", "third-line!"}) {
            log.writeLine(line);
            log.shrinkLogs(true);
        }
        assertEquals("third-line!", new String(Files.readAllBytes(new File(dir.getRoot(), "app.log.1").toPath())));
        assertEquals("second-line", new String(Files.readAllBytes(new File(dir.getRoot(), "app.log.2").toPath())));
        assertFalse(new File(dir.getRoot(), "app.log.3").exists());

        // Five characters stay under the limit, so this roll leaves app.log in place.
        log.writeLine("short");
        log.shrinkLogs(true);
        assertTrue(file.exists());
    }
}
