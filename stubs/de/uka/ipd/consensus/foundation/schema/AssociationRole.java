/* Stand-in for the foundation library's AssociationRole (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The topics that play one role, of an optional type, in an association. */
public class AssociationRole implements Serializable {
    private final Topic type;
    private final List<Topic> topics = new ArrayList<Topic>();

    AssociationRole(Topic type) {
        this.type = type;
    }

    public Topic getType() {
        return type;
    }

    public Collection getTopics(User user) {
        return new ArrayList<Topic>(topics);
    }

    public boolean hasTopic(Topic topic) {
        return topics.contains(topic);
    }

    List<Topic> topicList() {
        return topics;
    }
}
