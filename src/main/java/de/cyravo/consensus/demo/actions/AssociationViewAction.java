/*
 * Struts action that prepares the page showing one association. It finds the association by the
 * "id" parameter, or from the "Association" request attribute when that lookup yields null. It
 * then derives the type id, an editable name, the user's rating text and history, and a RoleBean
 * per role. It loads these into the form and request attributes, and records the association and
 * its type in the visited trail for later actions.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.cyravo.consensus.demo.RoleBean;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.AssociationRole;
import de.uka.ipd.consensus.foundation.schema.Rating;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/*******************************************************************************
 * The AssociationViewAction is used for the page which shows the information 
 * about an association.
 ******************************************************************************/
public class AssociationViewAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the AssociationViewAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");

    // request parameters
    String associd = request.getParameter("id");

    // initialize variables
    OntologyManager om = getOntologyManager();
    User user = getUser(request);
    Collection history = null;
    ArrayList<RoleBean> list = null;
    String assocrating;

    // determine association
    Association assoc = om.getQueryEngine().getAssociationById(user, associd);
    // This fallback covers requests where AssociationChangeAction has just put the changed
    // association into the request.
    if (assoc==null)
      assoc = (Association)request.getAttribute("Association");

    // determine association type
    Topic assoctype = assoc.getType();
    String assoctypeid;
    if (assoctype!=null)
      assoctypeid = assoctype.getId();
    else
      assoctypeid = "";

    // determine name of association
    String assocname;
    // A name equal to the type's name is shown as blank. For example, type "employs" with name
    // "employs" gives assocname "". A different name, or a missing type, shows the stored name.
    if (assoctype!=null && assoc.getName().equals(assoctype.getName()))
      assocname = "";
    else
      assocname = assoc.getName();

    // determine rating for the association
    Rating rating = assoc.getRating(user);
    // Rating text and history are filled only when the user has a rating and a rating manager
    // exists. Otherwise the text is "" and history stays null.
    if (rating!=null && getRatingManager()!=null) {
      assocrating = getRatingManager().ratingValueToString(rating.getValue());
      history = rating.getHistory();
    }
    else
      assocrating = "";
    
    // determine association roles
    Collection <AssociationRole> roles = assoc.getAssociationRoles(user);
    // When there are no roles, list stays null and is exposed to the page as null.
    if (!roles.isEmpty()) {
      list = new ArrayList<RoleBean>(10);
      for (AssociationRole role : roles) {
        list.add(new RoleBean(user, role));
      }
    }

    // update form bean
    DynaActionForm f = (DynaActionForm)form;
    f.set("assocname", assocname);
    f.set("associd", assoc.getId());
    f.set("assoctypeid", assoctypeid);
    f.set("assocrating", assocrating);
    // The rating comment is always blank on display, so each new rating starts with an empty
    // comment.
    f.set("ratingcomment", "");

    // set page attributes
    request.setAttribute("Association", assoc);
    request.setAttribute("AssociationRoles", list);
    request.setAttribute("Rating", rating);
    request.setAttribute("RatingHistory", history);

    // update session
    ConsensusFoundationUtils.setLastVisitedAssociation(request, assoc);
    // The association's type, not the association itself, is added to the visited-topic trail.
    ConsensusFoundationUtils.addLastVisitedTopic(request, assoctype);
    
    // done
    return mapping.findForward("Success");
  }


}
