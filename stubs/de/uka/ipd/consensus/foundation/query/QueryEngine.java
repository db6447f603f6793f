/* Stand-in for the foundation library's QueryEngine (see README: stubs/). */
package de.uka.ipd.consensus.foundation.query;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.Occurrence;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Finds topics and associations; topic results are sorted by name, case ignored.
 */
public class QueryEngine {
    private static final Comparator<Topic> BY_NAME = new Comparator<Topic>() {
        public int compare(Topic a, Topic b) {
            return a.getName().compareToIgnoreCase(b.getName());
        }
    };

    private final ConsensusFoundation foundation;

    public QueryEngine(ConsensusFoundation foundation) {
        this.foundation = foundation;
    }

    private Collection<Topic> topics() {
        return foundation.getStore().getTopics().values();
    }

    private static List<Topic> sorted(List<Topic> topics) {
        Collections.sort(topics, BY_NAME);
        return topics;
    }

    /** @return the topic, or null for a null, empty or unknown id */
    public Topic getTopicById(User user, String id) {
        return foundation.getStore().getTopics().get(id);
    }

    public Association getAssociationById(User user, String id) {
        return foundation.getStore().getAssociations().get(id);
    }

    public int getTopicCount(User user) {
        return topics().size();
    }

    public int getAssociationCount(User user) {
        return foundation.getStore().getAssociations().size();
    }

    public Collection getTopics(User user) {
        return sorted(new ArrayList<Topic>(topics()));
    }

    public Collection getTopicsByBeginning(User user, String beginning) {
        List<Topic> result = new ArrayList<Topic>();
        for (Topic t : topics()) {
            if (t.getName().toLowerCase().startsWith(beginning.toLowerCase())) result.add(t);
        }
        return sorted(result);
    }

    /** The topics whose name, or with inOccurrences also an occurrence, contains the text. */
    public Collection getTopicsBySubstring(User user, String text, boolean inOccurrences) {
        final String lower = text.toLowerCase();
        return find(user, inOccurrences, new Condition() {
            public boolean holds(String s) {
                return s.toLowerCase().contains(lower);
            }
        });
    }

    /** @return the topics that have no type */
    public Collection getInstanceRoots(User user) {
        List<Topic> result = new ArrayList<Topic>();
        for (Topic t : topics()) {
            if (t.getTypes(user).isEmpty()) result.add(t);
        }
        return sorted(result);
    }

    public Collection getAssociationsOfType(User user, Topic type) {
        List<Association> result = new ArrayList<Association>();
        for (Association a : foundation.getStore().getAssociations().values()) {
            if (type.equals(a.getType())) result.add(a);
        }
        return result;
    }

    /**
     * @param query a regular expression
     * @return the topics whose name or an occurrence contains a match
     */
    public Collection executeQuery(User user, String query) throws QueryEngineException {
        final Pattern pattern;
        try {
            pattern = Pattern.compile(query);
        } catch (PatternSyntaxException e) {
            throw new QueryEngineException(e.getMessage());
        }
        return find(user, true, new Condition() {
            public boolean holds(String s) {
                return pattern.matcher(s).find();
            }
        });
    }

    private interface Condition {
        boolean holds(String s);
    }

    private Collection find(User user, boolean inOccurrences, Condition condition) {
        List<Topic> result = new ArrayList<Topic>();
        for (Topic t : topics()) {
            boolean found = condition.holds(t.getName());
            for (Object o : inOccurrences ? t.getOccurrences(user) : Collections.emptyList()) {
                found = found || condition.holds(((Occurrence) o).getData());
            }
            if (found) result.add(t);
        }
        return sorted(result);
    }
}
