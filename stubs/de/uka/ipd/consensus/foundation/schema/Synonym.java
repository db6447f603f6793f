/* Stand-in for the foundation library's Synonym (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

/** One side of a synonym pair: held by its owner, naming the other topic. */
public class Synonym extends RatedElement {
    private final Topic owner;
    private final Topic topic;

    Synonym(Topic owner, Topic topic) {
        this.owner = owner;
        this.topic = topic;
    }

    /** @return the other topic */
    public Topic getTopic() {
        return topic;
    }

    /** Removes this side from its owner. */
    public void unlink() {
        owner.synonymLinks().remove(this);
    }
}
