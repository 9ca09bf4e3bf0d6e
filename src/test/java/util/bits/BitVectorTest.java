/*
 * Checks the order in which bits are appended, growth past one 32-bit word, that a clone is equal,
 * and the 32-bit limit per call.
 */
package util.bits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BitVectorTest {

  @Test
  public void appendsBitsMostSignificantFirstAndReadsThemBack() {
    BitVector v = new BitVector();
    // 5 is binary 101, appended most significant first as bits 0 to 2.
    v.appendBits(5, 3);
    v.appendBit(true);
    assertEquals(4, v.size);
    assertTrue(v.getBit(0));
    assertFalse(v.getBit(1));
    assertTrue(v.getBit(2));
    assertTrue(v.getBit(3));
    assertEquals(" X.XX", v.toString());
  }

  @Test
  public void growsPastOneWord() {
    BitVector v = new BitVector();
    v.appendBits(0, 32);
    // 0x80000001 sets its top and bottom bits, which land at positions 32 and 63.
    v.appendBits(0x80000001, 32);
    assertEquals(64, v.size);
    assertEquals(2, v.bits.length);
    assertTrue(v.getBit(32));
    assertFalse(v.getBit(33));
    assertTrue(v.getBit(63));
    assertEquals(v, v.clone());
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesMoreThan32BitsAtOnce() {
    new BitVector().appendBits(1, 33);
  }
}
