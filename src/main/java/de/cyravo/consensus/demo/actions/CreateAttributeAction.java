/*
 * Adds a new attribute with a name, a value and a type to a topic, taking every input from the
 * form bean. The topic is loaded first and put on the request as "Topic" whether or not an
 * attribute was created, so an empty name just shows the topic again unchanged. The attribute is
 * built by the ontology manager and then attached to the topic by a separate addAttribute call.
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

public class CreateAttributeAction extends BasisAction {
	public ActionForward execute(
		ActionMapping		pMapping,
		ActionForm			pFormBean,
		HttpServletRequest	pRequest,
		HttpServletResponse	pResponse
	) throws Exception {
		if (this.isUserLoggedOn(pRequest) == false) {
			return pMapping.findForward("Failure");
		}
		String	lTopicID
			= ((DynaActionForm) pFormBean).getString("topicid");
		String	lAttributeName
			= ((DynaActionForm) pFormBean).getString("attrname");
		String lValue
			= ((DynaActionForm) pFormBean).getString("attrvalue");
		String lAttributeTypeID
		        = ((DynaActionForm) pFormBean).getString("attrtypeid");
		// Get ontology manager...
		OntologyManager lOntologyManager
			= this.getOntologyManager();
		User		lUser = this.getUser(pRequest);
		// Now retrieve a reference to the topic
		Topic lTopic
			= lOntologyManager.getQueryEngine().getTopicById(
				lUser, lTopicID);
		// Create a new attribute if a name is given
		if (   (lAttributeName != null)
		    && (lAttributeName.length() > 0)) {
			// Unlike the name, the type id is not checked for emptiness; it goes straight to
			// getTopicById and whatever that returns becomes the attribute's type.
			lTopic.addAttribute(
				lUser,
				lOntologyManager.createAttribute(
					lUser,
					null,
					lAttributeName,
					lValue,
					lOntologyManager.getQueryEngine().getTopicById(
						lUser, lAttributeTypeID
					)
				)
			);
		}
		pRequest.setAttribute("Topic", lTopic);
		return pMapping.findForward("Success");
	}
}
