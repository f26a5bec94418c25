/*
 * Gives a String ArrayList its own type, adding no members.
 */
package com.aspose.font;

import java.util.ArrayList;

final class StringList extends ArrayList<String>
{
}
