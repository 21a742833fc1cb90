/*
 * Exposes an aligned feature's expression values, alignment id and charge state.
 */
package syvara.core.entities.views;

public interface AlignedFeatureInterface {
	
	public double[] getExpressionData() ;
	public double[] getExpressionData(String type);
	public int getAlignmentId();
	public int getChargeState();
	
}
