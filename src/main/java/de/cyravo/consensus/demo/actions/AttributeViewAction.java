/*
 * Struts action that prepares the page showing one attribute of a topic. It resolves the topic
 * from "id" and the attribute from "attrid" within that topic, as the session user. It then
 * derives the user's rating text and history when a rating and a rating manager both exist. It
 * copies ids, value and comment into the form, and exposes the topic, attribute, rating and
 * history as request attributes.
 */
package de.cyravo.consensus.demo.actions;

import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.schema.Attribute;
import de.uka.ipd.consensus.foundation.schema.Rating;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/*******************************************************************************
 * The AttributeViewAction is used for the page which shows the information 
 * about an attribute.
 ******************************************************************************/
public class AttributeViewAction extends BasisAction  {

  /**
   * <p>
   * The execute method is called for every request to the AttributeViewAction.
   * </p>
   *
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
    throws Exception{

    if (!isUserLoggedOn(request))
      return mapping.findForward("Failure");

    String topicid = request.getParameter("id");
    String attrid  = request.getParameter("attrid");

    OntologyManager om = getOntologyManager();
    User user = getUser(request);
    Topic topic = om.getQueryEngine().getTopicById(user, topicid);
    Attribute attr = topic.getAttribute(user, attrid);
    
    Rating rating = attr.getRating(user);
    Collection history = null;
    String attrrating;

    // Without a rating or a rating manager, the rating text is "" and history stays null.
    if (rating!=null && getRatingManager()!=null) {
      attrrating = getRatingManager().ratingValueToString(rating.getValue());
      history = rating.getHistory();
    }
    else
      attrrating = "";
    
    // The ids are copied from the resolved objects, not from the request parameters.
    DynaActionForm f = (DynaActionForm)form;
    f.set("topicid", topic.getId());
    f.set("attrid", attr.getId());
    f.set("attrvalue", attr.getValue());
    f.set("attrcomment", attr.getComment());
    f.set("attrrating", attrrating);
    // The rating comment is always blank when the page opens.
    f.set("ratingcomment", "");

    request.setAttribute("Topic", topic);
    request.setAttribute("Attribute", attr);
    request.setAttribute("Rating", rating);
    request.setAttribute("RatingHistory", history);

    return mapping.findForward("Success");
  }

}
