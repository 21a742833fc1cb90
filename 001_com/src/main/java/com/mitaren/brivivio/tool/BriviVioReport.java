/*
 * Builds an HTML report of network pictures plus a block of log text and writes it to one file.
 * The constructor resolves the report's folder and creates it, and writeHTMLOutput then assembles
 * the whole page as one string before writing it.
 */
package com.mitaren.brivivio.tool;

import com.mitaren.general.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class BriviVioReport {

	/**
	 * Picture entries starting with this text are error messages, shown as plain text instead of
	 * an image link.
	 */
	private static final String ERROR = "ERROR";
	private String outReport;
	private String workingDir;
	private String logAndWarnings;

	public BriviVioReport(String reportFile, String logAndWarnings){
		this.outReport = reportFile;
		// A bare file name puts the report in the current folder.
		File workingDirFile = new File(reportFile).getAbsoluteFile().getParentFile(); 		
		this.workingDir = workingDirFile.getAbsolutePath();
		this.logAndWarnings = logAndWarnings;
		Utils.makeOutputFolderStructure(workingDir);
	}

	/**
	 * Each entry is used as the link target as given, and its thumbnail is that name plus ".png",
	 * so "net_1.svg" shows net_1.svg.png.
	 */
	public void writeHTMLOutput( List<String> pictureFiles) throws IOException {
		FileWriter writerHtml = null;
		try{
			writerHtml = new FileWriter(outReport);
			String html = "<html><body style=\"font-family: arial,verdana,helvetica,sans-serif;\">";
			
			html += "<h3>Pictures of the networks</h3>";

			html += "<table style='border=0;font-size:12'>"+
			"\n<tr><td>Nr networks: </td><td>"+pictureFiles.size()+"</td><td>(total nr of networks generated)</td></tr>"+
			"\n</table>"+
			"</br>\n";
			
			for (int i = 0; i < pictureFiles.size(); i++) {
				if (pictureFiles.get(i).startsWith(ERROR)){
					html +=	"<p style='font-size:12'>"+pictureFiles.get(i)+"</p>\n";
				} else {
					html +=	"<a href='"+pictureFiles.get(i)+"' target='_blank'>"+
							"<img style='border:1px solid #021a40; width: 700px; height: 700px;' src='"+pictureFiles.get(i)+".png"+"'>"+
							"</img></a>\n";
				}
			}
			html += "<h3>Other tool log/stats/warnings</h3>";
			html += "</br>\n<p style='font-size:12'>\n"+
						logAndWarnings.replaceAll("\\n", "</br>\n")+"</p></br>\n";
			html += "</body></html>";
			writerHtml.write(html);
		} finally{
			// The writer is closed even when building or writing the page throws.
			if (writerHtml != null) writerHtml.close();
		}
	}

}
