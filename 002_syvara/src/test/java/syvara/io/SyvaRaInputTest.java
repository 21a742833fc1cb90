/*
 * Checks SyvaRaInput on APML data under test/syvara: a zip read as file sets yields one coordinate
 * list per file, and a Troubleshooter limits the parsed peaks to an m/z and retention-time window.
 */
package syvara.io;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import junit.framework.TestCase;
import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.tool.Troubleshooter;

public class SyvaRaInputTest extends TestCase {
	static final String IDS = "test/syvara/ids.apml";

	public void testFileSetGrouping() throws Exception {
		File zip = File.createTempFile("fileset", ".zip");
		zip.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// sub/ is a directory entry; the file inside it still counts as a file set, so two lists
		// are expected.
		for (String name : new String[] {"S01_ids.apml", "sub/", "sub/S02_ids.apml"}) {
			out.putNextEntry(new ZipEntry(name));
			if (!name.endsWith("/")) out.write(Files.readAllBytes(Paths.get(IDS)));
		}
		out.close();
		SyvaRaInput input = new SyvaRaInput(null);
		input.setReadAsFileSets(true);
		List<List<AnnotatedFeatureCoordinate>> lists = input.parseAnnotatedPeaksFile(zip.getPath(), "APML", "", null);
		assertEquals(2, lists.size());
		// Each list holds the six coordinates of ids.apml and is named after the entry file
		// without its folder.
		assertEquals("S01_ids.apml 6", lists.get(0).get(5).sourceName + " " + lists.get(0).size());
		assertEquals("S02_ids.apml 6", lists.get(1).get(0).sourceName + " " + lists.get(1).size());
	}

	public void testTroubleshootingWindow() throws Exception {
		// m/z 450-601, rt 1-2 minutes
		SyvaRaInput input = new SyvaRaInput(new Troubleshooter(450, 601, 1, 2, "S01"));
		List<List<AnnotatedFeatureCoordinate>> lists = input.parsePeaksFile("test/syvara/peaks.apml", "APML");
		assertEquals(1, lists.size());
		assertEquals(2, lists.get(0).size());
		assertEquals(600.3, lists.get(0).get(1).mz);
		assertNotNull(input.unmarshalledMsPeaks);
	}
}
