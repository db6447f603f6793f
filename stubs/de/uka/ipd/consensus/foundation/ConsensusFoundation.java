/* Stand-in for the foundation library's ConsensusFoundation (see README: stubs/). */
package de.uka.ipd.consensus.foundation;

import de.uka.ipd.consensus.foundation.evolution.EvolutionManager;
import de.uka.ipd.consensus.foundation.logging.LoggingManager;
import de.uka.ipd.consensus.foundation.ontology.OntologyManager;
import de.uka.ipd.consensus.foundation.rating.RatingManager;
import de.uka.ipd.consensus.foundation.rights.DynamicRightsManager;
import de.uka.ipd.consensus.foundation.scoring.IncentiveManager;
import de.uka.ipd.consensus.foundation.user.UserManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The foundation: its settings, its store and its managers.
 * <p>
 * The settings file, found on the class path, names the store file (key <code>store</code>; the
 * system property <code>consensus.store</code> takes its place when set) and the user name that
 * becomes super admin on registering (key <code>superadmin</code>).
 * </p>
 */
public class ConsensusFoundation implements ConsensusFoundationManager {
    private final File storeFile;
    private final String superadmin;
    private Store store;
    private final LoggingManager loggingManager = new LoggingManager();
    private final UserManager userManager = new UserManager(this);
    private final OntologyManager ontologyManager = new OntologyManager(this);
    private final RatingManager ratingManager = new RatingManager();

    public ConsensusFoundation(String config) throws IOException {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(config);
        if (in == null) throw new FileNotFoundException(config + " is not on the class path");
        Properties settings = new Properties();
        try {
            settings.load(in);
        } finally {
            in.close();
        }
        storeFile = new File(System.getProperty("consensus.store", settings.getProperty("store")));
        superadmin = settings.getProperty("superadmin");
        readStore();
    }

    public synchronized Store getStore() {
        return store;
    }

    public String getSuperadmin() {
        return superadmin;
    }

    /** Reads the store file, or starts an empty store where there is none yet. */
    public synchronized void readStore() throws IOException {
        store = storeFile.exists() ? Store.read(storeFile) : new Store();
    }

    public void writeStore() throws IOException {
        File dir = storeFile.getAbsoluteFile().getParentFile();
        if (!dir.exists()) dir.mkdirs();
        getStore().write(storeFile);
    }

    /** Stops a running reorganisation and writes the store. */
    public void shutdown() {
        ontologyManager.stopReorg();
        try {
            writeStore();
        } catch (IOException e) {
            loggingManager.error("Could not write the store on shutdown: " + e);
        }
    }

    public LoggingManager getLoggingManager() {
        return loggingManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public OntologyManager getOntologyManager() {
        return ontologyManager;
    }

    public EvolutionManager getEvolutionManager() {
        return null;
    }

    public RatingManager getRatingManager() {
        return ratingManager;
    }

    public IncentiveManager getIncentiveManager() {
        return null;
    }

    public DynamicRightsManager getDynamicRightsManager() {
        return null;
    }

    public String getVersion() {
        return "stand-in";
    }
}
