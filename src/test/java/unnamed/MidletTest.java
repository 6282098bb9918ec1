package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Midlet.await;
import static unnamed.Midlet.rgb;

/** The program's own jobs, in the order a player meets them: start, pause and resume, splash, loading. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidletTest {

	/**
	 * Background of splash stages 0, 1 and 2, as read at pixel 0, 0.
	 */
	private static final int[] SPLASH_COLOURS = {0xFFFFFF, 0x2F63B3, 0x7C87A9};

	private static GameCanvas canvas;

	@BeforeClass
	public static void boot() throws Exception {
		canvas = Midlet.boot();
	}

	@Test
	public void job1Start() throws Exception {
		assertTrue(canvas.isShown());
		assertEquals(176, canvas.width);
		assertEquals(220, canvas.height);
		assertNotNull(Resources.splash0);
		assertNotNull(Resources.font);
		// the loop runs: it consumes a key press
		Keys.pressed = 1;
		await("the loop takes the key", () -> Keys.pressed == 0);
	}

	@Test
	public void job2PauseAndResume() throws Exception {
		Display display = Display.getDisplay(Midlet.midlet);
		// pauseApp halts the loop, so a key press stays unconsumed.
		MIDletBridge.getMIDletAccess(Midlet.midlet).pauseApp();
		Thread.sleep(100);
		Keys.pressed = 1;
		Thread.sleep(200);
		assertEquals("the loop is halted", 1, Keys.pressed);
		// Another screen hides the canvas, so that showing it again calls showNotify and restarts
		// the loop.
		display.setCurrent(new Form("call"));
		await("the canvas is hidden", () -> !canvas.isShown());
		MIDletBridge.getMIDletAccess(Midlet.midlet).startApp();
		display.setCurrent(canvas);
		await("the canvas is shown again", canvas::isShown);
		assertSame(canvas, display.getCurrent());
		// 1 is the splash state, so the resumed loop has not moved on.
		assertEquals("still splashing", 1, canvas.state);
		await("the loop carries on", () -> Keys.pressed == 0);
	}

	@Test
	public void job3Splash() throws Exception {
		// the three-second timer is held, so that only the keys step the splash
		Field splash = GameCanvas.class.getDeclaredField("splash");
		splash.setAccessible(true);
		((SplashScreen) splash.get(canvas)).lastTickTime = Long.MAX_VALUE / 2;
		int stage = splashStage();
		Image logo = paint();
		// the logo (64 x 32) is centred on its colour
		assertEquals(0x404040, rgb(logo, 56, 94));
		assertEquals(0x404040, rgb(logo, 119, 125));
		assertEquals(SPLASH_COLOURS[stage], rgb(logo, 55, 94));
		assertEquals(SPLASH_COLOURS[stage], rgb(logo, 120, 126));
		// FIRE, then the left soft key, step the stages
		int[] keys = {canvas.getKeyCode(Canvas.FIRE), -6, canvas.getKeyCode(Canvas.FIRE)};
		for (; stage < 2; stage++) {
			Midlet.display().keyPressed(keys[stage]);
			int next = stage + 1;
			await("the key shows splash " + next, () -> splashStage() == next);
			// Released before the next press, so no held bit carries into the next stage.
			Midlet.display().keyReleased(keys[stage]);
		}
		Midlet.display().keyPressed(keys[2]);
		// State 0 is the loading.
		await("the third splash ends", () -> canvas.state == 0);
		Midlet.display().keyReleased(keys[2]);
		await("no key is held", () -> Keys.held == 0);
	}

	@Test
	public void job4Loading() throws Exception {
		await("the bar is full", () -> ProgressBar.value == 100);
		assertNotNull(Resources.particleSheet0);
		assertNotNull(Resources.particleSheet1);
		assertNotNull(Resources.particleSheet2);
		assertNotNull(Resources.particleSheet3);
		assertNotNull(Resources.particleSheet4);
		// Gives the last repaint time to reach the screen.
		Thread.sleep(200);
		// the screen keeps the gradient and logo of the first paint under the full bar
		Image screen = Midlet.screen();
		assertEquals(0x404040, rgb(screen, 88, 30));
		assertEquals(0xFC5C1E, rgb(screen, 0, 0));
		assertEquals(0xFF6400, rgb(screen, 10, 204));
		// the white pill under the bar, and the font's "100%" on its box
		assertEquals(0xFFFFFF, rgb(screen, 120, 202));
		assertEquals(0x000000, rgb(screen, 80, 203));
	}

	private static Image paint() {
		Image image = Image.createImage(canvas.width, canvas.height);
		// Paints onto an image of its own, so the screen is not read.
		canvas.paint(image.getGraphics());
		return image;
	}

	/**
	 * Gives -1 when the colour matches no stage.
	 */
	private static int splashStage() {
		int colour = rgb(paint(), 0, 0);
		for (int stage = 0; stage < SPLASH_COLOURS.length; stage++) {
			if (SPLASH_COLOURS[stage] == colour) {
				return stage;
			}
		}
		return -1;
	}
}
