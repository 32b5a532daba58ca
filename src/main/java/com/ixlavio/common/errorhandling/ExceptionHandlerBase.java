package com.ixlavio.common.errorhandling;

/**
 * Base class of the exception handlers; keeps the handler's identifier and comment
 */
public abstract class ExceptionHandlerBase implements IExceptionHandler
{
	// unique identifier of this handler
	private long id;

	// optional description of this handler
	private String comment;

	/**
	 * Nothing here checks the fields: id starts at 0 and comment at null until set.
	 */
	public long getID() {
		return id;
	}

	public void setID(long id) {
		this.id = id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
