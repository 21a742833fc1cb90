/*
 * Converts the tool's internal identification records into APML objects and writes an APML
 * document to disk. Every write first resolves and prepares the output file's parent folder, which
 * callers such as the HTML report also reuse as their working directory. The translation builds a
 * fresh APML ppid from the internal one, copying scores, proteins with their sequence locations,
 * modifications and source details. Optional parts are left unset when the source is null, empty
 * or zero, so the XML omits them.
 */
package syvara.io;

import com.mitaren.general.Utils;
import com.mitaren.jaxb.JaxbUtils;

import java.io.File;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.JAXBException;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.Protein;
import syvara.parsers.apml.jaxb.Apml;
import syvara.parsers.apml.jaxb.ObjectFactory;
import syvara.parsers.apml.jaxb.PpidCollectionType;
import syvara.parsers.apml.jaxb.SequenceLocationType;
import syvara.parsers.apml.jaxb.SequenceLocationsType;

/**
 * Helpers for writing SyvaRaTool's output files.
 */
public class OutputUtils {

	/**
	 * Creates the folder of the output file and returns its path.
	 */
	public static String initWorkingDir(String fileName) {
		// getAbsoluteFile resolves a relative name against the current directory first, so a bare
		// "out.apml" still yields a parent folder instead of null.
		String workingDir = new File(fileName).getAbsoluteFile().getParent();
		Utils.makeOutputFolderStructure(workingDir);
		return workingDir;
	}

	public static void marshalApmlToFile(Apml apml, String fileName) throws JAXBException {
		// The parent folder is prepared before the marshaller opens the file, so output into a
		// folder that does not yet exist can still be written.
		initWorkingDir(fileName);
		JaxbUtils.getNewMarshaller(Apml.class, new ObjectFactory(), true).marshal(apml, new File(fileName));
	}

	/**
	 * The reverse of ApmlInput's translation of a ppid: scan rt back to minutes, a 0 theoretical
	 * m/z left out, the charge of the theoretical m/z (else the source charge) as charge.
	 * @param includeStatisticalMeasures whether the statistical measures are written as search scores too
	 */
	public static PpidCollectionType.Ppid translateInternalPpidToApmlPpid(AnnotatedFeatureCoordinate.Ppid ppid,
			boolean includeStatisticalMeasures) {
		PpidCollectionType.Ppid apmlPpid = new PpidCollectionType.Ppid();
		apmlPpid.setPeptideSequence(ppid.peptideSequence);
		// Search scores go in first, so any statistical measures appended next follow them in the
		// same score list.
		addScores(apmlPpid, ppid.ms2SearchScores);
		if (includeStatisticalMeasures) addScores(apmlPpid, ppid.ms2SearchStatisticalMeasures);

		// Each container element is created only when there is at least one item, so a null or
		// empty list writes no empty proteins element.
		if (ppid.proteins != null && ppid.proteins.size() > 0) {
			apmlPpid.setProteins(new PpidCollectionType.Ppid.Proteins());
			for (Protein protein : ppid.proteins) {
				PpidCollectionType.Ppid.Proteins.Protein apmlProtein = new PpidCollectionType.Ppid.Proteins.Protein();
				apmlProtein.setAccessionNum(protein.getAccessionNum());
				// A length of zero or less is taken as unknown and left out.
				if (protein.sequenceLength > 0) apmlProtein.setLength(protein.sequenceLength);
				if (protein.peptideSequenceLocations.size() > 0) {
					apmlProtein.setSequenceLocations(new SequenceLocationsType());
					for (Protein.PeptideSequenceLocation location : protein.peptideSequenceLocations) {
						SequenceLocationType apmlLocation = new SequenceLocationType();
						apmlLocation.setStart(location.start);
						apmlLocation.setEnd(location.end);
						apmlLocation.setSubstitutions(location.getSubstitutions());
						apmlLocation.setType(location.type);
						apmlLocation.setOtherDetails(location.getOtherDetails());
						apmlProtein.getSequenceLocations().getSequenceLocation().add(apmlLocation);
					}
				}
				apmlPpid.getProteins().getProtein().add(apmlProtein);
			}
		}

		if (ppid.modifications != null && ppid.modifications.size() > 0) {
			apmlPpid.setModifications(new PpidCollectionType.Ppid.Modifications());
			for (AnnotatedFeatureCoordinate.Ppid.Modification modification : ppid.modifications) {
				PpidCollectionType.Ppid.Modifications.Modification apmlModification = new PpidCollectionType.Ppid.Modifications.Modification();
				apmlModification.setPosition(modification.position);
				// The modification value is narrowed from double to float, so digits beyond float
				// precision are lost in the output.
				apmlModification.setValue((float)modification.value);
				apmlModification.setDescription(modification.description);
				apmlModification.setMs2SearchType(modification.ms2SearchType);
				apmlPpid.getModifications().getModification().add(apmlModification);
			}
		}

		// A theoretical m/z of 0 means none is known, so neither it nor its charge is written; a
		// nonzero m/z with charge 0 writes the m/z but leaves the charge to the fallback below.
		if (ppid.theoreticalMz != 0) {
			apmlPpid.setTheoreticalMz((float)ppid.theoreticalMz);
			if (ppid.getChargeStateTheoreticalMz() != 0) apmlPpid.setCharge(BigInteger.valueOf(ppid.getChargeStateTheoreticalMz()));
		}
		// The charge is still null here unless it was set just above. For example, theoretical m/z
		// 500.3 with charge 2 gives charge 2, while m/z 0 gives the source charge.
		if (apmlPpid.getCharge() == null) apmlPpid.setCharge(ppid.getAnnotationSourceCharge());
		apmlPpid.setRank(ppid.getRank());
		// Scan rt is held in seconds and written in minutes, so 1830 s becomes 30.5.
		if (ppid.getAnnotationSourceScanRt() != null) apmlPpid.setMs2ScanRt((float)(ppid.getAnnotationSourceScanRt() / 60d));
		if (ppid.getAnnotationSourcePrecursorMz() != null) apmlPpid.setPrecursorMz(ppid.getAnnotationSourcePrecursorMz().floatValue());
		if (ppid.getAnnotationCorrectedDeltaRt() != null) apmlPpid.setAnnotationCorrectedDeltaRt(ppid.getAnnotationCorrectedDeltaRt().floatValue());
		apmlPpid.setAnnotationSourceType(ppid.getAnnotationSourceType());
		apmlPpid.setAnnotationSource(ppid.getAnnotationSource());
		return apmlPpid;
	}

	/**
	 * A null list adds nothing; otherwise each score is appended in list order to the ppid's live
	 * score list.
	 */
	private static void addScores(PpidCollectionType.Ppid apmlPpid, List<AnnotatedFeatureCoordinate.Ms2SearchScore> scores) {
		if (scores == null) return;
		for (AnnotatedFeatureCoordinate.Ms2SearchScore score : scores) {
			PpidCollectionType.Ppid.Ms2SearchScore apmlScore = new PpidCollectionType.Ppid.Ms2SearchScore();
			apmlScore.setName(score.name);
			apmlScore.setValue(score.value);
			apmlScore.setType(score.getType());
			apmlPpid.getMs2SearchScore().add(apmlScore);
		}
	}
}
