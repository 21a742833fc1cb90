package com.mitaren.brivivio.cytoscape.temp;

import cytoscape.view.CyNetworkView;
import cytoscape.view.InternalFrameComponent;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Exports a network view as a bitmap image: the component that CustomInternalView makes (the
 * whole network at zoom 1) painted at the given scale, so 0.1 gives a picture a tenth as wide and
 * high.
 */
public class CustomBitmapExporter {

	private String format;
	private double scale;

	/**
	 * @param format an image format name that ImageIO writes, e.g. "png"
	 * @param scale the size of the picture relative to the component
	 */
	public CustomBitmapExporter(String format, double scale) {
		this.format = format;
		this.scale = scale;
	}

	/**
	 * Writes the picture to the stream and closes it.
	 */
	public void export(CyNetworkView view, OutputStream stream) throws IOException {
		try {
			InternalFrameComponent component = CustomInternalView.createInternalComponent(view);
			int width = Math.max(1, (int) (component.getWidth() * scale));
			int height = Math.max(1, (int) (component.getHeight() * scale));
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.scale(scale, scale);
			component.print(g);
			g.dispose();
			if (!ImageIO.write(image, format, stream)) throw new IOException("No image writer for the format " + format);
		} finally {
			stream.close();
		}
	}
}
