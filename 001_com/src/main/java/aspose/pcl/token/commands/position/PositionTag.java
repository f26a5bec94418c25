package aspose.pcl.token.commands.position;

import aspose.pcl.token.Token;

/** 
 Base class for position tags.
*/

public abstract class PositionTag extends Token
{
}
