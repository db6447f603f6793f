/*
 * Removes one occurrence, named by the "occid" parameter, from the topic named by "id", and then
 * shows that topic again. The occurrence object is fetched from the topic with getOccurrence and
 * that object is passed to removeOccurrence, so removal works on the object, not on the id. Both
 * ids are request parameters.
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

public class DeleteOccurrenceAction extends BasisAction {
	public DeleteOccurrenceAction() {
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
		String	lOccurrenceID = pRequest.getParameter("occid");
		OntologyManager	lOntologyManager = this.getOntologyManager();
		User	lUser = this.getUser(pRequest);
		// Suche Topic mit passendem ID...
		Topic		lTopic
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		// Suche Occurrence mit passendem ID und loesche sie...
		lTopic.removeOccurrence(lUser, lTopic.getOccurrence(lUser, lOccurrenceID));
		pRequest.setAttribute("Topic", lTopic);
		return pMapping.findForward("Success");
	}
}
