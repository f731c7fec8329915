/*
 * Writes log entries straight to standard output; LoggerFactory falls back to it when log4j is not
 * available. Severity calls go through logConsole, which prints a header with the level name and a
 * timestamp, the optional message and any stack trace. Debug calls go through debugConsole, which
 * adds an entry or exit tag and the class and method of the code that called the logger, found at
 * a fixed stack depth. Both guards answer true, so nothing is filtered.
 */
package com.calvono.log.impl;

import com.calvono.lang.StringUtils;
import com.calvono.lang.SystemConstants;
import com.calvono.log.MessageLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Logger that prints to the console.
 */
public class ConsoleLogger implements MessageLogger {
    
    /**
     * Read once at class load and placed after every header line this logger prints.
     */
    private static String line_separator = SystemConstants.LINE_SEPARATOR;
    
    /**
     * Does not start with a line break, unlike the log4j-backed logger's prefix, because
     * debugConsole already ends the source line before the message is appended.
     */
    private static String prefix = new StringBuilder("parameters: ").append(line_separator).toString();
    
    private static final String prefix_exit = "return value: ";
    
    /**
     * Package-private: code outside this package cannot create one, and LoggerFactory creates it
     * as its fallback.
     */
    ConsoleLogger() {
        
    }
    
    public void error(String msg) {
        // The integer codes match the ranks in LogLevel and pick the label in logConsole, so 4
        // prints ERROR.
        logConsole(4, msg, null);
    }
    
    public void error(String msg, Throwable t) {
        logConsole(4, msg, t);
    }
    
    public void fatal(String msg) {
        logConsole(5, msg, null);
    }
    
    public void fatal(String msg, Throwable t) {
        logConsole(5, msg, t);
    }
    
    public void info(String msg) {
        logConsole(2, msg, null);
    }
    
    public void info(String msg, Throwable t) {
        logConsole(2, msg, t);
    }
    
    public void warn(String msg) {
        logConsole(3, msg, null);
    }
    
    public void warn(String msg, Throwable t) {
        logConsole(3, msg, t);
    }
    
    public void debugOnMethodEntry(String name, Object val) {
        NamedParameters param = new NamedParameters(1);
        param.add(name, val);
        // Location 1 is the [ENTRY] tag; layer 3 is the caller's stack index as seen from
        // getLogSourceMsg: 0 getLogSourceMsg, 1 debugConsole, 2 this method, 3 the code that
        // called it.
        debugConsole(1, 3, new StringBuilder(prefix).append(param.toString()).toString());
    }
    
    public void debugOnMethodEntry(String name1, Object value1, String name2, Object value2) {
        NamedParameters param = new NamedParameters(2);
        param.add(name1, value1).add(name2, value2);
        debugConsole(1, 3, new StringBuilder(prefix).append(param.toString()).toString());
    }
    
    public void debugOnMethodEntry(String name1, Object value1, String name2, Object value2, String name3, Object value3) {
        NamedParameters param = new NamedParameters(3);
        param.add(name1, value1).add(name2, value2).add(name3, value3);
        debugConsole(1, 3, new StringBuilder(prefix).append(param.toString()).toString());
    }
    
    public void debugOnMethodEntry(Map<?, ?> paramValues) {
        debugConsole(1, 3, new StringBuilder(prefix).append(getLogContentMsg(paramValues)).toString());
    }
    
    public void debugOnMethodEntry(NamedParameters paramValues) {
        debugConsole(1, 3, new StringBuilder(prefix).append(paramValues.toString()).toString());
    }
    
    public void debugOnMethodEntry() {
        // A null message prints only the header and the source line.
        debugConsole(1, 3, null);
    }
    
    public void debugOnMethodExit(Object value) {
        debugConsole(2, 3, new StringBuilder(prefix_exit).append(value).toString());
    }
    
    public void debugOnMethodExit() {
        debugConsole(2, 3, null);
    }
    
    /**
     * Prints the log entry and returns the stack trace text of the exception, or null if none.
     */
    private String logConsole(int level, String message, Throwable t) {
        StringBuffer strbuf = new StringBuffer();
        String levString = null;
        String throwMsg = null;
        // Codes outside 1 to 6 leave levString null, which StringBuffer appends as the text null.
        switch (level) {
            case 1:
                levString = "DEBUG";
                break;
            case 2:
                levString = "INFO";
                break;
            case 3:
                levString = "WARNING";
                break;
            case 4:
                levString = "ERROR";
                break;
            case 5:
                levString = "FATAL";
                break;
            case 6:
                levString = "EXCEPTION";
                break;
        }
        // A new SimpleDateFormat is built for each call rather than shared, because instances of
        // that class keep mutable state while formatting.
        strbuf.append("FWK Console Logger: ").append(levString).append(" at ")
                .append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date())).append(line_separator);
        if (message != null) {
            strbuf.append("Message: ").append(message).append(line_separator);
        }
        // The stack trace is rendered into a string through a StringWriter so it joins the same
        // printed entry and can be returned.
        if (t != null) {
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            t.printStackTrace(printWriter);
            throwMsg = result.toString();
            strbuf.append("Exceptions: ").append(throwMsg);
        }
        System.out.println(strbuf.toString());
        return throwMsg;
    }
    
    private void debugConsole(int location, int layer, String message) {
        StringBuffer strbuf = new StringBuffer();
        String locationTag = null;
        // Location 3 gives an empty tag, used by the plain debug methods; any other code leaves
        // the tag null.
        switch (location) {
            case 1:
                locationTag = "[ENTRY]";
                break;
            case 2:
                locationTag = "[EXIT]";
                break;
            case 3:
                locationTag = "";
                break;
        }
        strbuf.append("Nali Console Logger: ").append("DEBUG ").append(" at ")
                .append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date())).append(line_separator).append(locationTag).append(" on: ")
                .append(getLogSourceMsg(layer)).append(line_separator);
        // No trailing separator is needed, since println ends the entry.
        if (message != null) {
            strbuf.append(message);
        }
        System.out.println(strbuf.toString());
    }
    
    // layer is the stack depth of the frame to report, counted from this method
    private String getLogSourceMsg(int layer) {
        // The Throwable captures the stack here. Every public debug method in this class calls
        // debugConsole directly with layer 3, so the reported frame is the one that called that
        // public method; adding another method in between would shift it by one.
        Throwable throwable = new Throwable();
        StackTraceElement ste = throwable.getStackTrace()[layer];
        StringBuffer strbuf = new StringBuffer();
        strbuf.append(ste.getClassName()).append(":").append(ste.getMethodName());
        return strbuf.toString();
    }
    
    private String getLogContentMsg(Map<?, ?> paramValues) {
        // Rendering of the map is left to StringUtils.objectToString.
        return StringUtils.objectToString(paramValues);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isDebugEnabled() {
        // Always true, because this logger does no level filtering.
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isInfoEnabled() {
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    public void debug(String message) {
        debugConsole(3, 3, message);
    }
    
    /**
     * {@inheritDoc}
     */
    public void debug(String format, Object... args) {
        // MessageFormat fills {0}, {1} and so on from args, e.g. format("id={0}", 7) gives id=7;
        // single quotes in the pattern act as escapes.
        debugConsole(3, 3, MessageFormat.format(format, args));
    }
    
    /**
     * {@inheritDoc}
     */
    public void debug(Map<?, ?> paramValues) {
        debugConsole(3, 3, new StringBuilder(prefix).append(getLogContentMsg(paramValues)).toString());
    }
    
    /**
     * Not part of MessageLogger. For a one-argument call on a ConsoleLogger reference, Java picks
     * this fixed-arity overload over the varargs one, and the output is the same.
     */
    public void debug(String format, Object param) {
        debugConsole(3, 3, MessageFormat.format(format, param));
    }
    
    public void debug(String name1, Object value1, String name2, Object value2) {
        NamedParameters param = new NamedParameters(2);
        param.add(name1, value1).add(name2, value2);
        // prefix already ends with a line separator, so this adds an empty line before the
        // parameters.
        debugConsole(3, 3, new StringBuilder(prefix).append(line_separator).append(param.toString()).toString());
    }
    
    /**
     * {@inheritDoc}
     */
    public void debug(NamedParameters param) {
        debugConsole(3, 3, new StringBuilder(prefix).append(param.toString()).toString());
    }
    
    /**
     * {@inheritDoc}
     */
    public void debugOnMethodEntry(String[] names, Object[] vals) {
        if (names != null && vals != null) {
            // Pairs entries up to the shorter length, then pads the rest: with names {a,b,c} and
            // vals {1}, a gets 1, and b and c are each paired with the string "null"; surplus
            // values are given the name "null" instead.
            int length = (names.length < vals.length) ? names.length : vals.length;
            NamedParameters param = new NamedParameters(length);
            int i = 0;
            for (; i < length; i++) {
                param.add(names[i], vals[i]);
            }
            
            if (i < names.length) {
                for (int size = names.length - i; size > 0; size--) {
                    param.add(names[names.length - size], "null");
                }
            }
            
            if (i < vals.length) {
                for (int size = vals.length - i; size > 0; size--) {
                    param.add("null", vals[vals.length - size]);
                }
            }
            
            debugConsole(1, 3, new StringBuilder(prefix).append(param.toString()).toString());
        } else {
            // If either array is null, only the [ENTRY] line is printed.
            debugConsole(1, 3, null);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void error(String pattern, Object... args) {
        // The message is formatted before logConsole runs, so a malformed pattern throws
        // IllegalArgumentException from here.
        logConsole(4, MessageFormat.format(pattern, args), null);
    }
    
    /**
     * {@inheritDoc}
     */
    public void error(String pattern, Throwable t, Object... args) {
        logConsole(4, MessageFormat.format(pattern, args), t);
    }
    
    /**
     * {@inheritDoc}
     */
    public void fatal(String pattern, Object... args) {
        logConsole(5, MessageFormat.format(pattern, args), null);
    }
    
    /**
     * {@inheritDoc}
     */
    public void fatal(String pattern, Throwable t, Object... args) {
        logConsole(5, MessageFormat.format(pattern, args), t);
    }
    
    /**
     * {@inheritDoc}
     */
    public void info(String pattern, Object... args) {
        logConsole(2, MessageFormat.format(pattern, args), null);
    }
    
    /**
     * {@inheritDoc}
     */
    public void info(String pattern, Throwable t, Object... args) {
        logConsole(2, MessageFormat.format(pattern, args), t);
    }
    
    /**
     * {@inheritDoc}
     */
    public void warn(String pattern, Object... args) {
        logConsole(3, MessageFormat.format(pattern, args), null);
    }
    
    /**
     * {@inheritDoc}
     */
    public void warn(String pattern, Throwable t, Object... args) {
        logConsole(3, MessageFormat.format(pattern, args), t);
    }
    
}
