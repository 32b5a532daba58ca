/*
 * Walks through the library as a caller would, one step after another. It prints where the trace
 * definition puts its logs, builds an Options set under a session, writes a trace line, dispatches
 * a TTException, expands a page list and sends text through a CryptoServer. Each step prints one
 * line, so a single run shows which parts work.
 */
package com.ixlavio.examples;

import com.ixlavio.common.base.ITTSessionID;
import com.ixlavio.common.base.Options;
import com.ixlavio.common.base.PageList;
import com.ixlavio.common.base.TTSessionID;
import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.environment.trace.TraceDefinition;
import com.ixlavio.common.errorhandling.ExceptionDispatcher;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.security.ICrypto;
import com.ixlavio.common.security.client.CryptoClient;
import com.ixlavio.common.security.server.CryptoServer;
import com.ixlavio.common.trace.CommonTrace;
import com.ixlavio.common.trace.ITraceComponent;
import com.ixlavio.common.trace.ITraceSeverity;
import com.ixlavio.common.trace.Trace;

import java.util.Enumeration;

/**
 * Uses the library as a caller would; run with -Dtower.home pointing at a configuration home.
 */
public class LibraryExample
{
    public static void main(String[] args) throws Exception
    {
        // The same trace definition supplies the log file names that are printed again after the
        // trace and dispatch steps below.
        TraceDefinition trace = EnvironmentClassServer.getBaseTrace();
        System.out.println("Logs: " + trace.getLogDirectory() + " (" + trace.getTraceAppLog() + ", " + trace.getTraceErrorLog() + ")");

        ITTSessionID session = new TTSessionID("example");
        Options options = new Options(session);
        options.set("Host", "localhost");
        // The values are stored as an int and a boolean and read back below through getInt and
        // getBoolean on the returned entry.
        options.set("Retries", 3);
        options.set("Secure", true);
        System.out.println("Options: Retries=" + options.get("Retries").getInt() + " Secure=" + options.get("Secure").getBoolean());

        // The cast throws ClassCastException if the component registered under COMMON_TRACE is not
        // a CommonTrace.
        CommonTrace categories = (CommonTrace)EnvironmentClassServer.getTrace(ITraceComponent.COMMON_TRACE);
        Trace.logMessage(session.toString(), categories.getBaseCategory(), ITraceSeverity.HIGH, "example started");
        System.out.println("Trace line written to " + trace.getTraceAppLog());

        ExceptionDispatcher.dispatch(session.toString(), new TTException("example failure", TTCommonErrors.RETRY_EXCEPTION));
        System.out.println("TTException dispatched to the default handler, written to " + trace.getTraceErrorLog());

        StringBuffer pages = new StringBuffer();
        // In PageRange syntax "9-" is open-ended and runs to the page count passed in, here 11, so
        // that item stands for pages 9 to 11.
        for(Enumeration e = new PageList(session, "1-3, 7, 9-").pages(11); e.hasMoreElements();)
        {
            pages.append(e.nextElement()).append(' ');
        }
        System.out.println("Pages \"1-3, 7, 9-\" of 11: " + pages.toString().trim());

        CryptoServer server = new CryptoServer("K1");
        // The text is encoded with this server's own public key, so the round trip needs only this
        // one server object.
        server.setData(ICrypto.OTHER, CryptoClient.getEncData(server.getPublicKey(), "hello"));
        System.out.println("Crypto round trip: " + server.getMessage(ICrypto.OTHER));
    }
}
