/*
 * Defines the fixed catalog of error definitions for the repository component. One shared TTErrors
 * instance, created for IComponentType.REPOSITORY, builds every public ITTErrorDef constant
 * through its add method during class initialization. Most calls pair a private category number
 * from 1 to 19 with a code inside that category and a message, while two use an add form taking
 * only a category and a message. No code in the class changes the constants after loading, and the
 * field initializers run top to bottom.
 */
package com.ixlavio.common.errorhandling;

/**
 * Holds only static fields, and its category numbers are private, so outside code reaches each
 * definition through a public ITTErrorDef field rather than by number.
 */
public final class TTRepositoryErrors {
	/**
	 * Must stay above every constant, because static initializers run in textual order. If it were
	 * moved below them, the first add call would run while this field is still null and class
	 * initialization would fail with a NullPointerException. The category ints are compile-time
	 * constants, so their position relative to this field does not matter.
	 */
	private static TTErrors errors = new TTErrors(IComponentType.REPOSITORY);
	
	//Errors Category:
	//TTRepositoryErrors
	//		-1-.Collection
	//		-2-.Document
	//		-3-.Section
	//		-4-.Attribute
	//		-5-.Rendition
	//		-6-.Transaction
	//		-7-.SubSection
	//		-8-.RenditionOption
	//		-9..Request
	//		-10-Server
	//		-11- System Config
	//		-12- Sequence Number Services
	//		-13- CEA
	//		-14- Container
	//		-15- Notes
	//		-16- Workflow
	//		-17- Physical Records
        //              -18- Event Logging
        //              -19- Queue Service


	//1.1 Collection
	private static final int COLLECTION_ERR                 = 1;
	
	//1.2 Document Error
	private static final int DOCUMENT_ERR                    = 2;
	
	//1.3 Section Error
	private static final int SECTION_ERR                     = 3;
	
	//1.4 Database Error
	private static final int DATABASE_ERR                    = 4;
	
	//1.5 Rendition Error
	private static final int RENDITION_ERR                   = 5;

	//1.6 Transaction Error
	private static final int TRANSACTION_ERR                 = 6;

	//1.7 Sub-section Error
	private static final int SUBSECTION_ERR                  = 7;

	//1.8 RenditionOption Error
	private static final int RENDITION_OPT_ERR               = 8;

	
	//1.9 Request Error
	private static final int REQUEST_ERR                     = 9;

	//1.10 Server Error
	private static final int SERVER_ERR                      = 10;

	//1.11 System Config Error
	private static final int CONFIG_ERR                      = 11;

	//1.12 Sequence Number Services Error
	private static final int SEQ_NUM_ERR                     = 12;

	//1.13 CEA Error
	private static final int CEA_ERR                         = 13;

	//1.14 Container Error
	private static final int CONTAINER_ERR                   = 14;

	//1.15 Notes/Annotation Error
	private static final int ANNOTATION_ERR                  = 15;

	//1.16 Workflow Error
	private static final int WORKFLOW_ERR                    = 16;
	
	//1.17 Physical Records Error
	private static final int PHREC_ERR                       = 17;

        //1.18 Event Logging Error
	private static final int EVENT_ERR                       = 18;
	
	//1.19 Queue/TRS Error
	private static final int QUEUE_ERR                       = 19;

	//1.1 Collection Error
	public static final ITTErrorDef COLLECTION_UNKNOWN = errors.add(COLLECTION_ERR, 1,
			"Collection does not exist");
	/**
	 * Category 1, code 2 refuses access to one collection, while code 3 just below covers the case
	 * where no collection at all may be accessed.
	 */
	public static final ITTErrorDef COLLECTION_PERMISSION_DENIED = errors.add(COLLECTION_ERR, 2,
			"No permission to access this collection");
	public static final ITTErrorDef COLLECTION_NO_COLLECTION_ALLOW = errors.add(COLLECTION_ERR, 3,
			"No collection is allowed to be accessed");
	/**
	 * Code 4 applies to a collection that exists but has no library capabilities, which keeps it
	 * apart from the unknown-collection case at code 1.
	 */
	public static final ITTErrorDef COLLECTION_NOT_MANAGED = errors.add(COLLECTION_ERR, 4,
			"Collection has no library capabilities");

	//1.2 Document Error
	public static final ITTErrorDef	DOCUMENT_UNKNOWN = errors.add(DOCUMENT_ERR, 1,
			"Document does not exist:");
	/**
	 * Code 2 marks a document ID that is malformed rather than absent, while code 7 further down
	 * covers an ID that is null or was never set.
	 */
	public static final ITTErrorDef	DOCUMENT_ID_ILLEGAL = errors.add(DOCUMENT_ERR, 2,
			"Document ID is illegal:");

	public static final ITTErrorDef	DOCUMENT_PERMISSION_DENIED = errors.add(DOCUMENT_ERR, 3,
			"No permission to access this document");
	public static final ITTErrorDef	IMPORT_OPTION_INVALID = errors.add(DOCUMENT_ERR, 4,
			"Document Import option is invalid");
	/**
	 * Codes 5 and 8 form a pair around checkout: 5 applies when another user holds the checkout,
	 * and 8 when an operation needs a checkout that has not happened.
	 */
	public static final ITTErrorDef	DOCUMENT_ALREADY_CHECKOUT = errors.add(DOCUMENT_ERR, 5,
			"Document has been checked out by other users");
	/**
	 * Code 6 is about matching content, not matching IDs, so it stays separate from the ID errors
	 * at codes 2 and 7.
	 */
	public static final ITTErrorDef	DUPLICATE_DOCUMENT = errors.add(DOCUMENT_ERR, 6,
			"A document with the same content already exists");
	public static final ITTErrorDef	DOCUMENT_ID_NULL = errors.add(DOCUMENT_ERR, 7,
			"Document ID is null or not set earlier");
	
	public static final ITTErrorDef DOCUMENT_NOT_CHECKOUT = errors.add(DOCUMENT_ERR, 8,
			"Document has not been checked out");

	//1.3 Section Error
	public static final ITTErrorDef	SECTION_UNKNOWN = errors.add(SECTION_ERR, 1,
			"Section does not exist");
	/**
	 * Section codes in category 3 follow the document pattern: unknown at 1, malformed ID at 2,
	 * permission at 3, and null or unset at 4.
	 */
	public static final ITTErrorDef	SECTION_ILLEGAL = errors.add(SECTION_ERR, 2,
			"Section ID is illegal:");

	public static final ITTErrorDef	SECTION_PERMISSION_DENIED = errors.add(SECTION_ERR, 3,
			"No permission to access this section");
	public static final ITTErrorDef	SECTION_NULL = errors.add(SECTION_ERR, 4,
			"Section is null or not set earlier");

	//1.4 Database Error
	public static final ITTErrorDef	ATTRIBUTE_UNKNOWN = errors.add(DATABASE_ERR, 1,
			"Attribute does not exist");
	/**
	 * Category 4 is named DATABASE_ERR but also carries attribute errors: codes 1, 2 and 12 cover
	 * an unknown attribute, an illegal value and a missing required value.
	 */
	public static final ITTErrorDef	ATTRIBUTE_VALUE_INVALID = errors.add(DATABASE_ERR, 2,
			"Attribute value is illegal:");
	/**
	 * Codes 3 to 9 each reject one part of a query: the join operator between condition terms, the
	 * operator inside a term, the term itself, the order-by operator and term, and the where
	 * clause.
	 */
	public static final ITTErrorDef	COND_TERM_JOIN_OPERATOR_INVALID = errors.add(DATABASE_ERR, 3,
			"This condition term join operator is invalid");
	public static final ITTErrorDef	COND_OPERATOR_INVALID = errors.add(DATABASE_ERR, 4,
			"The supplied condition operator is invalid");
	public static final ITTErrorDef	COND_TERM_INVALID = errors.add(DATABASE_ERR, 5,
			"The supplied condition term is invalid");
	public static final ITTErrorDef	ORDER_OPERATOR_INVALID = errors.add(DATABASE_ERR, 6,
			"The supplied order by operator is invalid");
	public static final ITTErrorDef	ORDER_TERM_INVALID = errors.add(DATABASE_ERR, 7,
			"The supplied order by term is invalid");
	public static final ITTErrorDef	WHERE_CLAUSE_INVALID = errors.add(DATABASE_ERR, 8,
			"The supplied where clause is invalid");
	/**
	 * Code 9 sits beside code 8 for the where clause; the two differ in wording, with 9 saying
	 * illegal and ending in a colon like the other illegal-value messages here.
	 */
	public static final ITTErrorDef	WHERE_CLAUSE_ILLEGAL = errors.add(DATABASE_ERR, 9,
			"The supplied where clause is illegal:");

	/**
	 * Codes 10 and 11 separate context search that is not supported at all from a supplied context
	 * search that is malformed.
	 */
	public static final ITTErrorDef	CONTEXT_SEARCH_ILLEGAL = errors.add(DATABASE_ERR, 10,
			"Context search is not supported");
	public static final ITTErrorDef	CONTEXT_SEARCH_INVALID = errors.add(DATABASE_ERR, 11,
			"The supplied context search is invalid");
	public static final ITTErrorDef	ATTRIBUTE_VALUE_REQUIRED = errors.add(DATABASE_ERR, 12,
			"Value required for attribute");

	/**
	 * Code 13 is the general database failure, for cases that the specific codes 1 to 12 of this
	 * category do not name.
	 */
	public static final ITTErrorDef	DATABASE_ERROR = errors.add(DATABASE_ERR, 13,
			"A database error has occured");

	//1.5 Rendition Error
	public static final ITTErrorDef	RENDITION_TYPE_UNAVAILABLE = errors.add(RENDITION_ERR, 1,
			"This rendition type is not available");
	/**
	 * Rendition code 1 says the type is not available, and code 2 says the type is not supported
	 * at all.
	 */
	public static final ITTErrorDef	RENDITION_TYPE_UNKNOWN = errors.add(RENDITION_ERR, 2,
			"This rendition type is not supported");

	//1.6 Transaction Error
	public static final ITTErrorDef	TRANSACTION_INVALID = errors.add(TRANSACTION_ERR, 1,
			"Condition must reference transaction ID");

	//1.7 Sub-section Error
	public static final ITTErrorDef	SUBSECTION_UNKNOWN  = errors.add(SUBSECTION_ERR, 1,
			"Sub-section does not exist");
	/**
	 * Category 7 has only codes 1 and 2, the same unknown and malformed-ID pair used for documents
	 * and sections.
	 */
	public static final ITTErrorDef	SUBSECTION_ILLEGAL  = errors.add(SUBSECTION_ERR, 2,
			"Sub-section ID is illegal:");

	//1.8 Rendition Options Error
	public static final ITTErrorDef RENDITION_OPTION_INVALID  = errors.add(RENDITION_OPT_ERR, 1,
			"Invalid name or value in options parameter");
	/**
	 * Category 8 codes 2 to 8 each name one options parameter with a bad value (FORMAT, HEIGHT,
	 * WIDTH, ZOOMFACTOR, CONVTYPE, FORCE8BITS, COLORON), while code 1 covers a bad name or value
	 * in general.
	 */
	public static final ITTErrorDef RENDITION_OPTION_FORMAT_INVALID	= errors.add(RENDITION_OPT_ERR, 2,
			"Invalid FORMAT parameter");
	public static final ITTErrorDef RENDITION_OPTION_HEIGHT_INVALID	= errors.add(RENDITION_OPT_ERR, 3,
			"Invalid HEIGHT parameter");
	public static final ITTErrorDef RENDITION_OPTION_WIDTH_INVALID	= errors.add(RENDITION_OPT_ERR, 4,
			"Invalid WIDTH parameter");
	public static final ITTErrorDef RENDITION_OPTION_ZOOMFACTOR_INVALID = errors.add(RENDITION_OPT_ERR, 5,
			"Invalid ZOOMFACTOR parameter");
	public static final ITTErrorDef RENDITION_OPTION_CONVTYPE_INVALID	= errors.add(RENDITION_OPT_ERR, 6,
			"Invalid CONVTYPE parameter");
	public static final ITTErrorDef RENDITION_OPTION_FORCE8BITS_INVALID = errors.add(RENDITION_OPT_ERR, 7,
			"Invalid FORCE8BITS parameter");
	public static final ITTErrorDef RENDITION_OPTION_COLORON_INVALID  = errors.add(RENDITION_OPT_ERR, 8,
			"Invalid COLORON parameter");
	/**
	 * Codes 9 to 11 describe how the sizing options combine, not single bad values. Code 9 is for
	 * ZOOMFACTOR given with HEIGHT or WIDTH, and code 10 for only one of HEIGHT and WIDTH given.
	 */
	public static final ITTErrorDef RENDITION_OPTION_ZOOM_CONFLICT  = errors.add(RENDITION_OPT_ERR, 9,
			"ZOOMFACTOR cannot be specified with HEIGHT/WIDTH");
	public static final ITTErrorDef RENDITION_OPTION_HEIGTH_OR_WIDTH_MISSING = errors.add(RENDITION_OPT_ERR, 10,
			"HEIGHT and WIDTH both must be specified");
	/**
	 * Code 11 states the zero rule. For example, ZOOMFACTOR 2 with HEIGHT 0 and WIDTH 0 fits the
	 * message, but ZOOMFACTOR 2 with WIDTH 300 does not.
	 */
	public static final ITTErrorDef RENDITION_OPTION_ZOOM_HEIGHT_WIDTH_INVALID = errors.add(RENDITION_OPT_ERR, 11,
	"Invalid ZOOMFACTOR and HEIGHT/WIDTH combination: If one is non-zero then the other should be zero or not specified");


	//1.9 Request Error
	public static final ITTErrorDef ACTION_INVALID = errors.add(REQUEST_ERR, 2,
			"Invalid request action");


	//1.10 Server Error
	public static final ITTErrorDef SERVICE_UNAVAILABLE = errors.add(SERVER_ERR, 1,
			"This Service is not available");
	/**
	 * Category 10 groups availability failures: a service that is down at 1, a missing server
	 * instance at 2, an expired license at 3, and an unavailable multivalue search operation at 4.
	 */
	public static final ITTErrorDef SERVER_INSTANCE_MISSING = errors.add(SERVER_ERR, 2,
			"The Requested Server instance was not found");
	public static final ITTErrorDef SERVER_LICENSE_EXPIRED = errors.add(SERVER_ERR, 3,
			" System License has expired please contact your system Administrator");
	
	public static final ITTErrorDef MULTIVALUE_SEARCH_OPERATION = errors.add(SERVER_ERR, 4,
	"This multivalue search operation is not available");

	//1.11 System Config Error
	public static final ITTErrorDef CONFIG_ITEM_MISSING = errors.add(CONFIG_ERR, 1,
			"A necessary configuration item is missing");
	/**
	 * Config codes 1 to 3 separate a missing item, a missing file, and a file that is present but
	 * cannot be opened. Code 4 covers an item that is present with an unacceptable value.
	 */
	public static final ITTErrorDef CONFIG_FILE_MISSING = errors.add(CONFIG_ERR, 2,
			"A necessary configuration file is missing");
	public static final ITTErrorDef CANT_OPEN_CONFIG_FILE = errors.add(CONFIG_ERR, 3,
			"Can't open necessary configuration file");
	public static final ITTErrorDef INVALID_CONFIG_ITEM_VALUE = errors.add(CONFIG_ERR, 4,
			"A config item has been set to an unacceptable value");
	/**
	 * Codes 5, 6 and 12 guard changes to an existing collection being released: no attribute may
	 * be added or removed, and the text index flag stays fixed.
	 */
	public static final ITTErrorDef RELEASE_COLLECTION_NO_NEW_ATTRIBUTE = errors.add(CONFIG_ERR, 5,
			"No additional attribute can be added to an existing collection");
	public static final ITTErrorDef RELEASE_COLLECTION_NO_ATTRIBUTE_DELETE = errors.add(CONFIG_ERR, 6,
			"No attribute can be delete from an existing collection");
	/**
	 * Codes 7 to 9 check the released definition itself: it needs a default attribute and at least
	 * one document type, and each document type needs a subtype.
	 */
	public static final ITTErrorDef RELEASE_COLLECTION_NO_DEFAULT_ATTRIBUTE = errors.add(CONFIG_ERR, 7,
			"No default attribute defined in the collection");
	public static final ITTErrorDef RELEASE_COLLECTION_NO_DOCTYPE = errors.add(CONFIG_ERR, 8,
			"No document type defined in the collection");
	public static final ITTErrorDef RELEASE_COLLECTION_NO_SUBTYPE = errors.add(CONFIG_ERR, 9,
			"One of document type does not have any subtype");
	public static final ITTErrorDef RELEASE_COLLECTION_CHECKING_TEMPLATE_FAIL = errors.add(CONFIG_ERR, 10,
			"Template checking fails for the release collection");
	public static final ITTErrorDef RELEASE_COLLECTION_GENERATION_TEMPLATE_FAIL = errors.add(CONFIG_ERR, 11,
			"Template generation fails for the release collection");
	public static final ITTErrorDef RELEASE_COLLECTION_NO_CHANGE_TEXTINDEX = errors.add(CONFIG_ERR, 12,
			"Text index flag cannot be modified to an existing collection");
	/**
	 * Code 13 describes adding a user or group that already exists, and code 14 a security group
	 * named in more than one secure picklist.
	 */
	public static final ITTErrorDef CONFIG_DUPLICATE_USER_OR_GROUP = errors.add(CONFIG_ERR, 13,
			"New user/group cannot be added because it has already existed");
	public static final ITTErrorDef RELEASE_COLLECTION_DUPLICATE_SECURE_GROUP = errors.add(CONFIG_ERR, 14,
			"Same security group is specified in more than one secure picklist");
	
	/**
	 * Code 15 describes a document that no role may view, and it is filed under the config
	 * category 11 rather than the document category 2.
	 */
	public static final ITTErrorDef DOCUMENT_NOROLE_ACCESS = errors.add(CONFIG_ERR, 15,
	"No roles is allowed to view document");

	//1.13 CEA Error
	public static final ITTErrorDef INCORRECT_INTERNAL_STATE = errors.add(CEA_ERR, 1,
			"Internal status of EJB has not yet set up properly");
	/**
	 * Category 13 starts with an EJB whose internal state is not yet set up. Codes 2 to 4 cover a
	 * failed template query, a failed template event, and a missing template query.
	 */
	public static final ITTErrorDef CEA_TEMPLATE_QUERY_FAIL = errors.add(CEA_ERR, 2,
			"Template query fail");
	public static final ITTErrorDef CEA_TEMPLATE_EVENT_FAIL = errors.add(CEA_ERR, 3,
			"Template event fail");
	public static final ITTErrorDef CEA_TEMPLATE_NOQUERY = errors.add(CEA_ERR, 4,
			"No template query");
	public static final ITTErrorDef INCORRECT_PARAMETER = errors.add(CEA_ERR, 5,
			"Incorrect parameter in the request");
	public static final ITTErrorDef CEA_DISPOSITION_PROCESS_ERR = errors.add(CEA_ERR, 6,
			"Disposition process failed");
	
	//1.16 Workflow Error
	public static final ITTErrorDef WORKFLOW_UNAVAILABLE = errors.add(WORKFLOW_ERR, 1,
			"Workflow engine is unavailable");
	/**
	 * Workflow codes 2 and 3 both report a lock held elsewhere: 2 applies when the holder is the
	 * same user in another session, and 3 when it is a different user.
	 */
	public static final ITTErrorDef WORKFLOW_ITEM_LOCKEDBY_SESSION_USER = errors.add(WORKFLOW_ERR, 2,
			"Workflow item has already been locked by another session of the same user");
	public static final ITTErrorDef WORKFLOW_ITEM_LOCKEDBY_ANOTHER_USER = errors.add(WORKFLOW_ERR, 3,
			"Workflow item has already been locked by another user");
	/**
	 * Code 4 is a refusal based on the item's ACL list and is separate from the locking codes 2
	 * and 3.
	 */
	public static final ITTErrorDef WORKFLOW_ACL_ERROR = errors.add(WORKFLOW_ERR, 4,
			"User is not in the ACL list of the Workflow item");
	
	public static final ITTErrorDef WORKFLOW_ITEM_UNKNOWN = errors.add(WORKFLOW_ERR, 5,
			"Workflow item does not exist:");
	
	/**
	 * Code 6 refuses to delete a document while that document belongs to a case.
	 */
	public static final ITTErrorDef WORKFLOW_CASE_DOCUMENT_DELETE_FAIL = errors.add(WORKFLOW_ERR, 6,
			"Cannot delete document which is in a case");		

	//1.1 CEA Error
	public static final ITTErrorDef UNCLASSIFIED_CEA_ERROR = errors.add(COLLECTION_ERR,
			"Internal CEA error");
	
	//1.12 Sequence Number Services Error
	public static final ITTErrorDef SEQ_NUM_UNAVAILABLE = errors.add(SEQ_NUM_ERR, 1,
			"Requested Sequence Number is blocked or not defined");
	/**
	 * Sequence number errors in category 12 separate a blocked or undefined number at 1, an
	 * exhausted range at 2, and a failed retrieval at 3.
	 */
	public static final ITTErrorDef SEQ_NUM_RANGE = errors.add(SEQ_NUM_ERR, 2,
			"Requested Sequence Number has reached the end of its range");
	public static final ITTErrorDef SEQ_NUM_FAILURE = errors.add(SEQ_NUM_ERR, 3,
			"Requested Sequence Number could not be retrieved");
	
	//1.2 Document Error
	public static final ITTErrorDef CONNECTION_INFO_INCOMPLETE = errors.add(DOCUMENT_ERR,
			"Connection information is not complete");
	
	//1.14 Container Error
	public static final ITTErrorDef CONTAINER_CLOSED = errors.add(CONTAINER_ERR, 1, "Container closed");
	/**
	 * Container codes 2, 3, 4 and 8 each give a reason a delete is refused: contents remain,
	 * delete permission is missing, disposition review is under way, or a permanent container
	 * holds a finalized record.
	 */
	public static final ITTErrorDef CONTAINER_NOT_EMPTY_RECORD_FOLDER_EXIST = errors.add(CONTAINER_ERR, 2,
			"Containers and/or Records still exist in container");
	public static final ITTErrorDef CONTAINER_NO_DELETE_PERMISSION = errors.add(CONTAINER_ERR, 3,
			"No delete permission on container");
	public static final ITTErrorDef CONTAINER_FROZEN_CANNOT_BE_DELETE = errors.add(CONTAINER_ERR, 4,
	"The container under disposition review and its records cannot be deleted");
	/**
	 * Code 5 refuses to end disposition review when the current disposition status is already
	 * final review.
	 */
	public static final ITTErrorDef CONTAINER_UNFREEZE_INHIBIT = errors.add(CONTAINER_ERR, 5,
	"End Disposition Review inhibit as current disposition status is final review");
	
	/**
	 * Codes 6 and 7 are uniqueness rules scoped to the parent container: two children of one
	 * parent may not share an AUTOID or a name.
	 */
	public static final ITTErrorDef CONTAINER_AUTOID_NOT_UNIQUE = errors.add(CONTAINER_ERR, 6,
	"AUTOID value for container must be unique within parent container");

	public static final ITTErrorDef CONTAINER_NAME_NOT_UNIQUE = errors.add(CONTAINER_ERR, 7,
	"Container name must be unique within parent container");
	
	public static final ITTErrorDef CONTAINER_PERMANENT_RECORD_FINALIZED = errors.add(CONTAINER_ERR, 8,
	"Containers marked permanent, record finalized, cannot delete record");
	
	public static final ITTErrorDef CONTAINER_PERMISSION_DENIED = errors.add(CONTAINER_ERR, 9,
	"No permission to access this container");
	
	/**
	 * Code 10 covers a missing object that may be either a container or a document, and its
	 * message ends with a colon like the other does-not-exist messages.
	 */
	public static final ITTErrorDef	CONTAINER_OR_DOCUMENT_UNKNOWN = errors.add(CONTAINER_ERR, 10,
	"Container or Document does not exist:");
	
	/**
	 * Code 11 covers an illegal move, and code 12 below is the open state that pairs with code 1,
	 * container closed.
	 */
	public static final ITTErrorDef CONTAINER_MOVE_ERROR = errors.add(CONTAINER_ERR, 11,
	"Illegal move");

	public static final ITTErrorDef CONTAINER_OPEN = errors.add(CONTAINER_ERR, 12,
	"Container open");
	
	//1.15 Annotation Error
	public static final ITTErrorDef ANNOTATION_PERMISSION_DENIED = errors.add(ANNOTATION_ERR, 1, "Access to annotations not allowed");
	/**
	 * Annotation codes separate refused access at 1 from access that fails at 2, and code 3 covers
	 * conflicts found while saving.
	 */
	public static final ITTErrorDef ANNOTATION_ACCESS_FAILURE = errors.add(ANNOTATION_ERR, 2, "Unable to access annotations");
	public static final ITTErrorDef ANNOTATION_SAVE_CONFLICT = errors.add(ANNOTATION_ERR, 3, "There are conflicts during the save");

	//1.17 Physical Records Error
	public static final ITTErrorDef PHREC_MANAGE_PERMISSION_DENIED = errors.add(PHREC_ERR, 1,
			"No permission to manage physical records");
	/**
	 * Code 2 requires FILENUM values to be unique. Unlike the container rules at codes 6 and 7 of
	 * category 14, its message names no parent scope.
	 */
	public static final ITTErrorDef PHREC_FILENUM_NOT_UNIQUE = errors.add(PHREC_ERR, 2,
                        "FILENUM value must be unique");
	/**
	 * Code 3 lets an electronic record or container move only into an electronic or hybrid
	 * container, never into a physical one.
	 */
	public static final ITTErrorDef PHREC_INVALID_CONTAINER_ITEM = errors.add(PHREC_ERR, 3,
                        "You can not move an electronic record/container to a physical container; you can only move it to an electronic or hybrid container");

    // 1.18 Event Logging Error
    public static final ITTErrorDef BAD_EVENT_TYPE = errors.add(EVENT_ERR, 1, "Unknown event type");
    /**
     * Event code 1 rejects an unknown type, and code 2 a data count that does not match what the
     * given type expects. Codes 3 and 4 reject unknown category and field names.
     */
    public static final ITTErrorDef BAD_EVENT_DATA_COUNT = errors.add(EVENT_ERR, 2,
    		"Incorrect number of event data for given event type");
    public static final ITTErrorDef UNKNOWN_EVENT_CATEGORY_OR_NAME = errors.add(EVENT_ERR, 3, "Unknown event category name");
    public static final ITTErrorDef UNKNOWN_EVENT_FIELD = errors.add(EVENT_ERR, 4, "Unknown event field name");
	
    // 1.19 Queue Service Error
    public static final ITTErrorDef QUEUE_ERROR = errors.add(QUEUE_ERR, 1, "General queue error");
    /**
     * Queue code 1 is general and code 2 covers communication. Codes 3 to 6 and 9 each report an
     * unknown queue, entry, variable, list ID or client.
     */
    public static final ITTErrorDef QUEUE_CONNECTION_ERROR = errors.add(QUEUE_ERR, 2, "Queue communication error");
    public static final ITTErrorDef UNKNOWN_QUEUE = errors.add(QUEUE_ERR, 3, "Unknown queue");
    public static final ITTErrorDef UNKNOWN_QUEUE_ENTRY = errors.add(QUEUE_ERR, 4, "Unknown queue entry");
    public static final ITTErrorDef UNKNOWN_QUEUE_VARIABLE = errors.add(QUEUE_ERR, 5, "Unknown queue variable");
    public static final ITTErrorDef UNKNOWN_QUEUE_LIST_ID = errors.add(QUEUE_ERR, 6, "Unknown queue list ID");
    /**
     * Codes 7, 15 and 18 cover locking: the entry is already locked, the locking operation failed,
     * or the entry was found not locked.
     */
    public static final ITTErrorDef QUEUE_ENTRY_LOCKED = errors.add(QUEUE_ERR, 7, "Queue entry is already locked");
    /**
     * Code 8 means no entry is available at all, which differs from code 16, where one specific
     * entry no longer exists in its queue.
     */
    public static final ITTErrorDef NO_QUEUE_ENTRY = errors.add(QUEUE_ERR, 8, "There are no queue entries available");
    public static final ITTErrorDef UNKNOWN_QUEUE_CLIENT = errors.add(QUEUE_ERR, 9, "Invalid client");
    public static final ITTErrorDef QUEUE_BAD_FIELD_NAMES = errors.add(QUEUE_ERR, 10, "Invalid client");
    public static final ITTErrorDef QUEUE_BAD_WHERE = errors.add(QUEUE_ERR, 11, "Invalid client");
    public static final ITTErrorDef QUEUE_BAD_SELECTION_ID = errors.add(QUEUE_ERR, 12, "Invalid client");
    public static final ITTErrorDef QUEUE_BAD_OFFSET = errors.add(QUEUE_ERR, 13, "Invalid client");
    public static final ITTErrorDef QUEUE_BAD_NAME_VALUE = errors.add(QUEUE_ERR, 14, "Bad name/value list");
	public static final ITTErrorDef QUEUE_LOCK_FAILURE = errors.add(QUEUE_ERR, 15, "The locking operation failed");
    public static final ITTErrorDef QUEUE_ENTRY_MOVED = errors.add(QUEUE_ERR, 16, "Queue entry does not exist in queue");
    /**
     * Code 17 rejects a whole list of queue IDs, unlike code 6, which concerns a single queue list
     * ID.
     */
    public static final ITTErrorDef BAD_QUEUE_IDS = errors.add(QUEUE_ERR, 17, "Invalid list of queue ID's");
	public static final ITTErrorDef QUEUE_ENTRY_NOT_LOCKED = errors.add(QUEUE_ERR, 18, "Queue entry is not locked");
}
