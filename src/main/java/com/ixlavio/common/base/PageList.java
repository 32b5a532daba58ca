package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;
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
    super((TTList)pageList);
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
    // An empty list makes this throw NoSuchElementException, because the constructor takes the
    // first range at once.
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
    _pre = ((IPageRange)_ple.nextElement()).pages(_maxPageNum);
   }


  public boolean hasMoreElements() {
    // When a later range yields no pages, this can return true even though nextElement finds
    // nothing to return.
    if (_pre.hasMoreElements() || _ple.hasMoreElements()) {
      return true;
    }
    return false;
  }



  public Object nextElement() throws NoSuchElementException {

    if (!hasMoreElements()) {
      throw new NoSuchElementException();
    }

    try {
      // Only one range is moved forward here, so an empty range in the middle of the list leaves
      // _pre with no elements.
      if (!_pre.hasMoreElements()) {
        _pre = ((IPageRange)_ple.nextElement()).pages(_maxPageNum);
      }
    }
    catch(TTException tte) {
        // A failure of the range is reported as the end of the enumeration, and the TTException is
        // dropped.
        throw new NoSuchElementException();// We get here if the page range iteration fails
    }
    return _pre.nextElement();
  }
}

}
