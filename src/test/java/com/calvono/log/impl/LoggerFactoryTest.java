/*
 * Drives loggers from LoggerFactory against real log4j. Before each test a WriterAppender is
 * attached to the log4j logger named after this class and its level is set to DEBUG, so the field
 * logger and one fetched by name both land in the StringWriter. Assertions search that text for
 * the level, the logger name, the caller as source and the rendered message. One test instead
 * loads LoggerFactory in a class loader that cannot see log4j and expects the console logger as
 * the fallback.
 */
package com.calvono.log.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvono.log.MessageLogger;

import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoggerFactoryTest {
    
    private static final String NL = System.getProperty("line.separator");
    
    private final StringWriter out = new StringWriter();
    
    private final Logger log4j = Logger.getLogger(LoggerFactoryTest.class);
    
    /**
     * The pattern prints level, logger name and message, so each expected line reads "LEVEL name
     * message".
     */
    private final WriterAppender appender = new WriterAppender(new PatternLayout("%p %c %m%n"), out);
    
    /**
     * JUnit 4 builds a new test instance for each test method, so this logger and the appender
     * above are fresh every time.
     */
    private final MessageLogger logger = LoggerFactory.getLogger(LoggerFactoryTest.class);
    
    @Before
    public void attach() {
        log4j.addAppender(appender);
        log4j.setLevel(Level.DEBUG);
    }
    
    @After
    public void detach() {
        log4j.removeAppender(appender);
    }
    
    @Test
    public void logsThroughLog4jUnderTheGivenName() {
        MessageLogger byName = LoggerFactory.getLogger(LoggerFactoryTest.class.getName());
        logger.error("broken");
        // Placeholders {0} and {1} are filled in order, giving "1 of 2" inside the << >> wrapper.
        byName.warn("{0} of {1}", 1, 2);
        logger.fatal("failed", new IllegalStateException("cause"));
        // Raising the level to WARN means both info calls below, plain and formatted, must write
        // nothing, which is checked further down.
        log4j.setLevel(Level.WARN);
        byName.info("skipped");
        byName.info("skipped {0}", 1);
        String text = out.toString();
        String source = getClass().getName() + ":logsThroughLog4jUnderTheGivenName";
        assertTrue(text, text.contains("ERROR " + getClass().getName() + " " + source + "<< broken >>"));
        assertTrue(text, text.contains("WARN " + getClass().getName() + " " + source + "<< 1 of 2 >>"));
        // For fatal with a throwable the expected message carries no source prefix, and the
        // exception text follows on the next line.
        assertTrue(text, text.contains("FATAL " + getClass().getName() + " failed" + NL
                + "java.lang.IllegalStateException: cause"));
        assertFalse(text, text.contains("skipped"));
    }
    
    @Test
    public void fallsBackToConsoleWithoutLog4j() throws Exception {
        URL classes = MessageLogger.class.getProtectionDomain().getCodeSource().getLocation();
        // The platform class loader as parent hides the application class path, log4j included, so
        // only the library's own classes can be found.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            // Reflection is needed because the class loaded here is a different Class from the
            // test's LoggerFactory, which is also why the result is compared by class name.
            Object console = loader.loadClass(LoggerFactory.class.getName()).getMethod("getLogger", String.class)
                    .invoke(null, "any");
            assertEquals(ConsoleLogger.class.getName(), console.getClass().getName());
        }
    }
    
    @Test
    public void tracesMethodEntryAndExit() {
        logger.debugOnMethodEntry("a", 1, "b", "two");
        // With more names than values, the name left over is expected to show a null value.
        logger.debugOnMethodEntry(new String[] {"x", "y"}, new Object[] {1});
        // With more values than names, the value left over is expected under the name null.
        logger.debugOnMethodEntry(new String[] {"x"}, new Object[] {1, 2});
        logger.debugOnMethodEntry(Collections.singletonMap("k", new int[] {1, 2}));
        logger.debugOnMethodExit("done");
        String text = out.toString();
        assertTrue(text, text.contains("[Entry]<< " + NL + "parameters: " + NL + "a:java.lang.Integer<<<1" + NL
                + "b:java.lang.String<<<two" + NL + " >>"));
        assertTrue(text, text.contains("x:java.lang.Integer<<<1" + NL + "y:java.lang.String<<<null" + NL));
        assertTrue(text, text.contains("x:java.lang.Integer<<<1" + NL + "null:java.lang.Integer<<<2" + NL));
        assertTrue(text, text.contains("parameters: " + NL + "{k=[1, 2]} >>"));
        assertTrue(text, text.contains(":tracesMethodEntryAndExit[Exit], return value: done"));
        
        // Clearing the buffer and raising the level to INFO means the entry and exit traces, which
        // are debug output, must leave the text empty.
        out.getBuffer().setLength(0);
        log4j.setLevel(Level.INFO);
        logger.debugOnMethodEntry("a", 1);
        logger.debugOnMethodExit();
        assertEquals("", out.toString());
    }
    
    @Test
    public void namesTheCallerAsSource() {
        logger.error("e");
        logger.warn("w");
        logger.fatal("f {0}", 1);
        logger.debugOnMethodEntry((String[]) null, null);
        logger.debugOnMethodEntry("n", 1, "m", 2, "o", 3);
        logger.debug(Collections.singletonMap("k", "v"));
        logger.debug(new NamedParameters().add("n", 1));
        logger.debugOnMethodExit();
        String text = out.toString();
        String source = " " + getClass().getName() + ":namesTheCallerAsSource";
        // A split with limit -1 keeps trailing empty pieces, so 9 pieces means the source appears
        // 8 times, once for each of the 8 logging calls above.
        assertEquals(text, 9, text.split(source, -1).length);
    }
    
}
