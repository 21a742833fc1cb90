package syvara.core.entities.views;

import com.mitaren.general.FastaParser.FastaRecord;
import com.mitaren.quantifere.entities.ERContainer;
import com.mitaren.quantifere.tool.CorrelationCache;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.io.InputUtils;

/**
 * test/views/alignment.apml: samples S1-S4; aligned features 1 PEPTIDEK (PROTA 2-9), 2 TIDEK
 * (PROTA 5-9), 3 and 4 VSSAAK at charges 2 and 3 (PROTA 15-20, PROTB 2-7), 5 QLLER (PROTB 8-12,
 * no S4), 6 ELVISK (PROTC 1-6).
 */
public class IdentificationViewsTest extends TestCase {

	static final String ALIGNMENT = "test/views/alignment.apml";
	static final String FASTA = "test/views/proteins.fasta";

	IdentificationsView view;
	PeptideRelationsMap relations;
	ERContainer erContainer;

	@SuppressWarnings("unchecked")
	void load(String file, String fasta) throws Exception {
		List<AnnotatedFeatureCoordinate> coordinates = (List<AnnotatedFeatureCoordinate>) InputUtils.parseApmlFile(file)[1];
		view = new IdentificationsView();
		view.initProteinStatsAndMatchMaps(coordinates, true);
		relations = new PeptideRelationsMap(view, fasta);
		erContainer = new ERContainer(InputUtils.parseAndValidateListOfSourcesInAlignmentFiles(new String[] {file}, null), coordinates, relations);
	}

	AlignedFeatureInterface feature(String peptide, int index) {
		return relations.get(peptide).alignmentObjects.get(index);
	}

	Ppid ppid(String peptide) {
		return view.getPeptidePpids().get(peptide).get(0);
	}

	public void testMapsAndStandardScores() throws Exception {
		load(ALIGNMENT, null);
		assertEquals(Arrays.asList("PEPTIDEK", "TIDEK", "VSSAAK"), view.getProteinMatchMap().get("PROTA"));
		assertEquals("PROTB", view.getPeptideMatchMap().get("VSSAAK").get(1).getAccessionNum());
		// the location repeated by feature 4 is kept once
		assertEquals(1, view.getPeptideMatchMap().get("VSSAAK").get(0).peptideSequenceLocations.size());
		assertEquals(2, view.getPeptidePpids().get("VSSAAK").size());

		// coverages 0.7, 0.9167, 0.6: mean 0.7389, standard deviation 0.1619
		assertEquals(-0.2402, view.getProteinViewMap().get("PROTA").getCoverageStdScore(), 1e-4);
		assertEquals(1.0982, view.getProteinViewMap().get("PROTB").getCoverageStdScore(), 1e-4);
		// xcorr 3, 2, 4, 0, 1, 5: the 0 is left out, mean 3, standard deviation 1.5811
		PeptideView vssaak = view.getPeptideViewMap().get("VSSAAK");
		assertEquals(2, vssaak.getNrIdentifications());
		assertEquals(0.6325, vssaak.getAvgStdScore(), 1e-4);
		assertEquals(0.6325, vssaak.getBestStdScore(), 1e-4);
		assertEquals(-1.2649, view.getPeptideViewMap().get("QLLER").getAvgStdScore(), 1e-4);
	}

	public void testCoverageWithOneAndZeroBasedLocations() throws Exception {
		load(ALIGNMENT, null);
		// 1-based, inclusive ends: PEPTIDEK 2-9 and VSSAAK 15-20 cover 8 + 6 of 20 (TIDEK lies inside)
		assertEquals(0.7, view.getProteinViewMap().get("PROTA").getCoverage(), 1e-9);
		assertEquals(11 / 12.0, view.getProteinViewMap().get("PROTB").getCoverage(), 1e-9);
		// ACDEF 0-4 makes FGHI 5-8 0-based too: 9 of 10 (read 1-based, FGHI would overlap: 0.8)
		load("test/views/zero_based.apml", null);
		assertEquals(0.9, view.getProteinViewMap().get("PROTX").getCoverage(), 1e-9);
	}

	public void testRelationsAndFastaMatches() throws Exception {
		load(ALIGNMENT, FASTA);
		// a query without the fasta part first leaves that part to the first fasta query
		assertNull(relations.getBestCorrelationWithSibling(feature("ELVISK", 0), "ELVISK")[1]);
		assertEquals(Arrays.asList("PEPTIDEK"), relations.getPossibleDerivationSources(ppid("TIDEK")));
		assertEquals(Arrays.asList("TIDEK"), relations.get("PEPTIDEK").sourceDerivates);
		assertEquals(Arrays.asList("PEPTIDEK", "TIDEK", "QLLER"), relations.get("VSSAAK").siblings);
		// sorted by accession ignoring case, each once (apro holds PEP twice); PROTD equals QLLER
		assertEquals("[apro, PROTA]", accessions(relations.getPossibleProteinDerivationSources(ppid("PEPTIDEK"), false, null)));
		assertEquals("[PROTB, PROTD]", accessions(relations.getPossibleProteinDerivationSources(ppid("QLLER"), false, null)));
		// a put() rebuilds the lists in place of the old ones
		relations.put("PEPTIDEK", relations.get("PEPTIDEK"));
		assertEquals("[apro, PROTA]", accessions(relations.getPossibleProteinDerivationSources(ppid("PEPTIDEK"), false, null)));
		assertEquals("[PROTA, PROTB]", accessions(relations.getPossibleProteinDerivationSources(ppid("VSSAAK"), false, null)));
	}

	String accessions(List<FastaRecord> records) {
		List<String> accessions = new ArrayList<String>();
		for (FastaRecord record : records) {
			accessions.add(record.getAccessionCode());
		}
		return accessions.toString();
	}

	public void testDerivationAndSiblingRules() throws Exception {
		load(ALIGNMENT, null);
		PeptideView peptek = view.getPeptideViewMap().get("PEPTIDEK");
		assertTrue(relations.getPossibleDerivationSources(ppid("PEPTIDEK")).isEmpty());
		assertTrue(relations.get("VSSAAK").derivationSources.isEmpty());
		assertEquals(Arrays.asList("TIDEK", "VSSAAK"), relations.get("PEPTIDEK").siblings);
		assertTrue(relations.get("ELVISK").siblings.isEmpty());
		// foreign siblings are those outside the protein, whether or not their proteins were read before
		assertTrue(peptek.getForeignSiblings(view.getProteinViewMap().get("PROTA"), relations).isEmpty());
		List<PeptideView> foreign = view.getPeptideViewMap().get("VSSAAK").getForeignSiblings(view.getProteinViewMap().get("PROTA"), relations);
		assertEquals(1, foreign.size());
		assertEquals("QLLER", foreign.get(0).getPeptideSequence());
	}

	public void testBestCorrelationChoices() throws Exception {
		load(ALIGNMENT, null);
		// feature 1 against its derivate TIDEK
		Object[] best = relations.getBestCorrelationWithSourceOrProduct(feature("PEPTIDEK", 0), "PEPTIDEK");
		assertEquals(0.9905, (Double) best[0], 1e-4);
		assertSame(feature("TIDEK", 0), best[1]);
		// QLLER against VSSAAK's features 3 (0.7206) and 4 (0.8846), S4 left out
		best = relations.getBestCorrelationWithSibling(feature("QLLER", 0), "QLLER");
		assertEquals(0.8846, (Double) best[0], 1e-4);
		assertSame(feature("VSSAAK", 1), best[1]);
		// feature 3 skips itself and takes feature 4 of charge 3
		best = relations.getBestCorrelationWithSelfOnOtherChargeState(feature("VSSAAK", 0), "VSSAAK");
		assertEquals(0.9795, (Double) best[0], 1e-4);
		assertSame(feature("VSSAAK", 1), best[1]);
		assertEquals(Arrays.asList(2, 3), relations.getPeptideChargeStateCoverage("VSSAAK"));
		// no other charge state, no sibling: no choice
		best = relations.getBestCorrelationWithSelfOnOtherChargeState(feature("PEPTIDEK", 0), "PEPTIDEK");
		assertTrue(Double.isNaN((Double) best[0]));
		assertNull(best[1]);
		assertNull(relations.getBestCorrelationWithSibling(feature("ELVISK", 0), "ELVISK")[1]);
	}

	public void testInferenceScoresAndPattern() throws Exception {
		load(ALIGNMENT, null);
		CorrelationCache correlationCache = new CorrelationCache();
		double[] scores = new double[3];
		String[] accessionNums = {"PROTA", "PROTB", "PROTC"};
		for (int i = 0; i < 3; i++) {
			ProteinView proteinView = view.getProteinViewMap().get(accessionNums[i]);
			proteinView.getInferencePeptides().addAll(proteinView.getQuantifiedPeptides(erContainer));
			scores[i] = proteinView.getInferenceScore(erContainer, correlationCache);
		}
		// PROTA: PEPTIDEK and TIDEK have no foreign siblings (100); VSSAAK's best with QLLER is 0.8846 (11.54)
		assertEquals(70.5128, scores[0], 1e-4);
		// PROTB: VSSAAK correlates only negatively with PEPTIDEK and TIDEK; QLLER has no foreign sibling
		assertEquals(100, scores[1], 1e-9);
		assertEquals(100, scores[2], 1e-9);
		// autoscaled features (rounded to 2 decimals) summed: -0.09, 0.32, -0.40, 0.18, autoscaled again
		assertEquals("[-0.29, 1.0, -1.27, 0.56]", Arrays.toString(view.getProteinViewMap().get("PROTA").getUncorrectedProteinIntensityPattern(erContainer)));
		// ELVISK is not seen in S3 and S4
		assertEquals("[0.56, 1.12, -0.84, -0.84]", Arrays.toString(view.getProteinViewMap().get("PROTC").getUncorrectedProteinIntensityPattern(erContainer)));
	}

	public void testErrorPaths() throws Exception {
		load(ALIGNMENT, null);
		try {
			relations.getPossibleDerivationSources(new Ppid("NOPEPK", 0, 0, null, null, null, null));
			fail("a peptide missing from the relations map");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("[NOPEPK] not found"));
		}
		try {
			relations.getPossibleProteinDerivationSources(ppid("TIDEK"), false, null);
			fail("a fasta query without a fasta file");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("fasta file is not provided"));
		}

		load(ALIGNMENT, FASTA);
		try {
			relations.getPossibleProteinDerivationSources(ppid("ELVISK"), false, null);
			fail("ELVISK is in no fasta protein");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("[ELVISK] not matching"));
		}
		File warnings = File.createTempFile("views", ".txt");
		warnings.deleteOnExit();
		FileWriter writer = new FileWriter(warnings);
		assertTrue(relations.getPossibleProteinDerivationSources(ppid("ELVISK"), false, writer).isEmpty());
		writer.close();
		assertTrue(new String(Files.readAllBytes(warnings.toPath())).startsWith("WARNING: peptide [ELVISK]"));

		// the aligned feature holds ACDEF and FGHI as rank 1
		load("test/views/zero_based.apml", null);
		try {
			view.getProteinViewMap().get("PROTX").getUncorrectedProteinIntensityPattern(erContainer);
			fail("two active annotations");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("More than one active annotation"));
		}
	}
}
