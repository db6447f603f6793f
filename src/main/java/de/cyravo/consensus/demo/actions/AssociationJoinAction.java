/*
 * Struts action that prepares the page where a topic joins the last visited association. It
 * resolves the topic from the "id" parameter and takes the association from
 * ConsensusFoundationUtils, so the association must have been set earlier by the view or change
 * actions. It then derives a default role type and the set of role types offered. It fills the
 * form and request attributes for the page, and forwards to "Warning" instead of "Success" when
 * the topic is already part of the association.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.cyravo.consensus.demo.RoleBean;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.AssociationRole;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.TypeInstance;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/*******************************************************************************
 * The AssociationJoinAction is used for the page which allows the user to 
 * join an association by adding a role to it.
 ******************************************************************************/
public class AssociationJoinAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the AssociationJoinAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");


    String topicid = request.getParameter("id");

    OntologyManager om = getOntologyManager();
    User user = getUser(request);
    ArrayList<RoleBean> list = null;
    String topicroleid;
    
    Topic topic = om.getQueryEngine().getTopicById(user, topicid);
    // Comes from the visited-association trail, not from a request parameter, so joining depends
    // on which association was viewed or changed before.
    Association assoc = ConsensusFoundationUtils.getLastVisitedAssociation(request);
    
    // default role for the topic
    Iterator<TypeInstance> i = topic.getTypes(user).iterator();
    // The default role is the type of the first entry in the topic's type list. It is "" when the
    // topic has no types.
    if (i.hasNext())
      topicroleid = i.next().getType().getId();
    else
      topicroleid = "";
    
    // determine possible types for the roles
    Set<Topic> rolesSet = ConsensusFoundationUtils.getParentTypes(user, topic);
    
    // Starts from the topic's parent types, then adjusts the set per role. A role type already
    // held by the topic is removed, and any other role type is added. For example, with parent
    // types {A, B}, a role of type B that holds the topic and a role of type C that does not, the
    // result is {A, C}. Roles are handled in order, so a later role of the same type without the
    // topic adds that type back.
    Collection<AssociationRole> roles = assoc.getAssociationRoles(user);
    for (AssociationRole role : roles) {
      Topic roleType = role.getType();

      if (roleType==null)
        continue;
      
      if (role.hasTopic(topic))
        rolesSet.remove(roleType);
      else
        rolesSet.add(roleType);
    }
    
    // With no roles the list stays null rather than empty, and the page receives null as
    // "AssociationRoles".
    if (!roles.isEmpty()) {
      list = new ArrayList<RoleBean>(10);
      for (AssociationRole role : roles) {
        list.add(new RoleBean(user, role));
      }
    }

    DynaActionForm f = (DynaActionForm)form;
    f.set("associd", assoc.getId());
    f.set("topicid", topicid);
    f.set("topicroleid", topicroleid);

    request.setAttribute("Topic", topic);
    request.setAttribute("Association", assoc);
    request.setAttribute("AssociationRoles", list);    
    request.setAttribute("RoleTypes", rolesSet);

    // The form and attributes are already filled, so the warning page can show the same data as
    // the success page.
    if (assoc.hasTopic(user, topic))
      return mapping.findForward("Warning");
    
    return mapping.findForward("Success");
  }

}
