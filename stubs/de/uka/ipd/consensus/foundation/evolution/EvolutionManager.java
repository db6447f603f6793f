/* Stand-in for the foundation library's EvolutionManager (see README: stubs/): a type only, nothing calls a member. */
package de.uka.ipd.consensus.foundation.evolution;

public interface EvolutionManager {
}
