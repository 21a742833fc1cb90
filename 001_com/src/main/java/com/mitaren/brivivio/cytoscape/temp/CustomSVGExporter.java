package com.mitaren.brivivio.cytoscape.temp;

import cytoscape.view.CyNetworkView;
import cytoscape.view.InternalFrameComponent;

import java.awt.Dimension;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Document;

/**
 * Exports a network view as SVG: the component that CustomInternalView makes, painted at full size
 * into Batik's SVG graphics.
 */
public class CustomSVGExporter {

	/**
	 * Writes the SVG document (UTF-8) to the stream and closes it.
	 */
	public void export(CyNetworkView view, OutputStream stream) throws IOException {
		Writer writer = new OutputStreamWriter(stream, "UTF-8");
		try {
			InternalFrameComponent component = CustomInternalView.createInternalComponent(view);
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation()
					.createDocument("http://www.w3.org/2000/svg", "svg", null);
			SVGGraphics2D g = new SVGGraphics2D(document);
			g.setSVGCanvasSize(new Dimension(component.getWidth(), component.getHeight()));
			component.print(g);
			g.stream(writer, true);
		} catch (ParserConfigurationException e) {
			throw new IOException("Could not make an SVG document", e);
		} finally {
			writer.close();
		}
	}
}
