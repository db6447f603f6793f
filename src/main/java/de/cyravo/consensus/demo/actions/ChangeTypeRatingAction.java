/*
 * Stores the logged-on user's rating for one type assignment of a topic; the "typid" parameter
 * names that assignment and the topic's getType resolves it. All inputs are request parameters.
 * The steps run in this order: convert the rating text, look up the topic, look up the type within
 * it, call addRating, log, then place the topic on the request for the view. No comment text is
 * stored with this rating.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.TypeInstance;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangeTypeRatingAction extends BasisAction {
	public ChangeTypeRatingAction() {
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
		String	lTypeID = pRequest.getParameter("typid");
		String	lTypeRating = pRequest.getParameter("typrating");
		// Conversion happens before any lookup; with no rating manager the value is 0.0 whatever
		// "typrating" holds.
		double	lRatingValue;
		if (this.getRatingManager() != null) {
			lRatingValue =
				this.getRatingManager().stringToRatingValue(lTypeRating);
		} else {
			lRatingValue = 0.0;
		}
		// Suche Themen-ID...
		Topic		lTopic
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		// Suche Typinstanz...
		TypeInstance	lTypeInstance
			= lTopic.getType(lUser, lTypeID);
		// Bewertungen ändern...
		lTypeInstance.addRating(lUser, lRatingValue);
		// Logs the raw "typrating" text beside its numeric value, for example to see what a given
		// text converted to.
		this.getLoggingManager().debug(
			  "Change rating for "
			+ lTypeInstance
			+ " to "
			+ lTypeRating
			+ "/"
			+ lRatingValue
			+ " (by "
			+ lUser
			+ ")"
		);
		// Dennoch ein Topic setzen:
		pRequest.setAttribute("Topic", lTopic);
		return pMapping.findForward("Success");
	}
}
