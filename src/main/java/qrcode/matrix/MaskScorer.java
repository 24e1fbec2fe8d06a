package qrcode.matrix;

/**
 * Four penalty rules over a matrix; each returns a non-negative score. Rule 1 compares any cell
 * values, while rules 3 and 4 count only cells equal to 1 as dark.
 */
final class MaskScorer {


    // Penalty weights for the block, finder pattern and balance rules.
    private static final int N2 = 3;
    private static final int N3 = 40;
    private static final int N4 = 10;


    /**
     * <p>Apply mask penalty rule 1 and return the penalty. Find repetitive cells with the same color
     * and give penalty to them. Example: 00000 or 11111.</p>
     *
     * @param matrix {@link ByteMatrix} to be scored,
     * @return score to be given.
     */
    static int penaltyRuns(ByteMatrix matrix) {
        // Rows and columns are scored separately, so one cell can add to both totals.
        return countRunPenalty(matrix, true) + countRunPenalty(matrix, false);
    }

    /**
     * <p>Apply mask penalty rule 2 and return the penalty. Find 2x2 blocks with the same color and
     * give penalty to them.</p>
     *
     * @param matrix {@link ByteMatrix} to be scored,
     * @return score to be given.
     */
    static int penaltyBlocks(ByteMatrix matrix) {
        byte[][] bytes = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;

        // Both loops stop one short of the edge because each 2x2 block is anchored at its top-left
        // cell. Overlapping blocks each count, so a 3x3 same-colour area gives 4 blocks and a
        // penalty of 12.
        for (int y = 0; y < height - 1; ++y) {
            byte[] nextRow = bytes[y + 1];
            byte[] row = bytes[y];
            for (int x = 0; x < width - 1; ++x) {
                if (row[x] == row[x + 1] &&
                        row[x] == nextRow[x] &&
                        row[x] == nextRow[x + 1]) {
                    ++penalty;
                }
            }
        }

        return N2 * penalty;
    }

    /**
     * <p>Apply mask penalty rule 3 and return the penalty. Find consecutive cells of 00001011101 or
     * 10111010000, and give penalty to them.</p>
     *
     * @param matrix {@link ByteMatrix} to be scored,
     * @return score to be given.
     */
    static int penaltyFinderPatterns(ByteMatrix matrix) {
        int penalty = 0;
        byte[][] bytes = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                byte[] bitsY = bytes[y];
                // x + 6 < width keeps the seven-cell 1011101 pattern inside the row. The four
                // clear cells may be on either side; the range is clipped at the edge, so a
                // pattern touching the border still counts.
                if (x + 6 < width &&
                        bitsY[x] == 1 &&
                        bitsY[x + 1] == 0 &&
                        bitsY[x + 2] == 1 &&
                        bitsY[x + 3] == 1 &&
                        bitsY[x + 4] == 1 &&
                        bitsY[x + 5] == 0 &&
                        bitsY[x + 6] == 1 &&
                        (isClearRange(bitsY, x - 4, x) ||
                                isClearRange(bitsY, x + 7, x + 11))) {
                    penalty += 1;
                }
                // The same test runs down column x.
                if (y + 6 < height &&
                        bytes[y][x] == 1 &&
                        bytes[y + 1][x] == 0 &&
                        bytes[y + 2][x] == 1 &&
                        bytes[y + 3][x] == 1 &&
                        bytes[y + 4][x] == 1 &&
                        bytes[y + 5][x] == 0 &&
                        bytes[y + 6][x] == 1 &&
                        (isClearColumnRange(bytes, x, y - 4, y) ||
                                isClearColumnRange(bytes, x, y + 7, y + 11))) {
                    penalty += 1;
                }
            }
        }
        // Each match costs 40.
        return penalty * N3;
    }

    /**
     * <p>Apply mask penalty rule 4 and return the penalty. Calculate the ratio of dark cells and
     * give penalty if the ratio is far from 50%. It gives 10 penalty for 5% distance. Examples:
     * 5:5 gives 0, 3:7 gives 40, 1:9 gives 80.</p>
     *
     * @param matrix {@link ByteMatrix} to be scored,
     * @return score to be given.
     */
    static int penaltyBalance(ByteMatrix matrix) {
        byte[][] bytes = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int numDarkCells = 0;
        for (int y = 0; y < height; ++y) {
            byte[] bitsY = bytes[y];
            for (int x = 0; x < width; ++x) {
                if (bitsY[x] == 1) {
                    ++numDarkCells;
                }
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Doubling keeps the distance from half in integers. Example: 21x21 gives 441 cells; with
        // 300 dark, s = 159 and 1590 / 441 = 3 after rounding down, so the penalty is 30.
        int s = (numDarkCells * 2) - numTotalCells;
        int numOfMinusPenalty = Math.abs(s);
        int fivePercentVariances = (numOfMinusPenalty * 10) / numTotalCells;
        return fivePercentVariances * N4;
    }


    /**
     * Check whether the given range of the bits array contains no 1
     *
     * @param bits  array to be checked
     * @param start the start position
     * @param end   the end position (exclusive)
     * @return true if no cell in the range is 1, false otherwise.
     */
    private static boolean isClearRange(byte[] bits, int start, int end) {
        // Bounds are clipped to the array, so cells outside the row count as clear and an empty
        // range returns true.
        int from = Math.max(start, 0);
        int to = Math.min(end, bits.length);
        for (int i = from; i < to; i++) {
            if (bits[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check whether the given range of a column of the bits array contains no 1
     *
     * @param bits_ array to be checked
     * @param x     the column
     * @param start the start row
     * @param end   the end row (exclusive)
     * @return true if no cell in the range is 1, false otherwise.
     */
    private static boolean isClearColumnRange(byte[][] bits_, int x, int start, int end) {
        int from = Math.max(start, 0);
        // bits_.length is the number of rows; rows outside the matrix count as clear.
        int to = Math.min(end, bits_.length);
        for (int i = from; i < to; i++) {
            if (bits_[i][x] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Helper function for penaltyRuns. We need this for doing this calculation in both
     * vertical and horizontal orders respectively.
     */
    private static int countRunPenalty(ByteMatrix matrix, boolean fromColumn) {
        // When fromColumn is true, i picks a row and j moves along it; when false, j moves down
        // column i.
        int iLimit = fromColumn ? matrix.getHeight() : matrix.getWidth();
        int jLimit =
                fromColumn
                ? matrix.getWidth() : matrix.getHeight();
        byte[][] bytes = matrix.getCells();
        int numPenalties = 0;

        for (int i = 0; i < iLimit; ++i) {

            int numSameBitCellsAsPrevious = 0;

            // -1 differs from 0 and 1, so for 0/1 cells the first cell always starts a new run.
            byte prevBit = -1;

            for (int j = 0; j < jLimit; ++j) {

                byte bit = fromColumn ? bytes[i][j] : bytes[j][i];
                if (bit == prevBit) {
                    ++numSameBitCellsAsPrevious;
                } else {
                    if (numSameBitCellsAsPrevious >= 5) {
                        // A run of 5 costs 3, and each extra cell adds 1; a run of 7 costs 5.
                        numPenalties += (numSameBitCellsAsPrevious - 5) + 3;
                    }
                    prevBit = bit;
                    numSameBitCellsAsPrevious = 1;
                }

            }

            // The run that reaches the end of the line is flushed here.
            if (numSameBitCellsAsPrevious >= 5) {
                numPenalties += (numSameBitCellsAsPrevious - 5) + 3;
            }


        }

        return numPenalties;
    }

    /**
     * Check whether the given mask pattern applies at the given position.
     *
     * @return true if the mask condition holds for the position.
     */
    static boolean matchesMask(int maskPattern, int j, int i) {

        int temp;
        // Argument order matters because patterns 1, 2 and 4 are not symmetric in j and i. The %
        // and & tests assume non-negative coordinates.
        switch (maskPattern) {
            case 0:
                temp = (i + j) & 0x01;
                return temp == 0;
            case 1:
                temp = i & 0x01;
                return temp == 0;
            case 2:
                temp = j % 3;
                return temp == 0;
            case 3:
                temp = (i + j) % 3;
                return temp == 0;
            case 4:
                temp = (i / 2 + j / 3) & 0x01;
                return temp == 0;
            case 5:
                temp = i * j;
                // Both terms are non-negative, so this holds only when the product is divisible by
                // 6. For example, product 6 gives true and product 3 gives 0 + 1, which is false.
                final int x5 = temp % 3 + (temp & 0x01);
                return x5 == 0;
            case 6:
                temp = i * j;
                // This takes the parity of the same sum. Product 3 gives 1, which is false;
                // product 2 gives 2 + 0, which is even, so true.
                final int x6 = (temp % 3 + (temp & 0x01)) & 0x01;
                return x6 == 0;
            case 7:
                temp = (i * j % 3 + ((i + j) & 0x01)) & 0x01;
                return temp == 0;
            default:
                // Only patterns 0 through 7 exist.
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
    }

}
