/*
 * Wraps each request in an ontology transaction from the ConsensusFoundation manager found in the
 * servlet context, and logs how long the request took. One static TAWrapper counts the requests in
 * flight across all threads. The first open starts a transaction and later ones join it. The last
 * close commits it, or aborts it if the commit fails. When the context holds no manager, both
 * calls return at once and nothing is logged.
 */
package de.cyravo.consensus.demo;

import de.uka.ipd.consensus.foundation.ConsensusFoundationManager;
import de.uka.ipd.consensus.foundation.logging.LoggingManager;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.ontology.OntologyManagerException;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Servlet filter for Consensus Foundation. This filter manages the transactions.
 * 
 */
public class ConsensusFoundationFilter implements Filter {

    /**
     * Static, so overlapping requests share one transaction. If A opens (count 1) and B opens
     * (count 2), then A closes (1) and B closes (0), the commit happens at B's close.
     */
    private static final TAWrapper ta = new TAWrapper();

    private ServletContext context;

    public ConsensusFoundationFilter() {
    }

    public void init(FilterConfig config) throws ServletException {
        context = config.getServletContext();
    }

    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {

        // May be null, in which case om and logm stay null.
        ConsensusFoundationManager cfm = ConsensusFoundationUtils.getConsensusFoundationManager(context);

        OntologyManager om = null;
        LoggingManager logm = null;
        if (cfm != null) {
            om = cfm.getOntologyManager();
            logm = cfm.getLoggingManager();
        }

        long startTime = System.currentTimeMillis();

        // open a transaction in the ontology
        ta.open(om, request);

        try {
            // do whatever the local request of the user is.
            chain.doFilter(request, response);
        } finally {
            // Runs in finally, so the count drops even when the chain throws.
            ta.close(logm, om, request);

            if (logm != null && request instanceof HttpServletRequest) {
                // The elapsed milliseconds are narrowed to int for the message.
                int time = (int) (System.currentTimeMillis() - startTime);
                logm.debug("Request for " + ((HttpServletRequest) request).getRequestURI() + " took " + time + " ms");
            }

        }
    }

    public void destroy() {
    }

    private static class TAWrapper {

        private int count = 0;
        private Object transaction = null;

        public synchronized void open(OntologyManager om, Object request) throws ServletException {
            if (om == null) return;
            try {
                if (count == 0) {
                    // Only the first concurrent request opens the transaction, and it passes its
                    // own request object.
                    transaction = om.openTransaction(request);
                }
                count += 1;
            } catch (OntologyManagerException ome) {
                throw new ServletException(ome);
            }
        }

        public synchronized void close(LoggingManager logm, OntologyManager om, Object request) {
            if (om == null) return;
            count -= 1;
            // Only the last closing request commits, using its own request object.
            if (count == 0) {
                // close the ontology transaction
                try {
                    om.commitTransaction(request, transaction);
                } catch (OntologyManagerException e) {
                    // commit failed: log it and abort the transaction
                    if (logm != null) logm.error("Error committing transaction: " + e);
                    om.abortTransaction(request, transaction);
                } finally {
                    // Cleared after commit or abort, so the next open starts a new transaction.
                    transaction = null;
                }
            }
        }

    }

}
