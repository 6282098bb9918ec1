package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// =============================================
// Resources  :  the game's resources
// =============================================
public final class Resources {

	// splash logos of stages 0, 1, 2 and the loading-screen logo
	public static Image splash0;
	public static Image splash1;
	public static Image splash2;
	public static Image loadingLogo;

	// the bitmap font, a frame for each character from 32 up
	public static FontSprite font;

	// particle sheets of types 0..4
	public static FontSprite particleSheet0;
	public static FontSprite particleSheet1;
	public static FontSprite particleSheet2;
	public static FontSprite particleSheet3;
	public static FontSprite particleSheet4;

	// frames of each particle sheet: as many as ParticleSystem.draw indexes within a type's life
	private static final int[] SHEET_FRAMES = {7, 4, 4, 2, 4};

	public Random random = new Random();

	// load the logos and the font
	public final void loadFirst(GameCanvas game) {
		splash0 = loadImage("splash0.png");
		splash1 = loadImage("splash1.png");
		splash2 = loadImage("splash2.png");
		loadingLogo = loadImage("logo.png");

		// Widths for characters 32 to 127, each 6 pixels; 8 is the frame height.
		byte[] widths = new byte[96];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = 6;
		}
		font = new FontSprite(game, this, "font.png");
		font.setFrames(widths, 8);
	}

	// load the particle sheet of one type
	public final void loadSheet(GameCanvas game, int type) {
		// The names run particle0.png to particle4.png.
		FontSprite sheet = new FontSprite(game, this, new StringBuffer().append("particle").append(type).append(".png").toString());
		// One row of SHEET_FRAMES[type] frames; a type outside 0..4 throws here before any sheet
		// is replaced.
		sheet.setGrid(SHEET_FRAMES[type], 1);

		switch (type) {
		case 0:
			particleSheet0 = sheet;
			break;
		case 1:
			particleSheet1 = sheet;
			break;
		case 2:
			particleSheet2 = sheet;
			break;
		case 3:
			particleSheet3 = sheet;
			break;
		case 4:
			particleSheet4 = sheet;
			break;
		}
	}

	private static Image loadImage(String name) {
		try {
			// Images come from /res/ in the jar; a missing or unreadable one gives null instead of
			// stopping the load.
			return Image.createImage(new StringBuffer().append("/res/").append(name).toString());
		} catch (Exception e) {
			return null;
		}
	}

	// fill a rounded pill box in the current colour
	public static void fillPill(Graphics g, int x, int y, int w, int h) {
		// Arcs as wide and high as h make both ends full half-circles.
		g.fillRoundRect(x, y, w, h, h, h);
	}
}
