/*
 * Records the logged-on user's rating and rating comment for one attribute of a topic, then
 * forwards to "Success". The topic and attribute ids come from request parameters, while the
 * rating text and the comment come from the form bean, so a request needs both. The rating text is
 * turned into a number before the topic and attribute are looked up. The debug log shows both the
 * raw text and the converted number, which helps when a text maps to an unexpected value.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Attribute;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class ChangeAttributeRatingAction extends BasisAction {
	public ActionForward execute(
		ActionMapping mapping, ActionForm pForm, HttpServletRequest pRequest, 
		HttpServletResponse pResponse
	) throws Exception {
		if (this.isUserLoggedOn(pRequest) == false) {
			return mapping.findForward("Failure");
		}
		String	lTopicID = pRequest.getParameter("id");
		String	lAttributeID = pRequest.getParameter("attrid");
		String	lAttributeRating = ((DynaActionForm) pForm).getString("attrrating");
		String	lRatingComment = ((DynaActionForm) pForm).getString("ratingcomment");
		// With no rating manager the stored value is always 0.0, whatever text "attrrating" held.
		double	lRatingValue;
		if (this.getRatingManager() != null) {
			lRatingValue =
				this.getRatingManager().stringToRatingValue(lAttributeRating);
		} else {
			lRatingValue = 0.0;
		}
		OntologyManager	lOntologyManager = this.getOntologyManager();
		User	lUser = this.getUser(pRequest);
		Attribute lAttribute =
			lOntologyManager
				.getQueryEngine()
					.getTopicById(lUser, lTopicID)
						.getAttribute(lUser, lAttributeID);
		// The comment is set on the object that addRating returns, not on the attribute, so it is
		// tied to this rating call.
		lAttribute.addRating(lUser, lRatingValue).setComment(lUser, lRatingComment);
		this.getLoggingManager().debug(
			  "Change rating for "
			+ lAttribute
			+ " to "
			+ lAttributeRating
			+ "/"
			+ lRatingValue
			+ " (by "
			+ lUser
			+ ")"
		);
		return mapping.findForward("Success");
	}
}
