/*
 * Lets a super-administrator set the exact role set of another user, found by username. All
 * selected role names from the form are added first. Then every role the user manager knows is
 * removed if its name is not among them, so afterwards the user holds exactly the selected roles
 * out of the known ones. A caller who is not logged on or not a super-admin gets "Failure" and
 * nothing changes.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.schema.User;
import de.uka.ipd.consensus.foundation.user.UserManager;
import de.uka.ipd.consensus.foundation.user.UserRole;
import de.uka.ipd.consensus.impl.UserImpl;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class ChangeUserAction extends BasisAction {
	public ActionForward execute(
		ActionMapping mapping, ActionForm pForm, HttpServletRequest pRequest,
		HttpServletResponse pResponse
	) throws Exception {
		if (this.isUserLoggedOn(pRequest) == false) {
			return mapping.findForward("Failure");
		}
		User lUser
			= this.getUser(pRequest);
		UserManager	lUserManager = this.getUserManager();
		// Checked before the form is read, so a non-super-admin changes nothing at all.
		if (((UserImpl) lUser).isSuperAdmin() == false) {
			// User is not superadmin
			return mapping.findForward("Failure");
		}
		String[]	lRoles = (String[]) ((DynaActionForm) pForm).get("selectedRoles");
		String	lUsername = ((DynaActionForm) pForm).getString("username");
		User lChangingUser
			= lUserManager.getUserByUsername(lUsername);
		// 1. Add roles:
		for (int i=0; i < lRoles.length; i++) {
			lChangingUser.addRole(lUserManager.findRole(lRoles[i]));
		}
		// 2. Remove roles:
		Iterator	lAvailableRoles
			= lUserManager.getRoles().iterator();
		// Example: selected {editor}, known roles {admin, editor, reader}. The loop above added
		// editor; here admin and reader are removed and editor is kept, because its name matches
		// exactly under equals.
		while (lAvailableRoles.hasNext() == true) {
			UserRole lAvailableRole = (UserRole) lAvailableRoles.next();
			boolean		lMustBeRemoved = true;
			for (int i=0; i < lRoles.length; i++) {
				if (lAvailableRole.getRolename().equals(lRoles[i]) == true) {
					lMustBeRemoved = false;
					break;
				}
			}
			if (lMustBeRemoved == true) {
				lChangingUser.removeRole(lAvailableRole);
			}
		}
		return mapping.findForward("Success");
	}
}
