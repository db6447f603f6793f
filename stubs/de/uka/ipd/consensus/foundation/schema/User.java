/* Stand-in for the foundation library's User (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

import de.uka.ipd.consensus.foundation.user.UserRole;

import java.util.Collection;

public interface User {
    String getUsername();

    /** Holds the role admin or superadmin. */
    boolean isAdmin();

    boolean isLoggedOn();

    void addRole(UserRole role);

    void removeRole(UserRole role);

    Collection getRoles();
}
