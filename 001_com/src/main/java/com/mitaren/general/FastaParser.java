package com.mitaren.general;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the records (accession code and sequence) of a fasta file.
 */
public class FastaParser {

	private String headerStart;

	private int accessionField;

	/**
	 * @param headerStart the text that starts a header line, e.g. ">"
	 * @param accessionField 0-based index of the '|'-separated header field with the accession code (a header with fewer fields gives its first word)
	 */
	public FastaParser(String headerStart, int accessionField) {
		this.headerStart = headerStart;
		this.accessionField = accessionField;
	}

	/**
	 * The records in file order; sequence lines are joined without white space.
	 */
	public List<FastaRecord> parseFile(String fastaFile) throws IOException {
		List<FastaRecord> records = new ArrayList<FastaRecord>();
		BufferedReader reader = new BufferedReader(new FileReader(fastaFile));
		try {
			String accessionCode = null;
			StringBuilder sequence = null;
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(headerStart)) {
					if (accessionCode != null) records.add(new FastaRecord(accessionCode, sequence.toString()));
					String header = line.substring(headerStart.length()).trim();
					String[] fields = header.split("\\|");
					accessionCode = (fields.length > accessionField) ? fields[accessionField].trim() : header.split("\\s+")[0];
					sequence = new StringBuilder();
				} else if (sequence != null) {
					sequence.append(line.replaceAll("\\s", ""));
				}
			}
			if (accessionCode != null) records.add(new FastaRecord(accessionCode, sequence.toString()));
		} finally {
			reader.close();
		}
		return records;
	}

	public static class FastaRecord {

		private String accessionCode;

		private String sequence;

		public FastaRecord(String accessionCode, String sequence) {
			this.accessionCode = accessionCode;
			this.sequence = sequence;
		}

		public String getAccessionCode() {
			return accessionCode;
		}

		public String getSequence() {
			return sequence;
		}
	}
}
