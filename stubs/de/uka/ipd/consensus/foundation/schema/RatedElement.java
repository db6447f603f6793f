/* Part of the stand-in for the foundation library (see README: stubs/): what every rated element shares. */
package de.uka.ipd.consensus.foundation.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element that users rate; each user has one current rating of it.
 */
public abstract class RatedElement implements Serializable {
    private final Map<String, Rating> ratings = new LinkedHashMap<String, Rating>();

    /** @return the user's current rating, or null */
    public Rating getRating(User user) {
        return ratings.get(user.getUsername());
    }

    /** Gives the user's new rating; the previous one goes into its history. */
    public Rating addRating(User user, double value) {
        Rating rating = new Rating(user.getUsername(), value, ratings.get(user.getUsername()));
        ratings.put(user.getUsername(), rating);
        return rating;
    }

    /** @return the current ratings of all users */
    public Collection<Rating> getRatings() {
        return new ArrayList<Rating>(ratings.values());
    }

    /** @return true when the element is rated and the ratings average below zero */
    public boolean isRejected() {
        double sum = 0;
        for (Rating r : ratings.values()) sum += r.getValue();
        return !ratings.isEmpty() && sum / ratings.size() < 0;
    }
}
