package syvara.core.entities;

/**
 * One point of a peak list: its m/z, its retention time in seconds and the source (file) it was
 * seen in.
 */
public class FeatureCoordinate {
	public double mz;
	public double rt;
	public String sourceName;
}
