package com.aspose.email;

import java.util.ArrayList;

/**
 * This class represent a collection of messages of PersonalStorage file.
 *
 **/

public final class MessageInfoCollection extends ArrayList
{
}
