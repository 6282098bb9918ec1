package unnamed;

// =============================================
// FixedMath  :  Fixed-point math (12-bit fractional)
// =============================================
public final class FixedMath {

	// constant table (not referenced)
	private static int[] table = {4096, 11134, 30266, 82270, 223636};

	// converts a fixed point var to an integer
	public static int toInt(int a) {
		// Arithmetic shift rounds toward negative infinity, e.g. -1 (fixed -4096 - 1) becomes -2.
		return a >> 12;
	}

	// converts an integer to a fixed point var
	public static int toFixed(int a) {
		return a << 12;
	}

	// parse a string into a fixed point number
	public static int parseFixed(String s) {
		// Without a dot, "-1" plus the +1 below makes the fractional term exactly zero.
		String decPart = "-1";
		int idx = 0;

		if (s.charAt(0) == '-') {
		    idx = 1;
		}
		int dotIdx = s.indexOf('.');
		if (dotIdx >= 0) {
			decPart = s.substring(dotIdx + 1, s.length());
			// The fraction is padded or cut to 4 digits, so it is in ten-thousandths, e.g.
			// "3.14159265" uses 1415.
			while (decPart.length() < 4) {
				decPart = new StringBuffer().append(decPart).append("0").toString();
			}
			if (decPart.length() > 4) {
				decPart = decPart.substring(0, 4);
			}
		} else {
		    dotIdx = s.length();
		}
		int intPart = 0;
		// Empty integer part such as ".5" or "-.5" is treated as 0.
		if (idx != dotIdx) {
		    intPart = Integer.parseInt(s.substring(idx, dotIdx));
		}
		// Example: "0.5" gives ((5000+1)<<12)/10000 = 2048, i.e. 0.5; the +1 nudges truncation
		// upward.
		int result = (intPart << 12) + (((Integer.parseInt(decPart) + 1) << 12) / 10000);
		if (idx == 1) {
		    result = -result;
		}
		return result;
	}

	// multiply a and b
	public static int mul(int a, int b) {
		// Widened to long so the 24-bit fractional product cannot overflow before shifting back.
		return (int) (((long) a * b) >> 12);
	}

	// divide a by b
	public static int div(int a, int b) {
		// Division by zero returns 0 instead of throwing; callers rely on this for degenerate
		// vectors.
		if (b == 0) {
			return 0;
		}
		// Shifting by 24 then back by 12 keeps 12 extra bits of precision; results beyond int
		// range are truncated by the cast.
		return (int) (((((long) a) << 24) / b) >> 12);
	}

	// add a and b
	public static int add(int a, int b) {
		return a + b;
	}

	// subtract b from a
	public static int sub(int a, int b) {
		return a - b;
	}

	// absolute value
	public static int abs(int a) {
		if (a < 0) {
			return -a;
		}
		return a;
	}

	// square root (Newton iterations)
	private static int sqrtIter(int n, int maxIter) {
		int guess;

		if (n < 0) {
			return 0;
		}
		if (n == 0) {
			return 0;
		}
		// Start guess is (n+1.0)/2, then 16 Newton steps; negative and zero inputs return 0.
		guess = (n + 4096) >> 1;
		for (int i = 0; i < maxIter; i++) {
			guess = (guess + div(n, guess)) >> 1;
		}
		if (guess < 0) {
			return 0;
		}
		return guess;
	}

	// main square root function
	public static int sqrt(int n) {
		return sqrtIter(n, 16);
	}

	// sine function
	public static int sin(int angle) {
		// 12868 is 2*pi in fixed point, so this converts radians to fixed degrees; the range
		// folding below maps into -90..90.
		int position = mul(angle, div(737280, 12868));
		int i = position % 1474560;
		if (i < 0) {
		    i += 1474560;
		}
		if (i >= 368640 && i < 1105920) {
			i = 737280 - i;
		} else if (i >= 1105920 && i < 1474560) {
			i = -(1474560 - i);
		}
		// i/90 gives the angle as a fraction of a right angle, which the odd polynomial below
		// approximates sine over.
		int rem = i / 90;
		int rem2 = mul(rem, rem);
		int sinValue = mul(326 + mul(-18, rem2), rem2);
		return mul(mul(sinValue - 2646, rem2) + 6434, rem);
	}

	// asine function
	private static int asin(int s) {
		boolean negative;

		// Inputs outside -1..1 (beyond 4096) return 0 rather than failing.
		if (abs(s) > 4096) {
			return 0;
		}
		negative = false;
		if (s < 0) {
			negative = true;
			s = -s;
		}
		int base = mul(mul(mul(mul(35, s) - 146, s) + 347, s) - 877, s) + 6434;
		int i = 6434 - mul(sqrt(4096 - s), base);
		if (negative) {
			return -i;
		}
		return i;
	}

	// cosine function
	public static int cos(int angle) {
		// 6434 is pi/2 in fixed point, so cos(a) = sin(pi/2 - a).
		return sin(6434 - angle);
	}

	// arc cosine function
	public static int acos(int x) {
		return 6434 - asin(x);
	}

	// arc tangent function
	public static int atan(int x) {
		// atan(x) = asin(x / sqrt(1 + x^2)) keeps the asin argument inside -1..1.
		return asin(div(x, sqrt(4096 + mul(x, x))));
	}
}
