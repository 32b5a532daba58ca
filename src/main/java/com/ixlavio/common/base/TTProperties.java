/*
 * Named-property store keyed by each property's name in a Hashtable, with a session ID inherited
 * from TTObject. The typed set overloads wrap values in Property objects and pass them to
 * set(IProperty), so a later property with the same name replaces the earlier one. The views walk
 * the table's values and concatenate each Property's own view, in the table's enumeration order
 * rather than insertion order.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

/**
 * <p>Description: Implementation of ITTProperties</p>
 */

public class TTProperties
extends TTObject
implements ITTProperties, Serializable
{
	protected Hashtable _propList = new Hashtable();
	
	public TTProperties()
	throws TTException
	{
		super( ITTSessionID.UNKNOWN );
	}
	
	public TTProperties( ITTSessionID sessionID )
	throws TTException
	{
		super( sessionID );
	}
	
	public TTProperties( ITTProperties props )
	throws TTException
	{
		super( props.getSessionID() );
		setProperties( props );
	}
	
	public IProperty get( String name )
	throws TTException
	{
		if( name==null )
		{
			throw new TTException( "null name",
				TTCommonErrors.INVALID_ARGUMENT );
		}
		// Returns null when no property has this name, and the cast fails if a stored IProperty is
		// not a Property.
		return (Property)_propList.get( name );
	}
	
	public void set( IProperty property )
	throws TTException
	{
		if( property==null )
		{
			throw new TTException( "null property object",
				TTCommonErrors.INVALID_ARGUMENT );
		}
		
		// Hashtable rejects null keys, so a property whose getName() is null throws
		// NullPointerException here.
		_propList.put( property.getName(), property );
	}
	
	public void set( String name, Object value )
	throws TTException
	{
		set( new Property( name, value ) );
	}
	
	public void set( String name, int value )
	throws TTException
	{
		set( new Property( name, value ) );
	}
	
	public void set( String name, long value )
	throws TTException
	{
		set( new Property( name, value ) );
	}
	
	public void set( String name, boolean value )
	throws TTException
	{
		set( new Property( name, value ) );
	}
	
	public void setProperties( ITTProperties newProperties )
	throws TTException
	{
		if( newProperties==null )
		{
			throw new TTException( "null newProperties arg",
				TTCommonErrors.INVALID_ARGUMENT );
		}
		Enumeration e = newProperties.getEnumeration();
		while(e.hasMoreElements())
		{
			set( new Property( (Property)e.nextElement() ) );
		}
	}
	
	public void setProperties( Hashtable newProperties )
	throws TTException
	{
		if( newProperties==null )
		{
			throw new TTException( "null properties arg",
				TTCommonErrors.INVALID_ARGUMENT );
		}
		// Replaces the whole map with the given table itself, not a copy, so later changes through
		// either reference are seen by both.
		_propList = newProperties;
	}
	
	public Enumeration getEnumeration() { return _propList.elements(); }
	
	public void clear() { _propList.clear(); }
	public void remove( String name ) { _propList.remove( name ); }
	public int size() { return _propList.size(); }
	
	////////////////////// Views //////////////////////
	public String getViewTEXT( )
	{
		String _view = "";
		Enumeration e = this.getEnumeration();
		while( e.hasMoreElements() )
		{
			_view = _view + ((Property)e.nextElement()).getViewTEXT();
		}
		return _view;
	}
	
	public String getViewABOX( )
	{
		String _view = "";
		Enumeration e = this.getEnumeration();
		while( e.hasMoreElements() )
		{
			_view = _view +
				((Property)e.nextElement()).getViewABOX() +
				"\n";
		}
		return _view;
	}
	
	public String getViewHTML( )
	{
		String _view = "";
		Enumeration e = this.getEnumeration();
		while( e.hasMoreElements() )
		{
			_view = _view +
				((Property)e.nextElement()).getViewHTML() +
				"</br>";
		}
		return _view;
	}
	
	public String getViewXML( )
	{
		// The root element is always TTProperties, even for subclasses, unlike TTList, which uses
		// the class name.
		String _view = "<TTProperties>\n";
		Enumeration e = this.getEnumeration();
		while( e.hasMoreElements() )
		{
			_view = _view +
				"\t" +
				((Property)e.nextElement()).getViewXML() +
				"\n";
		}
		_view = _view + "</TTProperties>\n";
		return _view;
	}
	
    public boolean isEmpty()
    {
        return _propList.isEmpty();
    }

   public Set keySet()
   {
      // The returned set is backed by the table, so removing keys from it removes the matching
      // properties.
      return _propList.keySet();
   }

}
