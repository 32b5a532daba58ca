/*
 * Base list item that holds one content object and renders it through ViewFinder, with the text
 * view being the content's own string and the other views built on it.
 */
package com.ixlavio.common.base;

import java.io.Serializable;

/**
 * <p>Description: Abstract implementation of ITTListItem</p>
 */

public abstract class TTListItem
implements IViewable, Cloneable, Serializable
{
	protected Object _content = null;
	public TTListItem() {}
	public TTListItem( Object content ) { _content = content; }
	
	public String toString( ) { return this.toString(VF_TEXT); }
	public String toString( String sView )
	{
		return ViewFinder.getView( this, sView );
	}
	
	public String getViewTEXT( )
	{
	   Debug.println("in TTListItem.getViewTEXT()");
		// Null content renders as empty text in every view.
		if( _content!=null )
		{
			return _content.toString();
		}
		else
		{
			return "";
		}
	}
	
	public String getViewABOX( ) { return getViewTEXT(); }
	public String getViewHTML( ) { return getViewTEXT(); }
	public String getViewXML( )
	{
	   Debug.println("in TTListItem.getViewXML()");
		String name = this.getClass().getName();
		String baseName = name.substring( name.lastIndexOf(".")+1 );
		// A subclass named Foo with content 7 gives <Foo>7</Foo>.
		return "<"+baseName+">"+getViewTEXT()+"</"+baseName+">";
	}
   
   public Object getContent( ) { return _content; }
}
