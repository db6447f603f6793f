/*
 * Defines a memberless subclass of UserManagerException, distinguishable only by type, with just
 * the implicit no-argument constructor.
 */
package de.cyravo.consensus.demo.exceptions;

public class RegisterPasswordException extends de.uka.ipd.consensus.foundation.user.UserManagerException {
}
