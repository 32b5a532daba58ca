package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTException;

/**
 * Property contains the methods for setting and retrieving
 * a name|value property pair.
 */
public interface IProperty extends IViewable
{

    /**
     * Sets the propery name to the specified name.
     * @param name
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setName(String name) throws TTException;

    /**
     * Sets the value associated with the property name to the specifed value.
     * The value is converted to a String.
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setValue(Object value) throws TTException;

    /** set from string
    */
    public void setVal(String val) throws TTException;

    /**
     * Sets the value associated with the property name to the specifed value.
     * The value is converted to a String.
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setValue(String value) throws TTException;

    /**
     * Sets the value associated with the property name to the specifed value.
     * The value is converted to a String.
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setValue(boolean value) throws TTException;

    /**
     * Sets the value associated with the property name to the specifed value.
     * The value is converted to a String.
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setValue(int value) throws TTException;

    /**
     * Sets the value associated with the property name to the specifed value.
     * The value is converted to a String.
     * @param value
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setValue(long value) throws TTException;

    /**
     * get name
     */
    public String getName();

    /**
     * gets the value associated with the property name
     */
    public Object getValue();

    /**
     * gets the value associated with the property name as a string
     */
    public String toString();

    /**
     * gets the value associated with the property name as a boolean
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public boolean getBoolean() throws TTException;

    /**
     * gets the value associated with the property name as an int
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public int getInt() throws TTException;

    /**
     * gets the value associated with the property name as a long
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public long getLong() throws TTException;

    /**
     * Return true if the property has no name and no value
     */
    public boolean isEmpty();

}
