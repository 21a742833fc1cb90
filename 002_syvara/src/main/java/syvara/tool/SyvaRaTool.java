/*
 * Runs a command-line pipeline that matches peak lists against peptide-identified (annotated) peak
 * lists. main reads every option from the argument array, turns the numeric ones into ints and
 * builds the optional pieces (charge states, a Troubleshooter, naming-convention codes), then
 * hands them all to runSyvaRaTool. That method parses both inputs through one SyvaRaInput, filters
 * them with a MatchTable, runs PeaksAndPeptidesMatcher, writes results through SyvaRaOutput and,
 * if asked, an HTML report. The order matters: the matcher needs the table's filtered lists, and
 * the writer reads the peaks the input object kept after parsing.
 */
package syvara.tool;

import com.mitaren.general.Utils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import syvara.core.PeaksAndPeptidesMatcher;
import syvara.io.SyvaRaInput;
import syvara.io.SyvaRaOutput;
import syvara.io.report.SyvaRaReport;

public class SyvaRaTool {
    /**
     * Usage: java -jar SyvaRaTool.jar -plInputFormat format -pl filename -ppidsInputFormat format -ppids filename [-spectraDataFile filename
     * -ppidsFileGrouping ppidsFileGrouping] -out filename -mtol V -rttol V -rtShiftDetectionWindow V -outReport outReportHtmlfilename
     * -namingConventionCodesForMatching namingConventionCodesForMatching
     */
    @SuppressWarnings("rawtypes")
    public static void main(String[] args) throws JAXBException, IOException, URISyntaxException, Exception {

        // With no arguments at all, a usage line goes to standard error and the run stops with an
        // unchecked exception rather than a normal exit.
        if (args.length == 0) {
            System.err.println(
                    "Usage: java -jar SyvaRaTool.jar -plInputFormat format -pl filename -ppidsInputFormat format -ppids filename [-spectraDataFile filename " +
                    "-ppidsFileGrouping ppidsFileGrouping] -out filename -mtol value -rttol value " +
                    "-outReport outReportHtmlfilename");
            throw new RuntimeException("wrong arguments");
        }
        // Start time for the elapsed-seconds line printed once the run finishes.
        Date start = new Date();
        String plInputFormat = Utils.getCmdParameter(args, "plInputFormat", true);
        String plFile = Utils.getCmdParameter(args, "pl", true);

        String ppidsInputFormat = Utils.getCmdParameter(args, "ppidsInputFormat", true);
        String ppidsFile = Utils.getCmdParameter(args, "ppids", true);
        String ppidsFileDescription = Utils.getCmdParameter(args, "ppidsFileDescription", true);

        String outFile = Utils.getCmdParameter(args, "out", true);
        // The three tolerances are parsed as whole numbers, so a value such as 2.5 makes
        // Integer.parseInt throw NumberFormatException before any file is read.
        int mTol = Integer.parseInt(Utils.getCmdParameter(args, "mtol", true));
        int rtTol = Integer.parseInt(Utils.getCmdParameter(args, "rttol", true));
        int rtShiftDetectionWindow = Integer.parseInt(Utils.getCmdParameter(args, "rtShiftDetectionWindow", true));

        // spectra data file is only optional for APML identifications
        boolean spectraDataFileRequired = false;
        // The format check ignores case, so apml also counts as APML and leaves the spectra file
        // optional.
        if (!ppidsInputFormat.equalsIgnoreCase("APML")) {
            spectraDataFileRequired = true;
        }
        String spectraDataFile = Utils.getCmdParameter(args, "spectraDataFile", spectraDataFileRequired);
        String ppidsFileGrouping = Utils.getCmdParameter(args, "ppidsFileGrouping", false);

        String outUnmatchedMS2 = Utils.getCmdParameter(args, "outUnmatchedMS2", false);

        //reporting
        String outReport = Utils.getCmdParameter(args, "outReport", false);
        String outReportPicturesPath = Utils.getCmdParameter(args, "outReportPicturesPath", false);
        // "None" in any case is turned into an empty name, which makes runSyvaRaTool skip the HTML
        // report.
        if ("None".equalsIgnoreCase(outReport)) {
            outReport = "";

        }
        // Only the text true, in any case, turns on same-source matching; values such as yes or 1
        // leave it off.
        boolean matchOnSameSourceOnly = Utils.getCmdParameter(args, "matchOnSameSourceOnly", false).equalsIgnoreCase("true");

        //chargestates
        String chargeStatesToGenerate = Utils.getCmdParameter(args, "chargeStatesToGenerate", false);
        // Stays null when the option is empty or None; a value such as 2,3 is split on commas into
        // {2, 3} for the annotated-peak parser.
        int[] chargeStates = null;
        if (chargeStatesToGenerate.length() > 0 && !chargeStatesToGenerate.equalsIgnoreCase("None")) {
            chargeStates = Utils.intSplit(chargeStatesToGenerate, ",");
        }

        String troubleshootPeakLocations = Utils.getCmdParameter(args, "troubleshootPeakLocations", false);
        Troubleshooter troubleshooter = null;
        // The four window bounds become mandatory only when troubleshooting is switched on with
        // yes; otherwise troubleshooter stays null and is passed on as null.
        if (troubleshootPeakLocations.equalsIgnoreCase("yes")) {
            int mStart = Integer.parseInt(Utils.getCmdParameter(args, "mStart", true));
            int mEnd = Integer.parseInt(Utils.getCmdParameter(args, "mEnd", true));
            int rtStart = Integer.parseInt(Utils.getCmdParameter(args, "rtStart", true));
            int rtEnd = Integer.parseInt(Utils.getCmdParameter(args, "rtEnd", true));
            String filterSourceName = Utils.getCmdParameter(args, "filterSourceName", false);
            troubleshooter = new Troubleshooter(mStart, mEnd, rtStart, rtEnd, filterSourceName);
        }
        
        String matchOnNamingConvention = Utils.getCmdParameter(args, "matchOnNamingConvention", false);
        // Stays null unless naming-convention matching is switched on with yes, and then the codes
        // option becomes mandatory.
        String namingConventionCodesForMatching = null;
        if (matchOnNamingConvention.equalsIgnoreCase("yes"))
            namingConventionCodesForMatching = Utils.getCmdParameter(args, "namingConventionCodesForMatching", true);
        
        runSyvaRaTool(ppidsFileGrouping, plFile, plInputFormat, ppidsFile, ppidsFileDescription, ppidsInputFormat, spectraDataFile, rtTol, mTol, rtShiftDetectionWindow, 
                matchOnSameSourceOnly, namingConventionCodesForMatching, chargeStates, outFile, outUnmatchedMS2, 
                outReport, outReportPicturesPath, troubleshooter);


        Date end = new Date();
        // Integer division truncates, so a run of 1999 ms prints Took 1 seconds.
        System.out.println("Took " + (end.getTime() - start.getTime()) / 1000 + " seconds");
    }

    /**
     * Performs the parse, filter, match and write sequence in that order and returns the matcher,
     * so callers other than main can inspect its state after the output files are written.
     */
    @SuppressWarnings("rawtypes")
    public static PeaksAndPeptidesMatcher runSyvaRaTool(String fileGrouping, String plFile, String plInputFormat, String ppidsFile, String ppidsFileDescription, String ppidsInputFormat, String spectraDataFile, int rtTol, int mTol, 
            int rtShiftDetectionWindow, boolean matchOnSameSourceOnly, String namingConventionCodes, int[] chargeStates, String outFile, String outUnmatchedMS2, String outReport, String outReportPicturesPath,
            Troubleshooter troubleshooter ) throws Exception {
        // One input object parses both files, and its unmarshalledMsPeaks field is read again by
        // the output step, so it must outlive parsing.
        SyvaRaInput input = new SyvaRaInput(troubleshooter);
        // Only "fileSet" in any case changes how the input is read; any other grouping value
        // leaves the SyvaRaInput default.
        if ("fileSet".equalsIgnoreCase(fileGrouping)) {
            input.setReadAsFileSets(true);
        }
        List msPeakLists = input.parsePeaksFile(plFile, plInputFormat);
        List annotatedPeakLists = input.parseAnnotatedPeaksFile(ppidsFile, ppidsInputFormat, spectraDataFile, chargeStates);
        // apply filtering
        SyvaRaInput.MatchTable table = new SyvaRaInput.MatchTable(msPeakLists, annotatedPeakLists,namingConventionCodes, matchOnSameSourceOnly);

        // The matcher gets only the lists that survived the table's filtering, while the table
        // itself is also passed to process and later to the report.
        PeaksAndPeptidesMatcher matcher = new PeaksAndPeptidesMatcher(table.getFilteredMsPeakLists(), table.getFilteredAnnotatedPeakList());
        List matches = matcher.process(rtTol, mTol, rtShiftDetectionWindow, table);

        SyvaRaOutput output = new SyvaRaOutput();

        // The warnings gathered while writing are handed to the report, so the report has to be
        // built after writeToOutput.
        output.writeToOutput(matcher, input.unmarshalledMsPeaks, plInputFormat, ppidsInputFormat,  matches, outFile, outUnmatchedMS2, ppidsFileDescription);
        // Both null and empty names skip the report, which covers the None value that main turns
        // into an empty string.
        if (outReport != null && !outReport.equals("")) {
            new SyvaRaReport(outReport, outReportPicturesPath, table, mTol, rtShiftDetectionWindow, output.warnings).
                    writeReport(matcher, matches);
        }
        return matcher;
    }
}
