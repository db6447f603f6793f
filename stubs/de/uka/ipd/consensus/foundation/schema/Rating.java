/* Stand-in for the foundation library's Rating (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One user's rating of an element, with the user's earlier ratings of it.
 */
public class Rating implements Serializable {
    private final String username;
    private final double value;
    private String comment;
    private final List<Rating> history = new ArrayList<Rating>();

    Rating(String username, double value, Rating previous) {
        this.username = username;
        this.value = value;
        if (previous != null) {
            history.addAll(previous.history);
            previous.history.clear();
            history.add(previous);
        }
    }

    public String getUsername() {
        return username;
    }

    public double getValue() {
        return value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(User user, String comment) {
        this.comment = comment;
    }

    /** @return the earlier ratings, oldest first */
    public Collection getHistory() {
        return new ArrayList<Rating>(history);
    }
}
