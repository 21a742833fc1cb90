package com.mitaren.general;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers: command-line parameters, files and resources, processes, strings and arrays.
 */
public class Utils {

	/**
	 * Reads the value that follows "-name" in args. A missing required parameter is an error
	 * naming it; a missing optional one gives "".
	 */
	public static String getCmdParameter(String[] args, String name, boolean required) {
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equals("-" + name)) {
				return args[i + 1];
			}
		}
		if (required) {
			throw new RuntimeException("Missing required parameter: -" + name);
		}
		return "";
	}

	public static int[] intSplit(String values, String separator) {
		String[] parts = values.split(separator);
		int[] result = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = Integer.parseInt(parts[i].trim());
		}
		return result;
	}

	public static String listToString(List<String> list, String separator) {
		return String.join(separator, list);
	}

	/**
	 * Calls the public getter of that name on the object and returns its value.
	 */
	public static Object getFieldValueByName(Object object, String getterName) throws Exception {
		return object.getClass().getMethod(getterName).invoke(object);
	}

	public static String getStackTraceString(Throwable throwable) {
		StringWriter stringWriter = new StringWriter();
		throwable.printStackTrace(new PrintWriter(stringWriter));
		return stringWriter.toString();
	}

	public static String getStringOfSameChar(char character, int length) {
		char[] chars = new char[length];
		Arrays.fill(chars, character);
		return new String(chars);
	}

	public static boolean allZerosOrNaN(double[] values) {
		for (double value : values) {
			if (value != 0 && !Double.isNaN(value)) return false;
		}
		return true;
	}

	/**
	 * All substrings of the given length, from each position in turn ("PEPT", 3 gives PEP, EPT);
	 * none for a shorter text.
	 */
	public static String[] getListOfSubstrings(String text, int length) {
		int count = Math.max(0, text.length() - length + 1);
		String[] substrings = new String[count];
		for (int i = 0; i < count; i++) {
			substrings[i] = text.substring(i, i + length);
		}
		return substrings;
	}

	/**
	 * Writes the matrix as gnuplot reads a matrix file: one row a line, values separated by
	 * spaces. Returns the path of the new file, which is deleted on exit when asked.
	 */
	public static String printMatrix(byte[][] matrix, String name, boolean deleteOnExit) throws IOException {
		File file = File.createTempFile(name, ".dat");
		if (deleteOnExit) file.deleteOnExit();
		Writer writer = new BufferedWriter(new FileWriter(file));
		try {
			for (byte[] row : matrix) {
				StringBuilder line = new StringBuilder();
				for (int j = 0; j < row.length; j++) {
					if (j > 0) line.append(' ');
					line.append(row[j]);
				}
				writer.write(line.append('\n').toString());
			}
		} finally {
			writer.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Reads the stream to its end as UTF-8 text and closes it.
	 */
	public static String file2String(InputStream inputStream) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int read; (read = inputStream.read(buffer)) != -1;) {
				bytes.write(buffer, 0, read);
			}
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			inputStream.close();
		}
	}

	/**
	 * Writes the text to a new temporary file and returns its path.
	 */
	public static String string2file(String text) throws IOException {
		File file = File.createTempFile("string2file", ".tmp");
		file.deleteOnExit();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			writer.write(text);
		} finally {
			writer.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Copies a classpath resource to a temporary file (keeping its extension) and returns the
	 * file's path.
	 */
	public static String getTempFileFromResource(String resourceName, boolean deleteOnExit) throws IOException {
		InputStream inputStream = Utils.class.getResourceAsStream(resourceName);
		if (inputStream == null) throw new IOException("Resource not found: " + resourceName);
		String fileName = new File(resourceName).getName();
		int dot = fileName.lastIndexOf('.');
		File file = File.createTempFile(dot > 0 ? fileName.substring(0, dot) + "_" : fileName + "_", dot > 0 ? fileName.substring(dot) : null);
		if (deleteOnExit) file.deleteOnExit();
		try {
			Files.copy(inputStream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			inputStream.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Creates the folder and its parents; nothing for a null or empty name.
	 */
	public static void makeOutputFolderStructure(String folder) {
		if (folder != null && folder.length() > 0) new File(folder).mkdirs();
	}

	public static boolean isWindows() {
		return System.getProperty("os.name").toLowerCase().startsWith("windows");
	}

	/**
	 * Starts the command. With waitForEnd it waits up to timeoutMillis for the end; otherwise it
	 * only gives the process a moment to fail. A process that ended with an error is an
	 * exception holding its output, unless that output holds errorToIgnore.
	 */
	public static Process execCommand(String command, String errorToIgnore, boolean waitForEnd, int timeoutMillis) throws IOException, InterruptedException {
		ProcessBuilder builder = new ProcessBuilder(command.trim().split("\\s+"));
		builder.redirectErrorStream(true);
		File output = File.createTempFile("execCommand", ".log");
		output.deleteOnExit();
		builder.redirectOutput(output);
		Process process = builder.start();
		boolean ended = process.waitFor(waitForEnd ? timeoutMillis : Math.min(timeoutMillis, 300), TimeUnit.MILLISECONDS);
		if (waitForEnd && !ended) {
			process.destroy();
			throw new IOException("Command timed out after " + timeoutMillis + " ms: " + command);
		}
		if (ended && process.exitValue() != 0) {
			String text = file2String(new FileInputStream(output));
			if (errorToIgnore == null || errorToIgnore.length() == 0 || !text.contains(errorToIgnore)) {
				throw new IOException("Command failed (" + process.exitValue() + "): " + command + "\n" + text);
			}
		}
		return process;
	}
}
