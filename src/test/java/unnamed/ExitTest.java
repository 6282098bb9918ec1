/*
 * Presses the canvas's Exit command through the emulator and checks that the MIDlet is gone and
 * its loop no longer runs.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The Exit command halts the loop and reaches the MIDlet's quitApp, which ends the MIDlet. */
public class ExitTest {

	@Test
	public void exit() throws Exception {
		GameCanvas canvas = Midlet.boot();
		Command exit = ((CommandUI) Midlet.display().getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
		assertEquals(Command.EXIT, exit.getCommandType());
		Midlet.display().commandAction(exit, canvas);
		assertNull("the MIDlet is destroyed", MIDletBridge.getCurrentMIDlet());
		// The first sleep lets a tick that is already running finish. A running loop would clear
		// Keys.pressed, so a 1 that lasts for 200 ms shows that no tick ran.
		Thread.sleep(100);
		Keys.pressed = 1;
		Thread.sleep(200);
		assertEquals("the loop is halted", 1, Keys.pressed);
	}
}
