/*
 * Merges an uploaded ontology file into the current ontology for a logged-on super admin. The
 * upload's file name selects the merge ImportHandler. Problems are collected in one list instead
 * of being thrown, and that list reaches the page as "Errors" with a "Success" forward once the
 * access checks pass.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.ImportHandler;
import de.uka.ipd.consensus.impl.UserImpl;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

public class MergeAction extends BasisAction {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    UserImpl user = (UserImpl) getUser(request);

    if (!user.isSuperAdmin()) {
      return mapping.findForward("Failure");
    }

    FormFile formFile = (FormFile) ((DynaActionForm) form).get("formfile");
    String filename = formFile.getFileName();
    // The handler lookup runs before the empty-name test, so getMergeHandler is also called with
    // an empty name; in that case its result is not used.
    ImportHandler handler = getOntologyManager().getMergeHandler(filename);


    // The list is handed to mergeOntology so the handler can add its own errors, and an exception
    // thrown by the merge lands in the same list. An empty list means nothing was reported.
    ArrayList errors = new ArrayList();
    if (filename.length() == 0) {
      errors.add(new Exception("Dateiname fehlt"));
    }

    else if (handler == null) {
      errors.add(new Exception("Kein Import-Handler f&uuml;r \"" + filename + "\" vorhanden."));
    }

    else {
      try {
        handler.mergeOntology(formFile.getInputStream(), errors);
      } catch (Exception e) {
        errors.add(e);
      }
    }
    request.setAttribute("Errors", errors);

    return mapping.findForward("Success");
  }

}
