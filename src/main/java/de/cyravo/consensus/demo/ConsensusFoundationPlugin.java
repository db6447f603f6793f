package de.cyravo.consensus.demo;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;

import javax.servlet.ServletException;
import javax.servlet.UnavailableException;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * Plugin to initialize a ConsensusFoundation instance
 * at servlet init.
 */
public class ConsensusFoundationPlugin implements PlugIn {
    
    /**
     * Name of the properties file.
     */
    private String config = "ConsensusFoundation.properties";
    
    /**
     * Set the configuration name.
     * @param config property
     */
    public void setConfig(String config) {
        this.config = config;
    }
    
    /**
     * Create a ConsensusFoundation instance.
     */
    public void init(ActionServlet servlet, ModuleConfig config) throws ServletException {
       try {
           // The file name comes from the plugin's config property and defaults to
           // ConsensusFoundation.properties.
           ConsensusFoundation cfm = new ConsensusFoundation(this.config);
           // Stored under the key that ConsensusFoundationUtils.getConsensusFoundationManager
           // reads.
           servlet.getServletContext().setAttribute(
                    Constants.CONTEXT_ATTR_CONSENSUSFOUNDATION, cfm);
       } catch (Exception e) {
       		// Any failure marks the servlet unavailable; only the cause's text is kept in the
       		// message.
       		throw new UnavailableException("Could not initialize ConsensusFoundation\n" + e);
       }
    }

    public void destroy() {
    }
}
