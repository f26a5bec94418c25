/*
 * Maps any color to the index of a palette entry with the closest luma, where luma is red*30 +
 * green*59 + blue*11. The constructor sorts one node per entry by luma into an array and links
 * entries of equal luma into a circular ring. findNearest binary-searches that array. On an exact
 * luma match it picks the ring member with the smallest RGBA distance; otherwise it takes the
 * nearer of the two neighbouring lumas. Only the first zero-luma entry is kept, so later zero-luma
 * entries are never returned.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.collections.generic.NodeList;
import aspose.pcl.render.NumberParser;
import aspose.pcl.binary.PclUtils;

import java.awt.Color;

final class PaletteMatcher {

    /**
     * One palette entry keyed by luma; next links entries of equal luma into a ring and points to
     * the node itself when it is alone.
     */
    static final class ColorNode {
        public short luma;
        public int paletteIndex;
        public ColorNode next;
    }

    public PaletteMatcher(Color[] entries) {
        if (entries == null) {
            throw new ArgumentNullException("entries");
        }

        // At least one palette entry should be specified
        if (entries.length == 0) {
            throw new ArgumentOutOfRangeException("entries","At least one palette entry should be specified.");
        }

        NodeList<ColorNode> tmpNodes = new NodeList<ColorNode>();

        boolean isFirstZero = false;

        for (int i = 0; i < entries.length; i++) {
            Color entry = NumberParser.normalizeColor(entries[i]);
            // Luma peaks at 255*100 = 25500 for white, which fits in a short.
            short luma = (short)((entry.getRed() & 0xff) * 30 + (entry.getGreen() & 0xff) * 59 + (entry.getBlue() & 0xff) * 11);

            ColorNode node = new ColorNode();
            node.luma = luma;
            node.paletteIndex = i;

            isFirstZero = insertNode(tmpNodes, node, isFirstZero);
        }

        // Now replace replaced palette map with sorted array.
        nodes = (ColorNode[]) tmpNodes.toArray(new ColorNode[0]);
        palette = entries;
    }

    private static boolean insertNode(NodeList<ColorNode> nodes, ColorNode node, boolean isFirstZero) {
        // Once a zero-luma node is in, later zero-luma nodes are dropped, and the returned flag
        // stays true from then on.
        if (!isFirstZero || node.luma > 0) {
            int startIndex = 0;
            int endIndex = nodes.size();

            // A ring of one; findNearest reads next == itself as having no luma ties.
            node.next = node;

            // bin search
            while (endIndex != startIndex) {
                int idx = (startIndex + endIndex) / 2;
                ColorNode curNode = nodes.get(idx);
                if (node.luma > curNode.luma) {
                    // Rounding the midpoint up always shrinks the range: with start 0 and end 1,
                    // idx is 0 and start becomes 1.
                    startIndex = (int)((startIndex + endIndex) / 2.0 + 0.5);
                } else if (node.luma < curNode.luma) {
                    endIndex = idx;
                } else {
                    // On a tie, the node joins curNode's ring after its last member and goes into
                    // the array at idx, ahead of curNode, so equal lumas stay adjacent.
                    startIndex = idx;

                    // found. Being inserted after last same.
                    for (ColorNode nextNode = curNode; ; nextNode = nextNode.next) {
                        if (nextNode.next != curNode) {
                            continue;
                        }
                        nextNode.next = node;
                        node.next = curNode;
                        break;
                    }

                    break;
                }
            }

            nodes.insert(startIndex, node);
        }

        return (isFirstZero ? true : (node.luma == 0));
    }

    public final int findNearest(Color color) {
        short minLuma = (short)((color.getRed() & 0xff) * 30 + (color.getGreen() & 0xff) * 59 + (color.getBlue() & 0xff) * 11);

        int startPosition = 0;
        int endPosition = nodes.length;
        int index = -1;

        while (endPosition != startPosition) {
            int idx = (startPosition + endPosition) / 2;
            ColorNode node = nodes[idx];
            if (minLuma == node.luma) {
                // if this is a single item list
                if (node.next == node) {
                    index = node.paletteIndex;
                    break;
                }

                // Only a ring member closer than 765 is preferred. If none is, the matched node's
                // entry is taken.
                int bestDistance = 0xFF * 3;
                int paletteIndex = -1;

                ColorNode startNode = node;
                // Visits each ring member once and stops when startNode comes back round to node.
                do {
                    int distance;

                    Color curColor = palette[startNode.paletteIndex];
                    // analyze rgba
                    if ((distance = (PclUtils.abs((curColor.getRed() & 0xFF) - (color.getRed() & 0xFF))
                                            + PclUtils.abs((curColor.getGreen() & 0xFF) - (color.getGreen() & 0xFF))
                                            + PclUtils.abs((curColor.getBlue() & 0xFF) - (color.getBlue() & 0xFF))
                                            + PclUtils.abs((curColor.getAlpha() & 0xFF) - (color.getAlpha() & 0xFF)))) < bestDistance) {

                        bestDistance = distance;
                        paletteIndex = startNode.paletteIndex;

                    }

                    startNode = startNode.next;

                } while (startNode.next != node.next);

                index = paletteIndex >= 0 ? paletteIndex : node.paletteIndex;
                break;

            }
            if (minLuma > node.luma) {
                startPosition = (int)((startPosition + endPosition) / 2.0 + 0.5);
            } else {
                endPosition = idx;
            }
        }

        // With no exact match, startPosition is the query's insertion point. For example, with
        // lumas 100 and 300 and a query of 250, the search ends at 1; the diffs are 50 and 150, so
        // the 300 node is kept. Equal diffs keep the higher neighbour, and position 0 takes the
        // first node.
        if (index < 0) {
            int diff1, diff2;

            if (startPosition == nodes.length) {
                startPosition--;
            } else if (startPosition > 0) {
                diff1 = nodes[startPosition].luma - minLuma;
                diff2 = minLuma - nodes[startPosition - 1].luma;

                if (diff1 > diff2) {
                    startPosition--;
                }
            }

            // nodes is never empty, because the first entry is always inserted.
            index = nodes[startPosition].paletteIndex;
        }

        return index;
    }

    /**
     * Sorted by ascending luma; each group of equal lumas also shares one ring.
     */
    private final ColorNode[] nodes;
    private final Color[] palette;
}
