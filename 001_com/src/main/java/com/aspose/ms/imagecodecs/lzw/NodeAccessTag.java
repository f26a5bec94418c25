/*
 * Empty marker type, the parameter type of ColorTreeNode's package constructor.
 */
package com.aspose.ms.imagecodecs.lzw;

class NodeAccessTag {}
