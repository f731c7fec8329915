import com.calvono.log.MessageLogger;
import com.calvono.log.impl.LoggerFactory;

/**
 * Logs a few messages; with log4j on the classpath they go through log4j (see log4j.properties
 * beside this file), without it LoggerFactory falls back to the console logger.
 */
public class Example {
    
    public static void main(String[] args) {
        MessageLogger logger = LoggerFactory.getLogger(Example.class);
        logger.info("Hello, {0}", "world");
        logger.warn("disk almost full");
        logger.error("plain error");
        logger.error("something failed", new IllegalStateException("example failure"));
        logger.debugOnMethodEntry("count", 3, "names", new String[] {"a", "b"});
        logger.debugOnMethodExit(42);
    }
    
}
