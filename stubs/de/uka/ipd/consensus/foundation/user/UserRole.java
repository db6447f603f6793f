/* Stand-in for the foundation library's UserRole (see README: stubs/). */
package de.uka.ipd.consensus.foundation.user;

import java.io.Serializable;

/** A role of a user, equal by its name. */
public class UserRole implements Serializable {
    private final String rolename;

    public UserRole(String rolename) {
        this.rolename = rolename;
    }

    public String getRolename() {
        return rolename;
    }

    public boolean equals(Object o) {
        return o instanceof UserRole && ((UserRole) o).rolename.equals(rolename);
    }

    public int hashCode() {
        return rolename.hashCode();
    }
}
