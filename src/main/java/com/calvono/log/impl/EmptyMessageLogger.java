/*
 * Implements every MessageLogger method as a no-op for code that must hold a logger but should
 * produce no output. Arguments, including null ones and any Throwable, are never read, so no call
 * fails because of its input, and nothing is printed. The class has no fields, so one instance can
 * serve any number of callers. Both guards answer false, so callers that check them before
 * building messages skip that work as well.
 */
package com.calvono.log.impl;

import com.calvono.log.MessageLogger;

import java.util.Map;

/**
 * Empty implementation as a placeholder when log is not required.
 * 
 */
public class EmptyMessageLogger implements MessageLogger {
    
    /**
     * Public, unlike the constructors of the console and log4j-backed loggers, so any code can
     * create one directly without going through LoggerFactory.
     */
    public EmptyMessageLogger() {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debug(String msg) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debug(Map<?, ?> values) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debug(NamedParameters named) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debug(String pattern, Object... elements) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodEntry(String name, Object val) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodEntry(String name1, Object val1, String name2, Object val2) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodEntry(String name1, Object val1, String name2, Object val2, String name3, Object val3) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodEntry(String[] names, Object[] vals) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodEntry(Map<?, ?> vals) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodEntry(NamedParameters vals) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodEntry() {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodExit(Object val) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodExit() {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void error(String msg) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void error(String pattern, Object... args) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void error(String msg, Throwable t) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void error(String pattern, Throwable t, Object... args) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void fatal(String msg) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void fatal(String pattern, Object... args) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void fatal(String msg, Throwable t) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void fatal(String pattern, Throwable t, Object... args) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void info(String msg) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void info(String pattern, Object... args) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void info(String msg, Throwable t) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void info(String pattern, Throwable t, Object... args) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void warn(String msg) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void warn(String pattern, Object... args) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void warn(String msg, Throwable t) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void warn(String pattern, Throwable t, Object... args) {
        
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isDebugEnabled() {
        // False, so callers that guard with isDebugEnabled skip assembling parameter text and
        // formatting patterns that the empty debug methods would discard anyway.
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInfoEnabled() {
        // Likewise false for info, which matches the empty info methods.
        return false;
    }
    
}
