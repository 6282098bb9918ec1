package unnamed;

// =============================================
// v  :  key state, set by the canvas
// =============================================
public final class v {

	// 1 after a key press, until consumed
	public static int Z;
	// bits of the keys held: FIRE = 16, left soft key = 512
	public static int V;
}
