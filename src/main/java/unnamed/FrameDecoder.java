/*
 * Expands a table of sprite frames from raw resource data into one header short followed by six
 * shorts per frame. decode reads the header first. When only its low ten bits are set, the data is
 * already in the expanded form and is kept as it is. Otherwise the low ten bits give the frame
 * count, and a type-2 table is unpacked into a new array.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class FrameDecoder {

    // instance state
    private short[] frames;
    private int frameCount;

    // constructor
    public FrameDecoder() {
    }

    // decode the raw frame data
    public final void decode(Image sprite, short[] rawData) {
        short flags = rawData[0];

        // Example: the header 0x2805 has bits above the low ten, so it means 5 frames, type 2
        // (0x2805 >> 12), with the packed flag (bit 11) set.
        if (((flags & 0x3FF) == flags)) {
            frames = rawData;
            frameCount = rawData[0];
        } else {
            frameCount = flags & 0x3FF;
            // Any slot not written below stays zero. This includes header slot 0 and skipped
            // frames, and the whole table for header types other than 2.
            frames = new short[1 + (6 * frameCount)];

            int frameType = flags >> 12;
            if (frameType == 2) {
                boolean hasCompressed = ((flags >> 11) & 1) == 1;

                int srcPos = 1;
                for (int i = 0; i < frameCount; i++) {
                    // A 0xFFFF marker uses up one short and leaves that frame zero.
                    if (rawData[srcPos] == (short)0xFFFF) {
                        srcPos++;
                        continue;
                    }
                    int dstPos = 1 + (i * 6);

                    if (hasCompressed && rawData[srcPos] != (short)0xFFFE) {
                        // packed frame: 3 shorts hold 6 bytes, the last two offset by 128
                        frames[dstPos] = (short)((rawData[srcPos] >> 8) & 0xFF);
                        frames[dstPos+1] = (short)(rawData[srcPos] & 0xFF);
                        frames[dstPos+2] = (short)((rawData[srcPos+1] >> 8) & 0xFF);
                        frames[dstPos+3] = (short)(rawData[srcPos+1] & 0xFF);
                        // Example: a third short of 0x8090 gives 0x80 - 128 = 0 and 0x90 - 128 =
                        // 16.
                        frames[dstPos+4] = (short)(((rawData[srcPos+2] >> 8) & 0xFF) - 128);
                        frames[dstPos+5] = (short)((rawData[srcPos+2] & 0xFF) - 128);
                        srcPos += 3;
                    } else {
                        // raw frames: 6 shorts copied directly, after the 0xFFFE marker if one stands first
                        if (hasCompressed) {
                            srcPos++;
                        }
                        frames[dstPos] = rawData[srcPos];
                        frames[dstPos+1] = rawData[srcPos+1];
                        frames[dstPos+2] = rawData[srcPos+2];
                        frames[dstPos+3] = rawData[srcPos+3];
                        frames[dstPos+4] = rawData[srcPos+4];
                        frames[dstPos+5] = rawData[srcPos+5];
                        srcPos += 6;
                    }
                }
            }
        }
    }
}
