/*
 * Registers a new user from the form's fields and logs them straight in by placing the created
 * user in a fresh session under "User". Unlike the other actions shown, it does not first check
 * for a logged-on user.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.exceptions.RegisterPasswordException;
import de.uka.ipd.consensus.foundation.schema.User;
import de.uka.ipd.consensus.foundation.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class RegisterAction extends BasisAction {

  /**
   * Registering a new user
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {

    String username = ((DynaActionForm) form).getString("benutzername");
    String password1 = ((DynaActionForm) form).getString("passwort1");
    String password2 = ((DynaActionForm) form).getString("passwort2");
    String vorname = ((DynaActionForm) form).getString("vorname");
    String nachname = ((DynaActionForm) form).getString("nachname");
    String email = ((DynaActionForm) form).getString("email");

    // The two password entries must be equal. Otherwise RegisterPasswordException is thrown before
    // any user is created, and handling is left to whatever catches that exception.
    if (!password1.equals(password2)) {
      throw new RegisterPasswordException();
    }

    UserManager usermanager = this.getUserManager();
    // The first name, last name and email go to createUser in a map keyed "firstname", "lastname"
    // and "email"; the username and password are passed separately.
    Map properties = new HashMap();
    properties.put("firstname", vorname);
    properties.put("lastname", nachname);
    properties.put("email", email);

    User user = usermanager.createUser(username, password1, properties);
    // An existing session is dropped only after createUser returns, so a failed creation leaves
    // that session in place; the new session then carries only the new user.
    HttpSession session = request.getSession(false);
    if (session != null) {
      session.invalidate();
    }
    session = request.getSession(true);
    session.setAttribute("User", user);
    return mapping.findForward("Success");
  }
}
