/* Stand-in for the foundation library's ImportHandler (see README: stubs/): merges the XML that ExportHandler writes. */
package de.uka.ipd.consensus.foundation.ontology;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.Attribute;
import de.uka.ipd.consensus.foundation.schema.Occurrence;
import de.uka.ipd.consensus.foundation.schema.Topic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Adds what the ontology lacks: topics are matched by name, links and associations are added when
 * absent. A reference to a topic the file does not hold is reported in the error list.
 */
public class ImportHandler {
    private final OntologyManager manager;
    private final ConsensusFoundation foundation;

    ImportHandler(OntologyManager manager, ConsensusFoundation foundation) {
        this.manager = manager;
        this.foundation = foundation;
    }

    public void mergeOntology(InputStream in, List errors) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        Map<String, Topic> topics = new HashMap<String, Topic>();
        for (Element t : children(root, "topic")) {
            Topic topic = null;
            for (Topic existing : foundation.getStore().getTopics().values()) {
                if (existing.getName().equals(t.getAttribute("name"))) topic = existing;
            }
            if (topic == null) topic = manager.createTopic(null, null, t.getAttribute("name"), null);
            topics.put(t.getAttribute("id"), topic);
        }
        for (Element t : children(root, "topic")) {
            Topic topic = topics.get(t.getAttribute("id"));
            for (Element e : children(t, "type")) {
                Topic type = reference(e, "ref", topics, errors);
                if (type != null) topic.addType(null, type);
            }
            for (Element e : children(t, "occurrence")) {
                if (!hasOccurrence(topic, e.getTextContent())) topic.addOccurrence(null, e.getTextContent(), null);
            }
            for (Element e : children(t, "attribute")) {
                Topic type = reference(e, "type", topics, errors);
                if (!hasAttribute(topic, e.getAttribute("name"))) {
                    topic.addAttribute(null, manager.createAttribute(null, null, e.getAttribute("name"), e.getAttribute("value"), type));
                }
            }
            for (Element e : children(t, "synonym")) {
                Topic synonym = reference(e, "ref", topics, errors);
                if (synonym != null) topic.addSynonym(null, synonym);
            }
        }
        for (Element a : children(root, "association")) {
            Topic type = reference(a, "type", topics, errors);
            Association association = null;
            for (Association existing : foundation.getStore().getAssociations().values()) {
                if (existing.getName().equals(a.getAttribute("name"))
                        && Objects.equals(type, existing.getType())) {
                    association = existing;
                }
            }
            if (association == null) association = manager.createAssociation(null, null, a.getAttribute("name"), type);
            for (Element r : children(a, "role")) {
                Topic roleType = reference(r, "type", topics, errors);
                for (Element p : children(r, "player")) {
                    Topic player = reference(p, "ref", topics, errors);
                    if (player != null) association.addTopic(null, player, roleType);
                }
            }
        }
    }

    /** @return the topic the attribute names, null when it is empty or names no topic of the file (an error) */
    private static Topic reference(Element e, String attribute, Map<String, Topic> topics, List errors) {
        String id = e.getAttribute(attribute);
        if (id.length() == 0) return null;
        Topic topic = topics.get(id);
        if (topic == null) errors.add(new Exception("Unbekanntes Thema \"" + id + "\" in " + e.getTagName()));
        return topic;
    }

    private static boolean hasOccurrence(Topic topic, String data) {
        for (Object o : topic.getOccurrences(null)) {
            if (((Occurrence) o).getData().equals(data)) return true;
        }
        return false;
    }

    private static boolean hasAttribute(Topic topic, String name) {
        for (Object o : topic.getAttributes(null)) {
            if (((Attribute) o).getName().equals(name)) return true;
        }
        return false;
    }

    private static Element[] children(Element parent, String name) {
        NodeList nodes = parent.getChildNodes();
        ArrayList<Element> result = new ArrayList<Element>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) result.add((Element) n);
        }
        return result.toArray(new Element[0]);
    }
}
