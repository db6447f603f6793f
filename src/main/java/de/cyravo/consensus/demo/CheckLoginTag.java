/*
 * A JSP tag that guards a page by login. When the tag closes, the page continues if the session
 * holds an attribute under the configured bean name. Otherwise the request is forwarded to the
 * module's login path and the rest of the page is skipped.
 */
package de.cyravo.consensus.demo;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.Globals;
import org.apache.struts.config.ModuleConfig;

/**
 * Forwards to the login page unless the user bean is present in the session.
 */
public class CheckLoginTag extends TagSupport {
    private String bean    = "User";
    private String forward = "/login.jsp";

    public void setBean(String bean) {
        this.bean = bean;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public int doStartTag() throws JspException {
        // The body is never evaluated; the session check happens only in doEndTag.
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        HttpSession session = pageContext.getSession();
        if ((session != null) && (session.getAttribute(bean) != null)) return EVAL_PAGE;
        else {

            // The target is the Struts module prefix joined to the forward path, so a prefix
            // "/admin" gives "/admin/login.jsp".
            ModuleConfig mconfig = (ModuleConfig) pageContext.getServletContext().getAttribute(Globals.MODULE_KEY);
            try {
                pageContext.forward(mconfig.getPrefix()+forward);
                // SKIP_PAGE stops the remainder of the including page once the forward has
                // happened.
                return SKIP_PAGE;
            } catch (Exception e) {
                // Any failure, including a missing module config, is rethrown carrying only its
                // message text.
                throw new JspException(e.toString());
            }
        }
    }

    public void release() {
        super.release();
    }
}
