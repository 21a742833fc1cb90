/*
 * Loads a peak list XML file through JAXB and flattens every peak of every row into
 * AnnotatedFeatureCoordinate records, keeping a peak only when no Troubleshooter is set or its
 * select accepts it. The parsed Peaklist is also kept, so getUnmarshalledMsPeaks returns null
 * until parseAsSimplePeaks has succeeded once.
 */
package syvara.io;

import com.mitaren.jaxb.JaxbUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.parsers.mzminempl.jaxb.ObjectFactory;
import syvara.parsers.mzminempl.jaxb.Peaklist;
import syvara.tool.Troubleshooter;

/**
 * This class encapsulates parsing of third-party input files.
 * It uses JAXB bindings generated from the peak list schema to load the XML.
 */
public class MPLInput {


    /**
     * Replaced on each successful parseAsSimplePeaks call.
     */
    private Peaklist unmarshalledMsPeaks = null;

    /**
     * May be null, in which case no peak is filtered out.
     */
    private Troubleshooter troubleshooter;

    public MPLInput(Troubleshooter troubleshooter){
        this.troubleshooter = troubleshooter;
    }


    public Object getUnmarshalledMsPeaks() {
        return unmarshalledMsPeaks;
    }

    public List<AnnotatedFeatureCoordinate> parseAsSimplePeaks(String fileName) throws JAXBException {

        Peaklist peakList = (Peaklist) JaxbUtils.getNewUnmarshaller(Peaklist.class, new ObjectFactory()).unmarshal(new File(fileName));
        unmarshalledMsPeaks=peakList;
        return parseAsMPLAnnotatedPeaks(peakList);
    }

    public List<AnnotatedFeatureCoordinate> parseAsAnnotatedPeaks(String fileName) throws JAXBException {
        // Always throws, whatever the file name.
        throw new RuntimeException("MPL format not yet supported for MS2 data");
    }
    private List<AnnotatedFeatureCoordinate> parseAsMPLAnnotatedPeaks(Peaklist peakList) throws JAXBException {

        List<AnnotatedFeatureCoordinate> ret = new ArrayList<AnnotatedFeatureCoordinate>();
        // Rows and peaks are visited in file order, so the result follows the XML order; a list
        // with no rows gives an empty result.
        for (int rowI = 0; rowI < peakList.getRow().size(); rowI++) {
            for (int peakI = 0; peakI < peakList.getRow().get(rowI).getPeak().size(); peakI++) {
                Peaklist.Row.Peak p = peakList.getRow().get(rowI).getPeak().get(peakI);
                AnnotatedFeatureCoordinate pc = new AnnotatedFeatureCoordinate();
                pc.mz = p.getMz();
                pc.rt = p.getRt();
                // Points at the enclosing row, so peaks from the same row share one reference.
                pc.inputRef = peakList.getRow().get(rowI);
                pc.sourceName = p.getColumnId();
                if (troubleshooter == null || troubleshooter.select(pc)) {
                    ret.add(pc);
                }
            }
        }
        return ret;


    }
}
