/*
 * Declares the logging calls the rest of the code depends on, so a log4j-backed, console or silent
 * implementation can be swapped in. Each of error, fatal, info and warn comes as a plain message,
 * a pattern with arguments, and both forms with a Throwable. Debug tracing covers method entry
 * with named values in several shapes, method exit with or without a return value, and general
 * debug output. Two guards report whether debug and info output is on.
 */
package com.calvono.log;

import com.calvono.log.impl.NamedParameters;

import java.util.Map;

/**
 * Logging framework abstraction to facilitate running on the platform where the logging
 * system may not be available or the logging activity should be optional.
 */
public interface MessageLogger {
    
    void error(String msg);
    
    void error(String pattern, Object... args);
    
    void error(String msg, Throwable t);
    
    void error(String pattern, Throwable t, Object... args);
    
    void fatal(String msg);
    
    void fatal(String pattern, Object... args);
    
    void fatal(String msg, Throwable t);
    
    void fatal(String pattern, Throwable t, Object... args);
    
    void info(String msg);
    
    void info(String pattern, Object... args);
    
    void info(String msg, Throwable t);
    
    void info(String pattern, Throwable t, Object... args);
    
    void warn(String msg);
    
    void warn(String pattern, Object... args);
    
    void warn(String msg, Throwable t);
    
    void warn(String pattern, Throwable t, Object... args);
    
    /**
     * The entry overloads differ only in how the name and value pairs arrive: fixed pairs,
     * parallel arrays, a map or a NamedParameters.
     */
    void debugOnMethodEntry(String name, Object val);
    
    void debugOnMethodEntry(String name1, Object val1, String name2, Object val2);
    
    void debugOnMethodEntry(String name1, Object val1, String name2, Object val2, String name3, Object val3);
    
    void debugOnMethodEntry(String[] names, Object[] vals);
    
    void debugOnMethodEntry(Map<?, ?> vals);
    
    void debugOnMethodEntry(NamedParameters vals);
    
    void debugOnMethodEntry();
    
    void debugOnMethodExit(Object val);
    
    void debugOnMethodExit();
    
    void debug(String msg);
    
    void debug(Map<?, ?> values);
    
    void debug(NamedParameters named);
    
    void debug(String pattern, Object... elements);
    
    /**
     * Lets callers skip building expensive messages when the level is off.
     */
    boolean isDebugEnabled();
    
    boolean isInfoEnabled();
    
}
