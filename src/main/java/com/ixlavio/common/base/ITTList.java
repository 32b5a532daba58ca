package com.ixlavio.common.base;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;

/**
 * TTList is a TTObject that is a collection of ITTListItem objects
 *
 */

public interface ITTList extends List, ITTObject, Serializable {

  public String toString();
  /**
   * This gives the list items in index order.
   */
  public Enumeration elements();

}
