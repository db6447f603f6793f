/*
 * Records the logged-on user's rating and rating comment on a topic itself, then exposes that
 * topic to the next view under "Topic". The topic id comes from the "id" request parameter, while
 * the rating text and the comment come from the form bean. The text is converted to a number by
 * the rating manager, or taken as 0.0 when there is none, before the topic is loaded.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class ChangeTopicRatingAction extends BasisAction {
	public ActionForward execute(
		ActionMapping mapping, ActionForm pForm, HttpServletRequest pRequest, 
		HttpServletResponse pResponse
	) throws Exception {
		if (this.isUserLoggedOn(pRequest) == false) {
			return mapping.findForward("Failure");
		}
		String	lTopicID = pRequest.getParameter("id");
		String	lTopicRating = ((DynaActionForm) pForm).getString("topicrating");
		String	lRatingComment = ((DynaActionForm) pForm).getString("ratingcomment");
		double	lRatingValue;
		if (this.getRatingManager() != null) {
			lRatingValue =
				this.getRatingManager().stringToRatingValue(lTopicRating);
		} else {
			lRatingValue = 0.0;
		}
		OntologyManager	lOntologyManager = this.getOntologyManager();
		User	lUser = this.getUser(pRequest);
		Topic	lTopic =
			lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		// The comment goes onto the object that addRating returns; ChangeTopicCommentAction
		// instead calls setComment on the topic itself.
		lTopic.addRating(lUser, lRatingValue).setComment(lUser, lRatingComment);
		this.getLoggingManager().debug(
			  "Change rating for "
			+ lTopic
			+ " to "
			+ lTopicRating
			+ "/"
			+ lRatingValue
			+ " (by "
			+ lUser
			+ ")"
		);
		pRequest.setAttribute("Topic", lTopic);
		return mapping.findForward("Success");
	}
}
