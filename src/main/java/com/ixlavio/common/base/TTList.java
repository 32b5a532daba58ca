/*
 * Ordered collection of list items that also carries a session ID and trace support, by delegating
 * to a TTObject whose caller is the list itself. Its textual forms come from ViewFinder, which
 * picks one of the getView methods by view name. Each of those methods walks the elements in index
 * order, asks every element (cast to ITTListItem) for the same view, and joins the results with
 * format-specific separators or markup.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>Description: ITTList implementation</p>
 */

public class TTList
   extends Vector
   implements ITTList, Serializable
{
   /**
    * Delegate holding the session ID; each constructor builds it with this list as caller, so
    * traces are tagged with the list's class name.
    */
   private TTObject _ttObject = null;
   public final String TTLIST_DELIM = ",";

   public TTList(ITTSessionID sessionID ) throws TTException
   {
      _ttObject = new TTObject( sessionID, this );
   }

   public TTList(ITTList list ) throws TTException
   {
      super(list);
      if( list == null )
      {
         throw new TTException( "null list", TTCommonErrors.INVALID_ARGUMENT );
      }
      // The copy takes the source list's session and elements but gets its own TTObject delegate.
      _ttObject = new TTObject( list.getSessionID(), this );
   }

   public void trace( int traceLevel, String message )
   {
      _ttObject.trace( traceLevel, message );
   }

   public String toString( )
   {
      return this.toString( VF_TEXT );
   }

   public String toString( String sView )
   {
      return ViewFinder.getView( this, sView );
   }

   public void setSessionID( ITTSessionID sessionID ) throws TTException
   {
      _ttObject.setSessionID( sessionID );
   }

   public ITTSessionID getSessionID( )
   {
      return _ttObject.getSessionID();
   }

   ////////////////////// Views //////////////////////
   public String getViewTEXT( )
   {
      Enumeration e = elements();
      String view = "";
      while( e.hasMoreElements() )
      {
         // Every element must implement ITTListItem or the cast throws; two items rendering as a
         // and b give "a,b", and an empty list gives an empty string.
         view = view + ((ITTListItem)e.nextElement()).toString( VF_TEXT );
         if( e.hasMoreElements() )
         {
            view = view + TTLIST_DELIM;
         }
      }
      return view;
   }

   public String getViewABOX( )
   {
      String name = getClass().getName();
      // Starts with the simple class name and a comma, so items a and b give "TTList,a, b" for
      // this class.
      String view = name.substring( name.lastIndexOf(".")+1 ) + ",";
      Enumeration e = elements();

      while( e.hasMoreElements() )
      {
         view = view + ((ITTListItem)e.nextElement()).toString( VF_ABOX );
         if( e.hasMoreElements() )
         {
            view = view + ", ";
         }
      }
      return view;
   }

   public String getViewHTML( )
   {
      Enumeration e = elements();
      String view = "<TABLE>\n";
      while( e.hasMoreElements() )
      {
         view = view + "<TR>" +
            ((ITTListItem)e.nextElement()).toString( VF_HTML ) +
            "</TR>\n";
      }
      view = view + "</TABLE>\n";
      return view;
   }

   public String getViewXML( )
   {
      Enumeration e = elements();
      String name = getClass().getName();
      String baseName = name.substring( name.lastIndexOf(".")+1 );
      String view = "<"+baseName+">\n";
      while( e.hasMoreElements() )
      {
         ITTListItem li = (ITTListItem)e.nextElement();
         view = view + "\t" + li.toString( VF_XML ) + "\n";
      }
      view = view + "</"+baseName+">\n";
      return view;
   }
}
