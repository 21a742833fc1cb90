package com.mitaren.general;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the header lines at the top of a comma-separated file.
 */
public class CsvReader {

	public static final String SEPARATOR = ",";

	private List<String> headerLines = new ArrayList<String>();

	/**
	 * Reads the first headerLines lines of the file.
	 */
	public CsvReader(String file, int headerLines) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			for (int i = 0; i < headerLines; i++) {
				this.headerLines.add(reader.readLine());
			}
		} finally {
			reader.close();
		}
	}

	/**
	 * The fields of header line nr. line (1 is the first line), empty fields included.
	 */
	public String[] getArrayOfHeaderNames(int line) {
		return headerLines.get(line - 1).split(SEPARATOR, -1);
	}
}
