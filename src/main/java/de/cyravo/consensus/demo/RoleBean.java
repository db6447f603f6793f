package de.cyravo.consensus.demo;

import de.uka.ipd.consensus.foundation.schema.AssociationRole;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.Collection;

/**
 * Helper class for presenting an {@link AssociationRole AssociationRole}
 * in a JSP page.
 */
public class RoleBean {
    private AssociationRole role;
    private Collection  topics;
    
    /**
     * Create a new instance with the given role.
     */
    public RoleBean(User user, AssociationRole role) {
        this.role = role;
        // The topics are read once, for this user, when the bean is built; later changes are not
        // reflected.
        this.topics = role.getTopics(user);        
    }
    
    public AssociationRole getRole() {
        // Returns the role passed to the constructor.
        return role;
    }
    
    /**
     * @return the topics of this association role
     */
    public Collection getTopics() {
        return topics;
    }
}
