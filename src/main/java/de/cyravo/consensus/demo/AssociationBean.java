package de.cyravo.consensus.demo;

import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.AssociationRole;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Helper class for presenting an {@link Association Association}
 * in a JSP page.
 */
public class AssociationBean {
    private Association association = null;
    /**
     * Starts as the shared immutable empty set, so getRoleBeans never returns null even when the
     * association has no roles for this user.
     */
    private Collection  roleBeans = Collections.EMPTY_SET;
    
    /**
     * Create a new instance with the given association.
     */
    public AssociationBean(User user, Association association) {
        this.association = association;
        
        // Only the roles this user is given are wrapped.
        Collection assocRoles = association.getAssociationRoles(user);
        if (!assocRoles.isEmpty()) {
            // A list is created only when there are roles; otherwise the empty set is kept.
            this.roleBeans = new ArrayList(10);
            
            for (Iterator i = assocRoles.iterator(); i.hasNext();) {
                AssociationRole ar = (AssociationRole)i.next();
                RoleBean rb = new RoleBean(user, ar);
                roleBeans.add(rb);
            }
        }
    }
    
    public Association getAssociation() {
        return association;
    }
    
    /**
     * @return the role beans of this association, never null
     */
    public Collection getRoleBeans() {
        return roleBeans;
    }
}
