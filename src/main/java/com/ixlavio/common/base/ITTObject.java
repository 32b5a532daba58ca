package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

/**
 *  TTObject is the base super class for most objects of this library
 *
 */

public interface ITTObject extends IViewable, IViewDefs {

  /**
   * Each library object belongs to a user session, and the same session is passed on to the
   * objects it creates.
   */
  public void setSessionID(ITTSessionID sessionID) throws TTException;
  public ITTSessionID getSessionID();

  public void trace(int level, String message);

}
