package de.cyravo.consensus.demo;

/**
 * Global constants of the application.
 */
public class Constants {
	
	
	/*
	 * Mapping constants (mapping keys to jsps).
	 */
	
	/**
	 * Mapping for a successful result.
	 */
	public static final String MAPPING_SUCCESS = "Success";

	/**
	 * Mapping for an unsuccessful result.
	 */
	public static final String MAPPING_FAILURE = "Failure";

	/**
	 * Mapping for a forward with warning.
	 */
	public static final String MAPPING_WARNING = "Warning";
	
	
	
	/*
	 * Session attributes
	 */
	
	/**
	 * Session attribute for the authenticated user.
	 */
	public static final String SESSION_ATTR_USER             = "User";

	/**
	 * Session attribute for the last visited association.
	 */
	public static final String SESSION_ATTR_LASTASSOCIATION   = "LastAssociation";

	/**
	 * Session attribute for the last visited topics.
	 */
	public static final String SESSION_ATTR_LASTTOPICS   = "LastTopics";



	
	/*
	 * Application context attributes
	 */ 

	/**
	 * Application context attribute for ConsensusFoundation instance.
	 */
	public static final String CONTEXT_ATTR_CONSENSUSFOUNDATION = "ConsensusFoundation";
	
	
	
	/*
	 * Request attributes
	 */
	
	/**
	 * Request attribute for feedback messages to user.
	 */
	public static final String REQUEST_ATTR_MESSAGE    = "Message";
	
	/**
	 * Request attribute for error messages to user.
	 */
	public static final String REQUEST_ATTR_ERRORS    = "Errors";

	/**
	 * Request attribute for topic.
	 */
	public static final String REQUEST_ATTR_TOPIC       = "Topic";

	/**
	 * Request attribute for topics.
	 */
	public static final String REQUEST_ATTR_TOPICS       = "Topics";

	/**
	 * Request attribute for topic count.
	 */
	public static final String REQUEST_ATTR_TOPICCOUNT       = "TopicCount";

	/**
	 * Request attribute for topic types.
	 */
	public static final String REQUEST_ATTR_TOPICTYPES       = "TopicTypes";

	/**
	 * Request attribute for topic instances.
	 */
	public static final String REQUEST_ATTR_TOPICINSTANCES       = "TopicInstances";

	/**
	 * Request attribute for topic associations.
	 */
	public static final String REQUEST_ATTR_TOPICASSOCIATIONS       = "TopicAssociations";

	/**
	 * Request attribute for topic search.
	 */
	public static final String REQUEST_ATTR_TOPICSEARCH       = "TopicSearch";

	
	/**
	 * Request attribute for association.
	 */
	public static final String REQUEST_ATTR_ASSOCIATION       = "Association";

	/**
	 * Request attribute for association count.
	 */
	public static final String REQUEST_ATTR_ASSOCIATIONCOUNT       = "AssociationCount";

	/**
	 * Request attribute for association role types.
	 */
	public static final String REQUEST_ATTR_ASSOCIATIONROLES       = "AssociationRoles";

	/**
	 * Request attribute for associations of a type.
	 */
	public static final String REQUEST_ATTR_ASSOCIATIONSOFTYPE       = "AssociationsOfType";
	
	

	/**
	 * Request attribute for occurrence/attribute.
	 */
	public static final String REQUEST_ATTR_ATTRIBUTE       = "Attribute";

	/**
	 * Request attribute for occurrences/attributes.
	 */
	public static final String REQUEST_ATTR_ATTRIBUTES       = "Attributes";
	

	/**
	 * Request attribute for occurrence types.
	 */
	public static final String REQUEST_ATTR_OCCURRENCES       = "Occurrences";
	
	/**
	 * Request attribute for synonyms.
	 */
	public static final String REQUEST_ATTR_SYNONYMS       = "Synonyms";

	
	/**
	 * Request attribute for rating.
	 */
	public static final String REQUEST_ATTR_RATING       = "Rating";

	/**
	 * Request attribute for ratings.
	 */
	public static final String REQUEST_ATTR_RATINGS       = "Ratings";

	/**
	 * Request attribute for rating history.
	 */
	public static final String REQUEST_ATTR_RATINGHISTORY       = "RatingHistory";
	
	/**
	 * Request attribute for an error during the processing of the engine
	 */
	public static final String REQUEST_ATTR_ENGINEERROR       = "EngineError";

	/**
	 * Request attribute for the results of the engine
	 */
	public static final String REQUEST_ATTR_ENGINERESULTS       = "EngineResults";

	
	/**
	 * Request attribute for user data.
	 */
	public static final String REQUEST_ATTR_USER        = "User";

	
	
	/**
	 * Request attribute for role types. REQUEST_ATTR_USER and SESSION_ATTR_USER share the value
	 * "User" and are kept apart only by scope, so keys must be looked up in the matching scope.
	 */
	public static final String REQUEST_ATTR_ROLETYPES = "RoleTypes";

	
}
