package unnamed;

/**
 * 2D vector whose X and Y are fixed-point values with 12 fractional bits (4096 = 1.0).
 */
public final class FixedVector {

	// instance state
	public int X;
	public int Y;

	// static const
	private static final int PI_FIXED = FixedMath.parseFixed("3.14159265");
	private static final int DEGREES_PER_RADIAN = FixedMath.parseFixed("57.29577951");

	// constructors
	public FixedVector() {
		this.X = 0;
		this.Y = 0;
	}

	public FixedVector(int x, int y) {
		this.X = x;
		this.Y = y;
	}

    // set both components from another vector - instance method
    public final void set(FixedVector from) {
        this.X = from.X;
        this.Y = from.Y;
    }

	// length (magnitude) of vector using sqrt - instance method
	public final int length() {
		int xSquared = FixedMath.mul(this.X, this.X);
		return FixedMath.sqrt(FixedMath.add(xSquared, FixedMath.mul(this.Y, this.Y)));
	}

	// distance between two FixedVector objects using Pythagorean theorem - static method
	public static int distance(FixedVector a, FixedVector b) {
		int deltaX = b.X - a.X;
		int nSquared = FixedMath.mul(deltaX, deltaX) + FixedMath.mul(b.Y - a.Y, b.Y - a.Y);
		// The sum of squares can overflow int for large deltas; a negative sum is treated as
		// distance 0.
		if (nSquared < 0) {
		    return 0;
		}
		return FixedMath.sqrt(nSquared);
	}

	// angle between two vectors using the dot product - instance method
	public final int angleTo(FixedVector other) {
		int dotProduct = FixedMath.mul(this.X, other.X) + FixedMath.mul(this.Y, other.Y);
		// A zero-length vector makes the divisor 0, and FixedMath.div then returns 0, giving the
		// angle for acos(0).
		int division = FixedMath.div(dotProduct, FixedMath.mul(FixedMath.sqrt(FixedMath.mul(this.X, this.X) + FixedMath.mul(this.Y, this.Y)), FixedMath.sqrt(FixedMath.mul(other.X, other.X) + FixedMath.mul(other.Y, other.Y))));
		// 737280 is 180 in fixed point; acos/PI scales radians to a 0..180 degree fraction, and
		// >>12 yields whole degrees.
		return FixedMath.mul(737280, FixedMath.div(FixedMath.acos(division), PI_FIXED)) >> 12;
	}

	// direction in degrees from current position - instance method (target position param)
	public final int directionTo(FixedVector p) {
		// Equal X makes div return 0, so a purely vertical target gives slope 0 before the
		// quadrant correction.
		int radians = -FixedMath.atan(FixedMath.div(p.Y - this.Y, p.X - this.X));
		int degrees = FixedMath.mul(radians, DEGREES_PER_RADIAN);
		// Quadrant fix-up: atan only covers -90..90 degrees, so 180 (737280) or 360 (1474560) is
		// added to give 0..360 in fixed point.
		if (p.Y < this.Y && p.X > this.X) {
			return degrees;
		}
		if (p.Y < this.Y && p.X < this.X) {
			return 737280 + degrees;
		}
		if (p.Y > this.Y && p.X < this.X) {
			return 737280 + degrees;
		}
		return 1474560 + degrees;
	}
}
