/*
 * A raw LinkedHashMap, so iteration follows the order in which keys were first inserted.
 */
package com.aspose.email.private_.collections;

import java.util.LinkedHashMap;

public class InsertionOrderedMap extends LinkedHashMap
{

}
