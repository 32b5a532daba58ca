package com.ixlavio.common.base;

import java.io.Serializable;

/**
 * TTListItem is a wrapper for the object that may be in an item
 * in a ITTList object. It provides a uniform interface for subsequent operations by the collection methods
 *
 */

public interface ITTListItem extends IViewable, Serializable, Cloneable {

   /**
    * This returns the wrapped object that the list operations work on.
    */
   public Object getContent();

}
