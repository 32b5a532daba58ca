package com.ixlavio.common.base;

import java.io.Serializable;

/**
 * <p>Description: A TTListItem whose content is a String</p>
 */

public class StringItem
extends TTListItem
implements IStringItem, Serializable
{
	public StringItem( String content ) { super( content ); }
	
	public boolean isBlank( )
	{
		// Null, empty and whitespace-only content all count as blank.
		return (_content==null) || (_content.toString().trim().length()==0);
	}
}
