/*
 * Configuration bean holding an exception handler map and an exception mapping map; the setters
 * store the given map objects and the getters return those same objects.
 */
package com.ixlavio.common.environment.exception;

import com.ixlavio.common.environment.IEnvironmentClass;

import java.util.HashMap;

public class ExceptionDefinition implements IEnvironmentClass {
    private HashMap exceptionHandlers;
    private HashMap exceptionMappings;
    
    
  //bean methods for config
    public void setExceptionHandlers(HashMap aMap) {
        exceptionHandlers = aMap;
    }
    
    public HashMap getExceptionHandlers() {
        return exceptionHandlers;
    }
  
    public void setExceptionMappings(HashMap aMap) {
        exceptionMappings = aMap;
    }
    
    public HashMap getExceptionMappings() {
        return exceptionMappings;
    }
}
