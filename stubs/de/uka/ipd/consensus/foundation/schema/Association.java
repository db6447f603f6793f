/* Stand-in for the foundation library's Association (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/** A named association of topics in roles, with an optional type topic. */
public class Association extends RatedElement {
    private final String id;
    private String name;
    private Topic type;
    private final List<AssociationRole> roles = new ArrayList<AssociationRole>();

    public Association(String id, String name, Topic type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    /** @return the own name, or the type's name when the own name is empty */
    public String getName() {
        if ((name == null || name.length() == 0) && type != null) return type.getName();
        return name == null ? "" : name;
    }

    public void setName(User user, String name) {
        this.name = name;
    }

    public Topic getType() {
        return type;
    }

    public void setType(User user, Topic type) {
        this.type = type;
    }

    public Collection getAssociationRoles(User user) {
        return new ArrayList<AssociationRole>(roles);
    }

    /** Puts the topic into the role of the given type (null: untyped), making the role if needed. */
    public void addTopic(User user, Topic topic, Topic roleType) {
        AssociationRole role = null;
        for (AssociationRole r : roles) {
            if (Objects.equals(roleType, r.getType())) role = r;
        }
        if (role == null) {
            role = new AssociationRole(roleType);
            roles.add(role);
        }
        if (!role.hasTopic(topic)) role.topicList().add(topic);
    }

    public boolean hasTopic(User user, Topic topic) {
        for (AssociationRole r : roles) {
            if (r.hasTopic(topic)) return true;
        }
        return false;
    }

    public String toString() {
        return getName();
    }
}
