/*
 * Prepares the type editing page for a topic. It collects the topic's type instances, the current
 * user's rating text for each one, and the visited topics that can be offered as further types.
 * The topic comes from the "id" parameter, or from an existing "Topic" request attribute when that
 * lookup returns null. The types are stored under "TopicTypes", and "Ratings" lines up with them
 * by position.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.rating.RatingManager;
import de.uka.ipd.consensus.foundation.schema.Rating;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.TypeInstance;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditTypesAction extends BasisAction {
	public EditTypesAction() {
		super();
	}
	public ActionForward execute(
		ActionMapping		pMapping,
		ActionForm		pFormBean,
		HttpServletRequest	pRequest,
		HttpServletResponse	pResponse
	) throws Exception {
		if (this.isUserLoggedOn(pRequest) == false) {
			return pMapping.findForward("Failure");
		}
		OntologyManager	lOntologyManager = this.getOntologyManager();
		User	lUser = this.getUser(pRequest);
		String	lTopicID = pRequest.getParameter("id");
		// Suche Themen-ID...
		Topic	lTopic
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		// Requires that either the id resolves or an earlier step in this request stored a "Topic"
		// attribute; the getTypes call below uses whichever topic results.
		if (lTopic == null) {
			// Nehme "alte" Themen-ID
			lTopic = (Topic) pRequest.getAttribute("Topic");
		}
		// Hole Typen
		Collection	lTypes = lTopic.getTypes(lUser);
		// Jetzt mit Bewertung...
		RatingManager		lRatingManager
			= this.getRatingManager();
		// Filled in the iteration order of lTypes: entry n is the rating text for type n, or ""
		// when the user has not rated it or no rating manager exists. Example: types Person and
		// Animal with only Animal rated give "" then Animal's rating text.
		List	lRatings = new ArrayList();
		Iterator	lIterator = lTypes.iterator();
		while (lIterator.hasNext() == true) {
			TypeInstance	lTypeInstance = (TypeInstance) lIterator.next();
			String	lRatingValue = "";
			if (lRatingManager != null) {
				Rating	lRating = lTypeInstance.getRating(lUser);
				if (lRating != null) {
					lRatingValue = lRatingManager.ratingValueToString(lRating.getValue());
				}
			}
			lRatings.add(lRatingValue);
		}
		// Sichtbare Themen ermitteln: Alle Themen in der Themenliste:
		List		lVisibleTopics 
			= new ArrayList();
		// Relevant sind: Alle besuchten Themen
		lIterator
			= ConsensusFoundationUtils.getLastVisitedTopics(pRequest).iterator();
		while (lIterator.hasNext() == true) {
			Topic	lLastVisitedTopic = (Topic) lIterator.next();
			// z.B. nicht, wenn dieses Thema schon direkt angesprochen wurde...
			if (  (lTopic.equals(lLastVisitedTopic) == false)
			    && (lTopic.isOfType(lLastVisitedTopic) == false)) {
				lVisibleTopics.add(lLastVisitedTopic);
			}
		}
		pRequest.setAttribute("Topic", lTopic);
		pRequest.setAttribute("Topics", lVisibleTopics);
		// In einem eigenen neuen Attribut die Typen abspeichern...
		pRequest.setAttribute("TopicTypes", lTypes);
		pRequest.setAttribute("Ratings", lRatings);
		return pMapping.findForward("Success");
	}
}
