package qrcode.matrix;

/**
 * Represents a pair of byte arrays.
 */
final class BytePair {
    private final byte[] first;
    private final byte[] second;

    /**
     * Use two byte array to initialize
     *
     * @param first  byte array for first
     * @param second byte array for second
     */
    BytePair(byte[] first, byte[] second) {
        // Both arrays are stored as given, not copied, so later changes by the caller show through
        // both getters.
        this.first = first;
        this.second = second;
    }

    /**
     * Get first byte array.
     *
     * @return first byte array.
     */
    public byte[] getFirst() {
        return first;
    }

    /**
     * Get second byte array.
     *
     * @return second byte array.
     */
    public byte[] getSecond() {
        return second;
    }
}
