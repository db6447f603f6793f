/*
 * Adds an occurrence, built from the form's "occurrencedata" text, to the topic named by the "id"
 * request parameter, then shows that topic again. The topic id and the data come from different
 * sources, a request parameter and the form bean, so the request must carry "id" as a parameter
 * while the data arrives through the form.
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

public class CreateOccurrenceAction extends BasisAction {
	public CreateOccurrenceAction() {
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
		String	lTopicID = pRequest.getParameter("id");
		String	lOccurrenceData
			= ((DynaActionForm) pFormBean).getString("occurrencedata");
		OntologyManager	lOntologyManager = this.getOntologyManager();
		User	lUser = this.getUser(pRequest);
		// Finde Topic...
		Topic		lTopic
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		// Fuege neues Vorkommen hinzu...
		lTopic.addOccurrence(lUser, lOccurrenceData, null);
		// Set after addOccurrence, so the view receives the topic with the new occurrence
		// included.
		pRequest.setAttribute("Topic", lTopic);
		return pMapping.findForward("Success");
	}
}
