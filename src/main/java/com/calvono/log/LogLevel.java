/*
 * Five severities ranked 1 (debug) to 5 (fatal) by level.
 */
package com.calvono.log;

public enum LogLevel {

    debug(1), info(2), warn(3), error(4), fatal(5);

    int level;

    LogLevel(int level) {
        this.level = level;
    }

}
