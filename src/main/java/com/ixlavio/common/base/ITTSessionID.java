package com.ixlavio.common.base;

/**
 * A SessionID is a persistable ID for a user session initiated by a login that has been accepted
 *
 */

public interface ITTSessionID extends ITTObjectID {

  /**
   * These are shared placeholder sessions for work done outside a real login or for debugging.
   */
  static public ITTSessionID UNKNOWN = new TTSessionID("---------");
  static public ITTSessionID DEBUG = new TTSessionID("DEBUG");

  public String toString();
}
