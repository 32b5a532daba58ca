/*
 * Trace configuration built as an environment class: its setters take boxed values from the
 * definition and normalize them, and the getters give the trace switches, severity, log directory,
 * log file names, repository logger and component class names. Every log file name gets the
 * container id inserted before its extension, so each container id yields its own file name. The
 * repository logger is created from a class name and then initialised with a host id, so
 * setRepositoryLogClass must run before setRepositoryHostID, and a failure in either turns
 * repository trace off. Component class names sit in an array indexed by component id, which
 * EnvironmentClassServer.getTrace reads.
 */
package com.ixlavio.common.environment.trace;

import com.ixlavio.common.environment.IEnvironmentClass;
import com.ixlavio.common.environment.SysEnvironment;
import com.ixlavio.common.trace.IRepTraceHandler;
import com.ixlavio.common.trace.ITraceComponent;

import java.io.File;

/**
* Trace Definition
*/
public class TraceDefinition implements IEnvironmentClass {

  private static final String DEFAULT_APP_LOG = "Tower_app.log";
  private static final String DEFAULT_ERR_LOG = "Tower_err.log";
  /**
   * getFileName leaves "<yyyyMMdd>" untouched and puts the id before ".log": with container id 3
   * this gives "Tower_event_<yyyyMMdd>_3.log".
   */
  private static final String DEFAULT_EVENT_LOG = "Tower_event_<yyyyMMdd>.log";
  
  public static final String DATETIME_FORMAT = "dd-MMM-yyyy HH:mm:ss.SSS";

  /**
   * setTraceOutputSeverity keeps only values from 11 to 30; anything else becomes
   * TRACE_SEVERITY_LOW.
   */
  public static final int TRACE_SEVERITY_HIGH = 30;
  public static final int TRACE_SEVERITY_MEDIUM = 20;
  public static final int TRACE_SEVERITY_LOW = 10;
  private boolean LocalTraceOn = false;
  private boolean DebugTraceOn = false;
  private boolean RepositoryTraceOn = false;
  private boolean TraceToDatabase = false;
  private int TraceOutputSeverity =TRACE_SEVERITY_LOW;

  // Appends the container id to the file name, before the extension if there is one
  private static String getFileName(String aTraceFileName){
        String fileName;
        // The last dot marks the extension: with container id 3, "app.trace.log" becomes
        // "app.trace_3.log" and "tracefile" becomes "tracefile_3". CONTAINER_ID is read at call
        // time, so it must be set before the file-name setters run.
        int extensionDelimIdx = aTraceFileName.lastIndexOf('.');
        if(extensionDelimIdx==-1){
        	fileName = aTraceFileName + "_" + SysEnvironment.CONTAINER_ID;
        }else{
        	fileName = aTraceFileName.substring(0,extensionDelimIdx) +"_"+ 
            SysEnvironment.CONTAINER_ID + 
                aTraceFileName.substring(extensionDelimIdx,aTraceFileName.length());
        }    
        return fileName;
    }


  protected String LogDirectory;
  private String TraceAppLog;
  private String TraceErrorLog;
  private String TraceEventLog;
  
// Repository  
  private String RepositoryHostID;
  private IRepTraceHandler RepositoryLogger = null;
  private boolean SystemTrace;

  /**
   * Each slot stays null until a component setter fills it; null means no component for that id.
   */
  private String[] ComponentClassArray = new String[ITraceComponent.TCOMPONENT_SIZE];
  
    
  /**
   * The Boolean setters unbox their argument, so a null value throws NullPointerException.
   */
  public void setLocalTraceOn(Boolean value) { LocalTraceOn = value; }
  public boolean getLocalTraceOn() { return LocalTraceOn; }
  
  public void setDebugTraceOn(Boolean aBooleanValue) { DebugTraceOn = aBooleanValue; }
  public boolean getDebugTraceOn() { return DebugTraceOn; }

  public void setTraceToDatabase(Boolean value) { TraceToDatabase = value; }
  public boolean getTraceToDatabase() { return TraceToDatabase; }

  public void setTraceOutputSeverity (Integer aIntValue) {
    // Null and values at or below 10 or above 30 all reset to 10; for example 20 and 15 are kept,
    // while 31 and 5 become 10.
    if ((aIntValue == null) ||
        (aIntValue.intValue() <= TRACE_SEVERITY_LOW) ||
        (aIntValue.intValue() > TRACE_SEVERITY_HIGH))
        TraceOutputSeverity =TRACE_SEVERITY_LOW;
    else
        TraceOutputSeverity = aIntValue.intValue();
  }
  public int getTraceOutputSeverity () {
        return TraceOutputSeverity;
  }

  // %HOME% in the directory is replaced by the tower home; falls back to the default home path
  public void setLogDirectory (String aLogOutputDir) {
    
    // A null directory takes the default home path directly, without the directory check applied
    // below.
    if (aLogOutputDir == null)
        LogDirectory = SysEnvironment.DEFAULT_HOME_PATH;
    else   {
        // The token match ignores case, and substring(homepos+6) skips its six characters:
        // "%home%/logs" with tower.home "/opt/t" gives "/opt/t/logs". Only the first token is
        // replaced.
        int homepos = aLogOutputDir.toUpperCase().indexOf("%HOME%");
        if (homepos != -1) {
            String home = System.getProperty(SysEnvironment.DEFAULT_HOME_KEY,SysEnvironment.DEFAULT_HOME_PATH);
            LogDirectory = aLogOutputDir.substring(0,homepos)+home+aLogOutputDir.substring(homepos+6);
        } else
            LogDirectory = aLogOutputDir;
        // A resolved path that is not an existing directory falls back to the default home path.
        if (!new File(LogDirectory).isDirectory())
            LogDirectory =  SysEnvironment.DEFAULT_HOME_PATH;
    }
  }
  public String getLogDirectory () {
    return LogDirectory;
  }

  public void setTraceAppLog (String aTraceFileName) {
      // A blank app log name also turns TraceToDatabase on and a given name turns it off, so
      // whichever of this and setTraceToDatabase runs last decides the flag.
      if (aTraceFileName == null || aTraceFileName.trim().length() == 0) {
          TraceAppLog =getFileName(DEFAULT_APP_LOG);
          TraceToDatabase = true;
      } else {
          TraceAppLog = getFileName(aTraceFileName);
          TraceToDatabase = false;
      }
  }
  public String getTraceAppLog () {
    return TraceAppLog;
  }

  public void setTraceErrorLog (String aTraceFileName) {
      if (aTraceFileName == null || aTraceFileName.trim().length() == 0)
        TraceErrorLog = getFileName(DEFAULT_ERR_LOG);
      else
        TraceErrorLog = getFileName(aTraceFileName);
  }

  public String getTraceErrorLog () {
    return TraceErrorLog;
  }

  public void setTraceEventLog (String aTraceFileName) {
        if (aTraceFileName == null || aTraceFileName.trim().length() == 0)
            TraceEventLog = getFileName(DEFAULT_EVENT_LOG);
        else
            TraceEventLog = getFileName(aTraceFileName);
  }

  public String getTraceEventLog () {
    return TraceEventLog;
  }

  public void setSystemTrace (Boolean aVal) {
        SystemTrace = aVal;
    }
    public boolean getSystemTrace () {
        return SystemTrace;
    }

//   Repository trace and error logging
    public void setRepositoryTraceOn (Boolean aVal) {
        RepositoryTraceOn = aVal;
    }
    public boolean getRepositoryTraceOn() {
        return RepositoryTraceOn;
    }

    public void setRepositoryLogClass (String aRepositoryLogClass) {
        try {
            if (aRepositoryLogClass == null || aRepositoryLogClass.trim().length() == 0)
                throw new Exception("Empty repository log class");
            // The class needs a public no-argument constructor; a class that is not an
            // IRepTraceHandler fails the cast and lands in the catch like any other error.
            RepositoryLogger =  (IRepTraceHandler)Class.forName(aRepositoryLogClass).newInstance();
        } catch (Exception ex) {
            RepositoryLogger =  null;
            // Because failure clears RepositoryTraceOn, a later setRepositoryTraceOn(TRUE)
            // switches it back on even with no logger.
            RepositoryTraceOn = false;
            System.err.println("TraceDefinition: setRepositoryLogClass("+aRepositoryLogClass+") "+ex.getMessage());
            System.err.println("Disable repository trace and error log.");
        }
    }
    public String getRepositoryLogClass() {
        // Gives the runtime class name of the logger actually created, or null after a failed
        // setup.
        return RepositoryLogger == null ? null : RepositoryLogger.getClass().getName();
    }

    public void setRepositoryHostID (String aRepositoryHostID) {
        // The host id is kept even when the logger setup below fails.
        RepositoryHostID = aRepositoryHostID;
        try {
             // Needs the logger from setRepositoryLogClass already in place; otherwise this path
             // discards it and disables repository trace.
             if (RepositoryLogger == null)
                throw new Exception("Null repository logger");
             if (aRepositoryHostID == null || aRepositoryHostID.trim().length() == 0)
                throw new Exception("Empty HostID");
            RepositoryLogger.init(aRepositoryHostID);
        } catch (Exception ex) {
            RepositoryLogger =  null;
            RepositoryTraceOn = false;
            System.err.println("TraceDefinition: setRepositoryHostID("+aRepositoryHostID+") "+ex.getMessage());
            System.err.println("Disable repository trace and error log.");
        }
    }
    public String getRepositoryHostID() {
        return RepositoryHostID;
    }
    public IRepTraceHandler getRepositoryLogger() {
        return RepositoryLogger;
    }



  /* Component class array */

 private void setComponentClass(int aClassId,String aClassName) {
    // Ids at or above TCOMPONENT_SIZE are ignored, while a negative id throws
    // ArrayIndexOutOfBoundsException.
    if (aClassId < ITraceComponent.TCOMPONENT_SIZE) {
        // Blank names are stored as null so getTrace treats them as no component.
        if (aClassName != null && aClassName.trim().length() == 0)
            aClassName =  null;
        ComponentClassArray[aClassId] = aClassName;
    }
}

 public String getComponentClass(int aClassId) {
     // The same upper bound gives null for large ids; negative ids still throw.
     return  aClassId < ITraceComponent.TCOMPONENT_SIZE? ComponentClassArray[aClassId] : null;
 }


  /**
   * Each named setter and getter pair below reaches one fixed slot chosen by an ITraceComponent id
   * constant.
   */
  public void setCommonComponentClass (String aClassName) {
    setComponentClass(ITraceComponent.COMMON_TRACE, aClassName);
  }
  public String getCommonComponentClass () {
    return getComponentClass(ITraceComponent.COMMON_TRACE);
  }


  public void setIDMComponentClass (String aClassName) {
    setComponentClass(ITraceComponent.IDM_TRACE, aClassName);
  }
  public String getIDMComponentClass () {
    return getComponentClass(ITraceComponent.IDM_TRACE);
  }

  public void setCEAComponentClass (String aClassName) {
    setComponentClass(ITraceComponent.CEA_TRACE, aClassName);
  }
  public String getCEAComponentClass () {
    return getComponentClass(ITraceComponent.CEA_TRACE);
  }


  public void setWorkflowComponentClass (String aClassName) {
    setComponentClass(ITraceComponent.WORKFLOW_TRACE, aClassName);
  }
  public String getWorkflowComponentClass () {
    return getComponentClass(ITraceComponent.WORKFLOW_TRACE);
  }

  public void setCMComponentClass (String aClassName) {
    setComponentClass(ITraceComponent.CM_TRACE, aClassName);
  }
  public String getCMComponentClass () {
    return getComponentClass(ITraceComponent.CM_TRACE);
  }

  public void setRepositoryComponentClass (String aClassName) {
    setComponentClass(ITraceComponent.REPOSITORY_TRACE, aClassName);
  }
  public String getRepositoryComponentClass () {
    return getComponentClass(ITraceComponent.REPOSITORY_TRACE);
  }


  public void setCustomComponentClass (String aClassName) {
    setComponentClass(ITraceComponent.CUSTOM_TRACE, aClassName);
  }
  public String getCustomComponentClass () {
    return getComponentClass(ITraceComponent.CUSTOM_TRACE);
  }

 
 

}
