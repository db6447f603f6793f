/*
 * Creates a new association with the name from the form and an optional type, then attaches one
 * topic to it in a given role. All ids come from the form bean. The association type is looked up
 * only when its id is non-empty; otherwise the association is created with a null type. After the
 * member topic is added, that topic is exposed as "Topic" and the new association is recorded as
 * the last visited association through ConsensusFoundationUtils.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class CreateAssociationAction extends BasisAction {
	public CreateAssociationAction() {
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
		// trim removes surrounding whitespace, so a name such as "  Partner " is stored as
		// "Partner".
		String	lAssocName = ((DynaActionForm) pFormBean).getString("assocname").trim();
		String	lAssocTypeID = ((DynaActionForm) pFormBean).getString("assoctypeid");
		String	lTopicID = ((DynaActionForm) pFormBean).getString("topicid");
		String	lRoleID = ((DynaActionForm) pFormBean).getString("topicroleid");
		OntologyManager	lOntologyManager = this.getOntologyManager();
		User	lUser = this.getUser(pRequest);
		// Stays null unless "assoctypeid" is non-empty; an empty string counts as no type, the
		// same as null.
		Topic	lAssocType = null;
		if (   (lAssocTypeID != null)
		    && (lAssocTypeID.length() > 0)) {
			lAssocType
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lAssocTypeID);
		}
		// Assoziation anlegen
		Association	lAssoc
			= lOntologyManager.createAssociation(lUser, null, lAssocName, lAssocType);
		// Role hinzufuegen
		Topic lTopic
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		// The role is itself a topic, looked up by id the same way as the member topic.
		Topic lRole
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lRoleID);
		// The topic is added only after the association exists, since addTopic is called on the
		// new association object.
		lAssoc.addTopic(lUser, lTopic, lRole);
		pRequest.setAttribute("Topic", lTopic);
		// Association als letzte besuchte Association setzen
		ConsensusFoundationUtils.setLastVisitedAssociation(pRequest, lAssoc);
		return pMapping.findForward("Success");
	}
}
