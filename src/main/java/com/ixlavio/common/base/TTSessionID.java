/*
 * Session identifier whose toString returns the stored string directly; XPLog uses that string
 * when logging and dispatching errors.
 */
package com.ixlavio.common.base;

import java.io.Serializable;

/**
 * <p>Description: Session ID.</p>
 */

public class TTSessionID
extends TTObjectID
implements ITTSessionID, Serializable
{
      public TTSessionID( String sessionID ) { super( sessionID ); }
      public String toString( ) { return (String)getContent(); }
}
