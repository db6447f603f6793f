/*
 * Streams the ontology as a downloadable file for a logged-on admin. The "format" parameter picks
 * the ExportHandler, which supplies the content type, the file extension and the written bytes.
 * The "internals" parameter is passed through to the handler as a flag.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.ExportHandler;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.User;

import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExportAction extends BasisAction {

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

    OntologyManager manager = getOntologyManager();

    String format = request.getParameter("format");
    ExportHandler handler = manager.getExportHandler(format);
    // Boolean.valueOf yields true only for the text "true" in any letter case; a missing or
    // different value gives false.
    boolean internals = Boolean.valueOf(request.getParameter("internals")).booleanValue();

    // For example, a handler whose extension is "abc" gives the file name
    // ConsensusFoundationDemo.abc.
    String filename = "ConsensusFoundationDemo." + handler.getExtension();
    // Content type and headers are set before the output stream is written, because they cannot
    // change once the response has been committed.
    response.setContentType(handler.getContentType());
    response.setHeader("Content-disposition", "attachment; filename=" + filename);

    OutputStream out = response.getOutputStream();

    handler.exportOntology(out, internals);

    // The response is the file, so no page follows.
    return null;
  }
}
