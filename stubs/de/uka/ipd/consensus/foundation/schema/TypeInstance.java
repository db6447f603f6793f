/* Stand-in for the foundation library's TypeInstance (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

/** The link between a topic (the instance) and one of its types. */
public class TypeInstance extends RatedElement {
    private final Topic type;
    private final Topic instance;

    TypeInstance(Topic type, Topic instance) {
        this.type = type;
        this.instance = instance;
    }

    public Topic getType() {
        return type;
    }

    public Topic getInstance() {
        return instance;
    }

    /** Removes the link from both topics. */
    public void unlink() {
        type.instanceLinks().remove(this);
        instance.typeLinks().remove(this);
    }
}
