/*
 * Growable bit array that stores bit i in bits[i / 32] at position i % 32, least significant
 * first. appendBit and appendBits grow the array through ensureCapacity and advance size.
 */
package util.bits;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints
 * internally.
 */
public final class BitVector implements Cloneable {

    /**
     * Number of bits appended so far; the array may hold room for more.
     */
    public int size;
    public int[] bits;

    public BitVector() {
        size = 0;
        bits = new int[1];
    }

    public final void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            bits[size / 32] |= 1 << (size & 0x1F);
        }
        ++size;
    }

    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        int n = numBits;
        while (n > 0) {
            // Bits are appended from the highest of the low numBits down, so appendBits(5, 3)
            // appends set, unset, set.
            boolean x = (value >> (n - 1) & (0x01)) == 1;
            appendBit(x);
            n--;
        }
    }

    @Override
    public final Object clone() {
        int[] intsCopy = bits.clone();
        BitVector copy = new BitVector(0);
        copy.bits = intsCopy;
        copy.size = size;
        return copy;
    }

    public final void ensureCapacity(int size) {
        // bits.length << 5 is the capacity in bits; with one int (32 bits), a request for 33 grows
        // the array to (33 + 31) / 32 = 2 ints.
        if (size > bits.length << 5) {
            int[] newBits = new int[(size + 31) / 32];
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            this.bits = newBits;
        }
    }

    public final boolean getBit(int i) {
        // Bit 37, for example, is bit 5 of bits[1]; an index beyond the array throws
        // ArrayIndexOutOfBoundsException.
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BitVector)) {
            return false;
        }
        BitVector other = (BitVector) o;
        return size == other.size && Arrays.equals(bits, other.bits);
    }

    public final int getSizeInBytes() {
        // Rounds up, so 9 bits need 2 bytes.
        return (size + 7) / 8;
    }

    @Override
    public final int hashCode() {
        return 31 * size + Arrays.hashCode(bits);
    }

    /**
     * For debugging.
     *
     * @return 'X' for set bits and '.' for unset bits, in groups of eight.
     */
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(size / 8 + size + 1);
        for (int i = 0; i < size; i++) {
            // A space precedes every group of eight, so the output starts with a space whenever
            // size is above zero.
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }

    // Leaves the fields unset; used by clone(), which assigns them itself.
    public BitVector(int ignored) {}
}
