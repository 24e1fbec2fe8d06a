package qrcode.matrix;

import java.util.Arrays;

/**
 * A convenient general class to describe a byte matrix in 2 dimension.
 */
public final class ByteMatrix {
    /**
     * Stored row-major as cells[y][x]; each inner array is one row of width bytes.
     */
    private final byte[][] cells;
    private final int width;
    private final int height;


    /**
     * init width and height; every cell starts as 0.
     *
     * @param width  number of columns
     * @param height number of rows
     */
    public ByteMatrix(int width, int height) {
        // Rows come first, so get and setValue take x first but index y first.
        byte[][] bytes = new byte[height][width];
        this.cells = bytes;
        this.width = width;
        this.height = height;
    }

    /**
     * Get byte at the given position
     *
     * @param x position x
     * @param y position y
     * @return the byte at the position.
     */
    public byte get(int x, int y) {
        return cells[y][x];
    }


    /**
     * Get the height of the ByteMatrix
     *
     * @return height
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Get the width of the ByteMatrix
     *
     * @return width
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Draw ByteMatrix to be {@link String}
     *
     * @return {@link String} to be drawn
     */
    @Override
    public String toString() {
        final int lengthOfWidth = width * 2;
        // Each cell prints as two characters; the capacity is only a hint, since each row also
        // adds a newline.
        StringBuilder result = new StringBuilder(2 + lengthOfWidth * height);
        for (int y = 0; y < height; ++y) {
            byte[] bytes = cells[y];
            for (int x = 0; x < width; ++x) {
                switch (bytes[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces.
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

    /**
     * Get a 2 dimension byte array.
     *
     * @return 2 dimension byte array, indexed by row (y) and then column (x).
     */
    public byte[][] getCells() {
        // This is the live array, not a copy; writes through it change this matrix, and MaskScorer
        // reads it directly.
        return cells;
    }

    /**
     * To change the value on a given position.
     *
     * @param x     position x
     * @param y     position y
     * @param value the value to be set onto the given position.
     */
    public void setValue(int x, int y, int value) {
        // The int is narrowed to a byte, keeping only the low 8 bits; for example 257 stores 1.
        cells[y][x] = (byte) value;
    }

    /**
     * To change the value on a given position.
     *
     * @param x     position x
     * @param y     position y
     * @param value the value to be set onto the given position.
     */
    public void setFlag(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    /**
     * Fill the 2 dimension array with repeated sequence.
     *
     * @param value the value will be repeatedly filled into ByteMatrix
     */
    public void fill(byte value) {
        for (byte[] row : cells) {
            Arrays.fill(row, value);
        }
    }

}
