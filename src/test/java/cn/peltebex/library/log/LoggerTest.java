/*
 * Checks that Logger's debug, info and error calls reach Android's log under Logger.TAG only at or
 * above LogConfig.logLevel. logAtLevel sets the level, writes one message of each kind and reads
 * them back from Robolectric's ShadowLog as priority plus text. The test runs it at levels 0, 1
 * and 2 and compares whole lists.
 */
package cn.peltebex.library.log;

import android.util.Log;

import com.peltebex.ryoen.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.LogConfig;

import static org.junit.Assert.assertEquals;

/** Logger writes under "Shop" what LogConfig.logLevel lets through. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * Read when JUnit creates the instance, which happens before each test, so tearDown can put
     * back the static level the test changed.
     */
    private final int level = LogConfig.logLevel;

    @After
    public void tearDown() throws Exception {
        LogConfig.logLevel = level;
        TestSupport.resetSingletons();
    }

    private List<String> logAtLevel(int logLevel) {
        LogConfig.logLevel = logLevel;
        // Clears earlier entries so that each call returns only its own three messages.
        ShadowLog.clear();
        Logger.debug(this, "d");
        Logger.info(this, "i");
        Logger.error(this, "e");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            // Joins priority and message: Log.DEBUG is 3, so "d" logged from this class reads
            // "3LoggerTest--d", with the caller's simple class name and "--" in front of the
            // message.
            logged.add(item.type + item.msg);
        }
        return logged;
    }

    @Test
    public void eachLevelLogsItsMessagesAndAbove() {
        assertEquals(Arrays.asList(Log.DEBUG + "LoggerTest--d", Log.INFO + "LoggerTest--i", Log.ERROR + "LoggerTest--e"),
                logAtLevel(0));
        // Level 1 drops debug; level 2 keeps only error.
        assertEquals(Arrays.asList(Log.INFO + "LoggerTest--i", Log.ERROR + "LoggerTest--e"), logAtLevel(1));
        assertEquals(Arrays.asList(Log.ERROR + "LoggerTest--e"), logAtLevel(2));
    }
}
