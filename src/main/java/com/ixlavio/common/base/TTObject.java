/*
 * Holds a session ID and a caller object: the constructors validate both, trace forwards them to
 * XPLog, and toString renders the caller, not this holder, through ViewFinder. Classes such as
 * TTList embed one and delegate to it.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;

/**
 * <p>Description: TTObject implementation</p>
 */

public class TTObject
implements ITTObject, Serializable
{
	private ITTSessionID _sessionID = ITTSessionID.UNKNOWN;
	private IViewable _oCaller = null;
   
	public TTObject( ITTSessionID sessionID )
	throws TTException
	{
		this.setSessionID( sessionID );
		// Without an explicit caller, the object renders and traces as itself.
		this.setCaller( this );
	}
	
	public TTObject( ITTSessionID sessionID, IViewable oCaller )
	throws TTException
	{
		this.setSessionID( sessionID );
		this.setCaller( oCaller );
	}
	
	public void setSessionID( ITTSessionID sessionID )
	throws TTException
	{
		// Null or blank IDs are rejected before assignment, so a failed call leaves the previous
		// session ID in place.
		if( (sessionID==null) || sessionID.isBlank() )
		{
			throw new TTException( "", TTCommonErrors.INVALID_ARGUMENT );
		}
		_sessionID = sessionID;
	}
	
	public ITTSessionID getSessionID( ) { return _sessionID; }
   
	public void trace( int traceLevel, String message )
	{
		XPLog.trace( traceLevel, _sessionID, _oCaller, message );
	}
	
	public String toString( ) { return this.toString( VF_TEXT ); }
	public String toString( String sView )
	{
		return ViewFinder.getView( _oCaller, sView );
	}
	
	private void setCaller( IViewable oCaller )
	throws TTException
	{
		if( oCaller==null )
		{
			throw new TTException( "null caller object reference",
				TTCommonErrors.INVALID_ARGUMENT );
		}
		_oCaller = oCaller;
	}
}
