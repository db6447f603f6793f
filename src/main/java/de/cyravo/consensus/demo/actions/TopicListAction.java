/*
 * Lists topics for the logged-on user and stores them under "Topics". With a non-empty "letter"
 * parameter it lists only the topics the engine returns for that beginning; otherwise it lists all
 * of them.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.query.QueryEngine;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TopicListAction extends BasisAction {

  /**
   * Alle Topic (Instanzen) oder alle TopicTitel die mit einem definierten Buchstaben beginnen holen.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    String letter = request.getParameter("letter");

    QueryEngine engine = getOntologyManager().getQueryEngine();
    Collection topics;
    // Any non-empty value counts, so "letter" may hold more than one character. It is echoed as
    // "TopicSearch", while a missing or empty value leaves "TopicSearch" unset.
    if (letter != null && letter.length() > 0) {
      topics = engine.getTopicsByBeginning(getUser(request), letter);
      request.setAttribute("TopicSearch", letter);
    } else {
      topics = engine.getTopics(getUser(request));
    }

    request.setAttribute("Topics", topics);

    return mapping.findForward("Success");
  }
}
