/*
 * Paints on a copy of the Graphics: fills the background, then translates to the middle, scales by
 * the zoom and translates by minus the centre, so the network point (centerX, centerY) lands
 * mid-component. Edges are drawn before nodes so the nodes cover the edge ends, and any shape but
 * RECT is an ellipse.
 */
package cytoscape.view;

import cytoscape.CyNetwork;
import cytoscape.visual.VisualStyle;

import ding.view.DGraphView;

import giny.view.NodeView;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.view.InternalFrameComponent: the component, placed in
 * a layered pane, that paints a network view: the view's centre in the middle of the component,
 * at the view's zoom, with edges as lines between node centres and each node as its shape with
 * its label, all in the view's appearance.
 */
public class InternalFrameComponent extends JComponent {

	private static final long serialVersionUID = 1L;

	private DGraphView view;

	public InternalFrameComponent(JLayeredPane layeredPane, DGraphView view) {
		this.view = view;
		layeredPane.add(this);
	}

	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics.create();
		VisualStyle style = view.getVisualStyle();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(style.getBackgroundColor());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.translate(getWidth() / 2.0, getHeight() / 2.0);
		g.scale(view.getZoom(), view.getZoom());
		g.translate(-view.getCenterX(), -view.getCenterY());

		g.setColor(style.getEdgeColor());
		g.setStroke(new BasicStroke(style.getEdgeWidth()));
		for (CyNetwork.Edge edge : view.getNetwork().getEdges()) {
			NodeView source = view.getNodeView(edge.source);
			NodeView target = view.getNodeView(edge.target);
			g.draw(new Line2D.Double(source.getXPosition() + source.getWidth() / 2, source.getYPosition() + source.getHeight() / 2,
					target.getXPosition() + target.getWidth() / 2, target.getYPosition() + target.getHeight() / 2));
		}

		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, style.getNodeLabelFontSize()));
		FontMetrics metrics = g.getFontMetrics();
		for (Iterator<NodeView> iterator = view.getNodeViewsIterator(); iterator.hasNext();) {
			NodeView nodeView = iterator.next();
			double x = nodeView.getXPosition();
			double y = nodeView.getYPosition();
			Shape shape = "RECT".equals(style.getNodeShape()) ? new Rectangle2D.Double(x, y, nodeView.getWidth(), nodeView.getHeight())
					: new Ellipse2D.Double(x, y, nodeView.getWidth(), nodeView.getHeight());
			g.setColor(style.getNodeFillColor());
			g.fill(shape);
			g.setColor(style.getNodeLabelColor());
			String label = nodeView.getNodeId();
			g.drawString(label, (float) (x + (nodeView.getWidth() - metrics.stringWidth(label)) / 2),
					(float) (y + (nodeView.getHeight() + metrics.getAscent() - metrics.getDescent()) / 2));
		}
		g.dispose();
	}
}
