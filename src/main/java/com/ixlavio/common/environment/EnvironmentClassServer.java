/*
 * Caches configuration objects built by EnvClassInitializer.loadClass and hands out trace
 * components named by the trace configuration. getClass looks a class up in envClasses by name, or
 * by set key plus name, loads it on a miss and stores only non-null results, so a failed load is
 * tried again on the next call. getTrace reads the base TraceDefinition through getClass, builds
 * the component class named for an id and caches it in an array per id. load turns every exception
 * from the initializer into a logged or dispatched error and returns null instead of throwing.
 */
package com.ixlavio.common.environment;

import com.ixlavio.common.environment.trace.TraceDefinition;
import com.ixlavio.common.errorhandling.ExceptionDispatcher;
import com.ixlavio.common.errorhandling.ITTErrorDef;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.ITraceComponent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/** 
* Provides attribute cache operations for Tower environment classes and
* component definition cache operations for Trace.
*/

public class EnvironmentClassServer {
  
  /**
   * Keys are the class name for the default set, or "setKey|className" for a named set; a plain
   * HashMap, read and written only inside the synchronized getClass methods.
   */
  protected static HashMap envClasses = new HashMap();

  /**
   * Becomes true only once a TraceDefinition has loaded; until then each getBaseTrace call retries
   * the load and returns the default-constructed baseTrace.
   */
  private static boolean traceLoaded = false;
  private static TraceDefinition baseTrace = new TraceDefinition();
  /**
   * Indexed by component id; an id outside its length throws ArrayIndexOutOfBoundsException inside
   * getTrace, which is caught, logged and answered with null.
   */
  private static ITraceComponent[] tComponentCache = new ITraceComponent[ITraceComponent.TCOMPONENT_SIZE];

  public static TraceDefinition getBaseTrace() {
    if ( traceLoaded == false) {
       IEnvironmentClass envclass = getClass(TraceDefinition.class);
      if (envclass != null) {
        baseTrace = (TraceDefinition)envclass;
        traceLoaded = true;
      }
    }
    return baseTrace;
  }

   /** 
    * Load Trace Component for given module id.
    * 
    * @param aComponentId - id of Module requesting trace
    */  
  public static ITraceComponent getTrace(int aComponentId) {

    ITraceComponent result = null;

    try {

      // A cached component is returned at once; if the trace configuration names no class for the
      // id, nothing is cached and null is returned, so later calls look the name up again.
      if ((result = tComponentCache[aComponentId]) == null) {

        String tComponentClass;
        if ((tComponentClass = getBaseTrace().getComponentClass(aComponentId)) != null) {
          
          // Calling load rather than getClass keeps components out of envClasses, so this array is
          // their only cache; load reports its own failures and returns null, which becomes the
          // exception below.
          result = (ITraceComponent)load(Class.forName(tComponentClass),null);
          if (result == null)
            throw new Exception ("load("+tComponentClass+") failed");

          tComponentCache[aComponentId] = result;
        }
      }
    } catch (Throwable ex) {
      // The Throwable catch also covers an unknown class name or a class that is not an
      // ITraceComponent; either way the caller gets null.
      System.err.println("EnvironmentClassServer: getTrace("+aComponentId+"): "+ex.getMessage());
      System.err.println("See error output for full stack trace");
      ex.printStackTrace(System.err);
    }
    return result;
  }

    
   /** 
    * Load Tower EnviroClass Object.
    * 
    * @param aEnvironmentClass - TowerEnviroClass to load
    */ 
  public static synchronized IEnvironmentClass getClass(Class aEnvironmentClass) {

    // The default-set key is the fully qualified name, e.g.
    // "com.ixlavio.common.environment.trace.TraceDefinition".
    IEnvironmentClass result =
      (IEnvironmentClass)envClasses.get(aEnvironmentClass.getName());

    if (result == null) {
      result = load(aEnvironmentClass,null);
      if (result != null)
        envClasses.put(aEnvironmentClass.getName(), result);
    }

    return result;
  }

  public static synchronized IEnvironmentClass getClass(Class aEnvironmentClass, String aSetKey) {

    // A null or blank set shares the default entry; with set "east" the key becomes
    // "east|com.ixlavio.common.environment.trace.TraceDefinition", cached apart from the default
    // one.
    if (aSetKey == null || aSetKey.trim().length() == 0)
        return getClass(aEnvironmentClass);
    String key = aSetKey + "|" + aEnvironmentClass.getName();
    IEnvironmentClass result = (IEnvironmentClass)envClasses.get(key);

    if (result == null) {
      result = load(aEnvironmentClass, aSetKey);
      if (result != null)
        envClasses.put(key, result);
    }

    return result;
  }


  /**
  * Load EnvironmentClass for given class
  */
  protected static IEnvironmentClass load(Class aEnvironmentClass, String aSetKey) {

    // FileNotFoundException is caught before IOException because it is a subclass; anything not
    // matched earlier, such as a parse or reflection error, is reported as XML_GRAMMAR_INVALID.
    IEnvironmentClass result = null;
    try {

      result = EnvClassInitializer.loadClass(aEnvironmentClass, aSetKey);

    } catch (IllegalArgumentException ex) {
        exceptionhandler(aEnvironmentClass, TTCommonErrors.INVALID_ARGUMENT, ex);
    } catch (FileNotFoundException ex) {
        exceptionhandler(aEnvironmentClass, TTCommonErrors.FILE_NOT_FOUND, ex);
    } catch (IOException ex) {
        exceptionhandler(aEnvironmentClass, TTCommonErrors.FILE_NOT_ACCESS, ex);
    } catch (NullPointerException ex) {
        exceptionhandler(aEnvironmentClass, TTCommonErrors.NULL_REFERENCE, ex);
    } catch (Exception ex) {
        exceptionhandler(aEnvironmentClass, TTCommonErrors.XML_GRAMMAR_INVALID, ex);
    }

    return result;
  }


  private static void exceptionhandler(Class aEnvironmentClass, ITTErrorDef errorDef, Exception ex) {

    // Matches any class whose name ends in "ExceptionDefinition", so such failures are only
    // printed and never dispatched.
    if (aEnvironmentClass.getName().endsWith("ExceptionDefinition")) {
        // don't dispatch an exception on the Exception Definition Class... just log it.
        String errMsg = "EnvironmentClassServer: Error loading ExceptionDefinition class";
        System.err.println(errMsg+" "+ex.getMessage());
        ex.printStackTrace(System.err);
    } else {
        TTException TTE = new TTException ("Error loading "+aEnvironmentClass.getName(),
                                              errorDef,ex);
        TTE.printStackTrace(System.err);
        ExceptionDispatcher.dispatch (null, TTE);
    }
  }
}
