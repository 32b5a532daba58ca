/*
 * Holds a named value as text in the inherited content. Every typed setter turns its argument into
 * a String, and the typed getters parse that text back. When the text doesn't fit, they raise
 * TTException with NUMERIC_STRING_INVALID or BOOLEAN_STRING_INVALID. toString maps a null value to
 * the empty string, and the getters, isEmpty and the views all read through it.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;

/**
 * <p>Description: Implementation of IProperty; the value is kept as text</p>
 */

public class Property
extends TTListItem
implements IProperty, Serializable
{
	private String _name = null;
	
	public Property( String name, Object value )
	throws TTException
	{
		// The name is checked before any value is stored, so a null name fails with
		// INVALID_ARGUMENT and nothing is kept.
		setName( name );
		setValue( value );
	}
	
	public Property( String name, int value )
	throws TTException
	{
		setName( name );
		setValue( value );
	}
	
	public Property( String name, long value )
	throws TTException
	{
		setName( name );
		setValue( value );
	}
	
	public Property( String name, boolean value )
	throws TTException
	{
		setName( name );
		setValue( value );
	}
	
	public Property( Property property )
	throws TTException
	{
		this( property.getName(), property.getValue() );
	}
	
	public void setName( String name )
	throws TTException
	{
		if( name==null )
		{
			throw new TTException( "null name", TTCommonErrors.INVALID_ARGUMENT );
		}
		_name = name;
	}
	
	public void setValue( Object value ) throws TTException
	{
		// A null value stays null rather than becoming the text "null", so getValue may return
		// null while toString gives "".
		_content = (value==null) ? null : value.toString();
	}
	
	public void setVal( String val ) throws TTException { setValue( (Object)val ); }
	public void setValue( String value ) throws TTException { setValue( (Object)value ); }
	public void setValue( boolean value ) throws TTException { setValue( String.valueOf( value ) ); }
	public void setValue( int value ) throws TTException { setValue( String.valueOf( value ) ); }
	public void setValue( long value ) throws TTException { setValue( String.valueOf( value ) ); }
	
	public String getName( ) { return _name; }
	public Object getValue( ) { return _content; }
	
	public String toString( ) { return (_content==null) ? "" : (String)_content; }
	
	public boolean getBoolean( )
	throws TTException
	{
		String value = toString().trim();
		// Compared after trimming: " Yes " and "1" give true, "NO" gives false, and "2" or a null
		// value (read as "") throws.
		if( value.equalsIgnoreCase( "true" ) || value.equalsIgnoreCase( "yes" ) || value.equals( "1" ) )
		{
			return true;
		}
		if( value.equalsIgnoreCase( "false" ) || value.equalsIgnoreCase( "no" ) || value.equals( "0" ) )
		{
			return false;
		}
		throw new TTException( _name+"="+value, TTCommonErrors.BOOLEAN_STRING_INVALID );
	}
	
	public int getInt( )
	throws TTException
	{
		try
		{
			// "3" gives 3, while "3.0", "" and numbers beyond the int range throw; the message
			// shows the raw content.
			return Integer.parseInt( toString().trim() );
		}
		catch( NumberFormatException e )
		{
			throw new TTException( _name+"="+_content, TTCommonErrors.NUMERIC_STRING_INVALID, e );
		}
	}
	
	public long getLong( )
	throws TTException
	{
		try
		{
			return Long.parseLong( toString().trim() );
		}
		catch( NumberFormatException e )
		{
			throw new TTException( _name+"="+_content, TTCommonErrors.NUMERIC_STRING_INVALID, e );
		}
	}
	
	public boolean isEmpty( )
	{
		// Both a null or empty name and an empty value are needed; a value made of spaces still
		// counts as not empty.
		return (_name==null || _name.length()==0) && toString().length()==0;
	}
	
	////////////////////// Views //////////////////////
	public String getViewTEXT( ) { return _name+"="+toString()+"|"; }
	public String getViewABOX( ) { return _name+"="+toString(); }
	public String getViewHTML( ) { return "<TD>"+_name+"</TD><TD>"+toString()+"</TD>"; }
	public String getViewXML( )
	{
		String name = this.getClass().getName();
		// The tag is the simple class name, so a subclass gets its own tag. A Property named Host
		// with value localhost renders as <Property name="Host">localhost</Property>.
		String baseName = name.substring( name.lastIndexOf(".")+1 );
		return "<"+baseName+" name=\""+_name+"\">"+toString()+"</"+baseName+">";
	}
}
