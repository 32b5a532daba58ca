/*
 * Exercises the base list types against the shared test session: a TTList rendered through named
 * views, a FileList that deletes the files it holds, PageList and PageRange turning page-range
 * text into page numbers, and the select text a Criteria builds. Each test makes its own objects,
 * so no state passes between tests. Failures go through the shared assertFails helper, which
 * matches the TTException's error definition.
 */
package com.ixlavio.common.base;

import static com.ixlavio.common.base.PropertiesTest.SESSION;
import static com.ixlavio.common.base.PropertiesTest.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixlavio.common.errorhandling.TTCommonErrors;

import java.io.File;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ListsTest {

    /**
     * Drains the enumeration, so it can be read only once; each element is followed by one space,
     * and trim drops the last one, so an empty enumeration gives "".
     */
    private static String join(Enumeration e) {
        StringBuilder pages = new StringBuilder();
        while (e.hasMoreElements()) {
            pages.append(e.nextElement()).append(' ');
        }
        return pages.toString().trim();
    }

    @Test
    public void listViews() throws Exception {
        TTList list = new TTList(SESSION);
        list.add(new StringItem("a"));
        list.add(new StringItem("b"));
        list.add(new StringItem("c"));
        assertEquals("a,b,c", list.toString());
        assertEquals("TTList,a, b, c", list.toString("ABOX"));
        assertEquals("<TABLE>\n<TR>a</TR>\n<TR>b</TR>\n<TR>c</TR>\n</TABLE>\n", list.toString("HTML"));
        assertEquals("<TTList>\n\t<StringItem>a</StringItem>\n\t<StringItem>b</StringItem>\n\t<StringItem>c</StringItem>\n</TTList>\n",
                list.toString("XML"));
        // Each view name gives its own rendering of the same three items; a name with no view, PDF
        // here, comes back from ViewFinder as VF_INVALID.
        assertEquals(IViewDefs.VF_INVALID, ViewFinder.getView(list, "PDF"));
    }

    @Test
    public void fileListDeletesItsFiles() throws Exception {
        File first = File.createTempFile("filelist", ".tmp");
        File second = File.createTempFile("filelist", ".tmp");
        FileList files = new FileList(SESSION, first.getPath());
        // A blank entry sits before the second real file and a never-created path after it; the
        // asserts below need delete to get past both and remove the two real files without
        // throwing.
        files.addFile("  ");
        files.addFile(second.getPath());
        files.addFile(new File(first.getParent(), "never-made.tmp").getPath());
        // The path given to the constructor is entry 0, ahead of every added one.
        assertEquals(first.getPath(), files.getFile(0));
        files.delete();
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> files.addFile(null));
    }

    @Test
    public void pageListExpandsRangesToPages() throws Exception {
        // Worked case: "1-3" gives 1, 2, 3; "7" gives 7; the open-ended "9-" runs to the last page
        // passed to pages, 11, giving 9, 10, 11.
        assertEquals("1 2 3 7 9 10 11", join(new PageList(SESSION, "1-3, 7, 9-").pages(11)));
        PageList list = new PageList(SESSION);
        list.addPage(4);
        // The last-page bound is inclusive: with 4 pages, page 4 is still listed.
        assertEquals("4", join(list.pages(4)));
    }

    @Test
    public void badRangesFail() throws Exception {
        // Text that is not a number reports NUMERIC_STRING_INVALID; a reversed range and a lone
        // range past the last page report INVALID_ARGUMENT instead.
        assertFails(TTCommonErrors.NUMERIC_STRING_INVALID, () -> new PageList(SESSION, "1-x"));
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> new PageList(SESSION, "5-2").pages(11));
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> new PageRange("12").pages(11));
        // isValid checks against the page count; the range starting at 0 fails, so pages count
        // from 1.
        assertTrue(new PageRange("3-").isValid(5));
        assertFalse(new PageRange("0-2").isValid(5));
    }

    @Test
    public void laterRangesPastTheLastPageArePassedOver() throws Exception {
        // Inside a list, a range past the last page is passed over instead of failing as a lone
        // PageRange does: "1, 12, 3" of 11 pages gives 1 and 3.
        assertEquals("1 3", join(new PageList(SESSION, "1, 12, 3").pages(11)));
        Enumeration pages = new PageList(SESSION, "1, 12").pages(11);
        // Elements are Long values; once only out-of-range entries remain, hasMoreElements is
        // false and nextElement throws NoSuchElementException.
        assertEquals(Long.valueOf(1), pages.nextElement());
        assertFalse(pages.hasMoreElements());
        try {
            pages.nextElement();
            fail("page 12 of 11");
        } catch (NoSuchElementException e) {
        }
        // Blank range text gives no pages at all.
        assertEquals("", join(new PageList(SESSION, " ").pages(11)));
    }

    @Test
    public void criteriaSelectText() throws Exception {
        Criteria criteria = new Criteria(SESSION, new String[] { "name", "size" }, "size > 3", new String[] { "name", "size" });
        // Columns are joined with ", ", then the where text and the order-by columns; with none of
        // them the result is "select * " with its trailing space.
        assertEquals("select name, size where size > 3 order by name, size", criteria.getViewTEXT());
        assertEquals("select * ", new Criteria(SESSION).getViewTEXT());
    }
}
