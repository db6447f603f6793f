/*
 * Deletes the logged-on user's account, checked against a submitted password, and then ends the
 * session. The password is read from the form field "passwort", and that field is cleared right
 * away so the form bean no longer holds it. The session is invalidated only if one already exists,
 * because getSession(false) does not create one.
 */
package de.cyravo.consensus.demo.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class DeleteAccountAction extends BasisAction {
	public ActionForward execute(
		ActionMapping		pMapping,
		ActionForm			pFormBean,
		HttpServletRequest	pRequest,
		HttpServletResponse	pResponse
	) throws Exception {
		if (this.isUserLoggedOn(pRequest) == false) {
			return pMapping.findForward("Failure");
		}
		String	lPassword = ((DynaActionForm) pFormBean).getString("passwort");
		((DynaActionForm) pFormBean).set("passwort", "");
		// If deleteUser throws, execute leaves before the session is touched, so the user stays in
		// the session.
		this.getUserManager().deleteUser(this.getUser(pRequest), lPassword);
		// Benutzer aus der Sitzung entfernen und Sitzung beenden
		HttpSession	lSession = pRequest.getSession(false);
		if (lSession != null) {
			lSession.removeAttribute("User");
			lSession.invalidate();
		}
		return pMapping.findForward("Success");
	}
}
