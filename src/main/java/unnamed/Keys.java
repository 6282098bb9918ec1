package unnamed;

// =============================================
// Keys  :  key state, set by the canvas
// =============================================
public final class Keys {

	// 1 after a key press, until consumed
	public static int pressed;
	// bits of the keys held: FIRE = 16, left soft key = 512
	public static int held;
}
