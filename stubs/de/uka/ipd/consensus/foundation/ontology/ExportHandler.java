/* Stand-in for the foundation library's ExportHandler (see README: stubs/): writes the ontology as XML. */
package de.uka.ipd.consensus.foundation.ontology;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;
import de.uka.ipd.consensus.foundation.Store;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.AssociationRole;
import de.uka.ipd.consensus.foundation.schema.Attribute;
import de.uka.ipd.consensus.foundation.schema.Occurrence;
import de.uka.ipd.consensus.foundation.schema.RatedElement;
import de.uka.ipd.consensus.foundation.schema.Rating;
import de.uka.ipd.consensus.foundation.schema.Synonym;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.TypeInstance;

import java.io.OutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The XML format: <code>ontology</code> holds <code>topic</code> elements (id, name; children
 * <code>type</code>, <code>occurrence</code>, <code>attribute</code>, <code>synonym</code>) and
 * <code>association</code> elements (id, name, type; children <code>role</code> with
 * <code>player</code>). A reference names a topic's id in the file. With internals every rated
 * element also holds its <code>rating</code>s, and a topic its users' <code>comment</code>s.
 */
public class ExportHandler {
    private final ConsensusFoundation foundation;

    ExportHandler(ConsensusFoundation foundation) {
        this.foundation = foundation;
    }

    public String getExtension() {
        return "xml";
    }

    public String getContentType() {
        return "text/xml";
    }

    public void exportOntology(OutputStream out, boolean internals) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("ontology");
        doc.appendChild(root);
        Store store = foundation.getStore();
        for (Topic topic : store.getTopics().values()) {
            Element t = child(root, "topic", "id", topic.getId());
            t.setAttribute("name", topic.getName());
            for (Object o : topic.getTypes(null)) {
                TypeInstance ti = (TypeInstance) o;
                ratings(child(t, "type", "ref", ti.getType().getId()), ti, internals);
            }
            for (Object o : topic.getOccurrences(null)) {
                child(t, "occurrence", null, null).setTextContent(((Occurrence) o).getData());
            }
            for (Object o : topic.getAttributes(null)) {
                Attribute attribute = (Attribute) o;
                Element a = child(t, "attribute", "name", attribute.getName());
                a.setAttribute("value", attribute.getValue());
                if (attribute.getType() != null) a.setAttribute("type", attribute.getType().getId());
                ratings(a, attribute, internals);
            }
            for (Object o : topic.getSynonyms(null)) {
                Synonym synonym = (Synonym) o;
                ratings(child(t, "synonym", "ref", synonym.getTopic().getId()), synonym, internals);
            }
            ratings(t, topic, internals);
            if (internals) {
                for (Map.Entry<String, String> comment : topic.getComments().entrySet()) {
                    child(t, "comment", "user", comment.getKey()).setTextContent(comment.getValue());
                }
            }
        }
        for (Association association : store.getAssociations().values()) {
            Element a = child(root, "association", "id", association.getId());
            a.setAttribute("name", association.getName());
            if (association.getType() != null) a.setAttribute("type", association.getType().getId());
            for (Object o : association.getAssociationRoles(null)) {
                AssociationRole role = (AssociationRole) o;
                Element r = child(a, "role", null, null);
                if (role.getType() != null) r.setAttribute("type", role.getType().getId());
                for (Object player : role.getTopics(null)) {
                    child(r, "player", "ref", ((Topic) player).getId());
                }
            }
            ratings(a, association, internals);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(out));
    }

    private static Element child(Element parent, String name, String attribute, String value) {
        Element element = parent.getOwnerDocument().createElement(name);
        if (attribute != null) element.setAttribute(attribute, value);
        parent.appendChild(element);
        return element;
    }

    private static void ratings(Element element, RatedElement rated, boolean internals) {
        if (!internals) return;
        for (Rating rating : rated.getRatings()) {
            Element r = child(element, "rating", "user", rating.getUsername());
            r.setAttribute("value", String.valueOf(rating.getValue()));
            if (rating.getComment() != null) r.setAttribute("comment", rating.getComment());
        }
    }
}
