/*
 * Checks that readShort and readInt read signed big-endian values, with 0xFFFE giving −2, and that
 * collectGarbage takes at least 500 ms.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UtilsTest {

	@Test
	public void bigEndianReadsAndGarbageCollection() {
		byte[] data = {(byte) 0xFF, (byte) 0xFE, 0x12, 0x34, 0x56, 0x78};
		assertEquals(-2, Utils.readShort(data, 0));
		assertEquals(0x1234, Utils.readShort(data, 2));
		assertEquals(0x12345678, Utils.readInt(data, 2));
		assertEquals(0xFFFE1234, Utils.readInt(data, 0));
		long start = System.currentTimeMillis();
		Utils.collectGarbage();
		assertTrue(System.currentTimeMillis() - start >= 500);
	}
}
