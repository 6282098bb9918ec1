package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// =============================================
// c  :  the game's resources
// =============================================
public final class c {

	// splash logos of stages 0, 1, 2 and the loading-screen logo
	public static Image x_2;
	public static Image Z_2;
	public static Image y_2;
	public static Image L;

	// the bitmap font, a frame for each character from 32 up
	public static FontSprite StackMap_6;

	// particle sheets of types 0..4
	public static FontSprite V_4;
	public static FontSprite I_3;
	public static FontSprite q_2;
	public static FontSprite u_2;
	public static FontSprite v_2;

	// frames of each particle sheet: as many as ParticleSystem.draw indexes within a type's life
	private static final int[] SHEET_FRAMES = {7, 4, 4, 2, 4};

	public Random Code_2 = new Random();

	// load the logos and the font
	public final void loadFirst(e game) {
		x_2 = loadImage("splash0.png");
		Z_2 = loadImage("splash1.png");
		y_2 = loadImage("splash2.png");
		L = loadImage("logo.png");

		byte[] widths = new byte[96];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = 6;
		}
		StackMap_6 = new FontSprite(game, this, "font.png");
		StackMap_6.setFrames(widths, 8);
	}

	// load the particle sheet of one type
	public final void loadSheet(e game, int type) {
		FontSprite sheet = new FontSprite(game, this, new StringBuffer().append("particle").append(type).append(".png").toString());
		sheet.setGrid(SHEET_FRAMES[type], 1);

		switch (type) {
		case 0:
			V_4 = sheet;
			break;
		case 1:
			I_3 = sheet;
			break;
		case 2:
			q_2 = sheet;
			break;
		case 3:
			u_2 = sheet;
			break;
		case 4:
			v_2 = sheet;
			break;
		}
	}

	private static Image loadImage(String name) {
		try {
			return Image.createImage(new StringBuffer().append("/res/").append(name).toString());
		} catch (Exception e) {
			return null;
		}
	}

	// fill a rounded pill box in the current colour
	public static void Code(Graphics g, int x, int y, int w, int h) {
		g.fillRoundRect(x, y, w, h, h, h);
	}
}
