/* Stand-in for the foundation library's Occurrence (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

import java.io.Serializable;

/** A text or address about a topic. */
public class Occurrence implements Serializable {
    private final String id;
    private final String data;
    private final Topic type;

    public Occurrence(String id, String data, Topic type) {
        this.id = id;
        this.data = data;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public Topic getType() {
        return type;
    }
}
