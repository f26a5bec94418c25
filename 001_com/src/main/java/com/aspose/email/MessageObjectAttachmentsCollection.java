package com.aspose.email;

import java.util.ArrayList;

/** 
 Represents a collection of MessageObjectAttachmentEntity objects that can be individually accessed by index. 
*/
public final class MessageObjectAttachmentsCollection extends ArrayList
{
}
