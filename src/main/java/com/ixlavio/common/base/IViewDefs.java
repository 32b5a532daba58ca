package com.ixlavio.common.base;

/**
 * IViewDefs contains definitions of the various encodings that an
 * object may be translated into
 *
 */

public interface IViewDefs  {

  /**
   * These are the format names passed to IViewable.toString(String) to choose an encoding.
   */
  public String VF_TEXT = "TEXT";
  public String VF_ABOX = "ABOX";
  public String VF_HTML = "HTML";
  public String VF_XML  = "XML";

  /**
   * This marker text is returned when a view cannot be produced.
   */
  public String VF_INVALID = "!!!!GET_VIEW_ERROR!!!!";

}
