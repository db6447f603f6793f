/*
 * Struts action that saves an edited attribute of a topic. The topic and attribute ids come from
 * the request parameters, while the new value and comment come from the form. After the logon
 * check it resolves the topic as the session user, finds the attribute within that topic, writes
 * the value and the comment, and puts the topic into the request for the next page.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Attribute;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/*******************************************************************************
 * The AttributeChangeAction is used for the page which allows the user 
 * to change an attribute of a topic.
 ******************************************************************************/
public class AttributeChangeAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the AttributeChangeAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");

    String topicid = request.getParameter("id");
    // The attribute is located through its topic, so attrid is only looked up among the attributes
    // of the topic named by "id".
    String attrid  = request.getParameter("attrid");
    DynaActionForm f = (DynaActionForm)form;
    String value   = f.getString("attrvalue");
    String comment = f.getString("attrcomment");

    OntologyManager om = getOntologyManager();
    User user = getUser(request);
    Topic topic = om.getQueryEngine().getTopicById(user, topicid);
    Attribute attr = topic.getAttribute(user, attrid);
    
    // The value is written before the comment. Both are taken from the form as they are, without
    // trimming.
    attr.setValue(user, value);
    attr.setComment(user, comment);

    request.setAttribute("Topic", topic);

    return mapping.findForward("Success");
  }

}
