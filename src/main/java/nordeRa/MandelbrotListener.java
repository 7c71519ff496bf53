package nordeRa;

import java.util.EventListener;

/**
 * Hears each region a view draws once it has been added to that view.
 */
public interface MandelbrotListener extends EventListener
{
	/**
	 * Called each time a region has been drawn.
	 */
	public void regionUpdate(MandelbrotEvent e);
}
