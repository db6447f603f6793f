/* Stand-in for the foundation library's QueryEngineException (see README: stubs/). */
package de.uka.ipd.consensus.foundation.query;

public class QueryEngineException extends Exception {
    public QueryEngineException(String message) {
        super(message);
    }
}
