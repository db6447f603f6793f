package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.impl.UserImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/*******************************************************************************
 * The AccountAction is used for the page which allows the user to change 
 * the user's account settings.
 ******************************************************************************/
public class AccountAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the AccountAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    // Every action begins with this check; without a session user it returns the "Failure" forward
    // before any user data is read.
    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");

    UserImpl user = (UserImpl)getUser(request);
    DynaActionForm f = (DynaActionForm)form;

    f.set("vorname", user.getFirstname());
    f.set("nachname", user.getLastname());
    f.set("email", user.getEmail());
    f.set("comment", user.getComment());
    // The three password fields are always reset to empty, so the account page never starts with
    // password text in it.
    f.set("altespasswort", "");
    f.set("neuespasswort1", "");
    f.set("neuespasswort2", "");
    
    return mapping.findForward("Success");
  }


}
