/*
 * Runs a substring search over topics for the logged-on user, using the form's "suchbegriff"
 * field. Both the search term and the matching topics go into the request for the result page.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.query.QueryEngine;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class TopicSearchAction extends BasisAction {

  /**
   * Suche Beschreibungsbasiert im Ontologie suchen.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    String search = ((DynaActionForm) form).getString("suchbegriff");
    // Only the value "auchbeschreibung" in the "wo" field, in any letter case, sets
    // includeDescription. Any other value leaves it false, and the flag is passed as is to
    // getTopicsBySubstring.
    boolean includeDescription =
      ((DynaActionForm) form).getString("wo").equalsIgnoreCase("auchbeschreibung");

    QueryEngine engine = getOntologyManager().getQueryEngine();
    Collection topics = engine.getTopicsBySubstring(getUser(request), search, includeDescription);

    request.setAttribute("TopicSearch", search);
    request.setAttribute("Topics", topics);

    return mapping.findForward("Success");
  }
}
