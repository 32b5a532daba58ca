package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

/**
 * A FileList is a TTObject that is a collection of TTListIten objects that:
 *  (a)  Is contained in a vector
 *  (b)  Can add a new item
 *  (c)  Can remove a specified string item
 *  (d)  Can be converted into an array of string objects
 *
 */

public interface IFileList extends ITTList {

  /**
   * Each entry is a path name to a file; delete removes every listed file from disk.
   */
  public void addFile(String pathName) throws TTException;
  public String getFile(int index) throws ArrayIndexOutOfBoundsException;
  public void delete() throws TTException;

}
