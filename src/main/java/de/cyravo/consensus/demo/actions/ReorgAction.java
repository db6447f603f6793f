/*
 * Lets a logged-on admin trigger a reorganisation of the ontology and reports the outcome as the
 * "Message" request attribute.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReorgAction extends BasisAction {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    User user = getUser(request);

    if (!user.isAdmin()) {
      return mapping.findForward("Failure");
    }

    // A true result from reorg() selects the first message and false selects the second; both
    // paths forward to "Success". The second text contains an HTML entity.
    if (getOntologyManager().reorg()) {
      request.setAttribute("Message", "... WURDE NEU GESTARTET.");
    } else {
      request.setAttribute("Message", "... L&Auml;UFT NOCH ...");
    }

    return mapping.findForward("Success");
  }
}
