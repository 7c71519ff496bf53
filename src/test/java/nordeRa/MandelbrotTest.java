/*
 * Drives a Mandelbrot view through its public methods and dispatched mouse events, then reads its
 * painted pixels and region. Each test starts on a 100 by 100 view of the setUp region, where one
 * pixel spans 0.025 each way.
 */
package nordeRa;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class MandelbrotTest
{
	/**
	 * Opaque black as an ARGB read returns it, with the alpha byte full.
	 */
	private static final int BLACK = 0xFF000000;
	private Mandelbrot m;

	@Before
	public void setUp() throws Exception{
		m = new Mandelbrot(new Rectangle2D.Double(-2, -1.25, 2.5, 2.5));
		m.setSize(100, 100);
		// Returns once every event already on the AWT event queue has run.
		EventQueue.invokeAndWait(() -> {});
	}

	private int pixel(int x, int y){
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
		m.paintComponent(img.getGraphics());
		return img.getRGB(x, y);
	}

	/**
	 * @param rotation wheel rotation, negative for up
	 */
	static Rectangle2D.Double wheel(Mandelbrot m, int rotation){
		m.dispatchEvent(new MouseWheelEvent(m, MouseEvent.MOUSE_WHEEL, 0, 0, 50, 50, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
		return m.getRegion();
	}

	private void mouse(int id, int x, int y){
		m.dispatchEvent(new MouseEvent(m, id, 0, 0, x, y, 0, false));
	}

	@Test
	public void drawsTheSetBlackAndRedrawsTheRegionAtANewSize() throws Exception{
		// pixel (80, 50) is c = 0, in the set; (0, 0) is c = -2 - 1.25i, outside
		assertEquals(BLACK, pixel(80, 50));
		assertNotEquals(BLACK, pixel(0, 0));
		m.setSize(200, 200);
		EventQueue.invokeAndWait(() -> {});
		assertEquals(new Rectangle2D.Double(-2, -1.25, 2.5, 2.5), m.getRegion());
		// At the new size a pixel spans 0.0125, so (160, 100) again maps to -2 + 2 = 0 and -1.25 +
		// 1.25 = 0.
		assertEquals(BLACK, pixel(160, 100));
	}

	@Test
	public void aViewMadeWithoutARegionDrawsTheFirstOneGiven() throws Exception{
		m = new Mandelbrot();
		m.setSize(100, 100);
		EventQueue.invokeAndWait(() -> {});
		m.setRegion(new Rectangle2D.Double(-2, -1.25, 2.5, 2.5));
		assertEquals(BLACK, pixel(80, 50));
	}

	@Test
	public void dragShowsTheBackgroundThenMovesTheRegionByThePixelsDragged(){
		mouse(MouseEvent.MOUSE_MOVED, 50, 50);
		mouse(MouseEvent.MOUSE_DRAGGED, 60, 70);
		assertEquals(0xFFFFFF00, pixel(5, 5));
		mouse(MouseEvent.MOUSE_RELEASED, 60, 70);
		// A drag of (10, 20) pixels at 0.025 per pixel moves the left edge by -0.25 and the top by
		// -0.5.
		assertEquals(new Rectangle2D.Double(-2.25, -1.75, 2.5, 2.5), m.getRegion());
		// c = 0 moved with the drag from (80, 50) to (90, 70).
		assertEquals(BLACK, pixel(90, 70));
	}

	@Test
	public void wheelUpZoomsInAndDownZoomsOutAboutTheCentre(){
		Rectangle2D.Double in = wheel(m, -1), out = wheel(m, 2);
		assertTrue(in.width < 2.5 && in.height < 2.5 && out.width > 2.5 && out.height > 2.5);
		for(Rectangle2D.Double r : new Rectangle2D.Double[]{in, out}){
			// The starting region's centre: -2 + 2.5 / 2 and -1.25 + 2.5 / 2.
			assertEquals(-0.75, r.getCenterX(), 1e-12);
			assertEquals(0, r.getCenterY(), 1e-12);
		}
	}

	@Test
	public void listenersHearEachRegionDrawnUntilRemoved(){
		// An array, since the anonymous listener may only capture effectively final locals, while
		// its element can still change.
		final int[] heard = {0};
		MandelbrotListener l = new MandelbrotAdapter(){
			@Override
			public void regionUpdate(MandelbrotEvent e){
				heard[0]++;
			}
		};
		m.addMandelbrotListener(l);
		m.setRegion(new Rectangle2D.Double(-1, -1, 1, 1));
		assertEquals(new Rectangle2D.Double(-1, -1, 1, 1), m.getRegion());
		wheel(m, -1);
		assertEquals(2, heard[0]);
		m.removeMandelbrotListener(l);
		// Removed, so this step is not counted.
		wheel(m, -1);
		assertEquals(2, heard[0]);
	}
}
