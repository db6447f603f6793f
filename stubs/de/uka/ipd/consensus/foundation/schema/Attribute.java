/* Stand-in for the foundation library's Attribute (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

/** A named value of a topic, with an optional type topic. */
public class Attribute extends RatedElement {
    private final String id;
    private final String name;
    private final Topic type;
    private String value;
    private String comment;

    public Attribute(String id, String name, String value, Topic type) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Topic getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(User user, String value) {
        this.value = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(User user, String comment) {
        this.comment = comment;
    }
}
