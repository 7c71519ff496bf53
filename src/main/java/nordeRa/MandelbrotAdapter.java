/*
 * Gives MandelbrotListener an empty regionUpdate, so subclasses may skip overriding it.
 */
package nordeRa;

public abstract class MandelbrotAdapter implements MandelbrotListener
{
	public void regionUpdate(MandelbrotEvent e){
	}
}
