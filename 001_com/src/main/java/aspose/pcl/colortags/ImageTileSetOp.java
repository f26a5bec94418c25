package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.imaging.Tile;
import aspose.pcl.token.Token;

import com.aspose.text.c_2;
import com.aspose.ms.System.d.m;

/**
 * Operation [ESC]*m#W
 * Loads a set of tiles from the attached data block into the
 * current color state.
 */
public class ImageTileSetOp extends Token {

    private int dataSize = -1;

    /**
     * [ESC]*m#W
     */
    @Override
    public final int consume(String token) {
        dataSize = Integer.parseInt(token.substring(2, token.length() - 1));
        return dataSize;
    }

    /**
     * Reads the tile count and each tile's width, height and data
     * from the data block, if its size lies between 7 and 32768 bytes.
     */
    @Override
    public final void apply(Composer cmp) {
        if (dataSize > 6 && dataSize < 32768) {
            byte[] block = data;
            RenderSettings settings = cmp.getCurrentColorState();
            if (block != null && block.length >= 7 && block.length <= 32768) {
                c_2 input = new c_2(new m(block));
                input.a.n();
                int count = input.a.n() & 0xFF;
                Tile[] tiles = new Tile[count];
                int width, height;
                byte[] tileData;
                for (int i = 0; i < tiles.length; i++) {
                    width = input.d();
                    height = input.d();
                    if (width < 0 || height < 0 || (long) width * height > block.length) {
                        return;
                    }
                    tileData = new byte[width * height];
                    input.a(tileData, 0, tileData.length);
                    tiles[i] = new Tile(width, height, tileData);
                }
                settings.tiles = tiles;
            }
        }

    }

    @Override
    public String toString() {
        return escapeLabel + "*m#W".replace("#", String.valueOf(dataSize));
    }
}
