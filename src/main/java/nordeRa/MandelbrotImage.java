package nordeRa;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

/**
 * The picture of a MandelbrotSet that a Mandelbrot view shows.
 */
public class MandelbrotImage
{
	private static final double ZOOM_STEP = 2.0;
	private Mandelbrot mandelbrot;
	private BufferedImage image;
	private MandelbrotSet set;

	/**
	 * @param m the view that shows this image and hears of each region drawn
	 */
	public MandelbrotImage(Mandelbrot m){
		mandelbrot = m;
	}

	/**
	 * It stays null until createNewImage runs, and getWidth and getHeight need it set.
	 */
	public boolean imageIsNull(){
		return image == null;
	}

	public void createNewImage(int w, int h, Rectangle2D.Double r){
		createNewImage(w, h, new MandelbrotSet(new Point2D.Double(r.x, r.y), r.width, r.height));
	}

	public void createNewImage(int w, int h, MandelbrotSet m){
		image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		set = m;
	}

	/**
	 * Colours each pixel by the steps its point takes to leave; points that stay are black.
	 */
	public void drawAll(){
		Rectangle2D.Double r = set.getRegion();
		int w = getWidth(), h = getHeight();
		for(int y = 0; y < h; y++){
			for(int x = 0; x < w; x++){
				// Pixel x maps to r.x + x * r.width / w. With the region -2 to 0.5 and w = 100, x
				// = 80 gives c = 0.
				int n = set.steps(r.x + x * r.width / w, r.y + y * r.height / h);
				// The hue is taken modulo 1, so the colours repeat every 64 steps.
				image.setRGB(x, y, n == MandelbrotSet.MAX_STEPS ? 0 : Color.HSBtoRGB(n / 64f, 0.8f, 1f));
			}
		}
		mandelbrot.repaint();
		mandelbrot.sendRegionUpdate();
	}

	public int getWidth(){
		return image.getWidth();
	}

	public int getHeight(){
		return image.getHeight();
	}

	public void setSize(int w, int h){
		// Keeps the region and redraws it at the new pixel size.
		createNewImage(w, h, set);
		drawAll();
	}

	/**
	 * @param d pixels the picture was dragged by
	 */
	public void translate(Point d){
		// getRegion returns a copy, so the shown set is left unchanged and a new set is built from
		// the moved copy.
		Rectangle2D.Double r = set.getRegion();
		// Dragging by (10, 20) on a 100 by 100 picture of a 2.5 by 2.5 region moves the left top
		// by (-0.25, -0.5).
		r.x -= d.x * r.width / getWidth();
		r.y -= d.y * r.height / getHeight();
		createNewImage(getWidth(), getHeight(), r);
		drawAll();
	}

	/**
	 * @param n wheel steps, zooming in about the centre when positive and out when negative
	 */
	public void changeMagnification(int n){
		Rectangle2D.Double r = set.getRegion();
		// With n = 1 the width and height are halved; with n = -2 they are multiplied by four.
		double f = Math.pow(ZOOM_STEP, -n);
		// The corner is half the new size away from the old centre, so the centre stays put.
		r.setFrameFromCenter(r.getCenterX(), r.getCenterY(), r.getCenterX() + r.width * f / 2, r.getCenterY() + r.height * f / 2);
		createNewImage(getWidth(), getHeight(), r);
		drawAll();
	}

	public MandelbrotSet getMandelbrotSet(){
		return set;
	}

	public Rectangle2D.Double getRegion(){
		return set.getRegion();
	}

	public void drawGraphics(Graphics g, Point p, ImageObserver o){
		g.drawImage(image, p.x, p.y, o);
	}
}
