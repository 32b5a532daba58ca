package com.ixlavio.common.base;

/**
 * An IViewable class is one that can be converted into a displayable form in a variety of
 * alternative formats
 *
 */

public interface IViewable  extends IViewDefs {
  public String toString();
  /**
   * viewFormat should be one of the VF_ constants from IViewDefs.
   */
  public String toString(String viewFormat);
}
