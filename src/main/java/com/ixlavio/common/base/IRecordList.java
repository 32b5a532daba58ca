package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

/**
 *  A RecordList is the result of a query and is intended to be fairly generic but is
 *  intended to allow binary objects etc to be transmitted to the client.
 */
public interface IRecordList extends  ITTList {

  /**
    * Adds a row of values to the end of the table
    * @param row The array of values comprising the row
    */
  public void add(Object[] row) throws TTException;

  /**
    * Retrieve the specified row
    * @param rowNum The number of the row, starting from zero
    */
  public Object[] getRow(int rowNum) throws TTException;

  /**
   * Retrieve the specified cell value
   * @param rowNum The number of the row, starting from zero
   * @param colName The name of the column
   */
  public IProperty getCell(int rowNum, String colName) throws TTException;

   /**
    * Retrieve the specified cell
    * @param rowNum The number of the row, starting from zero
    * @param colNum The number of the column, starting from zero
    */
  public IProperty getCell(int rowNum, int colNum) throws TTException;

  /**
   * Retrieve the number of data rows (excluding the header row) in the table
   */
  public int getNumrows();

  /**
    * Retrieve the number of columns  in the table
    */
  public int getNumcols();

  /**
    * Retrieve an array of the column names
    */
  public String[] getColumnNames();

  /**
    * Returns true if there are more rows in the DB than this returned
    */
  public boolean hasMoreRecords();

  /**
    * Set "more records" to be true. This may be needed when data is collected
    * a bit at a time from some data source
    */
  public void setMoreRecords(boolean moreRecords);

}
