/*
 * Declares the creation of a MapiNode from a string label.
 */
package com.aspose.email;

interface MapiNodeFactory {
    MapiNode createMapiNode(String label);
}
