/*
 * Runs the viewer as an applet. It reads the starting region and the history panel width from
 * applet parameters, falling back to defaults. It places a HistoryTree on the left and a
 * Mandelbrot on the right of a split pane. Each region update from the viewer adds the current set
 * as a row in the history tree.
 */
package nordeRa;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

import javax.swing.JApplet;
import javax.swing.JSplitPane;

public class NordeRaApplet extends JApplet
{
	private final static long serialVersionUID = 1L;
	Mandelbrot mandel;
	private JSplitPane jsp;
	private HistoryTree ht;
	private int HistoryTreeWidth = 300;
	
	public NordeRaApplet()
	{		
	}

	@Override
	public void init(){
		double rLeft, iTop, rWidth, iHeight;
		// A present but non-numeric parameter makes parseDouble throw NumberFormatException. The
		// defaults span real -2.0 to 0.5 and imaginary -1.25 to 1.25.
		if(getParameter("r_left") != null){
			rLeft = Double.parseDouble(getParameter("r_left")); 
		}else{
			rLeft = -2.0;
		}
		if(getParameter("i_top") != null){
			iTop = Double.parseDouble(getParameter("i_top")); 
		}else{
			iTop = -1.25;
		}
		if(getParameter("r_width") != null){
			rWidth = Double.parseDouble(getParameter("r_width")); 
		}else{
			rWidth = 2.5;
		}
		if(getParameter("i_height") != null){
			iHeight = Double.parseDouble(getParameter("i_height")); 
		}else{
			iHeight = 2.5;
		}
		if(getParameter("history_Width") != null){
			HistoryTreeWidth = Integer.parseInt(getParameter("history_Width"));
		}else{
			HistoryTreeWidth = 300;
		}
		jsp = new JSplitPane();
		mandel = new Mandelbrot(new Rectangle2D.Double(rLeft, iTop, rWidth, iHeight));
		// The viewer gets the applet's width minus the history panel width.
		mandel.setSize(getWidth() - HistoryTreeWidth, getHeight());
		jsp.setRightComponent(mandel);
		ht = new HistoryTree(mandel);
		ht.setPreferredSize(new Dimension(HistoryTreeWidth, mandel.getPreferredSize().height));
		jsp.setLeftComponent(ht);
		jsp.setDividerLocation(HistoryTreeWidth);
		getContentPane().add(jsp);
		mandel.addMandelbrotListener(new MandelbrotAdapter(){
			@Override
			public void regionUpdate(MandelbrotEvent e){
				// Called once per MandelbrotEvent sent by the viewer.
				ht.addRow(mandel.getMandelbrotSet());
			}
		});
		
	}
}
