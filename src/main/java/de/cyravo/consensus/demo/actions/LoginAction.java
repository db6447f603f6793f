/*
 * Logs a user on from the form's "benutzername" and "passwort" fields. It starts a fresh session
 * that holds the resulting user under "User".
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.schema.User;
import de.uka.ipd.consensus.foundation.user.UserManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class LoginAction extends BasisAction {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    String username = ((DynaActionForm) form).getString("benutzername");
    String password = ((DynaActionForm) form).getString("passwort");

    ((DynaActionForm) form).set("passwort", ""); //Passwort löschen

    UserManager userManager = this.getUserManager();
    // Login runs before the old session is touched, so if it throws, the previous session and its
    // user remain as they were.
    User user = userManager.login(username, password);
    // getSession(false) returns null when no session exists, so no session is created just to be
    // discarded.
    HttpSession session = request.getSession(false);
    if (session != null) {
      User olduser = (User) session.getAttribute("User");
      // The previous user is logged out only if still logged on. The session is then invalidated,
      // and the getSession(true) that follows starts a new session for the new user.
      if (olduser != null && olduser.isLoggedOn()) {
        userManager.logout(olduser);
      }
      session.invalidate();
    }
    session = request.getSession(true);
    session.setAttribute("User", user);
    return mapping.findForward("Success");
  }
}
