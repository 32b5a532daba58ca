package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

import java.util.Enumeration;

/**
 * A PageRange is a TTListItem whose element is a page range (possibly a single page) that:
 *  (a)  Can describe the first and last pages in range
 *  (b)  Can return an enumeration of the pages to which it refers
 **
 */

public interface IPageRange extends IStringItem {
   /**
    * maxPageNum is the highest page that exists; it is used to resolve a range whose bounds depend
    * on the document length.
    */
   public long getFirst(long maxPageNum) throws TTException;
   public long getLast(long maxPageNum) throws TTException;
   public Enumeration pages(long maxPageNum) throws TTException;
   /**
    * This reports whether the range can be resolved against the given maximum page number.
    */
   public boolean isValid(long maxPageNum);
}
