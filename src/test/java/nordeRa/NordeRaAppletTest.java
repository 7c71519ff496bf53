/*
 * Builds the applet from parameters fed through a stub, then checks the split layout, the starting
 * region and how the history tree follows the view's regions.
 */
package nordeRa;

import static org.junit.Assert.*;

import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

/**
 * Needs a display: JApplet can't be created headless.
 */
public class NordeRaAppletTest
{
	private NordeRaApplet applet;
	private JSplitPane jsp;

	@Before
	public void start() throws Exception{
		// The region's left, top, width and height, and the history pane's width.
		Map<String, String> params = Map.of("r_left", "-1.5", "i_top", "-1", "r_width", "2", "i_height", "2", "history_Width", "200");
		applet = new NordeRaApplet();
		// Answers getParameter from the map and every other call with null.
		applet.setStub((AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AppletStub.class},
				(p, method, args) -> method.getName().equals("getParameter") ? params.get(args[0]) : null));
		applet.setSize(700, 480);
		EventQueue.invokeAndWait(() -> applet.init());
		// Lets anything queued during init run before the layout is read.
		EventQueue.invokeAndWait(() -> {});
		jsp = (JSplitPane)applet.getContentPane().getComponent(0);
	}

	@Test
	public void startsWithTheHistoryLeftAndTheParametersRegionRight(){
		assertTrue(jsp.getLeftComponent() instanceof HistoryTree);
		assertEquals(200, jsp.getDividerLocation());
		assertSame(applet.mandel, jsp.getRightComponent());
		assertEquals(new Rectangle2D.Double(-1.5, -1, 2, 2), applet.mandel.getRegion());
	}

	@Test
	public void eachRegionIsARowUnderTheSelectedOneAndSelectingARowGoesBack(){
		JTree tree = (JTree)((HistoryTree)jsp.getLeftComponent()).getViewport().getView();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
		MandelbrotSet first = applet.mandel.getMandelbrotSet();
		assertSame(first, root.getUserObject());
		// Each step adds a row under the selected, newest one, giving a chain of three.
		MandelbrotTest.wheel(applet.mandel, -1);
		MandelbrotTest.wheel(applet.mandel, -1);
		assertEquals(1, root.getChildCount());
		assertEquals(1, root.getFirstChild().getChildCount());
		tree.setSelectionPath(new TreePath(root));
		// Selecting the root shows the first region again and adds no row.
		assertSame(first, applet.mandel.getMandelbrotSet());
		assertEquals(1, root.getChildCount());
		MandelbrotTest.wheel(applet.mandel, -1);
		// This step goes under the now selected root, beside the first child.
		assertEquals(2, root.getChildCount());
	}
}
