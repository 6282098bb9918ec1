/*
 * Starts MicroEmulator headless in this JVM on the MIDlet Worms2007.Worms2007_2, waits until a
 * GameCanvas is current, and caches it. Every test class then shares one MIDlet and one canvas. It
 * also gives tests the display, the screen image and a pixel reader, along with a polling wait.
 */
package unnamed;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import static org.junit.Assert.assertTrue;

/** Boots the MIDlet once in MicroEmulator with no window, in this JVM, and reaches its canvas. */
final class Midlet {

	static MIDlet midlet;
	static GameCanvas canvas;

	static synchronized GameCanvas boot() throws Exception {
		if (canvas == null) {
			// The system class loader loads the MIDlet from the same classes as the tests, so the
			// cast to GameCanvas and the static fields the tests read refer to the MIDlet's own.
			Headless.main(new String[] {"--usesystemclassloader", "Worms2007.Worms2007_2"});
			midlet = MIDletBridge.getCurrentMIDlet();
			await("the canvas is shown", () -> Display.getDisplay(midlet).getCurrent() instanceof GameCanvas);
			canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
		}
		return canvas;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** What the phone's screen shows. */
	static Image screen() {
		return ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
	}

	static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		// The mask drops alpha, so callers compare plain 0xRRGGBB values.
		return pixel[0] & 0xFFFFFF;
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for at most 10 seconds, and on timeout fails with the given
		// description.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}
}
