package com.mitaren.brivivio.cytoscape.temp;

import cytoscape.ding.DingNetworkView;
import cytoscape.view.CyNetworkView;
import cytoscape.view.InternalFrameComponent;

import ding.view.DGraphView;

import giny.view.NodeView;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JLayeredPane;

/**
 * Creates internal frame components for network views,
 * with own width/height and a margin of 'empty pixels' around the nodes.
 */
public class CustomInternalView
{
    public static InternalFrameComponent createInternalComponent(final CyNetworkView view)
    {
    	// The frame takes the full node extent including its margin. The center then drops that
    	// 150 margin and halves it with integer division, so a 1000 x 800 extent centers at (425,
    	// 325).
    	Dimension d = getDimension(view);
		int w = (int)d.getWidth();
		int h = (int)d.getHeight();
		((DingNetworkView)view).setCenter((w-150)/2,(h-150)/2);
        return createInternalComponent(view,w,h,true);
    }		
	
    public static InternalFrameComponent createInternalComponent(final CyNetworkView view,final int width,final int height)
    {
        return createInternalComponent(view,width,height,true);
    }    

	public static InternalFrameComponent createInternalComponent(final CyNetworkView view,final int width,final int height, boolean autoZoom)
    {
		JLayeredPane pane = new JLayeredPane();
		pane.setSize(width, height);
		InternalFrameComponent ifc = new InternalFrameComponent(pane,(DGraphView)view);
		ifc.setBounds(0,0,width,height);
		if(autoZoom)
   		 zoom(view, width, height);
		return ifc;
    }
	
	private static void zoom(final CyNetworkView view, int width, int height) {
		Dimension d = getDimension(view);
		double h = d.getHeight();
		double w = d.getWidth();
		//adjust zoom so all is visible; a view without nodes (0 x 0) keeps its zoom
		double scale = Math.min(width/w, height/h);
		if (w > 0 && h > 0)
			view.setZoom(scale);
	}

	public static Dimension getDimension(final CyNetworkView view) {
		Iterator<NodeView> nodeviews = view.getNodeViewsIterator();
		double w=0, h=0;
		while(nodeviews.hasNext()){
			NodeView nv = nodeviews.next();
			// Each node contributes its right and bottom edge plus a 150-pixel margin, and the
			// size is the maximum over all nodes. Starting at 0 makes an empty view 0 x 0, and a
			// node at x 200 with width 40 gives 390.
			w = Math.max(w, (nv.getXPosition()+nv.getWidth()+150));  
			h = Math.max(h, (nv.getYPosition()+nv.getHeight()+150));
		}
		return new Dimension((int)w,(int)h);
    }
	
	
    /**
     * Creates Internal Desktop Window from the Network View.
     * 
     * The view is centered and zoomed so that all the nodes are displayed.
     * 
     * @param view - the network view associated with this graph
     * @return - the swing internal component that represents this network view
     */
    public static InternalFrameComponent getInternalComponent(final CyNetworkView view)
    {
    	return createInternalComponent(view);
    }
}
