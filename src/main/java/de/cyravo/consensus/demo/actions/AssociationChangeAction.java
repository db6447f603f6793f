/*
 * Struts action that saves an edited association. After the logon check it takes the association
 * id, new name and new type id from the form, looks up the association and the type topic as the
 * session user, and applies the name and the type. The changed association is then exposed to the
 * next page and stored as the last visited association, which AssociationJoinAction later reads
 * back.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/*******************************************************************************
 * The AssociationChangeAction is used for the page which allows the user 
 * to change an association.
 ******************************************************************************/
public class AssociationChangeAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the AssociationChangeAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");

    DynaActionForm f = (DynaActionForm)form;
    // Only the name is trimmed. The two ids are used exactly as the form holds them.
    String assocname = f.getString("assocname").trim();
    String associd   = f.getString("associd");
    String assoctypeid = f.getString("assoctypeid");

    OntologyManager om = getOntologyManager();
    User user = getUser(request);

    Association assoc = om.getQueryEngine().getAssociationById(user, associd);
    Topic type = om.getQueryEngine().getTopicById(user, assoctypeid);

    assoc.setName(user, assocname);
    assoc.setType(user, type);

    // AssociationViewAction falls back to this request attribute when its own lookup by the "id"
    // parameter returns null.
    request.setAttribute("Association", assoc);

    // Keeps this association as the current one, so later actions that call
    // getLastVisitedAssociation, such as the join page, work on it.
    ConsensusFoundationUtils.setLastVisitedAssociation(request, assoc);

    return mapping.findForward("Success");
  }

}
