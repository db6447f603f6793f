/*
 * Stores the logged-on user's rating for one synonym of a topic and forwards to "Success". Unlike
 * the attribute and topic rating actions, every input here, the rating text included, is read with
 * getParameter instead of from the form bean, and no rating comment is stored. The topic is
 * resolved first and the synonym is then looked up through that topic. Afterwards the topic is put
 * on the request under "Topic" for the next view.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Synonym;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangeSynonymRatingAction extends BasisAction {
	public ChangeSynonymRatingAction() {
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
		String	lSynonymID = pRequest.getParameter("synid");
		String	lSynonymRating = pRequest.getParameter("synrating");
		// The conversion runs before any lookup; without a rating manager the value is 0.0 and
		// "synrating" has no effect.
		double lRatingValue;
		if (this.getRatingManager() != null) {
			lRatingValue =
				this.getRatingManager().stringToRatingValue(lSynonymRating);
		} else {
			lRatingValue = 0.0;
		}
		// Suche ThemenID...
		Topic		lTopic
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		Synonym lSynonym = lTopic.getSynonym(lUser, lSynonymID);
		// Bewertungen ändern...
		lSynonym.addRating(lUser, lRatingValue);
		// Logs the raw parameter text next to the converted number, so a mismatch between the two
		// is visible.
		this.getLoggingManager().debug(
			  "Change rating for "
			+ lSynonym
			+ " to "
			+ lSynonymRating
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
