/* Stand-in for the foundation library's Topic (see README: stubs/). */
package de.uka.ipd.consensus.foundation.schema;

import de.uka.ipd.consensus.foundation.Store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A topic of the ontology, equal to another by its id.
 */
public class Topic extends RatedElement {
    private final Store store;
    private final String id;
    private final String name;
    private final List<TypeInstance> types = new ArrayList<TypeInstance>();
    private final List<TypeInstance> instances = new ArrayList<TypeInstance>();
    private final List<Synonym> synonyms = new ArrayList<Synonym>();
    private final List<Occurrence> occurrences = new ArrayList<Occurrence>();
    private final List<Attribute> attributes = new ArrayList<Attribute>();
    /** The users' comments on this topic, by user name. */
    private final Map<String, String> comments = new TreeMap<String, String>();

    public Topic(Store store, String id, String name) {
        this.store = store;
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** @return the links in which this topic is the instance */
    public Collection getTypes(User user) {
        return new ArrayList<TypeInstance>(types);
    }

    /** @return the links in which this topic is the type */
    public Collection getInstances(User user) {
        return new ArrayList<TypeInstance>(instances);
    }

    public void addType(User user, Topic type) {
        if (isOfType(type)) return;
        TypeInstance link = new TypeInstance(type, this);
        types.add(link);
        type.instances.add(link);
    }

    public TypeInstance getType(User user, String typeTopicId) {
        for (TypeInstance ti : types) {
            if (ti.getType().getId().equals(typeTopicId)) return ti;
        }
        return null;
    }

    public boolean isOfType(Topic type) {
        for (TypeInstance ti : types) {
            if (ti.getType().equals(type)) return true;
        }
        return false;
    }

    public Collection getSynonyms(User user) {
        return new ArrayList<Synonym>(synonyms);
    }

    /** Makes both topics synonyms of each other, each side with its own Synonym. */
    public void addSynonym(User user, Topic topic) {
        if (!isSynonymous(topic)) synonyms.add(new Synonym(this, topic));
        if (!topic.isSynonymous(this)) topic.synonyms.add(new Synonym(topic, this));
    }

    public Synonym getSynonym(User user, String synonymTopicId) {
        for (Synonym s : synonyms) {
            if (s.getTopic().getId().equals(synonymTopicId)) return s;
        }
        return null;
    }

    /** @return true for the topic itself and its synonyms */
    public boolean isSynonymous(Topic topic) {
        if (equals(topic)) return true;
        for (Synonym s : synonyms) {
            if (s.getTopic().equals(topic)) return true;
        }
        return false;
    }

    public Collection getOccurrences(User user) {
        return new ArrayList<Occurrence>(occurrences);
    }

    /** Adds a text or address about the topic; occurrences are not typed here. */
    public void addOccurrence(User user, String data, Topic type) {
        occurrences.add(new Occurrence(store.newId("o"), data));
    }

    public Occurrence getOccurrence(User user, String id) {
        for (Occurrence o : occurrences) {
            if (o.getId().equals(id)) return o;
        }
        return null;
    }

    public void removeOccurrence(User user, Occurrence occurrence) {
        occurrences.remove(occurrence);
    }

    public Collection getAttributes(User user) {
        return new ArrayList<Attribute>(attributes);
    }

    public void addAttribute(User user, Attribute attribute) {
        attributes.add(attribute);
    }

    public Attribute getAttribute(User user, String id) {
        for (Attribute a : attributes) {
            if (a.getId().equals(id)) return a;
        }
        return null;
    }

    public void removeAttribute(User user, Attribute attribute) {
        attributes.remove(attribute);
    }

    /** @return the associations in which this topic plays a role */
    public Collection getAssociations(User user) {
        List<Association> result = new ArrayList<Association>();
        for (Association a : store.getAssociations().values()) {
            if (a.hasTopic(user, this)) result.add(a);
        }
        return result;
    }

    /** Keeps the user's comment on this topic. */
    public void setComment(User user, String comment) {
        comments.put(user.getUsername(), comment);
    }

    /** @return the users' comments, by user name */
    public Map<String, String> getComments() {
        return new TreeMap<String, String>(comments);
    }

    /** Removes the topic from the ontology and from every type link, synonym and role it is in. */
    public void unlink() {
        for (TypeInstance ti : new ArrayList<TypeInstance>(types)) ti.unlink();
        for (TypeInstance ti : new ArrayList<TypeInstance>(instances)) ti.unlink();
        for (Synonym s : synonyms) {
            Synonym back = s.getTopic().getSynonym(null, id);
            if (back != null) back.unlink();
        }
        for (Object a : getAssociations(null)) {
            for (Object r : ((Association) a).getAssociationRoles(null)) ((AssociationRole) r).topicList().remove(this);
        }
        store.getTopics().remove(id);
    }

    List<TypeInstance> typeLinks() {
        return types;
    }

    List<TypeInstance> instanceLinks() {
        return instances;
    }

    List<Synonym> synonymLinks() {
        return synonyms;
    }

    public boolean equals(Object o) {
        return o instanceof Topic && ((Topic) o).id.equals(id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        return name;
    }
}
