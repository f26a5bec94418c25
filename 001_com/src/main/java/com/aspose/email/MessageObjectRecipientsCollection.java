package com.aspose.email;

import java.util.ArrayList;

/** 
 Represents a collection of message recipients
*/
public final class MessageObjectRecipientsCollection extends ArrayList
{
}
