/*
 * Holds static helpers that request garbage collection and read big-endian integers from byte
 * arrays.
 */
package unnamed;

public final class Utils
{
	/**
	 * Forces a garbage collection.
	 */
	public static final void collectGarbage()
	{
		try
		{
			System.gc();

			System.gc();

			Thread.sleep( 500 );
		}
		catch (Exception e)
		{
		}
	}

	public static final short readShort(byte[] data, int index)
	{
		int low = data[ index + 1 ] & 255;

		// The byte at index is the high byte. Casting to short restores the sign, so bytes 0xFF,
		// 0x00 give -256.
		return (short)( low + ( ( data[ index ] & 255 ) << 8 ) );
	}

	public static final int readInt(byte[] data, int index)
	{
		int value = data[ index + 3 ] & 255;
		value += ( data[ index + 2 ] & 255 ) << 8;
		value += ( data[ index + 1 ] & 255 ) << 16;
		// Shifting the first byte by 24 sets the int's sign bit whenever that byte is 0x80 or
		// higher.
		value += ( data[ index ] & 255 ) << 24;

		return value;
	}
}
