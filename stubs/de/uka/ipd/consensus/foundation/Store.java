/* Part of the stand-in for the foundation library (see README: stubs/): the data written to the store file. */
package de.uka.ipd.consensus.foundation;

import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.impl.UserImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ontology and the users, written whole with Java serialization.
 */
public class Store implements Serializable {
    private final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
    private final Map<String, Association> associations = new LinkedHashMap<String, Association>();
    private final Map<String, UserImpl> users = new LinkedHashMap<String, UserImpl>();
    private long lastId = 0;

    /** @return a new id, unique in this store */
    public synchronized String newId(String prefix) {
        return prefix + (++lastId);
    }

    public Map<String, Topic> getTopics() {
        return topics;
    }

    public Map<String, Association> getAssociations() {
        return associations;
    }

    public Map<String, UserImpl> getUsers() {
        return users;
    }

    static Store read(File file) throws IOException {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            return (Store) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }

    /** Writes to a temporary file first, so a failed write leaves the last store file whole. */
    synchronized void write(File file) throws IOException {
        File temp = new File(file.getPath() + ".tmp");
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp));
        try {
            out.writeObject(this);
        } finally {
            out.close();
        }
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
