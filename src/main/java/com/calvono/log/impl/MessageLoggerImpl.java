/*
 * Adapts a log4j Logger to MessageLogger. Many messages are prefixed with the class and method of
 * the code that called the logger, found by walking the current thread's stack past this class's
 * own frames. merge then wraps the message as source<< message >>. Every public debug method and
 * all info methods except info(String) first check the log4j guard, so formatting is skipped when
 * the level is off; the filtering itself is left to log4j.
 */
package com.calvono.log.impl;

import com.calvono.lang.StringUtils;
import com.calvono.lang.SystemConstants;
import com.calvono.log.MessageLogger;

import java.text.MessageFormat;
import java.util.Map;

import org.apache.log4j.Logger;

public class MessageLoggerImpl implements MessageLogger {

	/**
	 * Starts with a line break because merge puts the message right after the caller text, so an
	 * entry reads a.b.Foo:bar[Entry]<< followed by a new line with parameters: and the values.
	 */
	private static String prefix = new StringBuilder(SystemConstants.LINE_SEPARATOR).append("parameters: ").append(
			SystemConstants.LINE_SEPARATOR).toString();

	private static final String prefix_exit = "return value: ";

	/**
	 * Receives every entry; its configured level decides what is written.
	 */
	private Logger logger;

	/**
	 * Create logger.
	 * 
	 * @param logger
	 *            a logger provider specific implementation
	 */
	MessageLoggerImpl(Logger logger) {
		this.logger = logger;
	}

	public void error(String msg) {
		// The severity methods without a Throwable merge in the caller; the Throwable variants
		// pass the message to log4j unchanged.
		logger.error(getMergeMsg(msg));
	}

	/**
	 * {@inheritDoc}
	 */
	public void error(String pattern, Object... args) {
		logger.error(getMergeMsg(MessageFormat.format(pattern, args)));
	}

	/**
	 * {@inheritDoc}
	 */
	public void error(String msg, Throwable t) {
		logger.error(msg, t);
	}

	/**
	 * {@inheritDoc}
	 */
	public void error(String pattern, Throwable t, Object... args) {
		logger.error(MessageFormat.format(pattern, args), t);
	}

	/**
	 * {@inheritDoc}
	 */
	public void fatal(String msg) {
		logger.fatal(getMergeMsg(msg));
	}

	/**
	 * {@inheritDoc}
	 */
	public void fatal(String pattern, Object... args) {
		logger.fatal(getMergeMsg(MessageFormat.format(pattern, args)));
	}

	/**
	 * {@inheritDoc}
	 */
	public void fatal(String msg, Throwable t) {
		logger.fatal(msg, t);
	}

	/**
	 * {@inheritDoc}
	 */
	public void fatal(String pattern, Throwable t, Object... args) {
		logger.fatal(MessageFormat.format(pattern, args), t);
	}

	/**
	 * {@inheritDoc}
	 */
	public void info(String msg) {
		// Unguarded, unlike the other info methods, since it builds no text and log4j checks the
		// level itself.
		logger.info(msg);
	}

	/**
	 * {@inheritDoc}
	 */
	public void info(String pattern, Object... args) {
		if (isInfoEnabled()) {
			logger.info(MessageFormat.format(pattern, args));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void info(String msg, Throwable t) {
		if (isInfoEnabled()) {
			logger.info(msg, t);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void info(String pattern, Throwable t, Object... args) {
		if (isInfoEnabled()) {
			logger.info(MessageFormat.format(pattern, args), t);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void warn(String msg) {
		logger.warn(getMergeMsg(msg));
	}

	/**
	 * {@inheritDoc}
	 */
	public void warn(String pattern, Object... args) {
		logger.warn(getMergeMsg(MessageFormat.format(pattern, args)));
	}

	public void warn(String msg, Throwable t) {
		logger.warn(msg, t);
	}

	/**
	 * {@inheritDoc}
	 */
	public void warn(String pattern, Throwable t, Object... args) {
		logger.warn(MessageFormat.format(pattern, args), t);
	}

	public void debugOnMethodEntry(String name, Object val) {
		if (isDebugEnabled()) {
			NamedParameters param = new NamedParameters(1);
			param.add(name, val);
			// The source builder gets the [Entry] tag before merge wraps the parameter text in <<
			// >>.
			debug(getLogSourceMsg().append("[Entry]"), new StringBuilder(prefix).append(param.toString())
					.toString());
		}
	}

	public void debugOnMethodEntry(String name1, Object val1, String name2, Object val2) {
		if (isDebugEnabled()) {
			NamedParameters param = new NamedParameters(2);
			param.add(name1, val1).add(name2, val2);
			debug(getLogSourceMsg().append("[Entry]"), new StringBuilder(prefix).append(
					param.toString()).toString());
		}
	}

	public void debugOnMethodEntry(String name1, Object val1, String name2, Object val2, String name3,
			Object val3) {
		if (isDebugEnabled()) {
			NamedParameters param = new NamedParameters(3);
			param.add(name1, val1).add(name2, val2).add(name3, val3);
			debug(getLogSourceMsg().append("[Entry]"), new StringBuilder(prefix).append(
					param.toString()).toString());
		}
	}

	public void debugOnMethodEntry(String[] names, Object[] vals) {
		if (isDebugEnabled()) {
			if (names != null && vals != null) {
				// Same pairing as the console logger: names {a,b} with vals {1,2,3} gives a=1,
				// b=2, then 3 under the name "null".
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

				debug(getLogSourceMsg().append("[Entry]"), new StringBuilder(prefix).append(
						param.toString()).toString());
			} else {
				// Null arrays fall back to the no-argument entry log; the caller is still reported
				// correctly because getLogSourceMsg skips every frame of this class.
				debugOnMethodEntry();
			}

		}
	}

	public void debugOnMethodEntry() {
		if (isDebugEnabled()) {
			// Logs only the source and tag, through the public debug(String), without the << >>
			// wrapping.
			debug(getLogSourceMsg().append("[Entry]").toString());
		}
	}

	public void debugOnMethodEntry(Map<?, ?> paramValues) {
		if (isDebugEnabled()) {
			debug(getLogSourceMsg().append("[Entry]"), new StringBuilder(prefix).append(
					getLogContentMsg(paramValues)).toString());
		}
	}

	public void debugOnMethodEntry(NamedParameters paramValues) {
		if (isDebugEnabled()) {
			debug(getLogSourceMsg().append("[Entry]"),
					new StringBuilder(prefix).append(paramValues.toString()).toString());
		}
	}

	public void debugOnMethodExit(Object value) {
		if (isDebugEnabled()) {
			// Gives, for example, a.b.Foo:bar[Exit], return value: 42; a null value prints as
			// null.
			logger.debug(getLogSourceMsg().append("[Exit], ").append(prefix_exit).append(value).toString());
		}
	}

	public void debugOnMethodExit() {
		if (isDebugEnabled()) {
			logger.debug(getLogSourceMsg().append("[Exit]").toString());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void debug(Map<?, ?> paramValues) {
		if (isDebugEnabled()) {
			debug(getLogSourceMsg(), new StringBuilder(prefix)
					.append(getLogContentMsg(paramValues)).toString());
		}
	}

	/**
	 * Returns a new builder on each call, which merge then appends to. Frames are matched by exact
	 * class name, so frames of a subclass are not skipped and would be reported as the source.
	 */
	protected StringBuilder getLogSourceMsg() {
		// Index 0 is getStackTrace; the frames of this class are passed over, so the first
		// other frame is the code that called the logger, however deep the path inside.
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		int i = 1;
		while (stack[i].getClassName().equals(MessageLoggerImpl.class.getName())) {
			i++;
		}
		StackTraceElement ste = stack[i];
		StringBuilder strbuf = new StringBuilder();
		strbuf.append(ste.getClassName()).append(":").append(ste.getMethodName());
		return strbuf;
	}

	private String getLogContentMsg(Map<?, ?> paramValues) {
		return StringUtils.objectToString(paramValues);
	}

	public String toString() {
		return this.getClass().getName();
	}

	/**
	 * Logs the source merged with the message at debug level.
	 * 
	 */
	private void debug(StringBuilder source, String msg) {
		// Writes through log4j without a level check; each caller has already checked
		// isDebugEnabled.
		String debugMessage = merge(source, msg);
		this.logger.debug(debugMessage);

	}

	private String getMergeMsg(String msg) {
		return merge(getLogSourceMsg(), msg);
	}

	private String merge(StringBuilder source, String msg) {
		// Appends into the given builder, so a source builder must not be merged twice:
		// a.b.Foo:run with msg x gives a.b.Foo:run<< x >>.
		return source.append("<< ").append(msg).append(" >>").toString();
	}

	/**
	 * {@inheritDoc}
	 */
	public void debug(String msg) {
		if (isDebugEnabled()) {
			// Plain messages go through without the caller prefix.
			this.logger.debug(msg);
		}
	}

	/**
	 * Not part of MessageLogger, so it can only be reached through a MessageLoggerImpl reference.
	 */
	public void debug(String msg, Throwable t) {
		if (isDebugEnabled()) {
			this.logger.debug(msg, t);
		}
	}

	/**
	 * Returns true if debug guard is on.
	 * 
	 * @return true if debug guard is on.
	 */
	public boolean isDebugEnabled() {
		return this.logger.isDebugEnabled();
	}

	/**
	 * Returns true if info guard is on.
	 * 
	 * @return true if info guard is on.
	 */
	public boolean isInfoEnabled() {
		return this.logger.isInfoEnabled();
	}

	/**
	 * {@inheritDoc}
	 */
	public void debug(String pattern, Object... elements) {
		if (isDebugEnabled()) {
			// Formatting happens only after the guard, so disabled debug output does no
			// MessageFormat work.
			this.logger.debug(MessageFormat.format(pattern, elements));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void debug(NamedParameters named) {
		if (isDebugEnabled()) {
			debug(getLogSourceMsg(),
					new StringBuilder(prefix).append(named.toString()).toString());
		}
	}

	public void debug(String pattern, Throwable t, Object... elements) {
		if (isDebugEnabled()) {
			logger.debug(MessageFormat.format(pattern, elements), t);
		}
	}
}
