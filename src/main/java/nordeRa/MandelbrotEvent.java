package nordeRa;

import java.util.EventObject;

/**
 * Abstract, so each sender supplies its own subclass.
 */
public abstract class MandelbrotEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param source what sends the event
	 */
	public MandelbrotEvent(Object source){
		super(source);
	}
}
