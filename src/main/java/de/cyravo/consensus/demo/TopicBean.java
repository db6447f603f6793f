package de.cyravo.consensus.demo;

import de.uka.ipd.consensus.foundation.schema.Topic;
import de.uka.ipd.consensus.foundation.schema.TypeInstance;
import de.uka.ipd.consensus.foundation.schema.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Helper class for presenting a {@link Topic Topic}
 * in a JSP page.
 */
public class TopicBean {
    
    /**
     * How many levels of topics recursively below the current one
     * should be displayed.
     */
    private static final int MAX_LEVEL = 2;
    
    private Topic topic;
    private TypeInstance typeInstance = null;
    /**
     * The immutable empty set keeps getInstances non-null for leaves and for beans past the depth
     * limit.
     */
    private Collection instances = Collections.EMPTY_SET;
    
    /**
     * Create a new instance with the given topic.
     */
    public TopicBean(User user, Topic topic) {        
        // The root bean has no TypeInstance, so getTypeInstance returns null for it.
        this(user, topic, null, 0);
    }
    
    /**
     * Private ctor to allow recursion.
     */
    private TopicBean(User user, Topic topic, TypeInstance ti, int level) {
        this.topic = topic;
        this.typeInstance = ti;

        Collection insts = topic.getInstances(user);
        
        // Level 0 is the root. Beans at levels 0 and 1 build children, so two levels of instances
        // appear below the root, and level-2 beans stay empty.
        if (level < MAX_LEVEL) {
        	if (!insts.isEmpty()) {
	        	instances = new ArrayList(30);
	            for (Iterator i = insts.iterator(); i.hasNext();) {
	                TypeInstance myti = (TypeInstance)i.next();
	                // Each child keeps the TypeInstance that links it to its parent type.
	                TopicBean inst = new TopicBean(user, myti.getInstance(), myti, level + 1);
	                instances.add(inst);
	            }
	        }
        }
    }
    
    public Topic getTopic() {
        return topic;
    }
    
    public TypeInstance getTypeInstance() {
        return typeInstance;
    }
    
    /**
     * @return the instances of this topic, never null
     */
    public Collection getInstances() {
        return instances;
    }
    
}
