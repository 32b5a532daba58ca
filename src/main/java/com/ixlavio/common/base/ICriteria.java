package com.ixlavio.common.base;

/**
 * A Criteria is a collection of values that define the criteria for a search
 */

public interface ICriteria extends ITTObject {
  /**
   * The three setters together describe the select columns, the filter and the sort order of a
   * query.
   */
  public void setColumns(String[] columnNames);
  public void setWhere(String where);
  public void setOrderBy(String[] orderBy);

  public String[] getColumns();
  public String getWhere();
  public String[] getOrderby();
}
