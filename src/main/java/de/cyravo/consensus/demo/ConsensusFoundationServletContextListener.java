/*
 * Acts only at context teardown: it looks up the ConsensusFoundation stored under the context
 * attribute and calls shutdown on it. Start-up does nothing.
 */
package de.cyravo.consensus.demo;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Shuts down the ConsensusFoundation instance when the context is destroyed.
 */
public class ConsensusFoundationServletContextListener implements ServletContextListener {

    public ConsensusFoundationServletContextListener() {
    }
    
    public void contextInitialized(ServletContextEvent ev) {
    }
    
    public void contextDestroyed(ServletContextEvent ev) {
        ConsensusFoundation cfm = ConsensusFoundationUtils.getConsensusFoundationManager(ev.getServletContext());
        // The attribute is absent when nothing stored it, and then shutdown is skipped.
        if (cfm != null) 
            cfm.shutdown();
    }    

}
