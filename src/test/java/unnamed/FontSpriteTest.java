package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static unnamed.Midlet.rgb;

/** Sprite sheets and the bitmap font; /res/frames.png has four 8 x 8 quarters: red, blue, green, yellow. */
public class FontSpriteTest {

	private static GameCanvas canvas;

	@BeforeClass
	public static void boot() throws Exception {
		canvas = Midlet.boot();
	}

	static FontSprite quarters() {
		return new FontSprite(Midlet.canvas, Midlet.canvas.resources, "frames.png");
	}

	@Test
	public void gridFrameAndWholeImageAreDrawnInPlace() {
		FontSprite sheet = quarters();
		sheet.setGrid(2, 2);
		Image image = Image.createImage(canvas.width, canvas.height);
		Graphics g = image.getGraphics();
		// Frame 3 of a 2 x 2 grid is the yellow bottom-right quarter, drawn over 20..27 and
		// 30..37; 28 and 38 keep the new image's white.
		sheet.draw(g, 3, 20, 30);
		assertEquals(0xFFFF00, rgb(image, 20, 30));
		assertEquals(0xFFFF00, rgb(image, 27, 37));
		assertEquals(0xFFFFFF, rgb(image, 28, 37));
		assertEquals(0xFFFFFF, rgb(image, 27, 38));
		// the clip is the whole screen again
		sheet.draw(g, 100, 120);
		assertEquals(0xFF0000, rgb(image, 100, 120));
		assertEquals(0xFFFF00, rgb(image, 115, 135));
	}

	@Test
	public void widthFramesWrapAtTheImageEdgeAndTextSkipsBars() {
		FontSprite font = quarters();
		// ' ' red and '!' blue fill the first row; '"' passes the edge and starts the second: green
		font.setFrames(new byte[] {8, 8, 8}, 8);
		Image image = Image.createImage(canvas.width, canvas.height);
		Graphics g = image.getGraphics();
		// The bar is skipped, so '"' (green) and '!' (blue) sit side by side, 8 pixels each.
		font.drawText(g, "\"|!", 10, 10);
		// the clip is the whole screen again
		font.draw(g, 100, 120);
		assertEquals(0xFFFF00, rgb(image, 115, 135));
		assertEquals(0x00FF00, rgb(image, 10, 10));
		assertEquals(0x00FF00, rgb(image, 17, 17));
		assertEquals(0x0000FF, rgb(image, 18, 10));
		assertEquals(0x0000FF, rgb(image, 25, 17));
		assertEquals(0xFFFFFF, rgb(image, 26, 10));
		// 16 is two frames of 8; the bar adds no width.
		assertEquals(16, font.textWidth("\"|!"));
	}
}
