/*
 * Renders a viewable object by reflection: the view name is appended to getView, the public
 * no-argument method with that name is invoked, and its result is returned as a String.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.lang.reflect.Method;

/**
 * <p>Description: Provides view serialization capabilities for classes that
 * follow a particular serialization model.</p>
 */

public class ViewFinder implements IViewDefs
{
	private static final String TTVIEW_METHOD_PREFIX = "getView";
	
	public static String getView( IViewable viewableObject, String format )
	{
		Class viewableClass = null;
		String viewMethodName = TTVIEW_METHOD_PREFIX + format;
      // A null object throws NullPointerException here, outside the try, so it is not turned into
      // VF_INVALID.
      viewableClass = viewableObject.getClass();
      
      try
      {
         // reflection
         Class argTypes[] = {};
         Method viewMethod = viewableClass.getMethod( viewMethodName, argTypes );
         Debug.println( "invoke get view method " + 
                        viewMethod.getName() + " on " + 
                        viewableClass.getName() );
         Object args[] = {};
         return (String)viewMethod.invoke( viewableObject, args );
      }
      catch( Exception e )
      {
         // Any failure, such as a missing method, an exception inside it, or a non-String result,
         // is logged with an unknown session, and the caller gets VF_INVALID.
         XPLog.error(
            ITTSessionID.UNKNOWN,
            new TTException(
               "Error " + e.getMessage() +
               " running " +
               viewableClass.getName() + "." +
               viewMethodName + "(...)",
               TTCommonErrors.LOW_LEVEL_EXCEPTION,
               e ) );
      }
      return VF_INVALID;
   }
}
