package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// =============================================
// FontSprite  :  sprite sheet drawn as a grid or as a bitmap font
// =============================================
public final class FontSprite {

    // instance state
    private GameCanvas game;
	public Image image;
	private byte[][] frames;
	private boolean gridMode;
	public int frameWidth;
	public int frameHeight;
	public int columns;
	public int rows;
	public int spacing;
	
	// constructors
	public FontSprite() {
	}

	public FontSprite(GameCanvas game, Resources resources, String name) {
		this.game = game;

		try {
		    image = Image.createImage(new StringBuffer().append("/res/").append(name).toString());
		} catch(Exception e) {
		}

		gridMode = false;
	}

	// set the frames from their widths, wrapping to a new row at the image edge
	public final void setFrames(byte[] widths, int height) {
		int x = 0;
		int y = 0;

		frames = new byte[widths.length][3];
		frameHeight = height;

		for (int i = 0; i < widths.length; i++) {
			// Values are stored with -128 offset so bytes cover 0..255; positions above 255 do not
			// fit.
			frames[i][0] = (byte) (x - 128);
			frames[i][1] = (byte) (y - 128);
			frames[i][2] = (byte) (widths[i] - 128);
			x += widths[i];
			// A frame that crosses the image's right edge starts the next row at x 0.
			if (x > image.getWidth()) {
				y += height;
				frames[i][1] = (byte) (y - 128);
				frames[i][0] = -128;
				x = widths[i];
			}
		}
		gridMode = false;
	}

	// set the grid
	public final void setGrid(int columns, int rows) {
		frameWidth = image.getWidth() / columns;
		frameHeight = image.getHeight() / rows;

		this.columns = columns;
		this.rows = rows;

		gridMode = true;
	}

	// draw a frame
	public final void draw(Graphics g, int frameIndex, int drawX, int drawY) {
		int clipX;
		int clipY;
		int width;
		int height;
		int row;

		if (gridMode) {
			// Grid frames are numbered row by row from the top-left.
			row = frameIndex / columns;

			clipX = frameIndex - (row * columns);
			clipY = (row * frameHeight);
			clipX *= frameWidth;
		} else {
			clipX = frames[frameIndex][0] + 128;
			clipY = frames[frameIndex][1] + 128;
			width = frames[frameIndex][2] + 128;
			height = frameHeight;

			// The clip restricts the full image draw to one frame.
			g.setClip(drawX, drawY, width, height);
			g.drawImage(image, drawX - clipX, drawY - clipY, Graphics.TOP | Graphics.LEFT);

			// The clip is reset to the whole screen from game so later drawing is not cut off.
			g.setClip(0, 0, game.width, game.height);
			return;
		}
		g.setClip(drawX, drawY, frameWidth, frameHeight);
		g.drawImage(image, drawX - clipX, drawY - clipY, Graphics.TOP | Graphics.LEFT);

		g.setClip(0, 0, game.width, game.height);
	}

	// draw the whole image at a location
	public final void draw(Graphics g, int drawX, int drawY) {
		g.drawImage(image, drawX, drawY, Graphics.TOP | Graphics.LEFT);
	}

	// draw text ('|' characters are skipped)
	public final void drawText(Graphics g, String text, int drawX, int drawY) {
		int frame;
		int len = text.length();
		int xPos = 0;

		for (int i = 0; i < len; i++) {
			// Frames are indexed by character code minus 32 (space); '|' (124) is skipped and
			// characters below 32 would index out of range.
			if ((frame = text.charAt(i)) != '|') {
				frame -= 32;

				draw(g, frame, drawX + xPos, drawY);
				xPos += frames[frame][2] + 128 + spacing;
			}
		}
	}

	// get width of text
	public final int textWidth(String text) {
	    int frame;
		int len = text.length();
		int xPos = 0;

		for (int i = 0; i < len; i++) {
			if ((frame = text.charAt(i)) != '|') {
				frame -= 32;
				// Must sum widths the same way as drawText so measured and drawn text match.
				xPos += frames[frame][2] + 128 + spacing;
			}
		}
		return xPos;
	}
}
