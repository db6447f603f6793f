/* Stand-in for the foundation library's IncentiveManager (see README: stubs/): a type only, nothing calls a member. */
package de.uka.ipd.consensus.foundation.scoring;

public interface IncentiveManager {
}
