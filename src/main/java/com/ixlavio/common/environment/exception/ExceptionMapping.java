package com.ixlavio.common.environment.exception;

public class ExceptionMapping {
    private String exceptionClassName;
    
  // id of the exception handler this exception maps to
    private long exceptionHandlerId;
    
  //bean methods for ExceptionMapping config
    public void setExceptionClassName(String aName) {
        exceptionClassName = aName;
    }
    
    public String getExceptionClassName() {
        return exceptionClassName;
    }
  
    public void setExceptionHandlerId(long aHandlerId) {
        exceptionHandlerId = aHandlerId;
    }
    
    public long getExceptionHandlerId() {
        return exceptionHandlerId;
    }
}
