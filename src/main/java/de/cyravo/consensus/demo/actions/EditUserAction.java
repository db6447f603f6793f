/*
 * Prepares an edit page for another user: after checking that the caller is logged on and is a
 * super admin, it loads the user named by the "username" request parameter. It copies that user's
 * role names into the form's "selectedRoles" and stores the user as the "User" request attribute
 * before forwarding to "Success".
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.schema.User;
import de.uka.ipd.consensus.foundation.user.UserRole;
import de.uka.ipd.consensus.impl.UserImpl;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class EditUserAction extends BasisAction {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    if (!isUserLoggedOn(request)) {
      return mapping.findForward("Failure");
    }

    // The cast to UserImpl is what allows the isSuperAdmin call; a session user of another User
    // class would make the cast throw ClassCastException.
    UserImpl user = (UserImpl) getUser(request);

    if (!user.isSuperAdmin()) {
      return mapping.findForward("Failure");
    }

    String username = request.getParameter("username");
    User userView = getUserManager().getUserByUsername(username);

    Collection roles = userView.getRoles();
    // The array is sized from the collection and i advances in step with the iterator, so each
    // role fills one slot in iteration order; a user with no roles gives an empty array.
    String[] rolenames = new String[roles.size()];
    int i = 0;
    for (Iterator iter = roles.iterator(); iter.hasNext(); i++) {
      UserRole role = (UserRole) iter.next();
      rolenames[i] = role.getRolename();
    }

    ((DynaActionForm) form).set("selectedRoles", rolenames);

    ((DynaActionForm) form).set("username", username);
    request.setAttribute("User", userView);

    return mapping.findForward("Success");
  }

}
