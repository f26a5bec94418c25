/*
 * TableBase subclass that adds no fields or behaviour of its own.
 */
package com.aspose.font;

final class EmptyTableBase extends TableBase {
    public EmptyTableBase() {
    }

}
