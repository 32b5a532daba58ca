package com.ixlavio.common.trace;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.environment.SysEnvironment;
import com.ixlavio.common.errorhandling.ITTErrorDef;
import com.ixlavio.common.errorhandling.TTException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The <code>Trace</code> class is a collection of static methods to support trace capability for
 * debugging and error logging.
 * 
 * Trace messages and errors are sent to the repository logger and/or to the local
 * log files, depending on the environment settings. Each trace entry is prefixed with a
 * header of the form
 *    [timestamp,containerId,severity,category,sessionId]
 *  
 */
public final class Trace {
    /* StringBuffer initial size */
    private static final int SB_SIZE = 100;
    /**
     * Used when no session id is given and when the local host address cannot be resolved.
     */
    private static final String UNKNOWN = "?";
    private static final String[] DEFAULT = new String[] {"?"};
    
    /* header field containment/delimiter characters */
    private static final char HEADER_DELIMITER = ',';
    
    /* This should account for the number of header fields
	 * other than those passed in as an array
	 */
    private static final int MAX_HEADER_FIELD = 3;
    /**
     * Resolved once at class load. It is appended as "[node: ...]" to repository entries only.
     */
    private static String localAddress;
    
    static {
        try {
            localAddress = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException ex) {
            localAddress = UNKNOWN;
        }
    }
    
    private Trace() {}
    
    /**
     * Log message based on objects to form the message
     * 
     * @param aSessionID Session ID
     * @param aCategory Category that message needs to get logged to
     * @param aSeverity Severity Level of the message
     * @param aMessage
     *            message to format based in the toString() method of non-null elements
     * @return true when successful - exceptions are ignored and processed unsuccessful
     */
    public static boolean logMessage(String aSessionID, ITraceCategory aCategory, int aSeverity, Object[] aMessage) {
        // A message is logged only if the category is enabled and aSeverity is at least the output
        // severity. With a threshold of MEDIUM (20), LOW (10) is dropped. The check runs before
        // formatting, so a dropped message costs no toString calls. Null elements print as
        // "(null)".
        if (aCategory != null && aCategory.getState() && aSeverity >= EnvironmentClassServer.getBaseTrace().getTraceOutputSeverity()) {
            /* format the message */
            StringBuffer composedMessage = new StringBuffer();
            for (int i = 0; i < aMessage.length; i++) {
                if (aMessage[i] == null)
                    composedMessage.append("(null)");
                else
                    composedMessage.append(aMessage[i].toString());
                // Every element, including the last, is followed by two spaces.
                composedMessage.append("  ");
            }
            return logMessage(aSessionID, aCategory, aSeverity, composedMessage.toString());
        }
        return true;
    }
    
    /**
     * Log message based on pre-formatted string
     * 
     * @param aSessionID Session ID
     * @param aCategory Category that message needs to get logged to
     * @param aSeverity Severity Level of the message
     * @param aMessage Text of the message
     * @return true when successful - exceptions are ignored and processed unsuccessful
     */
    public static boolean logMessage(String aSessionID, ITraceCategory aCategory, int aSeverity,
            String aMessage) {
        if (aCategory != null && aCategory.getState() && aSeverity >= EnvironmentClassServer.getBaseTrace().getTraceOutputSeverity()) {
            String categoryName = aCategory.getName();
            String sessID = (aSessionID == null) ? UNKNOWN : aSessionID;
            // Two fields against MAX_HEADER_FIELD 3 leave one empty slot in the header.
            return log(aMessage, aCategory, aSeverity, new String[] {categoryName, sessID});
        }
        return true;
    }
    
    /**
     * Synchronized so lines from concurrent callers do not interleave in the log file. Returns
     * false only when the local file cannot be written.
     */
    private static synchronized boolean log(String aMessage, ITraceCategory aCategory, int aSeverity,
            String[] aFields) {
        StringBuffer logTag = createHeaderTag(aSeverity, aFields);
        /* Dump to the repository */
        if (EnvironmentClassServer.getBaseTrace().getRepositoryTraceOn()) {
            IRepTraceHandler repositoryLog = EnvironmentClassServer.getBaseTrace()
                    .getRepositoryLogger();
            if (repositoryLog != null) {
                // A repository failure is only reported on System.err. The local log is still
                // written, and the return value is unaffected.
                try {
                    repositoryLog.traceLog(aCategory, new StringBuffer().append(aMessage).append(" ")
                            .append(logTag.toString()).append(" ").append("[node: ")
                            .append(localAddress).append("]").toString());
                } catch (TTException repEx) {
                    System.err.println(new StringBuffer().append("Trace: Repository logging failed with ")
                            .append(repEx.toString()).toString());
                } catch (Exception systemEx) {
                    System.err.println(new StringBuffer().append("Trace: CORBA server fails with ")
                            .append(systemEx.getMessage()).toString());
                }
            }
        }
        /*--------- dump the message to the local application's log (backup) */
        if (EnvironmentClassServer.getBaseTrace().getLocalTraceOn()) {
            String fileName = new StringBuffer()
						.append (EnvironmentClassServer.getBaseTrace().getLogDirectory())
						.append (File.separator)
						.append (EnvironmentClassServer.getBaseTrace().getTraceAppLog())
						.toString();

            // The file is opened in append mode, and try-with-resources closes it on every path.
            try (BufferedWriter bufw = new BufferedWriter(new FileWriter(fileName, true))) {
                // append modifies logTag itself. This is safe only because the repository entry
                // already took its copy with toString() above.
                bufw.write(logTag.append(aMessage).toString());
                bufw.newLine();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
    
    /* helper method to create header tag
	 * @param aSeverity int
	 * @param aFields String[]
	 */
    private static StringBuffer createHeaderTag(int aSeverity, String[] aFields) {
        StringBuffer sbOut = new StringBuffer(SB_SIZE);
        // This pads the header to MAX_HEADER_FIELD extra fields. With 2 fields, one trailing comma
        // is added, giving "[time,container,20,Base,sess123,]". With more than 3 fields the value
        // is negative and no padding is added.
        int fieldRemaining = MAX_HEADER_FIELD - aFields.length;
        SimpleDateFormat dtFormat = new SimpleDateFormat(EnvironmentClassServer.getBaseTrace().DATETIME_FORMAT);
        String envAbrev = ""+SysEnvironment.CONTAINER_ID;
        
        sbOut.append('[');
        sbOut.append(dtFormat.format(new Date()));
        sbOut.append(HEADER_DELIMITER).append(envAbrev);
        sbOut.append(HEADER_DELIMITER).append(aSeverity);
        for (int x = 0; x < aFields.length; x++)
            sbOut.append(HEADER_DELIMITER).append(aFields[x]);
        for (int x = 0; x < fieldRemaining; x++)
            sbOut.append(HEADER_DELIMITER);
        sbOut.append(']');
        return sbOut;
    }
    
    /**
     * Logged with session id "?".
     */
    public static synchronized void logError(Exception ex) {
        logError(UNKNOWN, ex);
    }
    
    /**
     * Logs an exception to the error repository and/or to the local error log file.
     * If the local error log file cannot be written, the error is written to a temporary
     * file instead, and failing that to the standard error stream.
     *
     */
    public static synchronized void logError(String sessionId, Exception ex) {
        PrintWriter                       out = null;
        ITTErrorDef                  errDef = null;
        SimpleDateFormat                  dtFormat = new SimpleDateFormat(EnvironmentClassServer.getBaseTrace().DATETIME_FORMAT);
        String                            session_id_fmt = new StringBuffer()
						            			.append (" [Session id ")
						            			.append (sessionId == null ? UNKNOWN : sessionId)
						            			.append ("] ")
						            			.toString();
        // Only a TTException carries an error definition. Other exceptions are logged with a null
        // errDef and no description line.
        if (ex instanceof TTException) {
            TTException towerEx = (TTException)ex;
            errDef = towerEx.getErrorDef();
        }
        /* Dump to the repository */
        if (EnvironmentClassServer.getBaseTrace().getRepositoryTraceOn()) {
            IRepTraceHandler repositoryLog = EnvironmentClassServer.getBaseTrace()
                    .getRepositoryLogger();
            if (repositoryLog != null) {
                try {
                    repositoryLog.errorLog(errDef, new StringBuffer().append(ex.toString()).append(" ")
                            .append(session_id_fmt).append("[node: ").append(localAddress).append("]")
                            .toString());
                } catch (TTException repEx) {
                    System.err.println(new StringBuffer().append("Trace: Repository logging failed with ")
                            .append(repEx.toString()).toString());
                } catch (Exception systemEx) {
                    System.err.println(new StringBuffer().append("Trace: CORBA server fails with ")
                            .append(systemEx.getMessage()).toString());
                }
            }
        }
        if (EnvironmentClassServer.getBaseTrace().getLocalTraceOn()) {
            String err_log_file = new StringBuffer()
						            .append(EnvironmentClassServer.getBaseTrace().getLogDirectory())
						            .append (File.separator)
						            .append (EnvironmentClassServer.getBaseTrace().getTraceErrorLog())
						            .toString();
            String error_description = errDef == null ? null : errDef.toString();
            try {
                out = new PrintWriter(new BufferedWriter(new FileWriter(err_log_file, true)));
                out.println();
                out.println(new StringBuffer().append("[").append(dtFormat.format(new Date()))
                        .append("]").append(session_id_fmt).toString());
                if (error_description != null)
                    out.println(error_description);
                ex.printStackTrace(out);
                out.close();
            } catch (Exception error) {
                /* Retry this in a tempfile if the original file could not be written */
                try {
                    File file = File.createTempFile("TOWER", ".LOG");
                    err_log_file = file.getCanonicalPath();
                    System.err.println(new StringBuffer()
                            .append("Error attempting to log message, sent to ")
                            .append(err_log_file).toString());
                    out = new PrintWriter(new BufferedWriter(new FileWriter(
                            err_log_file, true)));
                    out.println();
                    out.println(new StringBuffer().append("[").append(
                            dtFormat.format(new Date())).append("]").append(session_id_fmt)
                            .toString());
                    if (error_description != null)
                        out.println(error_description);
                    ex.printStackTrace(out);
                    out.println();
                    out.println(new StringBuffer().append("[").append(
                            dtFormat.format(new Date())).append("] error getting logfile")
                            .toString());
                    error.printStackTrace(out);
                    out.close();
                } catch (Exception retryerror) {
                    // This is the last resort: the session id, the description and both stack
                    // traces go to System.err.
                    System.err.println(new StringBuffer().append(
                            "Error attempting to log this message : ").append(session_id_fmt).toString());
                    if (error_description != null)
                        System.err.println(error_description);
                    ex.printStackTrace();
                    System.err.println("New error was : ");
                    error.printStackTrace();
                }
            }
        }
    }
}
