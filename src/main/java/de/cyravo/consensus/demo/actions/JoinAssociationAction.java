/*
 * Adds an existing topic to an existing association in a given role, on behalf of the logged-on
 * user. The form supplies three ids, and each is resolved through the query engine. The topic is
 * then put under "Topic" for the following page.
 */
package de.cyravo.consensus.demo.actions;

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

public class JoinAssociationAction extends BasisAction {

  /**
   * Adding a topic to an association
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    String associationid = ((DynaActionForm) form).getString("associd");
    String topicid = ((DynaActionForm) form).getString("topicid");
    String roleid = ((DynaActionForm) form).getString("topicroleid");

    OntologyManager manager = getOntologyManager();
    User user = getUser(request);

    // All three lookups pass the same user. The role is itself a topic, looked up from the
    // "topicroleid" form field.
    Association association = manager.getQueryEngine().getAssociationById(user, associationid);
    Topic topic = manager.getQueryEngine().getTopicById(user, topicid);
    Topic type = manager.getQueryEngine().getTopicById(user, roleid);

    // The role topic is passed as the type argument of addTopic, so the topic joins the
    // association in that role.
    association.addTopic(user, topic, type);
    request.setAttribute("Topic", topic);

    return mapping.findForward("Success");
  }
}
