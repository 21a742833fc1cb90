package com.mitaren.general;

/**
 * Conversions between the m/z of an ion and its singly protonated mass (MH+).
 */
public class MzUtils {

	public static final double PROTON_MASS = 1.007276;

	/**
	 * The singly protonated mass of an ion seen at mz with the given charge.
	 */
	public static double getMhp(double mz, int chargeState) {
		return mz * chargeState - (chargeState - 1) * PROTON_MASS;
	}

	/**
	 * The m/z of an ion of that MH+ at each of the charge states, in their order.
	 */
	public static double[] getMzValues(double mhp, int[] chargeStates) {
		double[] mzValues = new double[chargeStates.length];
		for (int i = 0; i < chargeStates.length; i++) {
			mzValues[i] = (mhp + (chargeStates[i] - 1) * PROTON_MASS) / chargeStates[i];
		}
		return mzValues;
	}

	/**
	 * An m/z of unknown charge (0) is returned as it is.
	 */
	public static double convertMzToNewChargeState(double mz, int chargeState, int newChargeState) {
		if (chargeState <= 0) return mz;
		return getMzValues(getMhp(mz, chargeState), new int[] {newChargeState})[0];
	}
}
