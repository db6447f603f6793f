/*
 * Struts action that saves the logged-on user's account settings from the form. It reads the name,
 * email and comment fields and the three password fields, then clears the password fields in the
 * form. It throws RegisterPasswordException when the two new passwords differ. Otherwise it hands
 * the old password, the new password and a map of the profile fields to the user manager's
 * changeUser for the session user.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.exceptions.RegisterPasswordException;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/*******************************************************************************
 * The ChangeAccountAction is used for saving the changed account settings
 * of the logged on user.
 ******************************************************************************/
public class ChangeAccountAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the ChangeAccountAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");
    
    DynaActionForm f = (DynaActionForm)form;
    String vorname = f.getString("vorname");
    String nachname = f.getString("nachname");
    String email = f.getString("email");
    String comment = f.getString("comment");
    String alt_passwort = f.getString("altespasswort");
    String neu_passwort1 = f.getString("neuespasswort1");
    String neu_passwort2 = f.getString("neuespasswort2");
    
    // clear passwords
    f.set("altespasswort", "");
    // The password fields are cleared before the comparison, so they are already empty even when
    // the mismatch exception is thrown.
    f.set("neuespasswort1", "");
    f.set("neuespasswort2", "");
    
    // check passwords
    if (!neu_passwort1.equals(neu_passwort2))
      throw new RegisterPasswordException();

    // collect user settings
    Map<String, String> values = new HashMap<String, String>();
    // Reached only when both new-password fields match exactly, and two empty fields match too.
    // The profile fields go in under the keys firstname, lastname, email and comment. The old and
    // new passwords are passed to changeUser separately.
    values.put("firstname", vorname);
    values.put("lastname", nachname);
    values.put("email", email);
    values.put("comment", comment);

    // update user
    getUserManager().changeUser(getUser(request), 
        alt_passwort, neu_passwort1, values);

    // done
    return mapping.findForward("Success");
 }
}
