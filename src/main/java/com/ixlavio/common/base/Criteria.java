/*
 * Holds the parts of a query, namely column names, a where clause and sort columns, and renders
 * them as text with getViewTEXT. Null column or sort arrays are stored as empty arrays, which
 * getViewTEXT turns into a select of all columns with no order clause.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;

/**
 * A Criteria is an encapsulated description of the result set
 *   for a query into the database
 *
 */
public class Criteria extends TTObject implements ICriteria, Cloneable, Serializable {


   private String[] _columnNames = new String[0];
   private String _where = null;
   private String[] _orderBy = new String[0];

  public Criteria(ITTSessionID sessionID) throws TTException {
    super(sessionID);
  }

  public Criteria(ITTSessionID sessionID, 
                  String[] columnNames, 
                  String where, 
                  String[] orderBy) throws TTException {
    super(sessionID);
    setColumns(columnNames);
    setWhere(where);
    setOrderBy(orderBy);
    Debug.println("constructed criteria OK:" + this);
  }

  public void setColumns(String[] columnNames) {

    if (columnNames == null) {
      _columnNames = new String[0];
    }
    else {
      // The array is cloned so that later changes to the caller's array do not alter this
      // criteria; the getters hand back the stored arrays themselves.
      _columnNames = columnNames.clone();
    }
  }


  public void setWhere(String where) {
    _where = where;
  }


  public void setOrderBy(String[] orderBy) {
    if (orderBy == null) {
      _orderBy = new String[0];
    }
    else {
      _orderBy = orderBy.clone();
    }
  }


  public String[] getColumns() {
    return _columnNames;
  }

  public String getWhere() {
    return _where;
  }

  public String[] getOrderby() {
    return _orderBy;
  }


  /**
   * For columns a and b, where x=1 and order by a, this yields "select a, b where x=1 order by a";
   * with no columns it starts "select * ", and a null where clause is left out.
   */
  public String getViewTEXT() {
    String view = "select ";
    if (_columnNames.length > 0) {
      for (int idx=0; idx<_columnNames.length; idx++) {
        view = view + _columnNames[idx];
        view += (idx < _columnNames.length - 1) ? ", " : " ";
      }
    }
    else {
      view += "* ";
    }

    if (_where != null) {
      view += "where " + _where;
    }

    if (_orderBy.length > 0)  {
      view += " order by ";
      for (int idx=0; idx<_orderBy.length; idx++) {
        view = view + _orderBy[idx];
        if (idx < _orderBy.length - 1) view += ", ";
      }
    }

    return view;
  }

}
