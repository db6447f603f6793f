/* Stand-in for the foundation library's UserManagerException (see README: stubs/). */
package de.uka.ipd.consensus.foundation.user;

public class UserManagerException extends Exception {
    public UserManagerException() {
    }

    public UserManagerException(String message) {
        super(message);
    }
}
