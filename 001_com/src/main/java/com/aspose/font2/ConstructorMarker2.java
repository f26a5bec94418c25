package com.aspose.font2;

// Marker argument type for the package-visible CmapGroup constructor
class ConstructorMarker2
{
}
