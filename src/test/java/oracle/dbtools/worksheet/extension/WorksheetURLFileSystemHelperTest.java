/*
 * Registers the worksheet helper for its protocol, then checks through URLFileSystem that two
 * temporary worksheets for one connection get distinct names and real files, and that deleting one
 * frees its name.
 */
package oracle.dbtools.worksheet.extension;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFileSystem;

import org.junit.Test;

/**
 * Temporary worksheets get their own files and are shown by connection name, made unique with a
 * "~n" suffix; deleting one frees its name.
 */
public class WorksheetURLFileSystemHelperTest {

    @Test
    public void temporaryWorksheetsAreNamedAfterTheirConnection() throws Exception {
        // Registered before any worksheet URL is made, since the getFileName, delete and existence
        // checks below rely on URLFileSystem handling these URLs through this helper.
        URLFileSystem.registerHelper(WorksheetURLFileSystemHelper.PROTOCOL, new WorksheetURLFileSystemHelper());
        URL first = WorksheetURLFileSystemHelper.createWorksheetURL("hr");
        URL second = WorksheetURLFileSystemHelper.createWorksheetURL("hr");
        assertEquals(true, WorksheetURLFileSystemHelper.isWorksheetURL(first));
        assertEquals(false, WorksheetURLFileSystemHelper.isWorksheetURL(new File("x.sql").toURI().toURL()));
        assertEquals("hr", URLFileSystem.getFileName(first));
        assertEquals("hr~1", URLFileSystem.getFileName(second));
        assertEquals(true, new File(first.getPath()).exists());
        URLFileSystem.delete(first);
        assertEquals(false, new File(first.getPath()).exists());
        // The first file is gone but "hr~1" is still taken, so a third worksheet for "hr" gets the
        // plain name back.
        assertEquals("hr", URLFileSystem.getFileName(WorksheetURLFileSystemHelper.createWorksheetURL("hr")));
    }
}
