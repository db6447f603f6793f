/*
 * Collects the instance-hierarchy roots the query engine returns for the logged-on user. Each root
 * is wrapped in a TopicBean built from the user and the topic, and the resulting list is stored
 * under "Topics" for the hierarchy page.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.TopicBean;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TopicHierarchyAction extends BasisAction {

  /**
   * Hole alle Roots für die Hirarchyansicht
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    OntologyManager manager = getOntologyManager();
    User user = getUser(request);

    Collection roots = manager.getQueryEngine().getInstanceRoots(user);

    // 50 is only the initial capacity; the list grows beyond it as needed and keeps the iteration
    // order of the roots collection.
    ArrayList topics = new ArrayList(50);
    for (Iterator iter = roots.iterator(); iter.hasNext(); ) {
      Topic topic = (Topic) iter.next();
      // Each root yields exactly one bean, so the list has as many entries as there are roots.
      TopicBean bean = new TopicBean(user, topic);
      topics.add(bean);
    }

    request.setAttribute("Topics", topics);

    return mapping.findForward("Success");
  }
}
