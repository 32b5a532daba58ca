/*
 * Wraps one adaptor session for one account and system ID. The owner calls login to open the
 * session. getSessionObject reopens it whenever it is missing or the adaptor reports it invalid,
 * and logout closes it. lastAccessedTime feeds the pool's timeout cleanup. User ID, password and
 * product pass through clean at each login.
 */
package com.ixlavio.common.pool;

import com.ixlavio.common.base.Options;
import com.ixlavio.common.base.Property;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.ITraceSeverity;
import com.ixlavio.common.utils.Base64;

import java.util.Calendar;

/**
 *@about        Pooled connection class
 */
public class TTPooledCX 
{
	private String systemID = null;
	private String userID = null;
	private String password = null;
	private String product = null;
	private Options options = null;
	private long lastAccessedTime; 
	private Object sessionObject = null; 
	private ITTPooledConnectionAdaptor cxAdaptor = null;

    public TTPooledCX( String systemID, String userID, String password, String product, Options options, ITTPooledConnectionAdaptor cxAdaptor) throws TTException
    {
        this.systemID = systemID;
        this.userID = userID;
        this.password = password;
        this.product = product;
        // A new Options built from the given one receives the SystemID property and is passed to
        // every login.
        this.options = new Options( options);
        this.options.set( new Property( "SystemID",systemID));
        this.cxAdaptor = cxAdaptor;

		// The clock starts at construction; no session is opened here.
		resetTimer();
        TTDebugTrace.logTrace( "Establishing connection: UserID="+userID+"|Product="+product+"|"+this.options.getViewTEXT(),ITraceSeverity.MEDIUM);	
    }

    public void resetTimer()
    {
        Calendar rightNow = Calendar.getInstance();
        lastAccessedTime = rightNow.getTime().getTime();	
    }

    public long getLastAccessedTime()
    {
        return lastAccessedTime;	
    }
    
    public void login() throws TTException
    {
    	// An open session is closed first, so a reestablish never leaves two sessions for one
    	// connection.
    	if( sessionObject != null) logout();
		sessionObject = cxAdaptor.login( clean(userID),clean(password),clean(product),options);
   }
    
    public Object getSessionObject() throws TTException
    {
		// Null means the connection was never logged in or has been logged out. In either case, or
		// when the adaptor rejects the session, a fresh login replaces it.
		if( sessionObject == null || !cxAdaptor.isValid( sessionObject))
		{
            login();
		}

		return sessionObject;
    }

    public String getSystemID()
    {
       	return systemID;
    }

    public void logout() throws TTException
    {
		if( sessionObject != null)
		{
   	   	    cxAdaptor.logout( sessionObject);
			sessionObject = null;
		}
	}

	private String clean( String inString)
	{
		// A value without a leading '!' is returned unchanged, null included. Otherwise the rest
		// is Base64-decoded, and only bits 0x1e of each byte are used. The first two bytes form a
		// check value, and each following group of three bytes yields one output byte. Each output
		// byte is subtracted from the check value, with 256 added if the result drops below zero.
		// The value must end at 0, or an empty string is returned. An incomplete trailing group is
		// dropped.
		if( inString != null && inString.startsWith( "!"))
		{
			byte s[];
			s = Base64.decode( inString.substring( 1));
			byte t[] = new byte[s.length];
			int c = 0; byte o = 0;
			int si = 0;

			if( si < s.length)
			{
				c = (s[si++] & 0x1e) << 3;
			}


			if( si < s.length)
			{
				c = c + ( (s[si++] & 0x1e) >> 1);
			}

			int ti = 0;

			while( si < s.length)
			{
				o = (byte) (s[si++] & 0x1e);

				if( si >= s.length) break;

				t[ti] = (byte) (((s[si++] & 0x1e) - o & 0x1e) << 3);

				if( si >= s.length) break;

				t[ti] |= ((s[si++] & 0x1e) - o & 0x1e) >> 1;

				if( (c = c - t[ti]) < 0) c = c + 256;

				ti++;
			}

			if( c == 0)
			{
				return new String( t, 0, ti);
			}
			else
			{
				return "";
			}
		}
		else
		{
			return inString;
		}
	}
}
