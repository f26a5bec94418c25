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
			// The run of digits after the name is parsed; it must hold at least one digit or parseInt
			// throws.
			int end = 2;
			while (end < s.length() && Character.isDigit(s.charAt(end)))
			{
				end++;
			}
			this.rotation = Integer.parseInt(s.substring(2, end));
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
