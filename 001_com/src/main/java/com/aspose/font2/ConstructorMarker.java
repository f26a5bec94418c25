package com.aspose.font2;

// Parameter type that selects the package-visible Glyph constructors.
class ConstructorMarker
{
}
