/*
 * Checks what the console logger prints by swapping System.out for a byte buffer before each test
 * and putting the real stream back after it. Each test then searches the captured text for level
 * headers, formatted messages, exception lines and entry/exit traces that name the calling method.
 * It also checks that EmptyMessageLogger writes nothing and reports debug and info as disabled.
 */
package com.calvono.log.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvono.log.MessageLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConsoleLoggerTest {
    
    private static final String NL = System.getProperty("line.separator");
    
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    
    private PrintStream console;
    
    @Before
    public void capture() {
        // The original stream is kept so restore can put it back; without that, later tests in the
        // same JVM would keep writing into this buffer.
        console = System.out;
        System.setOut(new PrintStream(out, true));
    }
    
    @After
    public void restore() {
        System.setOut(console);
    }
    
    @Test
    public void printsLevelMessageAndTrace() {
        MessageLogger logger = new ConsoleLogger();
        logger.warn("low {0}", "disk");
        logger.error("failed", new IllegalStateException("cause"));
        String text = out.toString();
        assertTrue(text, text.contains("WARNING at "));
        assertTrue(text, text.contains("Message: low disk" + NL));
        assertTrue(text, text.contains("ERROR at "));
        // The exception follows the message on its own "Exceptions:" line, shown by its toString.
        assertTrue(text, text.contains("Message: failed" + NL + "Exceptions: java.lang.IllegalStateException: cause"));
    }
    
    @Test
    public void tracesEntryAndExitOnTheCaller() {
        MessageLogger logger = new ConsoleLogger();
        logger.debugOnMethodEntry("a", 1);
        // With null names and null values the expected output is the header followed straight by
        // an empty line, with no "parameters:" line.
        logger.debugOnMethodEntry((String[]) null, null);
        logger.debugOnMethodEntry(Collections.singletonMap("k", "v"));
        logger.debugOnMethodExit(7);
        String text = out.toString();
        // The source is this test class and method, so the trace names the caller of the logger
        // and not the logger itself.
        String source = " on: " + getClass().getName() + ":tracesEntryAndExitOnTheCaller" + NL;
        // Each named pair is expected as name:runtime type<<<value, so the int 1 shows as
        // java.lang.Integer.
        assertTrue(text, text.contains("[ENTRY]" + source + "parameters: " + NL + "a:java.lang.Integer<<<1" + NL));
        assertTrue(text, text.contains("[ENTRY]" + source + NL));
        // A map passed alone is rendered as its entries in place of named pairs.
        assertTrue(text, text.contains("[ENTRY]" + source + "parameters: " + NL + "{k=v}" + NL));
        assertTrue(text, text.contains("[EXIT]" + source + "return value: 7" + NL));
    }
    
    @Test
    public void emptyLoggerPrintsNothing() {
        MessageLogger logger = new EmptyMessageLogger();
        logger.error("e", new IllegalStateException());
        logger.info("i");
        logger.debugOnMethodEntry("a", 1);
        assertEquals("", out.toString());
        assertFalse(logger.isDebugEnabled());
        assertFalse(logger.isInfoEnabled());
    }
    
}
