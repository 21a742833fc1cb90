package syvara.parsers.apml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the syvara.parsers.apml.jaxb package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: syvara.parsers.apml.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Apml }
     * 
     */
    public Apml createApml() {
	// This class is marked as a registry, so a JAXB context built on this package finds every
	// bound class through it. A type with no factory method here cannot be reached that way. Each
	// method only calls the public no-argument constructor and sets nothing, so the caller must
	// fill any content the schema requires before marshalling.
	return new Apml();
    }

    /**
     * Create an instance of {@link SoftwareType }
     * 
     */
    public SoftwareType createSoftwareType() {
	return new SoftwareType();
    }

    /**
     * Create an instance of {@link CoordinateType }
     * 
     */
    public CoordinateType createCoordinateType() {
	return new CoordinateType();
    }

    /**
     * Create an instance of {@link ClusterType }
     * 
     */
    public ClusterType createClusterType() {
	return new ClusterType();
    }

    /**
     * Create an instance of {@link PpidCollectionType }
     * 
     */
    public PpidCollectionType createPpidCollectionType() {
	return new PpidCollectionType();
    }

    /**
     * Create an instance of {@link PpidCollectionType.Ppid }
     * 
     */
    public PpidCollectionType.Ppid createPpidCollectionTypePpid() {
	// Nested types are static classes, so they can be built here without an instance of the
	// enclosing type. The object is not attached to any parent until the caller adds it, for
	// example through getPpid().add(newItem).
	return new PpidCollectionType.Ppid();
    }

    /**
     * Create an instance of {@link PpidCollectionType.Ppid.Modifications }
     * 
     */
    public PpidCollectionType.Ppid.Modifications createPpidCollectionTypePpidModifications() {
	// Modifications and Proteins are optional children of a ppid. A fresh instance has a null list
	// that is created on the first getter call. Marshalling it while empty writes the wrapper
	// element with no child inside, which the schema's one-or-more rule rejects.
	return new PpidCollectionType.Ppid.Modifications();
    }

    /**
     * Create an instance of {@link PpidCollectionType.Ppid.Proteins }
     * 
     */
    public PpidCollectionType.Ppid.Proteins createPpidCollectionTypePpidProteins() {
	return new PpidCollectionType.Ppid.Proteins();
    }

    /**
     * Create an instance of {@link AlignmentType }
     * 
     */
    public AlignmentType createAlignmentType() {
	return new AlignmentType();
    }

    /**
     * Create an instance of {@link AlignmentType.FeatureSourceList }
     * 
     */
    public AlignmentType.FeatureSourceList createAlignmentTypeFeatureSourceList() {
	return new AlignmentType.FeatureSourceList();
    }

    /**
     * Create an instance of {@link FeaturesType }
     * 
     */
    public FeaturesType createFeaturesType() {
	return new FeaturesType();
    }

    /**
     * Create an instance of {@link FeatureType }
     * 
     */
    public FeatureType createFeatureType() {
	return new FeatureType();
    }

    /**
     * Create an instance of {@link FeatureType.MultiScanPeak }
     * 
     */
    public FeatureType.MultiScanPeak createFeatureTypeMultiScanPeak() {
	return new FeatureType.MultiScanPeak();
    }

    /**
     * Create an instance of {@link AlignedFeatureType }
     * 
     */
    public AlignedFeatureType createAlignedFeatureType() {
	return new AlignedFeatureType();
    }

    /**
     * Create an instance of {@link AlignedFeatureType.Features }
     * 
     */
    public AlignedFeatureType.Features createAlignedFeatureTypeFeatures() {
	return new AlignedFeatureType.Features();
    }

    /**
     * Create an instance of {@link PeakListType }
     * 
     */
    public PeakListType createPeakListType() {
	return new PeakListType();
    }

    /**
     * Create an instance of {@link Apml.Data }
     * 
     */
    public Apml.Data createApmlData() {
	return new Apml.Data();
    }

    /**
     * Create an instance of {@link DataProcessingType }
     * 
     */
    public DataProcessingType createDataProcessingType() {
	return new DataProcessingType();
    }

    /**
     * Create an instance of {@link SequenceLocationsType }
     * 
     */
    public SequenceLocationsType createSequenceLocationsType() {
	return new SequenceLocationsType();
    }

    /**
     * Create an instance of {@link ClustersType }
     * 
     */
    public ClustersType createClustersType() {
	return new ClustersType();
    }

    /**
     * Create an instance of {@link ClusterProfileType }
     * 
     */
    public ClusterProfileType createClusterProfileType() {
	return new ClusterProfileType();
    }

    /**
     * Create an instance of {@link SequenceLocationType }
     * 
     */
    public SequenceLocationType createSequenceLocationType() {
	return new SequenceLocationType();
    }

    /**
     * Create an instance of {@link AlignedFeaturesType }
     * 
     */
    public AlignedFeaturesType createAlignedFeaturesType() {
	return new AlignedFeaturesType();
    }

    /**
     * Create an instance of {@link SoftwareType.DataProcessingParam }
     * 
     */
    public SoftwareType.DataProcessingParam createSoftwareTypeDataProcessingParam() {
	return new SoftwareType.DataProcessingParam();
    }

    /**
     * Create an instance of {@link CoordinateType.ScanRange }
     * 
     */
    public CoordinateType.ScanRange createCoordinateTypeScanRange() {
	return new CoordinateType.ScanRange();
    }

    /**
     * Create an instance of {@link CoordinateType.TimeRange }
     * 
     */
    public CoordinateType.TimeRange createCoordinateTypeTimeRange() {
	return new CoordinateType.TimeRange();
    }

    /**
     * Create an instance of {@link CoordinateType.MzRange }
     * 
     */
    public CoordinateType.MzRange createCoordinateTypeMzRange() {
	return new CoordinateType.MzRange();
    }

    /**
     * Create an instance of {@link ClusterType.Reference }
     * 
     */
    public ClusterType.Reference createClusterTypeReference() {
	return new ClusterType.Reference();
    }

    /**
     * Create an instance of {@link PpidCollectionType.Ppid.Ms2SearchScore }
     * 
     */
    public PpidCollectionType.Ppid.Ms2SearchScore createPpidCollectionTypePpidMs2SearchScore() {
	// Ms2SearchScore and Ms1QualityScore have the same fields but stay separate classes because
	// they bind to different element names. The typed lists keep an instance of one out of the
	// other's list.
	return new PpidCollectionType.Ppid.Ms2SearchScore();
    }

    /**
     * Create an instance of {@link PpidCollectionType.Ppid.Ms1QualityScore }
     * 
     */
    public PpidCollectionType.Ppid.Ms1QualityScore createPpidCollectionTypePpidMs1QualityScore() {
	return new PpidCollectionType.Ppid.Ms1QualityScore();
    }

    /**
     * Create an instance of
     * {@link PpidCollectionType.Ppid.Modifications.Modification }
     * 
     */
    public PpidCollectionType.Ppid.Modifications.Modification createPpidCollectionTypePpidModificationsModification() {
	// position and value are required attributes of a Modification. value is a primitive float, so
	// a fresh instance already reads 0.0 and is written with that value if never set.
	return new PpidCollectionType.Ppid.Modifications.Modification();
    }

    /**
     * Create an instance of {@link PpidCollectionType.Ppid.Proteins.Protein }
     * 
     */
    public PpidCollectionType.Ppid.Proteins.Protein createPpidCollectionTypePpidProteinsProtein() {
	return new PpidCollectionType.Ppid.Proteins.Protein();
    }

    /**
     * Create an instance of {@link AlignmentType.FeatureSourceList.Source }
     * 
     */
    public AlignmentType.FeatureSourceList.Source createAlignmentTypeFeatureSourceListSource() {
	return new AlignmentType.FeatureSourceList.Source();
    }

    /**
     * Create an instance of {@link FeaturesType.Feature }
     * 
     */
    public FeaturesType.Feature createFeaturesTypeFeature() {
	return new FeaturesType.Feature();
    }

    /**
     * Create an instance of {@link FeatureType.Coordinate }
     * 
     */
    public FeatureType.Coordinate createFeatureTypeCoordinate() {
	return new FeatureType.Coordinate();
    }

    /**
     * Create an instance of {@link FeatureType.Ppids }
     * 
     */
    public FeatureType.Ppids createFeatureTypePpids() {
	return new FeatureType.Ppids();
    }

    /**
     * Create an instance of {@link FeatureType.QualityScore }
     * 
     */
    public FeatureType.QualityScore createFeatureTypeQualityScore() {
	return new FeatureType.QualityScore();
    }

    /**
     * Create an instance of {@link FeatureType.MultiScanPeak.SingleScanPeak }
     * 
     */
    public FeatureType.MultiScanPeak.SingleScanPeak createFeatureTypeMultiScanPeakSingleScanPeak() {
	return new FeatureType.MultiScanPeak.SingleScanPeak();
    }

    /**
     * Create an instance of {@link AlignedFeatureType.Coordinate }
     * 
     */
    public AlignedFeatureType.Coordinate createAlignedFeatureTypeCoordinate() {
	return new AlignedFeatureType.Coordinate();
    }

    /**
     * Create an instance of {@link AlignedFeatureType.Ppids }
     * 
     */
    public AlignedFeatureType.Ppids createAlignedFeatureTypePpids() {
	return new AlignedFeatureType.Ppids();
    }

    /**
     * Create an instance of {@link AlignedFeatureType.Features.Feature }
     * 
     */
    public AlignedFeatureType.Features.Feature createAlignedFeatureTypeFeaturesFeature() {
	return new AlignedFeatureType.Features.Feature();
    }

    /**
     * Create an instance of {@link PeakListType.PeakList }
     * 
     */
    public PeakListType.PeakList createPeakListTypePeakList() {
	// A PeakList needs both features and source to match the schema. The new instance has both
	// null, and a null source is simply left out when written.
	return new PeakListType.PeakList();
    }

    /**
     * Create an instance of {@link Apml.Data.PeakLists }
     * 
     */
    public Apml.Data.PeakLists createApmlDataPeakLists() {
	return new Apml.Data.PeakLists();
    }

    /**
     * Create an instance of {@link Apml.Data.Alignment }
     * 
     */
    public Apml.Data.Alignment createApmlDataAlignment() {
	return new Apml.Data.Alignment();
    }

}
