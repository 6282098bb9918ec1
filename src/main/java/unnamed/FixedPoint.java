/*
 * Parses a decimal string such as "-3.25" into a signed fixed-point int with 12 fractional bits,
 * so 4096 stands for 1.0. Only the first four decimals count, and shorter fractions are padded
 * with zeros. The other static fields are set here but not read by parse.
 */
package unnamed;

public abstract class FixedPoint
{
	private static int SHIFT = 12;
	private static int MAX_DECIMALS;
	private static int FIXED_ONE;
	private static int DIVISOR;
	private static int extra;
	private static int[] table;

	static
	{
		MAX_DECIMALS = 4;
		FIXED_ONE = 1 << SHIFT;
		DIVISOR = 10000;
		extra = 12868;
		table = new int[]
		{
			4096, 11134, 30266, 82270, 223636
		};
	}
	
	public static int parse(String s)
	{
		int start = 0;

		if ( s.charAt(0) == '-' )
		{
			start = 1;
		}
		
		int dotIndex = s.indexOf('.');
		// The "-1" default makes the fraction term zero when there is no dot, because the +1 below
		// turns it into 0.
		String decimals = "-1";
		
		if ( dotIndex >= 0 )
		{
			decimals = s.substring( dotIndex + 1, s.length() );

			while ( decimals.length() < MAX_DECIMALS )
			{
				decimals += "0";
			}

			if ( decimals.length() > MAX_DECIMALS )
			{
				decimals = decimals.substring( 0, MAX_DECIMALS );
			}
		}
		else
		{
			dotIndex = s.length();
		}

		int whole = 0;
		
		// Inputs such as "-.5" or ".5" have no whole digits, so the whole part stays 0.
		if ( start != dotIndex )
		{
			whole = Integer.parseInt( s.substring( start, dotIndex ) );
		}

		int fraction = Integer.parseInt( decimals ) + 1;
		// Tracing "1.5": decimals is "5000" and fraction is 5001. (5001 << 12) / 10000 = 2048, and
		// 2048 + 4096 gives 6144.
		int result = ( whole << SHIFT ) + ( ( fraction << SHIFT ) / DIVISOR );
		
		// The sign is applied after both parts are combined, so the fraction is negated together
		// with the whole part.
		if ( start == 1 )
		{
			result = -result;
		}

		return result;
	}
}
