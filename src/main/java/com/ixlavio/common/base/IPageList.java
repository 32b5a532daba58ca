package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

import java.util.Enumeration;

/**
 * A PageList is a TTList whose elements are IPageRange objects that:
 *  (a)  Are contained in a vector
 *  (b)  Can add a new page
 *  (c)  Can return an enumeration of the enclosed pages to which it refers
 **
 */

public interface IPageList extends ITTList {
  public void addPage(long pageNum) throws TTException;
  public void addPages(String pages) throws TTException;
  /**
   * The returned enumeration walks every page of each range in list order, with maxPageNum closing
   * any open-ended range.
   */
  public Enumeration pages(long maxPageNum) throws TTException;
}
