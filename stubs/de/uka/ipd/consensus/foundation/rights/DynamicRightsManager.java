/* Stand-in for the foundation library's DynamicRightsManager (see README: stubs/): a type only, nothing calls a member. */
package de.uka.ipd.consensus.foundation.rights;

public interface DynamicRightsManager {
}
