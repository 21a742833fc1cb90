/*
 * The alignment file is read twice, once for its source list and once for its annotated
 * coordinates. The IdentificationsView built from the coordinates feeds the PeptideRelationsMap,
 * together with the fasta path. The sources, coordinates and map then form the ERContainer that
 * the per-protein scores and intensity patterns read. Proteins print in sorted accession order and
 * share one CorrelationCache.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.mitaren.general.FastaParser.FastaRecord;
import com.mitaren.quantifere.entities.ERContainer;
import com.mitaren.quantifere.tool.CorrelationCache;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.views.IdentificationsView;
import syvara.core.entities.views.PeptideRelationsMap;
import syvara.core.entities.views.PeptideView;
import syvara.core.entities.views.ProteinView;
import syvara.io.InputUtils;
import syvara.parsers.apml.jaxb.AlignmentType.FeatureSourceList.Source;

/**
 * Reads an APML alignment with identifications and a fasta file; prints per protein its coverage,
 * peptides, inference score and intensity pattern, and for one peptide its siblings and fasta proteins.
 * Arguments: the alignment file, the fasta file, the peptide sequence.
 */
public class ViewsExample {

	/**
	 * The unchecked cast below takes element 1 of the Object array returned by parseApmlFile as
	 * the coordinate list.
	 */
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		List<Source> sources = InputUtils.parseAndValidateListOfSourcesInAlignmentFiles(new String[] {args[0]}, null);
		List<AnnotatedFeatureCoordinate> coordinates = (List<AnnotatedFeatureCoordinate>) InputUtils.parseApmlFile(args[0])[1];

		IdentificationsView identificationsView = new IdentificationsView();
		// Filled before the view is passed to PeptideRelationsMap and, through it, to the
		// ERContainer.
		identificationsView.initProteinStatsAndMatchMaps(coordinates, true);
		PeptideRelationsMap peptideRelationsMap = new PeptideRelationsMap(identificationsView, args[1]);
		ERContainer erContainer = new ERContainer(sources, coordinates, peptideRelationsMap);
		CorrelationCache correlationCache = new CorrelationCache();

		System.out.println("Samples: " + erContainer.getSampleNames());
		// Keys are copied and sorted so that proteins print in accession order, whatever order the
		// map keeps.
		List<String> accessionNums = new ArrayList<String>(identificationsView.getProteinViewMap().keySet());
		Collections.sort(accessionNums);
		for (String accessionNum : accessionNums) {
			ProteinView proteinView = identificationsView.getProteinViewMap().get(accessionNum);
			// the protein's quantified peptides are the ones its inference score is computed on
			proteinView.getInferencePeptides().addAll(proteinView.getQuantifiedPeptides(erContainer));
			System.out.printf("%s: coverage %.4f (standard score %.4f)%n", accessionNum, proteinView.getCoverage(), proteinView.getCoverageStdScore());
			for (PeptideView peptideView : proteinView.getPeptides()) {
				System.out.printf("  peptide %s: %d identification(s), mean standard score of its search scores %.4f%n",
						peptideView.getPeptideSequence(), peptideView.getNrIdentifications(), peptideView.getAvgStdScore());
			}
			// Computed after the quantified peptides were added to getInferencePeptides above; the
			// same cache serves every protein.
			System.out.printf("  inference score %.2f%n", proteinView.getInferenceScore(erContainer, correlationCache));
			System.out.println("  intensity pattern " + Arrays.toString(proteinView.getUncorrectedProteinIntensityPattern(erContainer)));
		}

		// args[2] has to be an identified peptide sequence: both the view map and getPeptidePpids
		// are looked up with it, and its first ppid is used.
		PeptideView peptideView = identificationsView.getPeptideViewMap().get(args[2]);
		List<String> siblings = new ArrayList<String>();
		for (PeptideView sibling : peptideView.getSiblings(peptideRelationsMap)) {
			siblings.add(sibling.getPeptideSequence());
		}
		List<String> fastaProteins = new ArrayList<String>();
		for (FastaRecord fastaRecord : peptideRelationsMap.getPossibleProteinDerivationSources(identificationsView.getPeptidePpids().get(args[2]).get(0), false, null)) {
			fastaProteins.add(fastaRecord.getAccessionCode());
		}
		System.out.println("Peptide " + args[2] + ": siblings " + siblings + ", fasta proteins " + fastaProteins);
	}
}
