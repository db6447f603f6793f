/*
 * Struts action that links two topics as synonyms. After the logon check it reads the "id" and
 * "synid" request parameters, resolves both to topics through the ontology query engine as the
 * session user, and asks the first topic to record the second as its synonym.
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
 * The AddSynonymAction is used for adding a synonym to a topic.
 ******************************************************************************/
public class AddSynonymAction extends BasisAction  {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception {

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");
    
    OntologyManager om = getOntologyManager();
    User user = getUser(request);
    
    String topicId = request.getParameter("id");
    String synId = request.getParameter("synid");
    
    Topic topic = om.getQueryEngine().getTopicById(user, topicId);
    Topic synonym = om.getQueryEngine().getTopicById(user, synId);
    
    // The session user goes with the change. No request attribute is set, so the "Success" page
    // gets nothing from this action except the forward.
    topic.addSynonym(user, synonym);
    
    return mapping.findForward("Success");
  }



}
