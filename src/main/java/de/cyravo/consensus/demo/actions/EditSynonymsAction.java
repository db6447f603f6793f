/*
 * Prepares the synonym editing page for a topic. It collects the topic's synonyms, the current
 * user's rating text for each one, and the visited topics that can still be offered as new
 * synonyms. The topic comes from the "id" parameter, or from a "Topic" request attribute set
 * earlier in the same request when that lookup yields null. The results go to four request
 * attributes for the view.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.rating.RatingManager;
import de.uka.ipd.consensus.foundation.schema.Rating;
import de.uka.ipd.consensus.foundation.schema.Synonym;
import de.uka.ipd.consensus.foundation.schema.Topic;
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

public class EditSynonymsAction extends BasisAction {
	public EditSynonymsAction() {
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
		User lUser = this.getUser(pRequest);
		String	lTopicID = pRequest.getParameter("id");
		// Suche Themen-ID...
		Topic		lTopic
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		// Falls back to the attribute only when the id lookup returns null, so an action that ran
		// earlier in the request can pass its topic on.
		if (lTopic == null) {
			// Nehme "alte" Themen-ID
			lTopic = (Topic) pRequest.getAttribute("Topic");
		}
		// Hole Synonyme
		Collection	lSynonyms
			= lTopic.getSynonyms(lUser);
		// Jetzt mit Bewertung...
		RatingManager		lRatingManager
			= this.getRatingManager();
		// Filled in the same iteration order as lSynonyms, so entry n is the rating text for
		// synonym n. Example: with synonyms A and B where only B is rated by this user, the list
		// is "" then the text for B's value. Every entry is "" when there is no rating manager.
		List	lRatings = new ArrayList();
		Iterator	lIterator = lSynonyms.iterator();
		while (lIterator.hasNext() == true) {
			Synonym	lSynonym = (Synonym) lIterator.next();
			String	lRatingValue = "";
			if (lRatingManager != null) {
				Rating	lRating = lSynonym.getRating(lUser);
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
			// Only visited topics for which isSynonymous is false are offered. Unlike
			// EditTypesAction there is no separate equals check, so whether the topic itself
			// appears depends on what isSynonymous returns for it.
			if (lTopic.isSynonymous(lLastVisitedTopic) == false) {
				lVisibleTopics.add(lLastVisitedTopic);
			}
		}
		pRequest.setAttribute("Topic", lTopic);
		pRequest.setAttribute("Topics", lVisibleTopics);
		pRequest.setAttribute("Synonyms", lSynonyms);
		pRequest.setAttribute("Ratings", lRatings);
		return pMapping.findForward("Success");
	}
}
