/*
 * Creates a topic with the name from the form and an optional type, then shows it and adds it to
 * the list of visited topics. A null or empty type id leaves the type null, so the topic is
 * created untyped; otherwise the type is the topic found under that id. The visited list matters
 * later, because EditSynonymsAction and EditTypesAction draw the topics they offer from it.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class CreateTopicAction extends BasisAction {
	public CreateTopicAction() {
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
		String	lTopicName = ((DynaActionForm) pFormBean).getString("topicname");
		String	lTypeID = ((DynaActionForm) pFormBean).getString("typeid");
		OntologyManager	lOntologyManager = this.getOntologyManager();
		User	lUser = this.getUser(pRequest);
		// Stays null unless a non-empty "typeid" is given; for example typeid "" yields an untyped
		// topic.
		Topic	lTopicType = null;
		// Wenn TypeID angegeben ist, wird wie folgt verfahren...
		if (   (lTypeID != null)
		    && (lTypeID.length() > 0)) {
			lTopicType
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTypeID);
		}
		Topic	lTopic
			= lOntologyManager.createTopic(lUser, null, lTopicName, lTopicType);
		pRequest.setAttribute("Topic", lTopic);
		// Lege das Topic in die Liste der besuchten Themen...
		ConsensusFoundationUtils.addLastVisitedTopic(pRequest, lTopic);
		return pMapping.findForward("Success");
	}
}
