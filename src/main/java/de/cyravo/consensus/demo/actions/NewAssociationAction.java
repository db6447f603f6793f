/*
 * Prepares the form for creating an association from the topic named by the "id" parameter. It
 * fills in the topic id and a default role, blanks the association name and type, and puts the
 * topic and candidate role types into the request. The candidate role types are computed by
 * ConsensusFoundationUtils.getParentTypes.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.TypeInstance;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class NewAssociationAction extends BasisAction {

  /**
   * Prepares the form for creating a new association of a topic
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    String id = request.getParameter("id");

    OntologyManager manager = getOntologyManager();
    User user = getUser(request);

    Topic topic = manager.getQueryEngine().getTopicById(user, id);

    // The default role is the type id of the first TypeInstance the iterator returns. A topic with
    // no types leaves it as the empty string, so the form's role field starts empty.
    String defaultroleid = "";
    Iterator iter = topic.getTypes(user).iterator();
    if (iter.hasNext()) {
      TypeInstance type = (TypeInstance) iter.next();
      defaultroleid = type.getType().getId();
    }

    // The set computed from the user and the topic is stored unchanged as "RoleTypes" for the
    // page.
    Set roleTypes = ConsensusFoundationUtils.getParentTypes(user, topic);

    ((DynaActionForm) form).set("topicid", id);
    ((DynaActionForm) form).set("topicroleid", defaultroleid);
    ((DynaActionForm) form).set("assocname", "");
    ((DynaActionForm) form).set("assoctypeid", "");


    request.setAttribute("Topic", topic);
    request.setAttribute("RoleTypes", roleTypes);

    return mapping.findForward("Success");
  }
}
