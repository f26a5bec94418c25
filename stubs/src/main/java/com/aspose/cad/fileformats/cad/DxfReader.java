/*
 * Stand-in for com.aspose.cad.fileformats.cad.DxfReader (outside cad engine):
 * helper of the CAD stand-in (not outside code): reads the group code/value pairs of a DXF text file
 * into a CadImage.
 */
package com.aspose.cad.fileformats.cad;

import com.aspose.cad.fileformats.cad.cadobjects.CadBaseEntity;
import com.aspose.cad.fileformats.cad.cadobjects.CadBlockEntity;
import com.aspose.cad.fileformats.cad.cadobjects.CadLayout;
import com.aspose.cad.fileformats.cad.cadtables.CadBlockTableObject;
import com.aspose.cad.fileformats.cad.cadtables.CadLayerTable;
import com.aspose.cad.fileformats.cad.cadtables.CadVportTableObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads DXF text for the CadImage of this stub. Unlike the library's reader, it keeps only LAYER,
 * BLOCK_RECORD and VPORT table entries, LAYOUT objects, blocks and the entity types in DRAWN, and
 * it takes X and Y but no Z. INSERT, HATCH, SPLINE and every other entity are dropped.
 */
class DxfReader {
    private static final Set<String> DRAWN = new HashSet<>(Arrays.asList(
            "LINE", "CIRCLE", "ARC", "LWPOLYLINE", "POLYLINE", "VERTEX", "SEQEND", "POINT", "TEXT", "MTEXT"));

    private final CadImage image;
    private String[] lines;
    private int pos;

    DxfReader(CadImage image) {
        this.image = image;
    }

    void read(String text) {
        lines = text.split("\\r?\\n");
        pos = 0;
        String section = "";
        while (pos + 1 < lines.length) {
            int code = code(pos);
            String value = lines[pos + 1].trim();
            if (code == 0 && value.equals("SECTION")) {
                pos += 2;
                section = code(pos) == 2 ? lines[pos + 1].trim() : "";
                pos += 2;
                continue;
            }
            if (code == 0 && value.equals("ENDSEC")) {
                section = "";
                pos += 2;
                continue;
            }
            switch (section) {
                case "HEADER":
                    readHeader();
                    break;
                case "TABLES":
                case "OBJECTS":
                case "ENTITIES":
                case "BLOCKS":
                    if (code == 0) {
                        readObject(section, value);
                    } else {
                        pos += 2;
                    }
                    break;
                default:
                    pos += 2;
            }
        }
    }

    private int code(int at) {
        try {
            return Integer.parseInt(lines[at].trim());
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    private void readHeader() {
        String name = lines[pos + 1].trim();
        pos += 2;
        // Of the header, only $EXTMIN and $EXTMAX are read here; every other header variable is
        // skipped, whereas the library reads them.
        if (name.equals("$EXTMIN") || name.equals("$EXTMAX")) {
            double x = 0;
            double y = 0;
            while (pos + 1 < lines.length && code(pos) != 9 && code(pos) != 0) {
                if (code(pos) == 10) {
                    x = number(lines[pos + 1]);
                } else if (code(pos) == 20) {
                    y = number(lines[pos + 1]);
                }
                pos += 2;
            }
            if (name.equals("$EXTMIN")) {
                image.minPoint().set(x, y);
            } else {
                image.maxPoint().set(x, y);
            }
        }
    }

    private CadBlockEntity currentBlock;
    private CadBaseEntity polyline;

    /** Reads one object (code 0 and its values) of a section. */
    private void readObject(String section, String type) {
        pos += 2;
        int start = pos;
        while (pos + 1 < lines.length && code(pos) != 0) {
            pos += 2;
        }
        int end = pos;
        if (section.equals("TABLES") && type.equals("LAYER")) {
            String name = null;
            int color = 7;
            int flags = 0;
            Boolean plot = Boolean.TRUE;
            for (int i = start; i < end; i += 2) {
                String v = lines[i + 1].trim();
                switch (code(i)) {
                    case 2: name = v; break;
                    case 62: color = (int) number(v); break;
                    case 70: flags = (int) number(v); break;
                    case 290: plot = "1".equals(v); break;
                    default: break;
                }
            }
            if (name != null) {
                image.layerList().add(new CadLayerTable(name, color, flags, plot));
            }
        } else if (section.equals("TABLES") && type.equals("BLOCK_RECORD")) {
            String name = null;
            String layout = "";
            for (int i = start; i < end; i += 2) {
                if (code(i) == 2) {
                    name = lines[i + 1].trim();
                } else if (code(i) == 340) {
                    layout = lines[i + 1].trim();
                }
            }
            if (name != null) {
                image.blocksTableList().add(new CadBlockTableObject(name, layout));
            }
        } else if (section.equals("TABLES") && type.equals("VPORT")) {
            CadVportTableObject viewPort = new CadVportTableObject();
            for (int i = start; i < end; i += 2) {
                // Only the viewport name is read here; its centre, height and aspect ratio stay at
                // zero, whereas the library fills them from the table entry.
                if (code(i) == 2) {
                    viewPort.setName(lines[i + 1].trim());
                }
            }
            image.getViewPorts().add(viewPort);
        } else if (section.equals("OBJECTS") && type.equals("LAYOUT")) {
            readLayout(start, end);
        } else if (section.equals("BLOCKS") && type.equals("BLOCK")) {
            String name = "";
            String handle = "";
            String owner = "";
            for (int i = start; i < end; i += 2) {
                switch (code(i)) {
                    case 2: name = lines[i + 1].trim(); break;
                    case 5: handle = lines[i + 1].trim(); break;
                    case 330: owner = lines[i + 1].trim(); break;
                    default: break;
                }
            }
            currentBlock = new CadBlockEntity(name, handle, owner);
            image.blockMap().put(name, currentBlock);
        } else if (section.equals("BLOCKS") && type.equals("ENDBLK")) {
            currentBlock = null;
        } else if ((section.equals("ENTITIES") || section.equals("BLOCKS")) && DRAWN.contains(type)) {
            readEntity(section, type, start, end);
        }
    }

    private void readLayout(int start, int end) {
        String name = "";
        String handle = "";
        String record = "";
        int units = 0;
        double[] ext = new double[4];
        boolean layoutPart = false;
        for (int i = start; i < end; i += 2) {
            String v = lines[i + 1].trim();
            switch (code(i)) {
                case 5: handle = v; break;
                case 100: layoutPart = v.equals("AcDbLayout"); break;
                case 1: if (layoutPart) { name = v; } break;
                case 330: if (layoutPart) { record = v; } break;
                case 72: units = (int) number(v); break;
                case 14: ext[0] = number(v); break;
                case 24: ext[1] = number(v); break;
                case 15: ext[2] = number(v); break;
                case 25: ext[3] = number(v); break;
                default: break;
            }
        }
        CadLayout layout = new CadLayout(name, record, handle, units);
        layout.getMinExtents().set(ext[0], ext[1]);
        layout.getMaxExtents().set(ext[2], ext[3]);
        image.layoutList().add(layout);
    }

    private void readEntity(String section, String type, int start, int end) {
        if (type.equals("VERTEX")) {
            if (polyline != null) {
                for (int i = start; i < end; i += 2) {
                    if (code(i) == 10 || code(i) == 20) {
                        polyline.set(code(i), lines[i + 1]);
                    }
                }
            }
            return;
        }
        if (type.equals("SEQEND")) {
            polyline = null;
            return;
        }
        CadBaseEntity entity = new CadBaseEntity(type);
        for (int i = start; i < end; i += 2) {
            int code = code(i);
            if (type.equals("POLYLINE") && (code == 10 || code == 20)) {
                continue;
            }
            entity.set(code, code == 1 || code == 3 ? lines[i + 1] : lines[i + 1].trim());
        }
        if (type.equals("POLYLINE")) {
            polyline = entity;
        }
        if (section.equals("BLOCKS") && currentBlock != null) {
            currentBlock.add(entity);
        } else {
            image.entityList().add(entity);
        }
    }

    private static double number(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
