/*
 * Feeds short arrays to FrameDecoder.decode and reads the private frames array by reflection. A
 * leading short of 0x2nnn marks type 2, whose low byte is the frame count. Each frame gives six
 * shorts after a leading 0, so three frames give 19 shorts.
 */
package unnamed;

import java.lang.reflect.Field;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

public class FrameDecoderTest {

	private static short[] frames(FrameDecoder decoder) throws Exception {
		Field frames = FrameDecoder.class.getDeclaredField("frames");
		frames.setAccessible(true);
		return (short[]) frames.get(decoder);
	}

	@Test
	public void unpackedDataIsKept() throws Exception {
		// The leading 1 is no type-2 header, so decode keeps this very array (assertSame), not a
		// copy.
		short[] data = {1, 1, 2, 3, 4, 5, 6};
		FrameDecoder decoder = new FrameDecoder();
		decoder.decode(null, data);
		assertSame(data, frames(decoder));
	}

	@Test
	public void type2RawFramesAndSkip() throws Exception {
		// type 2, no compressed flag, 3 frames: raw, skipped, raw
		short[] data = {(short) 0x2003, 1, 2, 3, 4, 5, 6, (short) 0xFFFF, 7, 8, 9, 10, 11, 12};
		FrameDecoder decoder = new FrameDecoder();
		decoder.decode(null, data);
		// 0x2003 means three frames: the first and third copy six shorts each, and the 0xFFFF skip
		// fills the middle frame with zeros.
		assertArrayEquals(new short[] {0, 1, 2, 3, 4, 5, 6, 0, 0, 0, 0, 0, 0, 7, 8, 9, 10, 11, 12}, frames(decoder));
	}

	@Test
	public void type2PackedFramesWithTheCompressedFlag() throws Exception {
		// 3 shorts hold 6 bytes, the last two offset by 128; 0xFFFE marks a raw frame, which the next frame follows
		short[] data = {(short) 0x2803, 0x0102, 0x0304, (short) 0x8A7F, (short) 0xFFFE, 1, 2, 3, 4, 5, 6, 0x0102, 0x0304, (short) 0x8A7F};
		FrameDecoder decoder = new FrameDecoder();
		decoder.decode(null, data);
		// With 0x0800 set, each short splits high byte first: 0x0102 gives 1 and 2, and 0x8A7F
		// gives 138 − 128 = 10 and 127 − 128 = −1.
		assertArrayEquals(new short[] {0, 1, 2, 3, 4, 10, -1, 1, 2, 3, 4, 5, 6, 1, 2, 3, 4, 10, -1}, frames(decoder));
	}
}
