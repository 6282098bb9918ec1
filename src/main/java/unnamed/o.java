package unnamed;

// =============================================
// o  :  the view, in world pixels
// =============================================
public final class o {

	// left and top of the view, set by the game
	public static int left;
	public static int top;

	public static int InnerClasses_2() {
		return left;
	}

	public static int StackMap() {
		return top;
	}
}
