/*
 * Gathers the data for the single-topic page. The topic comes from the "id" parameter or, failing
 * that, from a "Topic" request attribute set by an earlier action. From the topic the code reads
 * the user's rating and its history, types, instances, occurrences, attributes, synonyms,
 * associations of this type, and the topic's own associations wrapped as AssociationBean objects.
 * Each result goes into its own request attribute, and the topic is passed to addLastVisitedTopic.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.AssociationBean;
import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.Rating;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class TopicViewAction extends BasisAction {

  /**
   * Anzeigen einer Einzelansicht für eines Topic
   * Holen aller existierenden Werte.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    OntologyManager manager = getOntologyManager();
    User user = getUser(request);
    String id = request.getParameter("id");
    // Every value starts as null, so when no topic is found each attribute is still set with null.
    // Under the Servlet API that removes the attribute, so on that path each name ends up absent.
    Topic topic = null;
    Rating rating = null;
    Collection assocoftyp = null;
    Collection history = null;
    Collection types = null;
    Collection instances = null;
    Collection occurrences = null;
    Collection attributes = null;
    Collection synonyms = null;
    ArrayList associations = null;

    if (id != null && id.length() > 0) {
      topic = manager.getQueryEngine().getTopicById(user, id);
    }
    // The fallback also applies when an id is given but the engine returns null for it, so an
    // earlier action's "Topic" attribute can still be used.
    if (topic == null) {
      topic = (Topic) request.getAttribute("Topic");
    }

    if (topic != null) {
      rating = topic.getRating(user);
      String ratingvalue;
      // The rating becomes text only when both a rating and a rating manager exist. Otherwise the
      // form's "topicrating" is set empty and "RatingHistory" stays null.
      if (rating != null && this.getRatingManager() != null) {
        ratingvalue = getRatingManager().ratingValueToString(rating.getValue());
        history = rating.getHistory();
      } else {
        ratingvalue = "";
      }

      ((DynaActionForm) form).set("topicrating", ratingvalue);
      ((DynaActionForm) form).set("ratingcomment", "");
      ((DynaActionForm) form).set("occurrencedata", "");

      assocoftyp = manager.getQueryEngine().getAssociationsOfType(user, topic);
      types = topic.getTypes(user);
      instances = topic.getInstances(user);
      occurrences = topic.getOccurrences(user);
      attributes = topic.getAttributes(user);
      synonyms = topic.getSynonyms(user);

      Collection assocs = topic.getAssociations(user);
      // When the topic has no associations, associations stays null rather than an empty list, so
      // "TopicAssociations" is absent for such a topic; 30 is only the starting capacity.
      if (!assocs.isEmpty()) {
        associations = new ArrayList(30);
        for (Iterator iter = assocs.iterator(); iter.hasNext(); ) {
          Association assoc = (Association) iter.next();
          AssociationBean bean = new AssociationBean(user, assoc);
          associations.add(bean);
        }
      }

    } else {
      // Without a topic the action still forwards to "Success", and this warning is the only
      // record of the miss.
      getLoggingManager().warn("Neither request Parameter \"id\" nor Topic request attribute found");
    }

    request.setAttribute("Topic", topic);
    request.setAttribute("TopicTypes", types);
    request.setAttribute("TopicInstances", instances);
    request.setAttribute("TopicAssociations", associations);
    request.setAttribute("AssociationsOfType", assocoftyp);
    request.setAttribute("Occurrences", occurrences);
    request.setAttribute("Rating", rating);
    request.setAttribute("RatingHistory", history);

    request.setAttribute("Attributes", attributes);
    request.setAttribute("Synonyms", synonyms);
    // This call is reached on both paths, so it receives null when no topic was found.
    ConsensusFoundationUtils.addLastVisitedTopic(request, topic);
    return mapping.findForward("Success");
  }
}
