/*
 * Pairs a numeric property id with its raw byte data, and can pass both to a new MapiProperty.
 */
package com.aspose.email;

class MapiPropertyValue {
    private long id;
    private byte[] data;

    MapiPropertyValue(long id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public byte[] getData() {
        return data;
    }

    MapiProperty toMapiProperty() {
        return new MapiProperty(id, data);
    }
}
