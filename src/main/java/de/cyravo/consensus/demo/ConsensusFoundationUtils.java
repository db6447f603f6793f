package de.cyravo.consensus.demo;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;
import de.uka.ipd.consensus.foundation.schema.Association;
import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.TypeInstance;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Static utility methods for handling
 * ConsensusFoundation artefacts.
 * 
 */
public class ConsensusFoundationUtils {
    
    /**
     * Maximum size of the history of topics a user has visited in his session.
     */
    private final static int MAX_TOPIC_HISTORY = 10;


    /**
     * Get the ConsensusFoundation instance from the servlet context
     */
    public static ConsensusFoundation getConsensusFoundationManager(ServletContext context) {
        // Returns null until the plugin has stored the instance; callers must handle that.
        return (ConsensusFoundation) context.getAttribute(Constants.CONTEXT_ATTR_CONSENSUSFOUNDATION);
    }

    /**
     * Retrieve the current user from the request. If no user
     * is authenticated (or the login is expired), <code>null</code>
     * is returned.
     */
    public static User getUser(HttpServletRequest request) {
        // getSession(false) means reading the user never creates a session.
        HttpSession session = request.getSession(false);
        if (session != null) {
            return (User)session.getAttribute(Constants.SESSION_ATTR_USER);
        } else {
            return null;
        }
    }
    
    /**
     * Add a topic to the list of topics this user
     * has visited a short time before.
     */
    public static void addLastVisitedTopic(HttpServletRequest request, Topic topic) {
        // A null topic is ignored.
        if (topic != null) {
            HttpSession session = request.getSession(false);
            LinkedList topics = null;
            if (session != null) {
                topics = (LinkedList)session.getAttribute(Constants.SESSION_ATTR_LASTTOPICS);
            }
            
            if (topics == null) {
                // Without a session the history is not recorded, and no session is created for it.
                if (session == null) return;
            	topics = new LinkedList();
                session.setAttribute(Constants.SESSION_ATTR_LASTTOPICS, topics);
            }
            
            // Removing before addFirst moves a revisited topic to the front instead of adding a
            // duplicate (matched by equals).
            topics.remove(topic);
            topics.addFirst(topic);
            
            // Each call adds at most one topic, so removing one keeps the list at 10 or fewer. For
            // example, an 11th distinct topic pushes out the oldest.
            if (topics.size() > MAX_TOPIC_HISTORY) {
                topics.removeLast();
            }
        }
    }
    
    /**
     * Get a list of the topics the given user has
     * visted a short time before.
     * 
     * @return a List of {@link Topic}s, never null, but 
     * possibly empty
     */
    public static List getLastVisitedTopics(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        List result = null;
        
        if (session != null) {
            // This is the live list kept in the session, not a copy.
            result = (List)session.getAttribute(Constants.SESSION_ATTR_LASTTOPICS);
        }
        
        if (result == null) {
            // The shared empty list is immutable, so callers must not modify the result.
            result = Collections.EMPTY_LIST;
        }
        
        return result;
    }
    
    /**
     * Set the last visited association to the given association.
     */
    public static void setLastVisitedAssociation(HttpServletRequest request, Association a) { 
        HttpSession session = request.getSession(false);
        if (session != null) {
            // With no session the association is not stored.
            session.setAttribute(Constants.SESSION_ATTR_LASTASSOCIATION, a);
        }
    }
    
    /**
     * Get the last visited association.
     * 
     * @return Association or null if none
     */
    public static Association getLastVisitedAssociation(HttpServletRequest request) { 
        HttpSession session = request.getSession(false);
        if (session != null) {
            return (Association)session.getAttribute(Constants.SESSION_ATTR_LASTASSOCIATION);
        } else {
            return null;
        }
    }
    
    /**
     * Get all types of the given topic, including all super types.
     * 
     * @return Set of Topics, never null
     */
    public static Set getParentTypes(User user, Topic t) {
        Set result = new HashSet();
        
        Collection types = t.getTypes(user);
        Iterator i = types.iterator();
        // A topic with no types gives an empty set.
        if (i.hasNext()) {
            result.add(((TypeInstance)i.next()).getType());
            
            while (i.hasNext()) {
                TypeInstance ti = (TypeInstance)i.next();
                result.add(ti.getType());
            }
            
            // Repeats full passes until one adds nothing new. The set only grows and adds only
            // unseen types, so cycles in the type graph still end. The topic itself is included
            // only if it is its own ancestor.
            boolean frozen = true;
            do {
                /* for each type check if there are further types, until
                   no new parent types can be found   */
                frozen = true;
                // A copy is iterated, as the loop adds to the set itself.
                Iterator typeIterator = new HashSet(result).iterator();
                while (typeIterator.hasNext()) {
                    Topic currentType = (Topic)typeIterator.next();
                    Iterator ci = currentType.getTypes(user).iterator();
                    while (ci.hasNext()) {
                        Topic superType = ((TypeInstance)ci.next()).getType();
                        if (!result.contains(superType)) {
                            result.add(superType);
                            frozen = false;
                        }
                    }
                }
                
            } while (! frozen);
        }

        return result;
    }


}
