/*
 * Tracks loading progress as a value clamped to a maximum and paints a loading bar sized from the
 * parent canvas. The bar shows a centred percentage label and a colour gradient. reset must run
 * before paint, because paint divides by maximum. value is static, so every instance shares it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar
{
	private GameCanvas parent;

	private Vector stars;

	private int maximum;

	public static int value;

	public ProgressBar(GameCanvas canvas)
	{
		parent = canvas;

		stars = new Vector();
	}

	public final void reset(int max)
	{
		maximum = max;

		// Restarting at 1 rather than 0 means paint's percent is 1 right after reset(100), which
		// triggers the full background repaint.
		value = 1;

		stars.removeAllElements();
	}

	public final void advance(int amount)
	{
		value += amount;

		if (value > maximum)
		{
			value = maximum;
		}
	}

	public final void complete()
	{
		value = maximum;
	}

	public final void paint(Graphics g)
	{
		int w = parent.width;
		int h = parent.height;

		w -= 20;

		h -= 20;

		// The segment width is kept in 8-bit fixed point. With a 240-pixel canvas, w is 220; for
		// maximum 10, segSize is 220*256/10 = 5632, so value 5 gives x = 110.
		int segSize = ( w << 8 ) / maximum, x;

		x = segSize * value >> 8;

		if ( x > w )
		{
			x = w;
		}

		// Snapping x to w at completion fills the bar even when truncation leaves it a few pixels
		// short.
		if ( value >= maximum )
		{
			x = w;
		}

		// This uses the same fixed-point step: for maximum 10 and value 5, (25600/10)*5 >> 8 gives
		// 50.
		int percent = ( 100 << 8 ) / maximum;

		percent = percent * value >> 8; 

		String str = "" + percent + "%";

		int textWidth = Resources.font.textWidth( str );

		int r1 = 253, g1 = 92, b1 = 30;
		int r2 = 227, g2 = 183, b2 = 101;

		int ret[] = null;

		// Full-screen background gradient and logo
		if ( percent == 1 )
		{
			// The gradient and logo are drawn only when percent equals exactly 1. Rows are filled
			// at u - 1, so the first row lands at y = -1.
			for ( int u = 0; u <= parent.height; u++ )
			{
				ret = blend(new int[] {r1,g1,b1},
							new int[] {r2,g2,b2},
									parent.height,u);
				g.setColor(ret[0],ret[1],ret[2]);
				g.fillRect(0,u - 1,parent.width,1);
			}

			g.drawImage(Resources.loadingLogo,(parent.width >> 1) - (Resources.loadingLogo.getWidth() >> 1), 20,0);
		}

		g.setColor(0xFFFFFF);

		// For outer
		Resources.fillPill(g, (parent.width >> 1) - (textWidth >> 1) - 3, h,
						textWidth + 4, 9);

		g.setColor(0x000000);

		// Inner shadow
		g.fillRect(8,h + 3,w + 4,3);

		g.setColor(0xFFFFFF);

		// Pill
		Resources.fillPill(g, 8, h + 2, w + 4,4);

		// Shadow for inner text
		g.setColor(0x0);

		g.fillRect( ( parent.width >> 1 ) - ( textWidth >> 1 ) - 2, h + 1, textWidth + 3, 8 );

		g.setColor( 0xFFFFFF );

		// inner text
		g.fillRect( ( parent.width >> 1 ) - ( textWidth >> 1 ), h, textWidth, 8 );

		int[] rgb1 = new int[]
						{255, 100,0};
		int[] rgb2 = new int[]
						{246, 215, 4};
		int[] composite = null;

		for ( int i = 0; i < x; i++ )
		{
			composite = blend(rgb1, rgb2, w, i);

			g.setColor( composite[0], composite[1], composite[2] );

			// Columns under the label are drawn at full label height, while the rest of the bar
			// gets a single centre pixel.
			if (	10 + i >= ( parent.width >> 1 ) - ( textWidth >> 1 )
				&& 10 + i < ( parent.width >> 1 ) + ( textWidth >> 1 ))
			{
				g.drawLine( 10 + i, h + 1, 10 + i, h + 7 );
			}
			else
			{
				g.drawLine(10 + i,h + (8 >> 1),10 + i,h + (8 >> 1));
			}

			// Between 41 and 59 percent the label is redrawn after every column, so it stays on
			// top as the bar passes beneath it.
			if ( percent > 40 && percent < 60 )
			{
				Resources.font.drawText(g, str, ( parent.width >> 1 ) - ( textWidth >> 1 ), h + 1);
			}
		}

		Resources.font.drawText(g, str, ( parent.width >> 1 ) - ( textWidth >> 1 ), h + 1);

		g.setColor( 0x000000 );

		g.drawLine( ( parent.width >> 1 ) - ( textWidth >> 1 ) - 1, h + 1, ( parent.width >> 1 ) - ( textWidth >> 1 ) - 1, h + 7);

		g.setColor(0xFFFFFF);

		g.drawLine( ( parent.width >> 1 ) - ( textWidth >> 1 ) - 1, h + 9, ( parent.width >> 1 ) + ( textWidth >> 1 ), h + 9);
	}

	// Linear interpolation between two RGB colors in 8-bit fixed point
	private static int[] blend(int c1[], int c2[], int t, int step)
	{
		int ret[] = new int[3];

		for ( int i = 0; i < 3; i++)
		{
			// The per-step difference is in 8.8 fixed point. For 255 to 246 over t = 220, diff is
			// -2304/220 = -10, and step 110 gives -1100 >> 8 = -5, so the result is 250.
			int diff = ((c2[i] - c1[i]) << 8) / t;
			ret[i] = c1[i] + (diff * step >> 8);
		}

		return ret ;
	}
}
