package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public final class RotationCommand extends Token
{
	
	private int rotation;

	@Override
	public final int consume(String s)
	{
		if (s.length() > 2)
		{
			// Only the single character after the name is parsed; it must be a digit or parseInt
			// throws.
			this.rotation = Integer.parseInt(String.valueOf(s.charAt(2)));
			this.pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
	}

	@Override
	public final String toString()
	{
		if (this.pending)
		{
			// Without parameters this serializes as the bare "RO;".
			return new StringBuilder("RO").append(String.valueOf(this.rotation)).append(";").toString();
		}
		else
		{
			return "RO;";
		}
	}

	public final void setRotation(int i)
	{
		this.rotation = i;
	}
}
