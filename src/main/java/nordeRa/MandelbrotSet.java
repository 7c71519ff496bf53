package nordeRa;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A region of the complex plane and the escape-time rule of the Mandelbrot set.
 */
public class MandelbrotSet
{
	public static final int MAX_STEPS = 256;
	private Rectangle2D.Double region;

	/**
	 * @param leftTop real part left, imaginary part top
	 * @param width real width
	 * @param height imaginary height
	 */
	public MandelbrotSet(Point2D.Double leftTop, double width, double height){
		region = new Rectangle2D.Double(leftTop.x, leftTop.y, width, height);
	}

	public Rectangle2D.Double getRegion(){
		// Returns a copy so callers can change it without moving this set's region.
		return (Rectangle2D.Double)region.clone();
	}

	/**
	 * @return steps of z -> z*z + c until |z| > 2, MAX_STEPS if z never leaves
	 */
	public int steps(double re, double im){
		double x = 0, y = 0;
		int n = 0;
		// Comparing the squared size with 4 tests |z| > 2 without a square root. For c = -2 -
		// 1.25i this stops after 1 step.
		while(n < MAX_STEPS && x * x + y * y <= 4){
			// The new real part is held in t because y still needs the old x.
			double t = x * x - y * y + re;
			y = 2 * x * y + im;
			x = t;
			n++;
		}
		return n;
	}

	@Override
	public String toString(){
		return region.x + ", " + region.y + ", " + region.width + ", " + region.height;
	}
}
