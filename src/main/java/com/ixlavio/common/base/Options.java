package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;

/**
 * An Options object is a special case of TTProperties
 */

public class Options extends TTProperties implements IOptions, Serializable {

  /**
   * Options adds nothing to TTProperties; the separate type only makes a set of options distinct
   * from plain properties.
   */
  public Options(ITTSessionID sessionID) throws TTException {
    super(sessionID);
  }

  public Options(IOptions options) throws TTException {
    super(options);
  }

}
