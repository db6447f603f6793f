/* Stand-in for the foundation library's Occurrence (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

import java.io.Serializable;

/** A text or address about a topic. */
public class Occurrence implements Serializable {
    private final String id;
    private final String data;

    public Occurrence(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
