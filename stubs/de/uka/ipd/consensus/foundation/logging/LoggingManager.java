/* Stand-in for the foundation library's LoggingManager (see README: stubs/), on java.util.logging. */
package de.uka.ipd.consensus.foundation.logging;

import java.util.logging.Logger;

public class LoggingManager {
    private final Logger logger = Logger.getLogger("de.uka.ipd.consensus");

    public void debug(String message) {
        logger.fine(message);
    }

    public void warn(String message) {
        logger.warning(message);
    }

    public void error(String message) {
        logger.severe(message);
    }
}
