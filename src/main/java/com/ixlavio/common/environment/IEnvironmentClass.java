package com.ixlavio.common.environment;

/**
* IEnvironmentClass Interface provides the base element
* for all Tower environment classes.  It is used to provide cache handling 
* for all environment classes using a single type.
*/

public interface IEnvironmentClass {
}
