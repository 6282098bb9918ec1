package unnamed;

// =============================================
// View  :  the view, in world pixels
// =============================================
public final class View {

	// left and top of the view, set by the game
	public static int left;
	public static int top;

	/**
	 * Getters for the same fields that the game also sets directly.
	 */
	public static int getLeft() {
		return left;
	}

	public static int getTop() {
		return top;
	}
}
