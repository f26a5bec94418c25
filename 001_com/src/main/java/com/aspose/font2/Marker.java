/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.aspose.font2;

class Marker
{
}
