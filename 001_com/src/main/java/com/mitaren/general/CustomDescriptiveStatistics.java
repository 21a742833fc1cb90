package com.mitaren.general;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

/**
 * Values added one by one, with their mean and (sample) standard deviation.
 */
public class CustomDescriptiveStatistics extends DescriptiveStatistics {

	private static final long serialVersionUID = 2862513419035426377L;

}
