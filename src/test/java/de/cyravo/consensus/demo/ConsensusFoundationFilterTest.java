/*
 * Tests ConsensusFoundationFilter without a servlet container. start() deletes the store file and
 * its temp file, builds a ConsensusFoundation from the test properties and hands it to the filter
 * through proxy FilterConfig and ServletContext objects. Each test then passes a request through
 * doFilter whose chain creates a topic. The result is checked by loading a second
 * ConsensusFoundation from the same configuration, or by reading the messages that were logged.
 */
package de.cyravo.consensus.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;
import de.uka.ipd.consensus.foundation.schema.Topic;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;

import org.junit.Before;
import org.junit.Test;

/** The filter's transaction: committed to the store file, or logged and aborted when the commit fails. */
public class ConsensusFoundationFilterTest {
    private static final String CONFIG = "filter-test.properties";
    private final File store = new File("target/filter-test/store.ser");
    private final File temp = new File("target/filter-test/store.ser.tmp");
    private ConsensusFoundation foundation;
    private ConsensusFoundationFilter filter;

    /** @return a proxy whose every method answers the given object */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, final Object answer) {
        // Every call returns answer, whatever its method or arguments. So the FilterConfig proxy
        // hands out the ServletContext proxy, which hands out the foundation.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> answer);
    }

    @Before
    public void start() throws Exception {
        // Deleting both files first starts each test without a store on disk.
        store.delete();
        temp.delete();
        foundation = new ConsensusFoundation(CONFIG);
        filter = new ConsensusFoundationFilter();
        filter.init(answering(FilterConfig.class, answering(ServletContext.class, foundation)));
    }

    /** One request through the filter that creates a topic. */
    private void createTopicInRequest(final String name) throws Exception {
        // The request proxy answers null to everything, and the response is null. The chain only
        // creates a topic through the foundation's ontology manager.
        filter.doFilter(answering(ServletRequest.class, null), null,
            (request, response) -> foundation.getOntologyManager().createTopic(null, null, name, null));
    }

    private static int topicCount(ConsensusFoundation f) {
        return f.getOntologyManager().getQueryEngine().getTopicCount(null);
    }

    @Test
    public void aRequestsChangesAreCommittedToTheStoreFile() throws Exception {
        createTopicInRequest("Gespeichert");
        // A second foundation reads the store from disk, so a count of 1 shows that the commit was
        // written.
        assertEquals(1, topicCount(new ConsensusFoundation(CONFIG)));
    }

    @Test
    public void aCommitThatFailsIsLoggedAndAborted() throws Exception {
        createTopicInRequest("Bleibt");
        // A directory at the temp file's path makes writing that file fail, and with it the
        // commit.
        temp.mkdirs(); // the store file cannot be written now
        final List<String> logged = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // Collects the messages of the de.uka.ipd.consensus logger hierarchy during the failing
        // request. The finally block removes the handler and the directory, so later tests are not
        // affected.
        Logger.getLogger("de.uka.ipd.consensus").addHandler(handler);
        try {
            createTopicInRequest("Verworfen");
        } finally {
            Logger.getLogger("de.uka.ipd.consensus").removeHandler(handler);
            temp.delete();
        }
        // The call returned normally, so the filter logged the commit error rather than throwing
        // it.
        assertTrue(logged.toString(), logged.get(0).startsWith("Error committing transaction"));
        // The aborted request leaves in memory only the topic from the earlier committed request.
        assertEquals(1, topicCount(foundation));
        assertEquals("Bleibt", ((Topic) foundation.getOntologyManager().getQueryEngine().getTopics(null).iterator().next()).getName());
    }
}
