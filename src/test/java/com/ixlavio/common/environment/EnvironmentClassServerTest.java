/*
 * Tests EnvironmentClassServer, which builds configuration objects from XML definitions and
 * schemas: the base trace definition, trace components by ID, exception, pool and agent scheduler
 * configs, and named sets that override the base. It also builds five shipped home/config
 * definitions directly through EnvClassInitializer and round-trips a CommonTrace through
 * XMLUtility and XML2Class. The server returns the same instance on repeat lookups, so the one
 * test that changes the base trace clears its custom component class in a finally block to leave
 * later tests unaffected.
 */
package com.ixlavio.common.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixlavio.common.agent.TTAgentSchedulerConfig;
import com.ixlavio.common.environment.exception.ExceptionDefinition;
import com.ixlavio.common.environment.trace.TraceDefinition;
import com.ixlavio.common.pool.TTConnectionPoolConfig;
import com.ixlavio.common.trace.CommonTrace;
import com.ixlavio.common.trace.ITraceComponent;
import com.ixlavio.common.trace.TraceCategory;
import com.ixlavio.common.utils.XML2Class;
import com.ixlavio.common.utils.XMLUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EnvironmentClassServerTest {

    /**
     * Reads a file of the config directory under the tower.home system property, decoded as UTF-8.
     */
    private static String config(String aName) throws Exception {
        return new String(Files.readAllBytes(new File(System.getProperty("tower.home"), "config/" + aName).toPath()),
                "UTF-8");
    }

    @Test
    public void baseTraceHasTheShippedSettings() {
        TraceDefinition trace = EnvironmentClassServer.getBaseTrace();
        assertTrue(trace.getLocalTraceOn());
        assertEquals(20, trace.getTraceOutputSeverity());
        assertEquals(new File(System.getProperty("tower.home")), new File(trace.getLogDirectory()));
        assertEquals("Tower_app_0.log", trace.getTraceAppLog());
        assertEquals("com.ixlavio.common.trace.CommonTrace", trace.getComponentClass(0));
        // A second call returns the same object, so changes made through it, as in the
        // custom-component test, are seen by every later caller.
        assertSame(trace, EnvironmentClassServer.getBaseTrace());
    }

    @Test
    public void commonTraceHasItsFiveCategoriesOn() {
        // Categories and names are paired by index; each of the five must carry its name and be
        // switched on.
        CommonTrace trace = (CommonTrace) EnvironmentClassServer.getTrace(ITraceComponent.COMMON_TRACE);
        TraceCategory[] categories = { trace.getEnvServerCategory(), trace.getExpDispatcherCategory(),
                trace.getBaseCategory(), trace.getPoolCategory(), trace.getAgentCategory() };
        String[] names = { "EnvServer", "ExpDispatcher", "Base", "Pool", "Agent" };
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], categories[i].getName());
            assertTrue(categories[i].getState());
        }
        // ID 10 has no component class, so getTrace answers null instead of throwing.
        assertNull("no component class configured", EnvironmentClassServer.getTrace(10));
    }

    /** A trace component whose class fails to initialise. */
    public static class UnloadableTrace {
        static {
            // Loading this class runs the throwing initializer; the if (true) wrapper is needed
            // because Java rejects a static initializer that cannot complete normally.
            if (true) {
                throw new IllegalStateException("trace component not ready");
            }
        }
    }

    @Test
    public void traceComponentThatFailsToInitialiseIsReported() {
        // System.err is saved before the swap so the finally can restore it, and the custom class
        // is cleared there too, so the shared base trace returns to its shipped settings even when
        // the assert fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        EnvironmentClassServer.getBaseTrace().setCustomComponentClass(UnloadableTrace.class.getName());
        System.setErr(new PrintStream(printed, true));
        try {
            // A component class that fails to initialise gives null and a message on standard
            // error, not an exception.
            assertNull(EnvironmentClassServer.getTrace(ITraceComponent.CUSTOM_TRACE));
        } finally {
            System.setErr(err);
            EnvironmentClassServer.getBaseTrace().setCustomComponentClass(null);
        }
        // The captured text is read only after System.err is restored; the stream's autoflush
        // keeps it complete.
        assertTrue(printed.toString(), printed.toString().contains("trace component not ready"));
    }

    @Test
    public void shippedClassesLoadAndNamedSetsOverride() {
        ExceptionDefinition exceptions = (ExceptionDefinition) EnvironmentClassServer.getClass(ExceptionDefinition.class);
        assertNotNull(exceptions.getExceptionHandlers());
        assertNotNull(exceptions.getExceptionMappings());
        TTConnectionPoolConfig pool = (TTConnectionPoolConfig) EnvironmentClassServer.getClass(TTConnectionPoolConfig.class);
        assertNotNull(pool.getConnectionDefList());

        // Named set "night" overrides the base poll period of 1 with 30; repeat lookups give the
        // same instance, and a blank set name falls back to the base object.
        TTAgentSchedulerConfig base = (TTAgentSchedulerConfig) EnvironmentClassServer.getClass(TTAgentSchedulerConfig.class);
        TTAgentSchedulerConfig night = (TTAgentSchedulerConfig) EnvironmentClassServer.getClass(
                TTAgentSchedulerConfig.class, "night");
        assertEquals(1, base.getAgentPollPeriod());
        assertEquals(30, night.getAgentPollPeriod());
        assertSame(night, EnvironmentClassServer.getClass(TTAgentSchedulerConfig.class, "night"));
        assertSame(base, EnvironmentClassServer.getClass(TTAgentSchedulerConfig.class, " "));
    }

    /** A file of home/config, as EnvClassInitializer reads it. */
    private static String shipped(String aName) throws Exception {
        // Resolved against the working directory, unlike config, which uses tower.home;
        // readAllLines drops line terminators, so the joined text has "\n" between lines and none
        // after the last.
        return String.join("\n", Files.readAllLines(new File("home/config/" + aName).toPath()));
    }

    @Test
    public void everyShippedDefinitionBuilds() throws Exception {
        String[] names = { "TraceDefinition", "CommonTrace", "ExceptionDefinition", "TTAgentSchedulerConfig",
                "TTConnectionPoolConfig" };
        IEnvironmentClass[] built = new IEnvironmentClass[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each definition gets one schema and a single XML document and is built without going
            // through EnvironmentClassServer.
            EnvironmentXmlDefinition definition = new EnvironmentXmlDefinition();
            definition.classXmlSchema = shipped(names[i] + ".xsd");
            definition.xmlDefinitions = new String[] { shipped(names[i] + ".xml") };
            built[i] = EnvClassInitializer.createClass(definition);
        }
        // Indices follow names: built[2] is the exception definition, built[3] the agent scheduler
        // config, built[4] the pool config; the shipped files give empty handler, task and
        // connection lists and a poll period of 60.
        assertTrue(((ExceptionDefinition) built[2]).getExceptionHandlers().isEmpty());
        assertEquals(60, ((TTAgentSchedulerConfig) built[3]).getAgentPollPeriod());
        assertTrue(((TTAgentSchedulerConfig) built[3]).getAgentTaskDefList().isEmpty());
        assertTrue(((TTConnectionPoolConfig) built[4]).getConnectionDefList().isEmpty());
        assertNotNull(((CommonTrace) built[1]).getAgentCategory());
    }

    @Test
    public void definitionThatFailsItsSchemaGivesNull() {
        // Both named sets give null rather than an exception.
        assertNull(EnvironmentClassServer.getClass(TTAgentSchedulerConfig.class, "broken"));
        assertNull(EnvironmentClassServer.getClass(TTAgentSchedulerConfig.class, "missing"));
    }

    @Test
    public void object2XMLReadsBackIntoEqualCategories() throws Exception {
        String schema = config("CommonTrace.xsd");
        CommonTrace trace = (CommonTrace) EnvironmentClassServer.getTrace(ITraceComponent.COMMON_TRACE);
        // object2XML writes the trace as XML of the CommonTrace schema and XML2Class reads it back
        // into a new object; matching category names and state show the round trip keeps them.
        String xml = XMLUtility.object2XML(schema, trace);
        CommonTrace copy = (CommonTrace) new XML2Class(schema, new String[] { xml }).buildObject();
        assertEquals(trace.getPoolCategory().getName(), copy.getPoolCategory().getName());
        assertEquals(trace.getAgentCategory().getName(), copy.getAgentCategory().getName());
        assertTrue(copy.getEnvServerCategory().getState());
    }

    @Test
    public void schemaHelpersTakeNodesTheSchemaDoesNotDescribe() throws Exception {
        // A minimal schema declaring only Root with an empty sequence, so it describes no element
        // called Other.
        Document schema = XMLUtility.validateXMLSchema(new StringReader("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<xsd:element name=\"Root\" type=\"RootType\"/><xsd:complexType name=\"RootType\"><xsd:sequence/></xsd:complexType>"
                + "</xsd:schema>"));
        assertFalse(XMLUtility.isSingleXML(schema));
        Node other = XMLUtility.getXMLDocument(new StringReader("<Other><B/><A/></Other>")).getDocumentElement();
        // A node the schema does not describe keeps its children as they are, so B stays ahead of
        // A.
        XMLUtility.ensureChildOrder(schema, other, false);
        assertEquals("B", other.getFirstChild().getLocalName());

        Document defaults = XMLUtility.getXMLDocument(new StringReader(
                "<Defaults>\n  <Node><Path>A.B</Path><ChildNodes><X/></ChildNodes></Node>\n</Defaults>"));
        // The path list A, B matches the Node whose Path text is A.B, and the children of its
        // ChildNodes come back, X first.
        NodeList copies = XMLUtility.getDefaultChildNodes(Arrays.asList("A", "B"), defaults);
        assertEquals("X", copies.item(0).getLocalName());
    }
}
