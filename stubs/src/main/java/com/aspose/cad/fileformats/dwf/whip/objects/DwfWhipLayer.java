/*
 * Stand-in for com.aspose.cad.fileformats.dwf.whip.objects.DwfWhipLayer (outside cad engine):
 * a layer of a DWF drawing: name and visibility.
 */
package com.aspose.cad.fileformats.dwf.whip.objects;

public class DwfWhipLayer {
    private final Name name;
    private final boolean visible;

    public DwfWhipLayer(String name, boolean visible) {
        this.name = new Name(name);
        this.visible = visible;
    }

    public Name getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The name of a layer. */
    public static class Name {
        private final String ascii;

        Name(String ascii) {
            this.ascii = ascii;
        }

        public String getAsciiString() {
            return ascii;
        }
    }
}
