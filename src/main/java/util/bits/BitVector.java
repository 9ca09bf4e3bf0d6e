/*
 * Stores a growable sequence of bits packed into an int array, with bit i at position i mod 32 of
 * word i / 32 and size counting the bits in use. Bits are added only at the end, either one at a
 * time or as the low bits of an int written most significant first. ensureCapacity grows the array
 * before each write, getBit reads any stored bit, and toString prints the bits as X and . in
 * groups of eight.
 */
package util.bits;

import java.util.Arrays;

/**
 * A vector of bits.
 */
public final class BitVector implements Cloneable {

  public int[] bits;
  /**
   * Number of bits in use. Words past the one holding bit size - 1 may exist as spare capacity.
   */
  public int size;

  public BitVector(int[] b, int s) {
    bits = b;
    size = s;
  }

  public BitVector() {
    bits = new int[1];
    size = 0;
  }

  /**
   * For i in 0..size-1, returns bit i.
   */
  public boolean getBit(int i) {
    int j = i / 32;
    int b = i & 0x1f;
    int p = 1 << b;
    return (bits[j] & p) != 0;
  }

  public void appendBit(boolean bit) {
    ensureCapacity(size + 1);
    if (bit) {
      int j = size / 32;
      // Only a true bit is written, which relies on bits past size being zero, as they are in a
      // freshly grown array. For example, size 37 sets bit 5 of word 1.
      int b = size & 0x1f;
      bits[j] |= (1 << b);
    }
    ++size;
  }

  public void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(size + numBits);
    for (int numBitsLeft = numBits; numBitsLeft > 0; --numBitsLeft) {
      // Writes from bit numBits - 1 down to bit 0. For example, value 5 with numBits 3 appends 1,
      // 0, 1.
      appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
    }
  }
  
  @Override
  public Object clone() {
    return new BitVector(bits.clone(), size);
  }
    

  public void ensureCapacity(int n) {
    // bits.length << 5 is the capacity in bits. For example, one word holds 32, so n = 33 grows
    // the array to (33 + 31) / 32 = 2 words.
    if (n > bits.length << 5) {
      int[] newBits = new int[(n + 31) / 32];
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      bits = newBits;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitVector)) return false;
    BitVector other = (BitVector)o;
    return this.size == other.size &&
        Arrays.equals(this.bits, other.bits);
  }

  @Override
  public int hashCode() {
    int hash = size * 31;
    hash += Arrays.hashCode(bits);
    return hash;
  }

  @Override
  public String toString() {
    // The capacity covers one character per bit plus a space before each group of eight.
    StringBuilder b = new StringBuilder(size / 8 + size + 1);
    for (int i = 0; i < size; ++i) {
      if ((i & 0x07) == 0) {
        b.append(' ');
      }
      b.append(getBit(i) ? 'X' : '.');
    }
    return b.toString();
  }
}
