package com.calvono.log.impl;

import com.calvono.log.MessageLogger;

import org.apache.log4j.Logger;

/**
 * Logging factory that handles error when logging system is not available. It uses Log4J when
 * available and falls back to a console logger otherwise.
 * 
 */
public class LoggerFactory {
    
    public static MessageLogger getLogger(Class<?> clazz) {
        // A null class throws here before any fallback applies.
        return getLogger(clazz.getName());
    }
    
    public static MessageLogger getLogger(String name) {
        // First, attempt to use log4j;
        MessageLogger result = null;
        // Catching Throwable also covers class loading errors when log4j is missing from the
        // classpath, which this fallback handles.
        try {
            Logger log4j = Logger.getLogger(name);
            if (log4j != null) {
                result = new MessageLoggerImpl(log4j);
            } else {
                // fall back to console
                result = new ConsoleLogger();
            }
        } catch (Throwable t) {
            System.out.println(t);
            System.out.println("No log4j logger found, use console logger instead!");
            // fall back to console
            result = new ConsoleLogger();
        }
        return result;
    }
    
}
