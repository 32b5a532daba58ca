package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.File;
import java.util.Enumeration;

/**
 * A FileList is a TTObject that is a collection of TTListItem objects that:
 *  (a)  Is contained in a vector
 *  (b)  Can add a new item
 *  (c)  Can remove a specified string item
 *  (d)  Can be converted into an array of TTListItem bject
 *
 */

public class FileList extends TTList implements IFileList {

  /**
   *  Construct a empty (0..n) file list
   */
  public FileList(ITTSessionID sessionID) throws TTException {
    super(sessionID);
  }

  /**
   * The path is stored as a name and is not checked against the file system here.
   */
  public FileList(ITTSessionID sessionID, String pathName) throws TTException {
    super(sessionID);
    addFile(pathName);
  }

  public FileList(IFileList fileList) throws TTException {
    super(fileList);
  }


  public void addFile(String pathName) throws TTException {
    // A null path is rejected here because delete turns each item back into a file path.
    if (pathName == null) throw new TTException("null path name", TTCommonErrors.INVALID_ARGUMENT);
    add(new StringItem(pathName));
  }

  public void delete() throws TTException {
    //Delete all the files in the list
    Enumeration e = elements();
    // Deletion stops at the first failure, so files later in the list are kept.
    while(e.hasMoreElements()) {
      StringItem fileName = (StringItem)e.nextElement();
      if (fileName != null && !fileName.isBlank()) {
        boolean rc = true;
        try {
          File oFile=new File(fileName.toString());
          // A file that is already missing does not count as a failure.
          if (oFile.exists()) {
            rc = oFile.delete();
          }
        }
        catch(Exception ex) {
          throw new TTException(fileName.toString(), TTCommonErrors.FILE_DELETE_FAIL, ex);
        }
        if (!rc) throw new TTException(fileName.toString(), TTCommonErrors.FILE_DELETE_FAIL);
      }
    }
  }

  public String getFile(int index) throws ArrayIndexOutOfBoundsException {
    return elementAt(index).toString();
  }
}
