/*
 * Graphics-state command variant that reports true from isDefaultPen and serializes under the SD
 * name.
 */
package aspose.pcl.command;

public class StandardDensity extends GraphicsStateCommand
{
	@Override
	public final boolean isDefaultPen()
	{
		return true;
	}
	
	@Override
	public String toString()
	{
		return super.serialize("SD");
	}
}
