package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Properties contains methods for dealing with generic name value properties.
 */
public interface ITTProperties extends ITTObject
{
    /**
     * Set a name value pair propery
     * @param prop
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void set(IProperty prop) throws TTException;

    /**
     * Set a name value pair propery
     * @param name
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void set(String name, Object value) throws TTException;

    /**
     * Set a name value pair propery
     * @param name
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void set(String name, int value)  throws TTException;

    /**
     * Set a name value pair propery
     * @param name
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void set(String name, long value)  throws TTException;

    /**
     * Set a name value pair propery
     * @param name
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void set(String name, boolean value) throws TTException;

    /**
     * Set the name value pair properties
     * @param tt
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setProperties(ITTProperties tt) throws TTException;

    /**
     * Set the name value pair properties
     * @param props
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setProperties(Hashtable props) throws TTException;

    /**
     * gets the value associated with name
     */
  public IProperty get(String name) throws TTException;

    /**
     * gets properties as enumeration of name value pairs
     */
  public Enumeration getEnumeration();

  /**
   * Removing a name that is not present is not reported as an error.
   */
  public void remove(String name);

  public void clear();
}
