/*
 * Covers typed properties and their collections: Options stores and reads string, int, long and
 * boolean values by name, Property parses boolean and numeric text, Options copies are checked for
 * independence, TTProperties renders text and XML views, and ConfigFileMgr loads a named settings
 * file. It also holds the session and the assertFails helper that the list, time and pool tests
 * import, so changes here reach those tests too.
 */
package com.ixlavio.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixlavio.common.errorhandling.ITTErrorDef;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.util.Hashtable;

import org.junit.Test;

public class PropertiesTest {

    /**
     * One session object shared by this class and by every test class that imports it.
     */
    public static final ITTSessionID SESSION = new TTSessionID("S1");

    /**
     * Lets a lambda that throws checked exceptions be passed to assertFails, which a Runnable
     * would not allow.
     */
    public interface Call {
        void run() throws Exception;
    }

    /** Fails unless the call throws a TTException with the error. */
    public static void assertFails(ITTErrorDef anError, Call aCall) throws Exception {
        // fail throws an AssertionError, not a TTException, so it escapes the catch and fails the
        // test; a TTException of another error fails on doesContain, and any other exception
        // propagates.
        try {
            aCall.run();
            fail("expected " + anError);
        } catch (TTException e) {
            assertTrue(e.toString(), e.doesContain(anError));
        }
    }

    @Test
    public void typedValuesReadBack() throws Exception {
        Options options = new Options(SESSION);
        options.set("name", "alpha");
        options.set("count", 42);
        // 5000000000 is beyond int range, so it must go in as a long and come back unchanged
        // through getLong.
        options.set("size", 5000000000L);
        options.set("on", true);
        assertEquals("alpha", options.get("name").toString());
        assertEquals(42, options.get("count").getInt());
        assertEquals(5000000000L, options.get("size").getLong());
        assertTrue(options.get("on").getBoolean());
        // A name never set gives null, while a null name is an error of its own, for reads and
        // writes alike.
        assertNull(options.get("absent"));
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> options.get(null));
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> options.set(null, "x"));
    }

    @Test
    public void booleanAndNumberTextIsChecked() throws Exception {
        // Boolean text is matched without regard to case and also as 1 or 0; the two arrays pair
        // each true form with a false form by index, so they must stay the same length.
        String[] truths = { "true", "YES", "1" };
        String[] falsehoods = { "False", "no", "0" };
        for (int i = 0; i < truths.length; i++) {
            assertTrue(new Property("b", truths[i]).getBoolean());
            assertFalse(new Property("b", falsehoods[i]).getBoolean());
        }
        assertFails(TTCommonErrors.BOOLEAN_STRING_INVALID, () -> new Property("b", "maybe").getBoolean());
        assertFails(TTCommonErrors.NUMERIC_STRING_INVALID, () -> new Property("n", "4x").getInt());
        // The cast types the null as Object for overload resolution; a null value then reports
        // invalid numeric text rather than a null reference.
        assertFails(TTCommonErrors.NUMERIC_STRING_INVALID, () -> new Property("n", (Object) null).getLong());
    }

    @Test
    public void copiesAreIndependentAndHashtablesReplace() throws Exception {
        Options original = new Options(SESSION);
        original.set("a", "1");
        // The copy must hold its own Property objects: changing "a" and adding "b" on the copy
        // leave the original with "1" and one entry.
        Options copy = new Options(original);
        copy.get("a").setValue("2");
        copy.set("b", "3");
        assertEquals("1", original.get("a").toString());
        assertEquals(1, original.size());

        Hashtable replacement = new Hashtable();
        replacement.put("c", new Property("c", "4"));
        // setProperties replaces the table instead of merging into it, so "a" is gone afterwards.
        copy.setProperties(replacement);
        assertNull(copy.get("a"));
        assertEquals("4", copy.get("c").toString());
    }

    @Test
    public void textAndXmlViews() throws Exception {
        TTProperties props = new TTProperties(SESSION);
        props.set("SystemID", "default");
        // The text view writes each property as name=value followed by "|".
        assertEquals("SystemID=default|", props.getViewTEXT());
        assertEquals("<TTProperties>\n\t<Property name=\"SystemID\">default</Property>\n</TTProperties>\n",
                props.getViewXML());
    }

    @Test
    public void configFileBecomesOptionsAndProperties() throws Exception {
        // Settings files are looked up by name; TestSettings gives Host as alpha and Retries as 3,
        // reachable through both the options and the properties, and a name with no file fails
        // with FILE_NOT_FOUND.
        ConfigFileMgr config = new ConfigFileMgr(SESSION, "TestSettings");
        IOptions options = config.getOptions();
        assertEquals("alpha", options.get("Host").toString());
        assertEquals(3, config.getProperties().get("Retries").getInt());
        assertFails(TTCommonErrors.FILE_NOT_FOUND, () -> new ConfigFileMgr(SESSION, "NoSuchSettings"));
    }
}
