/*
 * Builds the start page for a logged-on user. It asks the query engine for the counts of topics
 * and associations for that user and stores them as the request attributes "TopicCount" and
 * "AssociationCount".
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.query.QueryEngine;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class HomeAction extends BasisAction {

  /**
   * User logged on? Get Topic, Assoc Count ...
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    User user = getUser(request);
    QueryEngine engine = getOntologyManager().getQueryEngine();

    int topicCount = engine.getTopicCount(user);
    int associationCount = engine.getAssociationCount(user);

    // The counts are boxed with Integer.valueOf because request attributes hold objects; pages
    // read them back under these two names.
    request.setAttribute("TopicCount", Integer.valueOf(topicCount));
    request.setAttribute("AssociationCount", Integer.valueOf(associationCount));

    return mapping.findForward("Success");
  }
}
