package com.ixlavio.common.base;

import java.io.Serializable;

/**
 * LoginHandle uniquely identifies a user who has logged in
 *
 */
public interface LoginHandle extends Serializable {

  // No functions outside the usual (inherited) toString etc ...
  // can be accessed from the "outside"

  }
