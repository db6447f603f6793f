/*
 * Runs the free-form query from the form's "suchanfrage" field through the ontology's query engine
 * for the logged-on user. It hands the outcome to the page as either "EngineResults" or, on
 * failure, the caught exception under "EngineError".
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.query.QueryEngine;
import de.uka.ipd.consensus.foundation.query.QueryEngineException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class EngineSearchAction extends BasisAction {

  /**
   * Search engine search for topics
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    String query = ((DynaActionForm) form).getString("suchanfrage");

    QueryEngine engine = getOntologyManager().getQueryEngine();

    // A query failure is not rethrown; the page still receives "Success" and has to check which of
    // the two attributes is set.
    try {
      request.setAttribute("EngineResults", engine.executeQuery(getUser(request), query));
    }
    catch (QueryEngineException e) {
      request.setAttribute("EngineError", e);
    }

    return mapping.findForward("Success");
  }
}
