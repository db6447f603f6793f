/* Stand-in for the foundation library's OntologyManager (see README: stubs/). */
package de.uka.ipd.consensus.foundation.ontology;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;
import de.uka.ipd.consensus.foundation.Store;
import de.uka.ipd.consensus.foundation.query.QueryEngine;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.Attribute;
import de.uka.ipd.consensus.foundation.schema.Synonym;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.TypeInstance;
import de.uka.ipd.consensus.foundation.schema.User;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Creates the elements of the ontology, runs its transactions against the store file, and its
 * reorganisation.
 */
public class OntologyManager {
    private final ConsensusFoundation foundation;
    private final QueryEngine queryEngine;
    private Thread reorganisation;
    private long transactions = 0;

    public OntologyManager(ConsensusFoundation foundation) {
        this.foundation = foundation;
        this.queryEngine = new QueryEngine(foundation);
    }

    public QueryEngine getQueryEngine() {
        return queryEngine;
    }

    /** @return a token for the new transaction */
    public synchronized Object openTransaction(Object request) throws OntologyManagerException {
        return Long.valueOf(++transactions);
    }

    /** Writes the store file. */
    public void commitTransaction(Object request, Object transaction) throws OntologyManagerException {
        try {
            foundation.writeStore();
        } catch (IOException e) {
            throw new OntologyManagerException("Could not write the store", e);
        }
    }

    /** Reads the store back from the file, dropping what changed since the last commit. */
    public void abortTransaction(Object request, Object transaction) {
        try {
            foundation.readStore();
        } catch (IOException e) {
            foundation.getLoggingManager().error("Could not read the store back: " + e);
        }
    }

    public Topic createTopic(User user, String id, String name, Topic type) {
        Store store = foundation.getStore();
        Topic topic = new Topic(store, id != null ? id : store.newId("t"), name);
        store.getTopics().put(topic.getId(), topic);
        if (type != null) topic.addType(user, type);
        return topic;
    }

    public Association createAssociation(User user, String id, String name, Topic type) {
        Store store = foundation.getStore();
        Association association = new Association(id != null ? id : store.newId("a"), name, type);
        store.getAssociations().put(association.getId(), association);
        return association;
    }

    /** The attribute belongs to no topic until it is added to one. */
    public Attribute createAttribute(User user, String id, String name, String value, Topic type) {
        return new Attribute(id != null ? id : foundation.getStore().newId("at"), name, value, type);
    }

    /** @return the XML handler for "xml", else null */
    public ExportHandler getExportHandler(String format) {
        return "xml".equals(format) ? new ExportHandler(foundation) : null;
    }

    /** @return the XML handler for a file name ending in .xml, else null */
    public ImportHandler getMergeHandler(String filename) {
        return filename != null && filename.toLowerCase().endsWith(".xml") ? new ImportHandler(this, foundation) : null;
    }

    /**
     * Starts a reorganisation in the background.
     *
     * @return false while one is still running
     */
    public synchronized boolean reorg() {
        if (reorganisation != null && reorganisation.isAlive()) return false;
        final Store store = foundation.getStore();
        reorganisation = new Thread("reorganisation") {
            public void run() {
                reorganise(store);
            }
        };
        reorganisation.start();
        return true;
    }

    /** Stops a running reorganisation and waits for it. */
    public void stopReorg() {
        Thread running;
        synchronized (this) {
            running = reorganisation;
        }
        if (running == null) return;
        running.interrupt();
        try {
            running.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Removes every rated element whose ratings average below zero. */
    private void reorganise(Store store) {
        synchronized (store) {
            for (Topic topic : new ArrayList<Topic>(store.getTopics().values())) {
                if (Thread.interrupted()) return;
                if (topic.isRejected()) {
                    topic.unlink();
                    continue;
                }
                for (Object o : topic.getTypes(null)) {
                    if (((TypeInstance) o).isRejected()) ((TypeInstance) o).unlink();
                }
                for (Object o : topic.getSynonyms(null)) {
                    if (((Synonym) o).isRejected()) ((Synonym) o).unlink();
                }
                for (Object o : topic.getAttributes(null)) {
                    if (((Attribute) o).isRejected()) topic.removeAttribute(null, (Attribute) o);
                }
            }
            for (Association association : new ArrayList<Association>(store.getAssociations().values())) {
                if (association.isRejected()) store.getAssociations().remove(association.getId());
            }
        }
    }
}
