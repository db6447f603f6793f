/* Stand-in for the foundation library's OntologyManagerException (see README: stubs/). */
package de.uka.ipd.consensus.foundation.ontology;

public class OntologyManagerException extends Exception {
    public OntologyManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
