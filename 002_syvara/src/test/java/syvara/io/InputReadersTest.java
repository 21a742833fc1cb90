/*
 * Checks the syvara.io readers against fixed files under test/input: ApmlInput turns APML peak
 * lists and alignments into AnnotatedFeatureCoordinate lists, with and without extra charge
 * states, MPLInput reads a peak list, and InputUtils.parseMs2Features combines APML with mzIdentML
 * plus mzML entries. Round trips through the JAXB bindings are checked by flattening both the
 * source file and the marshalled text into one line per element, so attribute order, namespace
 * declarations and indentation do not count. Error cases go through parse, which turns the checked
 * JAXBException into a RuntimeException, and assertError, which looks for a fragment of the
 * message.
 */
package syvara.io;

import com.mitaren.jaxb.JaxbUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.TestCase;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.parsers.apml.jaxb.Apml;
import syvara.parsers.mzminempl.jaxb.Peaklist;

public class InputReadersTest extends TestCase {

	/**
	 * Relative paths resolve against the working directory, so the tests expect to run from the
	 * project folder that holds test/input.
	 */
	private static final String DIR = "test/input/";
	private static final String APML = DIR + "peaks.apml";
	private static final String MZID = DIR + "ids.mzid";
	/**
	 * Names handed to the readers as statistical measures: a score called qvalue is expected in
	 * ms2SearchStatisticalMeasures instead of ms2SearchScores.
	 */
	private static final List<String> MEASURES = Arrays.asList("qvalue");

	/**
	 * Peak lists first, then the aligned features; rt from minutes to seconds, scores split by name.
	 */
	public void test_apmlInput() throws Exception {
		List<AnnotatedFeatureCoordinate> features = new ApmlInput(null, MEASURES).parseAsAnnotatedPeaks(APML, null);
		assertEquals(4, features.size());

		AnnotatedFeatureCoordinate first = features.get(0);
		// 630 s is 10.5 minutes times 60.
		assertEquals(630.0, first.rt, 1e-9);
		assertEquals(2, first.getChargeState());
		assertEquals("s1.mzXML", first.sourceName);
		Ppid ppid = first.getAnnotations().get(0);
		assertEquals("PEPTIDEK", ppid.peptideSequence);
		assertEquals(1, ppid.ms2SearchScores.size());
		assertEquals("score", ppid.ms2SearchScores.get(0).name);
		assertEquals("m", ppid.ms2SearchScores.get(0).getType());
		assertEquals(1, ppid.ms2SearchStatisticalMeasures.size());
		assertEquals("qvalue", ppid.ms2SearchStatisticalMeasures.get(0).name);
		assertEquals("P1", ppid.proteins.get(0).getAccessionNum());
		assertEquals(100, ppid.proteins.get(0).sequenceLength);
		// Start and end are both inclusive: 10 to 17 spans 8 residues, the length of PEPTIDEK.
		assertEquals("[10-17]", ppid.proteins.get(0).getStartEndList().toString());
		assertEquals(4, ppid.modifications.get(0).position.intValue());

		// no charge: kept as 0
		assertEquals(0, features.get(1).getChargeState());
		assertEquals(660.0, features.get(1).rt, 1e-9);

		// aligned features: source of each member, the aligned feature as alignmentRef
		assertEquals("s2.mzXML", features.get(3).sourceName);
		assertEquals(636.0, features.get(3).rt, 1e-6);
		// Only coordinates built from the alignment part point to their aligned feature;
		// coordinates from the peak lists keep alignmentRef null.
		assertNotNull(features.get(3).alignmentRef);
		assertNull(features.get(0).alignmentRef);
	}

	/**
	 * InputUtils.addFeatureToResult through ApmlInput: copies at the other charges, theoretical m/z
	 * converted on the copies' own Ppids, the original once, a feature of charge 0 alone.
	 */
	public void test_chargeStates() throws Exception {
		// With charge states 1, 2 and 3, each charged feature is followed by copies at its two
		// other charges and the charge-0 feature stays single: three charged features give 3 + 3 +
		// 3 and the uncharged one 1, so 10 in all.
		List<AnnotatedFeatureCoordinate> features = new ApmlInput(null, null).parseAsAnnotatedPeaks(APML, new int[] {1, 2, 3});
		assertEquals(3 + 1 + 3 + 3, features.size());

		assertEquals(2, features.get(0).getChargeState());
		assertFalse(features.get(0).generatedFromOtherChargeState);
		AnnotatedFeatureCoordinate atOne = features.get(1), atThree = features.get(2);
		assertEquals(1, atOne.getChargeState());
		assertTrue(atOne.generatedFromOtherChargeState);
		// A copy keeps the neutral mass: from 500.25 at charge 2 with a proton mass of 1.007276,
		// charge 1 gives 2·500.25 − 1.007276 = 999.492724 and charge 3 gives (1000.5 + 1.007276)/3
		// = 333.835759.
		assertEquals(999.492724, atOne.mz, 1e-6);
		assertEquals(333.835759, atThree.mz, 1e-6);
		// The copies' theoretical m/z follows the same rule from 500.24: 999.472724 at charge 1
		// and 333.829092 at charge 3.
		assertEquals(999.472724, atOne.getAnnotations().get(0).theoreticalMz, 1e-4);
		assertEquals(333.829092, atThree.getAnnotations().get(0).theoreticalMz, 1e-4);
		assertEquals(3, atThree.getAnnotations().get(0).getChargeStateTheoreticalMz());
		// The original's Ppid still holds 500.24 at charge 2, so the conversion worked on separate
		// Ppid objects belonging to the copies.
		assertEquals(500.24, features.get(0).getAnnotations().get(0).theoreticalMz, 1e-9);
		assertEquals(2, features.get(0).getAnnotations().get(0).getChargeStateTheoreticalMz());

		// Index 3 is the uncharged feature on its own; index 4 opens the next feature's group of
		// three.
		assertEquals(600.3, features.get(3).mz, 1e-9);
		assertEquals(500.25, features.get(4).mz, 1e-9);
	}

	/**
	 * One coordinate per peak with its column as source and its row as inputRef; a read and write
	 * keeps what the binding does not name.
	 */
	public void test_mplInput() throws Exception {
		MPLInput mplInput = new MPLInput(null);
		List<AnnotatedFeatureCoordinate> peaks = mplInput.parseAsSimplePeaks(DIR + "peaks.mpl");
		assertEquals(3, peaks.size());
		assertEquals("s2.mzXML", peaks.get(1).sourceName);
		assertEquals(636.0, peaks.get(1).rt, 1e-9);
		assertSame(peaks.get(0).inputRef, peaks.get(1).inputRef);
		assertEquals(600.3, peaks.get(2).mz, 1e-9);

		StringWriter written = new StringWriter();
		// getUnmarshalledMsPeaks is the tree MPLInput read, so marshalling it back and comparing
		// with the file shows whether the binding drops anything.
		JaxbUtils.getNewMarshaller(Peaklist.class, new syvara.parsers.mzminempl.jaxb.ObjectFactory(), true)
				.marshal(mplInput.getUnmarshalledMsPeaks(), written);
		assertEquals(flatten(read(DIR + "peaks.mpl")), flatten(written.toString()));
	}

	public void test_apmlReadAndWrite() throws Exception {
		// The same round trip on APML, straight through the bindings without ApmlInput.
		Object apml = JaxbUtils.getNewUnmarshaller(Apml.class, new syvara.parsers.apml.jaxb.ObjectFactory()).unmarshal(new File(APML));
		StringWriter written = new StringWriter();
		JaxbUtils.getNewMarshaller(Apml.class, new syvara.parsers.apml.jaxb.ObjectFactory(), true).marshal(apml, written);
		assertEquals(flatten(read(APML)), flatten(written.toString()));
	}

	/**
	 * mzIdentML + mzML through parseMs2Features, beside an APML entry: decoys left out, or only
	 * decoys; the spectrum by id or "index=N"; the item's m/z and charge where the spectrum lacks
	 * them; a zip (without .zip extension) of mzML files.
	 */
	public void test_mzIdentMLAndMzML() throws Exception {
		// An MZID entry names the identification file and its spectra file joined by a vertical
		// bar.
		String pair = MZID + "|" + DIR + "run1.mzML";
		// Entries come as file-and-format pairs; the APML features come first in the result, then
		// those of the mzIdentML pair.
		List<AnnotatedFeatureCoordinate> features = InputUtils.parseMs2Features(new String[] {APML, "APML", pair, "MZID"}, false, false, MEASURES);
		assertEquals(4 + 2, features.size());

		AnnotatedFeatureCoordinate first = features.get(4);
		assertEquals(500.25, first.mz, 1e-9);
		assertEquals(2, first.getChargeState());
		assertEquals(600.0, first.rt, 1e-9);
		assertEquals("run1.mzML", first.sourceName);
		assertEquals(1, first.getAnnotations().size());
		Ppid ppid = first.getAnnotations().get(0);
		// Modifications appear in brackets after the residue they sit on, an N-terminal one in
		// front; Oxidation is on the M at 1-based position 4 of PEPMTIDEK.
		assertEquals("[Acetyl]PEPM[Oxidation]TIDEK", ppid.peptideSequence);
		assertEquals(500.24, ppid.theoreticalMz, 1e-9);
		assertEquals(2, ppid.getChargeStateTheoreticalMz());
		assertEquals(Integer.valueOf(1), ppid.getRank());
		assertEquals(600.0, ppid.getAnnotationSourceScanRt(), 1e-9);
		assertEquals("ids.mzid", ppid.getAnnotationSource());
		assertEquals("P1", ppid.proteins.get(0).getAccessionNum());
		assertEquals(100, ppid.proteins.get(0).sequenceLength);
		// Nine residues of PEPMTIDEK give the inclusive range 10 to 18.
		assertEquals("[10-18]", ppid.proteins.get(0).getStartEndList().toString());
		assertEquals("Oxidation", ppid.modifications.get(1).description);
		assertEquals(4, ppid.modifications.get(1).position.intValue());
		assertEquals(15.994915, ppid.modifications.get(1).value, 1e-9);
		// The score keeps its full name and here its type is the part before the colon; qvalue
		// went to the statistical measures because MEASURES names it.
		assertEquals("Mascot:score", ppid.ms2SearchScores.get(0).name);
		assertEquals("45", ppid.ms2SearchScores.get(0).value);
		assertEquals("Mascot", ppid.ms2SearchScores.get(0).getType());
		assertEquals(1, ppid.ms2SearchScores.size());
		assertEquals("qvalue", ppid.ms2SearchStatisticalMeasures.get(0).name);

		AnnotatedFeatureCoordinate second = features.get(5);
		assertEquals(600.3, second.mz, 1e-9);
		assertEquals(3, second.getChargeState());
		assertEquals(630.0, second.rt, 1e-9);

		// Without the measures list and with the last flag true, only decoy identifications come
		// back: here a rank-2 hit on DECOY_P1 and an item at 700.5.
		List<AnnotatedFeatureCoordinate> decoys = InputUtils.parseMs2Features(new String[] {pair, "MZID"}, false, true);
		assertEquals(2, decoys.size());
		assertEquals("DECOY_P1", decoys.get(0).getAnnotations().get(0).proteins.get(0).getAccessionNum());
		assertEquals(Integer.valueOf(2), decoys.get(0).getAnnotations().get(0).getRank());
		assertEquals(700.5, decoys.get(1).mz, 1e-9);
		assertEquals(2, decoys.get(1).getChargeState());
		assertEquals(690.0, decoys.get(1).rt, 1e-9);

		// The .dat suffix means the archive cannot be recognised by its extension.
		File zip = File.createTempFile("spectra", ".dat");
		zip.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (String name : new String[] {"other.mzML", "run1.mzML"}) {
			out.putNextEntry(new ZipEntry(name));
			// Both entries hold the same bytes, so only their names tell them apart; the expected
			// source name is the entry run1.mzML.
			out.write(Files.readAllBytes(Paths.get(DIR + "run1.mzML")));
		}
		// Closing writes the zip's central directory; the archive cannot be read before that.
		out.close();
		List<AnnotatedFeatureCoordinate> fromZip = InputUtils.parseMs2Features(new String[] {MZID + "|" + zip, "MZID"}, true, false);
		assertEquals(2, fromZip.size());
		assertEquals("run1.mzML", fromZip.get(1).sourceName);
		assertEquals("PEPMTIDEK", fromZip.get(1).getAnnotations().get(0).peptideSequence);
	}

	public void test_errorPaths() throws Exception {
		// An odd number of entries, an unknown format name and an MZID entry without a spectra
		// file each have to fail with the quoted fragment in the message.
		assertError("FILE TYPE", new Runnable() { public void run() { parse(APML, "APML", MZID); } });
		assertError("Datatype [XML]", new Runnable() { public void run() { parse(APML, "XML"); } });
		assertError("spectra file", new Runnable() { public void run() { parse(MZID, "MZID"); } });
	}

	/**
	 * Runnable.run cannot throw checked exceptions, so the JAXBException is wrapped; assertError
	 * catches only RuntimeException.
	 */
	private static void parse(String... entries) {
		try {
			InputUtils.parseMs2Features(entries, false, false);
		} catch (javax.xml.bind.JAXBException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * fail throws an AssertionFailedError, which is not a RuntimeException, so a call that raises
	 * no error escapes the catch and fails the test.
	 */
	private static void assertError(String expectedInMessage, Runnable runnable) {
		try {
			runnable.run();
			fail("no error for " + expectedInMessage);
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(expectedInMessage));
		}
	}

	private static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
	}

	/**
	 * Each element in document order as namespace:name, its attributes sorted (namespace
	 * declarations aside) and its own trimmed text
	 */
	private static List<String> flatten(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness makes getLocalName and getNamespaceURI give values for elements;
		// without it getLocalName returns null.
		factory.setNamespaceAware(true);
		List<String> result = new ArrayList<String>();
		flatten(factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement(), result);
		return result;
	}

	private static void flatten(Element element, List<String> result) {
		List<String> attributes = new ArrayList<String>();
		NamedNodeMap map = element.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			// Namespace declarations are left out so that where and under which prefix a namespace
			// is declared does not matter; every other attribute becomes localName=value.
			if (!map.item(i).getNodeName().startsWith("xmlns")) attributes.add(map.item(i).getLocalName() + "=" + map.item(i).getNodeValue());
		}
		// Sorting makes attribute order irrelevant.
		java.util.Collections.sort(attributes);
		String text = "";
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Only text nodes count, each trimmed, so indentation vanishes; CDATA sections and
			// comments are ignored.
			if (child.getNodeType() == Node.TEXT_NODE) text += child.getNodeValue().trim();
		}
		// Example: element b of namespace u with attributes y="2" x="1" and text " t " gives
		// u:b[x=1, y=2]t; an element without a namespace starts with null:.
		result.add(element.getNamespaceURI() + ":" + element.getLocalName() + attributes + text);
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Recursing after adding the element's own line lists the elements in document order,
			// parents before children.
			if (child instanceof Element) flatten((Element) child, result);
		}
	}
}
