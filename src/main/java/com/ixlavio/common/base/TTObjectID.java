/*
 * Object identifier whose string is passed to StringItem as its content.
 */
package com.ixlavio.common.base;

import java.io.Serializable;

public class TTObjectID
extends StringItem
implements ITTObjectID, Serializable
{
	public TTObjectID( String objectID )
	{
		super( objectID );
	}
}
