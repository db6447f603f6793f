/* Stand-in for the foundation library's ConsensusFoundationManager (see README: stubs/). */
package de.uka.ipd.consensus.foundation;

import de.uka.ipd.consensus.foundation.evolution.EvolutionManager;
import de.uka.ipd.consensus.foundation.logging.LoggingManager;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.rating.RatingManager;
import de.uka.ipd.consensus.foundation.rights.DynamicRightsManager;
import de.uka.ipd.consensus.foundation.scoring.IncentiveManager;
import de.uka.ipd.consensus.foundation.user.UserManager;

/**
 * Access to the managers of the foundation.
 */
public interface ConsensusFoundationManager {
    LoggingManager getLoggingManager();

    UserManager getUserManager();

    OntologyManager getOntologyManager();

    EvolutionManager getEvolutionManager();

    RatingManager getRatingManager();

    IncentiveManager getIncentiveManager();

    DynamicRightsManager getDynamicRightsManager();

    String getVersion();
}
