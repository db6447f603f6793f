/*
 * Base Struts action that the other actions extend. It provides the manager accessors and the
 * logon check that every execute method here starts with. Each manager getter fetches the
 * ConsensusFoundationManager from the servlet context through ConsensusFoundationUtils and returns
 * the matching manager from it. The session user is likewise read through ConsensusFoundationUtils
 * on every call.
 */
package de.cyravo.consensus.demo.actions;

import de.cyravo.consensus.demo.ConsensusFoundationUtils;
import de.uka.ipd.consensus.foundation.ConsensusFoundationManager;
import de.uka.ipd.consensus.foundation.evolution.EvolutionManager;
import de.uka.ipd.consensus.foundation.logging.LoggingManager;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.rating.RatingManager;
import de.uka.ipd.consensus.foundation.rights.DynamicRightsManager;
import de.uka.ipd.consensus.foundation.schema.User;
import de.uka.ipd.consensus.foundation.scoring.IncentiveManager;
import de.uka.ipd.consensus.foundation.user.UserManager;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;

/*******************************************************************************
 * The BasisAction is used as the super class of all other Action classes.
 * 
 * <p>
 * It implements the <CODE>ConsensusFoundationManager</CODE> interface by
 * routing all method calls to the <CODE>ConsensusFoundationManager</CODE>
 * instance stored in the <CODE>ServletContext</CODE>.
 * </p>
 ******************************************************************************/
public class BasisAction 
  extends Action 
  implements ConsensusFoundationManager {

  /**
   * Looked up again on every call and never cached in a field, so each getter reflects whatever
   * manager the servlet context holds at that moment.
   */
  private ConsensusFoundationManager getConsensusFoundationManager() {
    return ConsensusFoundationUtils.getConsensusFoundationManager(
        getServlet().getServletContext());
  }
  
  public LoggingManager getLoggingManager() {
    return getConsensusFoundationManager().getLoggingManager();
  }
  

  public UserManager getUserManager() {
    return getConsensusFoundationManager().getUserManager();
  }
  
  public OntologyManager getOntologyManager() {
    return getConsensusFoundationManager().getOntologyManager();
  }
  
  public EvolutionManager getEvolutionManager() {
    return getConsensusFoundationManager().getEvolutionManager();
  }
  
  /**
   * Callers check this result for null before converting rating values.
   */
  public RatingManager getRatingManager() {
    return getConsensusFoundationManager().getRatingManager();
  }
  
  public IncentiveManager getIncentiveManager() {
    return getConsensusFoundationManager().getIncentiveManager();
  }
  
  public DynamicRightsManager getDynamicRightsManager() {
    return getConsensusFoundationManager().getDynamicRightsManager();
  }

  public String getVersion() {
    return getConsensusFoundationManager().getVersion();  }

  public User getUser(HttpServletRequest request) {
    return ConsensusFoundationUtils.getUser(request);  
  }  

  /**
   * Logged on means only that ConsensusFoundationUtils returns a non-null user for the request.
   * The subclasses return the "Failure" forward when it is null.
   */
  public boolean isUserLoggedOn(HttpServletRequest request) {
    return getUser(request)!=null;  
  }  

}
