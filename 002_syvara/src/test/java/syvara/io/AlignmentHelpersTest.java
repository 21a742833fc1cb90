/*
 * Checks the InputUtils helpers that read APML alignment files. They parse aligned features from
 * several files, check that the files name the same samples, and arrange intensities per sample in
 * sample order, either as an array for one aligned feature or as a map over coordinates.
 */
package syvara.io;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.parsers.apml.jaxb.AlignedFeatureType;
import syvara.parsers.apml.jaxb.AlignmentType.FeatureSourceList.Source;

public class AlignmentHelpersTest extends TestCase {

	static final String ALIGNMENT = "test/views/alignment.apml";

	@SuppressWarnings("unchecked")
	public void testAlignmentHelpers() throws Exception {
		String[] files = {ALIGNMENT, ALIGNMENT};
		String[] partsToRemove = {".raw"};
		List<AlignedFeatureType> alignedFeatures = InputUtils.parseAlignmentsInApmlFiles(files, partsToRemove);
		// Both entries name the same file, so its 6 aligned features are read twice.
		assertEquals(12, alignedFeatures.size());
		assertEquals("S2", alignedFeatures.get(0).getFeatures().getFeature().get(1).getSource());

		List<Source> sources = InputUtils.parseAndValidateListOfSourcesInAlignmentFiles(files, partsToRemove);
		assertEquals(Arrays.asList("S1", "S2", "S3", "S4"), InputUtils.getSampleNames(sources));

		// feature 5 is not seen in S4; feature 1 has no intensity in S4
		assertEquals("[30.0, 35.0, 15.0, 0.0]", Arrays.toString(InputUtils.organizeExpressionDataIntoArray(sources, alignedFeatures.get(4))));
		assertEquals("[100.0, 250.0, 300.0, 0.0]", Arrays.toString(InputUtils.organizeExpressionDataIntoArray(sources, alignedFeatures.get(0), InputUtils.INTENSITY_INTEGRATED)));

		// the 21 coordinates of the file point to 6 aligned features; only annotated ones count
		sources = InputUtils.parseAndValidateListOfSourcesInAlignmentFiles(new String[] {ALIGNMENT}, null);
		List<AnnotatedFeatureCoordinate> coordinates = (List<AnnotatedFeatureCoordinate>) InputUtils.parseApmlFile(ALIGNMENT)[1];
		assertEquals(21, coordinates.size());
		Map<Object, double[]> expressionData = InputUtils.organizeExpressionDataIntoMap(sources, coordinates);
		// Keys are the coordinates' alignmentRef values, so the coordinates of one aligned feature
		// share one entry.
		assertEquals(6, expressionData.size());
		assertEquals("[12.0, 22.0, 28.0, 41.0]", Arrays.toString(expressionData.get(coordinates.get(4).alignmentRef)));
	}

	public void testAlignmentFilesWithDifferentSamples() throws Exception {
		String[] files = {ALIGNMENT, "test/views/zero_based.apml"};
		String[][] partsToRemove = {null, {".raw"}};
		for (String[] parts : partsToRemove) {
			try {
				InputUtils.parseAndValidateListOfSourcesInAlignmentFiles(files, parts);
				fail("S1-S4 against S1, S9");
			} catch (RuntimeException e) {
				// The sample check fails with or without parts to remove; its message is on the
				// cause of the RuntimeException.
				assertTrue(e.getCause().getMessage().startsWith("The alignment files do not refer to the same samples"));
			}
		}
	}
}
