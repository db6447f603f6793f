/*
 * Looks up the topic named by the "id" parameter for the logged-on user and stores it as the
 * "Topic" request attribute. It forwards to "Success" whenever the user is logged on.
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

public class TopicFromParamIdToRequestAction extends BasisAction {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    String id = request.getParameter("id");

    // A missing or empty id skips the lookup and leaves "Topic" untouched. A topic view that reads
    // the "Topic" attribute when its own id yields nothing can then use whatever is already there.
    if (id != null && id.length() > 0) {
      OntologyManager manager = getOntologyManager();
      User user = getUser(request);
      Topic topic = manager.getQueryEngine().getTopicById(user, id);
      request.setAttribute("Topic", topic);
    }

    return mapping.findForward("Success");
  }
}
