/*
 * Struts action that removes one attribute from a topic. After the logon check it resolves the
 * topic from the "id" parameter as the session user. It then looks up the attribute named by
 * "attrid" within that topic and removes it from the same topic.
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

/*******************************************************************************
 * The AttributeDeleteAction is used for deleting an attribute from a topic.
 ******************************************************************************/
public class AttributeDeleteAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the AttributeDeleteAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");

    String topicid = request.getParameter("id");
    String attrid = request.getParameter("attrid");

    OntologyManager om = getOntologyManager();
    User user = getUser(request);
    Topic topic = om.getQueryEngine().getTopicById(user, topicid);

    // The attribute is fetched from the same topic it is removed from, so an id belonging to
    // another topic is not found through this topic.
    topic.removeAttribute(user, topic.getAttribute(user, attrid));

    // The topic, now without the attribute, is handed to the next page.
    request.setAttribute("Topic", topic);
    return mapping.findForward("Success");
  }

}
