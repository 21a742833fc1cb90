package com.mitaren.general;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes a comma separated file line by line; a value holding a comma, a quote or a line break is
 * quoted, with its quotes doubled.
 */
public class CsvWriter {
	private BufferedWriter writer;

	public CsvWriter(String fileName) throws IOException {
		writer = new BufferedWriter(new FileWriter(fileName));
	}

	/**
	 * Writes the header line as it is given (names already separated by commas).
	 */
	public void writeHeader(String header) throws IOException {
		writer.write(header);
		writer.newLine();
	}

	public void writeLine(String... values) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) line.append(',');
			String value = values[i] == null ? "" : values[i];
			if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0 || value.indexOf('\n') >= 0) {
				value = "\"" + value.replace("\"", "\"\"") + "\"";
			}
			line.append(value);
		}
		writer.write(line.toString());
		writer.newLine();
	}

	public void close() throws IOException {
		writer.close();
	}
}
