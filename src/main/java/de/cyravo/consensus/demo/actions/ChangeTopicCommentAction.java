/*
 * Sets the logged-on user's comment on a topic and hands that topic to the next view. Both the
 * topic id and the comment come from the form bean. The rating actions, by contrast, read the id
 * with getParameter, so a form posting here must carry "id" as a form field.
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

public class ChangeTopicCommentAction extends BasisAction {
	public ActionForward execute(
		ActionMapping mapping, ActionForm pForm, HttpServletRequest pRequest, 
		HttpServletResponse pResponse
	) throws Exception {
		if (this.isUserLoggedOn(pRequest) == false) {
			return mapping.findForward("Failure");
		}
		String	lTopicID = ((DynaActionForm) pForm).getString("id");
		String	lComment = ((DynaActionForm) pForm).getString("comment");
		OntologyManager	lOntologyManager = this.getOntologyManager();
		User	lUser = this.getUser(pRequest);
		Topic	lTopic
			= lOntologyManager
				.getQueryEngine()
					.getTopicById(lUser, lTopicID);
		lTopic.setComment(lUser, lComment);
		// Placing the changed topic under "Topic" gives the success view the object directly,
		// without a second lookup.
		pRequest.setAttribute("Topic", lTopic);
		return mapping.findForward("Success");
	}
}
