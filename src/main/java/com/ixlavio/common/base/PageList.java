package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * A PageList is a TTList whose elements are IPageRange objects that:
 *  (a)  Are contained in a vector
 *  (b)  Can add a new page
 *  (c)  Can return an enumeration of the enclosed pages to which it refers
 *
 */

public class PageList extends TTList implements IPageList, Serializable {

  /**
   * Construct a empty (0..n) PageList
   */
  public PageList(ITTSessionID sessionID) throws TTException {
    super(sessionID);
  }


  public PageList(PageList pageList) throws TTException {
    super(pageList);
  }

  public PageList(ITTSessionID sessionID, String pages) throws TTException {
    super(sessionID);
    addPages(pages);
  }


  public void addPage(long pageNum) throws TTException {
    add(new PageRange(pageNum));
  }


  public void addPages(String pages) throws TTException {

    // A null or blank specification adds no pages and is not an error.
    if (pages == null || pages.trim().equals("")) return;

    Debug.println("Parse page list ="+pages);

    // Ranges are separated by commas; for example "1-3, 7" gives the two tokens "1-3" and "7".
    StringTokenizer st = new StringTokenizer(pages, ",", false);
    while (st.hasMoreTokens()) {
      String token = st.nextToken().trim();
      Debug.println("Add page range ="+ token);
      add(new PageRange(token));
    }
  }

  public Enumeration pages(long maxPageNum) throws TTException {
    // An empty list gives an empty enumeration; a first range that fails throws here.
    return new PageListEnumeration(maxPageNum);
  }

private class PageListEnumeration implements Enumeration {

  /*
  Purpose
  ********
  Create an enumeration based on the page list description
  */

  private long _maxPageNum = -1; // The maximum valid page number (used to fill open ended ranges)
  /**
   * This is evaluated when the enumeration is created, so it reflects the list contents at that
   * moment.
   */
  private Enumeration _ple = elements();

  private Enumeration _pre = null; //  Page Range enumerator

  private PageListEnumeration(long maxPageNum) throws TTException, NoSuchElementException {
    _maxPageNum = maxPageNum;
    _pre = _ple.hasMoreElements() ? ((IPageRange)_ple.nextElement()).pages(_maxPageNum) : Collections.emptyEnumeration();
   }


  public boolean hasMoreElements() {
    // Later ranges that yield no pages, or fail against the maximum page number, are passed over,
    // so this is true only while a page is left.
    while (!_pre.hasMoreElements() && _ple.hasMoreElements()) {
      try {
        _pre = ((IPageRange)_ple.nextElement()).pages(_maxPageNum);
      }
      catch(TTException tte) {
        // the range has no pages within maxPageNum
      }
    }
    if (_pre.hasMoreElements()) {
      return true;
    }
    return false;
  }



  public Object nextElement() throws NoSuchElementException {

    if (!hasMoreElements()) {
      throw new NoSuchElementException();
    }

    // hasMoreElements has already moved _pre on to a range with pages left.
    return _pre.nextElement();
  }
}

}
