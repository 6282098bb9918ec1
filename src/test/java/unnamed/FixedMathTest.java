/*
 * Checks fixed-point parsing, arithmetic, trigonometry and FixedVector against double maths, with
 * 4096 as 1.0. Exact results are compared as raw ints, and rounded ones through near within 0.002.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Fixed-point maths with 12 fractional bits: 4096 is 1.0. */
public class FixedMathTest {

	private static final int ONE = 4096;
	/**
	 * Parsed from text, so the trigonometry inputs carry the parser's rounding of π.
	 */
	private static final int PI = FixedMath.parseFixed("3.14159265");

	private static void near(double expected, int fixed) {
		// A tolerance of 0.002 in real units is about 8 raw units of 1/4096.
		assertEquals(expected, fixed / (double) ONE, 0.002);
	}

	@Test
	public void parseTakesSignDotAndFourDecimals() {
		assertEquals(-6144, FixedMath.parseFixed("-1.5"));
		assertEquals(8192, FixedMath.parseFixed("2"));
		assertEquals(-1024, FixedMath.parseFixed("-.25"));
		near(Math.PI, PI);
		assertEquals(6144, FixedPoint.parse("1.5"));
		assertEquals(-8192, FixedPoint.parse("-2"));
		assertEquals(-2048, FixedPoint.parse("-.5"));
	}

	@Test
	public void arithmetic() {
		// -4097 is just below -1.0, and toInt gives -2, so it rounds toward negative infinity
		// rather than toward zero.
		assertEquals(-2, FixedMath.toInt(-ONE - 1));
		assertEquals(-3 * ONE, FixedMath.mul(ONE + ONE / 2, -2 * ONE));
		assertEquals(ONE / 2, FixedMath.div(2 * ONE, 4 * ONE));
		assertEquals(0, FixedMath.div(ONE, 0));
		assertEquals(2 * ONE, FixedMath.sqrt(4 * ONE));
		near(Math.sqrt(2), FixedMath.sqrt(2 * ONE));
		assertEquals(0, FixedMath.sqrt(-ONE));
	}

	@Test
	public void trigonometry() {
		near(1, FixedMath.sin(PI / 2));
		near(0.5, FixedMath.sin(PI / 6));
		// -7π/4 is the same angle as π/4, so sin must wrap negative angles to reach √0.5.
		near(Math.sqrt(0.5), FixedMath.sin(-7 * PI / 4));
		near(-1, FixedMath.sin(3 * PI / 2));
		near(-1, FixedMath.cos(PI));
		near(Math.PI / 3, FixedMath.acos(ONE / 2));
		near(Math.PI, FixedMath.acos(-ONE));
		// An argument of 2, outside [-1, 1], yields π/2.
		near(Math.PI / 2, FixedMath.acos(2 * ONE));
		near(Math.PI / 4, FixedMath.atan(ONE));
	}

	@Test
	public void vectors() {
		FixedVector origin = new FixedVector();
		FixedVector v = new FixedVector(3 * ONE, 4 * ONE);
		assertEquals(5 * ONE, v.length());
		assertEquals(5 * ONE, FixedVector.distance(origin, v));
		// With coordinates as large as 1 << 30 the distance comes out as 0.
		assertEquals(0, FixedVector.distance(origin, new FixedVector(1 << 30, 1 << 30)));
		FixedVector x = new FixedVector(ONE, 0);
		// angleTo gives whole degrees between the two vectors, from 0 to 180.
		assertEquals(90, x.angleTo(new FixedVector(0, ONE)));
		assertEquals(0, x.angleTo(x));
		assertEquals(180, x.angleTo(new FixedVector(-ONE, 0)));
		// y grows downwards: up-right is 45 degrees, then counter-clockwise
		int[][] targets = {{1, -1, 45}, {-1, -1, 135}, {-1, 1, 225}, {1, 1, 315}};
		for (int i = 0; i < targets.length; i++) {
			// directionTo returns fixed-point degrees, hence the division by ONE and the
			// 0.05-degree tolerance.
			int degrees = origin.directionTo(new FixedVector(targets[i][0] * ONE, targets[i][1] * ONE));
			assertEquals(targets[i][2], degrees / (double) ONE, 0.05);
		}
	}
}
