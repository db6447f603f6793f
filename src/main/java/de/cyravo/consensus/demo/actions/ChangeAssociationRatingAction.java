/*
 * Struts action that stores the session user's rating of an association. It reads the association
 * id from the "id" parameter, and the rating text and comment from the form. It converts the text
 * to a number through the rating manager, or uses 0 when there is none. It then adds that rating
 * to the association, sets the comment on the returned rating, and writes a debug log line.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/*******************************************************************************
 * The ChangeAssociationRatingAction is used for changing the rating of an association.
 ******************************************************************************/
public class ChangeAssociationRatingAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the ChangeAssociationRatingAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");

    String associd = request.getParameter("id");

    DynaActionForm f = (DynaActionForm)form;
    String valueString = f.getString("assocrating");
    String newComment = f.getString("ratingcomment");

    double value;
    // With no rating manager every rating is stored as 0, whatever the form held.
    if (getRatingManager()!=null)
      value = getRatingManager().stringToRatingValue(valueString);
    else
      value = 0;

    OntologyManager om = getOntologyManager();
    User user = getUser(request);
    Association assoc = om.getQueryEngine().getAssociationById(user, associd);

    // The comment is set on the object that addRating returns, so it belongs to the rating just
    // added.
    assoc.addRating(user, value).setComment(user, newComment);
    
    // Both the raw form text and the converted value are logged, so a text that converts
    // unexpectedly shows up side by side with its result.
    getLoggingManager().debug("Change rating for " + 
        assoc + " to " + valueString + "/" + value + " (by " + user + ")");
    
    return mapping.findForward("Success");
  }

}
