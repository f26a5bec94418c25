package com.aspose.ms.gif;

import com.aspose.ms.System.collections.generic.LinkAnnotation;

import java.awt.Color;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;

/**
* Implements the octree color quantization algorithm 
*/
public final class OctreeQuantizer
{
    private RenderedImage source;
    private ColorModel colorModel;
    private Raster data;
    private int maxColors;
    /* Pointer to root of color tree */
    private OctreeQuantizer.OctreeNode root;
    private int nodeCount;
    private int maxDepth;
    private int leafCount;
    private OctreeQuantizer.OctreeNode[] reducibleLists;
    private OctreeQuantizer.OctreeNode[] leafNodes;
    private int transparency;
    private OctreeQuantizer.OctreeNode transparentRoot;

    /// <summary>
    /// Converts an image in a color image using the Octree quantization algorithm 
    /// to a quantized 8-bit image.
    /// </summary>
    /// <param name="image">Image to quantize.</param>
    /// <returns>The source image quntized to at most 256 colors</returns>
    public static RenderedImage quantize( RenderedImage image )
    {
        int pixelCount;
        pixelCount = image.getWidth()*image.getHeight(); 
        boolean complexImage = pixelCount >= 256;
        
        if(!complexImage)
        {
            int transparentIndex = -1;
            LinkAnnotation collist = new LinkAnnotation();
            int[] intarr = new int[image.getWidth()*image.getHeight()];
            for(int y = 0; y < image.getHeight(); y++)
            {
                for(int x = 0; x < image.getWidth(); x++)
                {
                    // The colour is read as ARGB through the image's colour model.
                    int index = x+y*image.getWidth();
                    Color cnew = new Color(((BufferedImage)image).getRGB(x, y), true);
                    if (!collist.contains(cnew))
                    {
                        // If several distinct colours have alpha 0, the last one added becomes the
                        // transparent index.
                        if (cnew.getAlpha() == 0)
                            transparentIndex = collist.size();
                        intarr[index] = collist.size();
                        collist.add(cnew);
                    }
                    else
                    {
                        // This is a linear search, which stays small because there are fewer than
                        // 256 colours.
                        intarr[index] = collist.indexOf(cnew);
                    }
                }
                    
            }
            final byte[] reds = new byte[collist.size()];
            final byte[] greens = new byte[collist.size()];
            final byte[] blues = new byte[collist.size()];
            for (int i = 0; i < collist.size(); i++)
            {
                reds[i] = (byte)(((Color)collist.get(i)).getRed());
                    greens    [i] = (byte)(((Color)collist.get(i)).getGreen());
                    blues[i] = (byte)(((Color)collist.get(i)).getBlue());
            }
            final IndexColorModel colorModel = new IndexColorModel(8, collist.size(), reds, greens, blues, transparentIndex);
            final BufferedImage img = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, colorModel);
            for(int y = 0; y < image.getHeight(); y++)
            {
                for(int x = 0; x < image.getWidth(); x++)
                {
                    // setRGB lets the IndexColorModel choose each pixel's entry, and every colour
                    // is already present in the palette.
                    img.setRGB(x, y, ((BufferedImage)image).getRGB(x, y));
                }
            }
            return img;
        }
        
        
        OctreeQuantizer quantizer = new OctreeQuantizer(image);
        quantizer.buildTree();
        return quantizer.buildImage();
    }

    /**
     * Builds the indexed image from the octree leaves. With non-opaque transparency, entry 0 is
     * reserved for transparent pixels. For example, 10 leaves give 11 entries, with leaves at 1 to
     * 10 and entry 0 left at zero.
     */
    private RenderedImage buildImage()
    {
        byte[] reds;
        byte[] greens;
        byte[] blues;

        // allocate palette arrays
        int paletteSize = leafCount;

        // if transparency is used, include an extra palette position
        if (transparency != Transparency.OPAQUE)
        {
            paletteSize++;
        }

        reds = new byte[paletteSize];
        greens = new byte[paletteSize];
        blues = new byte[paletteSize];

        // fill palette arrays
        int i = 0;

        // Filled by collectPalette so that each leaf sits at its own palette index.
        leafNodes = new OctreeNode[paletteSize];

        if (transparency != Transparency.OPAQUE)
        {
            i++;
        }

        if (root != null)
        {
            i = collectPalette(root, i, reds, greens, blues);
        }

        // create color model
        IndexColorModel cm;

        if (transparency != Transparency.OPAQUE)
        {
            cm = new IndexColorModel(8, paletteSize, reds, greens, blues, 0);
        }
        else
        {
            // Opaque images get exactly leafCount entries and no transparent pixel.
            cm = new IndexColorModel(8, leafCount, reds, greens, blues);
        }

        // create converted image
        BufferedImage result;
        result = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, cm);
        WritableRaster raster = result.getRaster();

        // write out image bytes
        for (int y = 0; y < result.getHeight(); y++)
        {
            for (int x = 0; x < result.getWidth(); x++)
            {
                Color c = sampleColor(x, y);
                // lookupIndex returns 0 for pixels that are not opaque, which is the reserved
                // transparent entry.
                raster.setSample(x, y, 0, lookupIndex(root, c));
            }
        }

        return result;
    }

    /// <summary>
    /// Creates a new instance of Quantizer
    /// </summary>
    /// <param name="image">Source image</param>
    private OctreeQuantizer(RenderedImage source) {
        // Caps the palette at the pixel count, so a 10x10 image gets 100. quantize only calls this
        // for 256 or more pixels, where the cap is 256.
        this(source, Math.min(256, source.getHeight() * source.getWidth()));
    }
    /// <summary>
    /// Private constructor.  Initializes transparency, maxColors and data
    /// </summary>
    /// <param name="image">source image</param>
    /// <param name="colorCount">Maximum number of palette colors</param>
    private OctreeQuantizer(RenderedImage image, int colorCount)
    {
        source = image;
        colorModel = image.getColorModel();
        data = image.getData();

        transparency = colorModel.getTransparency();

        // One slot is reserved for transparency, so 256 becomes 255 opaque leaves.
        if (transparency != Transparency.OPAQUE)
        {
            // reserve palette position for transparent color
            maxColors = colorCount - 1;
            // initialize transparent color tree
            this.transparentRoot = new OctreeNode();
            // The root is already a leaf, so insert only adds to its sums. All non-opaque pixels
            // collapse into it without raising leafCount.
            this.transparentRoot.isLeaf = true;    
        }
        else
        {
            maxColors = colorCount;
        }
    }

    /// <summary>
    /// Return the color for a specific pixel.
    /// </summary>
    /// <param name="x">X-coordinate</param>
    /// <param name="y">Y-coordinate</param>
    /// <returns>The color at the specified pixel</returns>
    private Color sampleColor(int x, int y)
    {
        int rgb = colorModel.getRGB(data.getDataElements(x, y, null));
        // Alpha is kept only for images that are not opaque. Opaque sources always yield alpha
        // 255.
        return new Color(rgb, transparency != Transparency.OPAQUE);
    }

    /// <summary>
    /// Get the index of the specified color, starting at specified node
    /// </summary>
    /// <param name="node">The desired node</param>
    /// <param name="c">The desired color</param>
    /// <returns>The index of the color, 0 if the color is not opaque</returns>
    private int lookupIndex(OctreeNode node, Color c)
    {
        // if this is part of the tree, color must be opaque
        while ((transparency == Transparency.OPAQUE) ||
               (c.getAlpha() == 255))
        {
            // if at a leaf, return node index
            if (node.isLeaf)
            {
                return node.paletteIndex;
            }
            else
            {
                // descend to lower level
                int octant = octantIndex(c, node.level);
                node = node.children[octant];
            }
        }
        return 0;
    }

    /// <summary>
    /// Construct the octree
    /// </summary>
    private void buildTree()
    {
        Color c;
        OctreeNode node;

        // initialize reducible lists
        reducibleLists = new OctreeNode[9];

        for (int i = 0; i < reducibleLists.length; i++)
        {
            reducibleLists[i] = null;
        }

        // initialize tree values
        nodeCount = 0;
        maxDepth = 0;
        root = null;
        leafCount = 0;

        int width = source.getWidth();
        int height = source.getHeight();

        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Pixels are visited from bottom-right to top-left.
                c = sampleColor(width - x - 1, height - y - 1);

                if ((transparency != Transparency.OPAQUE) &&
                    (c.getAlpha() != 255))
                {
                    // insert non-opaque pixels into transparent color tree
                    transparentRoot = insert(transparentRoot, c, 0);
                }
                else
                {
                    // insert opaque pixels into opaque color tree
                    root = insert(root, c, 0);
                }

                // reduce when maximum leaves reached
                if (leafCount > maxColors)
                {
                    // find lowest level with reducible color
                    int level;

                    // The search starts at the deepest level so the finest distinctions are merged
                    // first.
                    for (level = (reducibleLists.length - 1);
                         (reducibleLists[level] == null) && (level >= 0);
                         level--)
                    {
                    }

                    // check for reducible nodes
                    if ((node = reducibleLists[level]) != null)
                    {
                        // find node with minimum pixel count
                        // and shortest list
                        int minPixels = node.pixelCount;
                        OctreeNode minNode = null;

                        for (OctreeNode current = node; current.nextReducible != null; current = current.nextReducible)
                        {
                            if (minPixels > current.nextReducible.pixelCount)
                            {
                                // update current minimum
                                minNode = current;
                                minPixels = current.nextReducible.pixelCount;
                            }
                        }

                        // unlink node from reducibility list
                        node = minNode;

                        if (node == null)
                        {
                            node = reducibleLists[level];
                            reducibleLists[level] = node.nextReducible;
                        }
                        else
                        {
                            OctreeNode temp;
                            temp = node.nextReducible;
                            node.nextReducible = temp.nextReducible;
                            node = temp;
                        }

                        // prune node and make new leaf
                        if (!node.isLeaf)
                        {
                            // Merging the subtree makes this node a single leaf. A node with 3
                            // leaves lowers leafCount by 2. Its sums already cover every pixel
                            // below it, so its average stays correct.
                            int leaves = node.countLeaves();
                            node.isLeaf = true;
                            leafCount -= (leaves - 1);
                            level = node.level;

                            for (int i = 0; i < 8; i++)
                            {
                                node.children[i] = foldNode(node.children[i]);
                            }

                            node.childCount = 0;
                        }
                    }
                }
            }
        }
    }

    /// <summary>
    /// Recursively insert the specified color in the octree
    /// </summary>
    /// <param name="node">Desired node to insert under</param>
    /// <param name="c">Color desired for insert</param>
    /// <param name="level">Current level in the octree</param>
    /// <returns>The OctreeNode inserted</returns>
    private OctreeNode insert(OctreeNode node, Color c, int level)
    {
        // if node in null, create a new leaf
        if (node == null)
        {
            node = new OctreeNode();
            nodeCount++;

            // maxDepth records the highest nodeCount reached.
            if (nodeCount > maxDepth)
            {
                maxDepth = nodeCount;
            }

            node.level = level;
            // Leaves appear only when level exceeds 8, after a path of nodes from level 0 to level
            // 8.
            node.isLeaf = (level > 8);

            if (node.isLeaf)
            {
                leafCount++;
            }
        }

        // update pixel count and color sums
        node.pixelCount++;
        node.redSum += c.getRed();
        node.greenSum += c.getGreen();
        node.blueSum += c.getBlue();

        // not a leaf - recurse
        if (!node.isLeaf)
        {
            int octant = octantIndex(c, level);

            // add child if not present
            if (node.children[octant] == null)
            {
                node.childCount++;

                // A node joins its level's reducible list once, when it gains a second child.
                if (node.childCount == 2)
                {
                    node.nextReducible = reducibleLists[level];
                    reducibleLists[level] = node;
                }
            }

            node.children[octant] = insert(node.children[octant], c, level + 1);
        }

        return node;
    }

    /// <summary>
    /// Recursively find nodes at the leaf level
    /// </summary>
    /// <param name="node">Node to search</param>
    /// <param name="paletteIndex">Current palette position</param>
    /// <param name="reds">Array to store red color values</param>
    /// <param name="greens">Array to store green color values</param>
    /// <param name="blues">Array to store blue color values</param>
    /// <returns>Next free palette position</returns>
    private int collectPalette(OctreeNode node, int paletteIndex, byte[] reds, byte[] greens, byte[] blues)
    {
        // Visits children in order 0 to 7, depth-first, giving leaves consecutive indices. Each
        // average is at most 255, and the cast stores it as an unsigned byte.
        int index = paletteIndex;

        // if at leaf node, write average colors to arrays and advance
        if (node.isLeaf)
        {
            reds[index] = (byte)(node.redSum / node.pixelCount);
            greens[index] = (byte)(node.greenSum / node.pixelCount);
            blues[index] = (byte)(node.blueSum / node.pixelCount);
            node.paletteIndex = index;
            leafNodes[index] = node;
            index++;
        }
        else
        {
            // recurse
            for (int i = 0; i < 8; i++)
            {
                if (node.children[i] != null)
                {
                    index = collectPalette(node.children[i], index, reds, greens, blues);
                }
            }
        }

        return index;
    }

    /// <summary>
    /// Returns the octant index of the specified color, at the specified level
    /// </summary>
    /// <param name="color">Color in question</param>
    /// <param name="level">Desired level</param>
    /// <returns>The octant index at the specified level</returns>
    private static int octantIndex(Color color, int level)
    {
        // Only levels 0 to 8 are accepted.
        if ((level > 8) || (level < 0))
        {
            throw new IllegalArgumentException("Invalid octree node depth: " + level);
        }

        // Level 1 uses bit 7 and level 8 uses bit 0. For red 200, green 0 and blue 255 at level 1,
        // the octant is (1 << 2) | 0 | 1 = 5. At level 0 the shift is 8, so every component gives
        // 0.
        int value = 8 - level;
        int octant = (((1 & (0xFF & color.getRed()) >> value) << 2) |
                      ((1 & (0xFF & color.getGreen()) >> value) << 1) | (1 & (0xFF & color.getBlue()) >> value));

        return octant;
    }

    /// <summary>
    /// Folds the specified node, freeing up uneeded nodes in the tree
    /// </summary>
    /// <param name="node">The node to fold</param>
    private OctreeNode foldNode(OctreeNode node)
    {
        // Always returns null, so the caller clears the child slot.
        if (node == null)
        {
            return null;
        }

        for (int i = 0; i < 8; i++)
        {
            node.children[i] = foldNode(node.children[i]);
        }

        // decrement node counter
        nodeCount--;
        return null;
    }

    /// <summary>
    /// Octree node definition
    /// </summary>
    public final class OctreeNode
    {
        public OctreeNode()
        {
            childCount = 0;
            children = new OctreeNode[8];
            for (int i = 0; i < 8; i++)
            {
                children[i] = null;
            }

            pixelCount = 0;
            blueSum = 0;
            greenSum = 0;
            redSum = 0;
            paletteIndex = 0;
        }

        public boolean isLeaf = false;
        
        public int childCount;
        public int pixelCount;
        OctreeNode[] children;
        public long redSum;
        public long greenSum;
        public long blueSum;
        public int paletteIndex;
        public int level = 0;
        OctreeNode nextReducible;

        /**
         * Counts the leaf descendants and returns 0 for a leaf. Two leaf children plus an interior
         * child holding three leaves give 5.
         */
        public final int countLeaves()
        {
            if (isLeaf)
            {
                return 0;
            }

            int count = 0;

            for (int i = 0; i < children.length; i++)
            {
                if (children[i] != null)
                {
                    if (children[i].isLeaf)
                    {
                        count++;
                    }
                    else
                    {
                        count += children[i].countLeaves();
                    }
                }
            }

            return count;
        }
    }
}
