/*
 * Tests how ExternalBlobEditor hands a blob to an external command chosen by its sniffed content
 * type and reads the result back. Also tests how BlobMimeXmlParser tells the type from a hex
 * string of the first bytes.
 */
package oracle.dbtools.raptor.mimeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import oracle.dbtools.raptor.config.DBConfig;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.Test;

public class ExternalBlobEditorTest {
	@Test
	public void runsTheCommandOfTheSniffedTypeOnATempFileAndReadsItBack() throws Exception {
		TestConnections.useTempUserDir();
		File script = File.createTempFile("editor", ".sh");
		// The shell script appends to the file named by its first argument and sets a later
		// modification time. Registering it under EXTERNAL_EDITOR.txt makes it the command for
		// plain text, and the test then expects isFileModified to report true.
		Files.write(script.toPath(), "#!/bin/sh\necho ' edited' >> \"$1\"\ntouch -d '2030-01-01' \"$1\"\n".getBytes("UTF-8"));
		script.setExecutable(true);
		DBConfig.getInstance().putString("EXTERNAL_EDITOR.txt", script.getPath());

		ExternalBlobEditor editor = new ExternalBlobEditor();
		InputStream result = editor.displayBlobEditor(new BufferedInputStream(new ByteArrayInputStream("plain text".getBytes("UTF-8"))));
		assertTrue(editor.getAbsolutePathFileName().endsWith(".txt"));
		assertEquals("plain text edited", new Scanner(result, "UTF-8").useDelimiter("\\A").next().trim());
		assertTrue(editor.isFileModified());
		result.close();
		script.delete();
	}

	@Test
	public void tellsTheTypeFromTheFirstBytes() throws Exception {
		BlobMimeXmlParser parser = new BlobMimeXmlParser();
		parser.parseBlobXML(ExternalBlobEditor.getHexString(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0 }));
		assertEquals("image/png", parser.getMimeAndApplicationType());
		assertEquals("png", parser.getExtension());
		// Three bytes that match no known signature leave the extension null; the type is read
		// before the extension, as in the PNG case.
		parser.parseBlobXML(ExternalBlobEditor.getHexString(new byte[] { 0, 1, 2 }));
		parser.getMimeAndApplicationType();
		assertEquals(null, parser.getExtension());
	}
}
