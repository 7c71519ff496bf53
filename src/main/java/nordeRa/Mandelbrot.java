/*
 * Shows a Mandelbrot picture kept by a MandelbrotImage and lets the user pan it by dragging and
 * change its magnification with the mouse wheel. During a drag, newPoint holds the pointer's
 * offset, and paintComponent draws the image shifted by it, filling the uncovered strips with
 * backColor. On release, the total offset is passed to mndlImg.translate. The image is built only
 * once the component has a size, from firstRegion or a set passed in. Later resizes only resize
 * it. Registered MandelbrotListeners get events from sendRegionUpdate.
 */
package nordeRa;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

public class Mandelbrot extends JComponent
{

	private static final long serialVersionUID = 1L;
	private MandelbrotImage mndlImg = null;
	private boolean isDragging = false;
	private Color backColor;
	private Mandelbrot mandelbrot;
	/**
	 * distance is the final drag offset, newPoint the live drag offset, and lastPoint the pointer
	 * position the offsets are measured from.
	 */
	private Point distance;
	private Point lastPoint;
	private Point newPoint;
	/**
	 * Copied field by field, so later changes to the caller's rectangle do not move the initial
	 * region.
	 */
	private Rectangle2D.Double firstRegion;
	
	
	public Mandelbrot(){
		init();
	}
	
	/**
	 * @param r initial region shown once the component gets a size
	 */
	public Mandelbrot(Rectangle2D.Double r){
		firstRegion = new Rectangle2D.Double(r.x, r.y, r.width, r.height);
		init();
	}
	
	private void init(){
		// Kept so the anonymous listeners below can reach the component.
		mandelbrot = this;
		setPreferredSize(new Dimension(480,480));
		
		distance = new Point(0,0);
		newPoint = new Point(0,0);
		lastPoint = new Point(0,0);
		backColor = Color.YELLOW;
		
		mndlImg = new MandelbrotImage(this);
		
		addMouseMotionListener(new MouseMotionAdapter(){
		  @Override
		  public void mouseDragged(MouseEvent e){
			  if(mndlImg != null && mandelbrot != null){
				  //mediate figure drag by event
				  isDragging = true;
				  // mouseMoved does not fire during a drag, so lastPoint stays at the pre-drag
				  // position and newPoint is the total offset. For example, moved at (100,100)
				  // then dragged to (130,90) gives (30,-10).
				  newPoint.move(e.getX() - lastPoint.x, e.getY() - lastPoint.y);
				  mandelbrot.repaint();
			  }   
		  }   
		  @Override
		  public void mouseMoved(MouseEvent e){
			  lastPoint = e.getPoint();
		  }   
		});
		
		addMouseListener(new MouseAdapter(){
		  @Override
		  public void mouseReleased(MouseEvent e){
			  if(mndlImg != null && mandelbrot != null){
				  //mediate letting go from drag
				  isDragging = false;
				  // newPoint is zeroed so the next paint draws the image unshifted. A release
				  // without movement gives distance (0,0) and skips translate.
				  distance.setLocation(e.getX() - lastPoint.x, e.getY() - lastPoint.y);
				  lastPoint = e.getPoint();
				  newPoint.move(0, 0);
				  if(distance.x != 0 || distance.y != 0){
					  mndlImg.translate(distance);
				  }
			  }   
		  }   
		});
		
		addComponentListener( new ComponentAdapter(){
			@Override
			public void componentResized(ComponentEvent e){
				if(mndlImg != null && mandelbrot != null){
					// With no image yet and no firstRegion, nothing is built until
					// setMandelbrotSet or setRegion supplies a set.
					if(mndlImg.imageIsNull()){
						if(firstRegion != null){
							mndlImg.createNewImage(e.getComponent().getWidth(), e.getComponent().getHeight(), firstRegion);
							mndlImg.drawAll();
						}
					}else{
						if(mndlImg.getWidth() != mandelbrot.getSize().width || mndlImg.getHeight() != mandelbrot.getSize().height){
							mndlImg.setSize(mandelbrot.getSize().width, mandelbrot.getSize().height);
						}
					}
				}
			}
		});
		
		addMouseWheelListener(new MouseWheelListener(){

			public void mouseWheelMoved(MouseWheelEvent e) {
				if(mndlImg != null && mandelbrot != null){
					// The rotation is negated, so a negative (upward) wheel rotation passes a
					// positive step.
					mndlImg.changeMagnification(-e.getWheelRotation());
				}
			}
			
		});
	}
	
	public void setMandelbrotSet(MandelbrotSet m){
		// When the component is sized, the first block creates the image. The second block then
		// also runs and rebuilds and draws it.
		if(mndlImg.imageIsNull()){
			// no image yet: draw m now if sized, else at the first resize
			firstRegion = m.getRegion();
			if(getWidth() > 0 && getHeight() > 0){
				mndlImg.createNewImage(getWidth(), getHeight(), m);
			}
		}
		if(!mndlImg.imageIsNull()){
			mndlImg.createNewImage(mndlImg.getWidth(), mndlImg.getHeight(), m);
			mndlImg.drawAll();
		}
	}
	
	public void setRegion(Rectangle2D.Double r){
		if(mndlImg.imageIsNull()){
			// Builds a set whose corner is the rectangle's (x, y) and whose extent is its width
			// and height.
			setMandelbrotSet(new MandelbrotSet(new Point2D.Double(r.x, r.y), r.width, r.height));
		}else{
			MandelbrotSet m = new MandelbrotSet(new Point2D.Double(r.x, r.y), r.width, r.height);
			mndlImg.createNewImage(mndlImg.getWidth(), mndlImg.getHeight(), m);
			mndlImg.drawAll();
		}
	}
	
	public MandelbrotSet getMandelbrotSet(){
		return mndlImg.getMandelbrotSet();
	}
	
	public Rectangle2D.Double getRegion(){
		return mndlImg.getRegion();
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(mndlImg.imageIsNull()){
			return;
		}
		// The first fill covers the vertical strip left open by the horizontal shift, and the
		// second covers the horizontal strip left open by the vertical shift. With newPoint
		// (30,-10), the first starts at x 0 and the second at y 470 of a 480-high image.
		if(isDragging){
			// fill the area uncovered by the dragged image with the background color
			g.setColor(backColor);
			
			int sx, sy, ex, ey;
            if(newPoint.x >= 0){
            	sx = 0;
            	ex = newPoint.x;
                	sy = 0;
                	ey = mndlImg.getHeight();
            }else{
            	sx = mndlImg.getWidth() + newPoint.x;
            	ex = mndlImg.getWidth();
            	sy = 0;
            	ey = mndlImg.getHeight();
            }
            g.fillRect(sx, sy, ex, ey);
            if(newPoint.y >= 0){
            	sy = 0;
            	ey = newPoint.y;
            }else{
            	sy = mndlImg.getHeight() + newPoint.y;
            	ey = mndlImg.getHeight();
            }
            if(newPoint.x >= 0){
              	sx = newPoint.x;
            	ex = mndlImg.getWidth();
            }else{
            	sx = 0;
            	ex = mndlImg.getWidth() + newPoint.x;
            }
            g.fillRect(sx, sy, ex, ey);
                
		}
                
		// newPoint is (0,0) except while dragging.
		mndlImg.drawGraphics(g, newPoint, this);	
	}

	//MandelbrotEvent
	private ArrayList<MandelbrotListener> listeners = new ArrayList<MandelbrotListener>();
	public synchronized void addMandelbrotListener( MandelbrotListener listener ){
		listeners.add(listener);
	}
	public synchronized void removeMandelbrotListener( MandelbrotListener listener ){
		listeners.remove(listener);
	}
	
	protected void sendRegionUpdate(){
		sendRegionUpdateEvent(new MandelbrotEvent(mndlImg.toString()){});
	}
	/**
	 * Iterates over a copy, so listeners added or removed during dispatch do not change this
	 * round.
	 */
	public void sendRegionUpdateEvent(MandelbrotEvent evt){
		ArrayList<MandelbrotListener> l;
		synchronized(listeners){
			l = new ArrayList<MandelbrotListener>(listeners);
		}
		Iterator<MandelbrotListener> it = l.iterator();
		while(it.hasNext()){
			it.next().regionUpdate(evt);
		}
	}

}
