package syvara.io;

import java.util.List;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.tool.Troubleshooter;

// PLACEHOLDER: filled by the MzMLInput helper
public class MzMLInput {
	public MzMLInput(Troubleshooter troubleshooter, List<String> statisticalMeasuresNames) {
	}

	public List<AnnotatedFeatureCoordinate> parseAsAnnotatedPeaks(String spectraFiles, String annotationSource, boolean parseIdentifications,
			int[] chargeStates, boolean ignorePtmsInBracketsForPeptideIdentity, boolean decoyOnly) throws Exception {
		throw new UnsupportedOperationException();
	}
}
