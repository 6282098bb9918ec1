package unnamed;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The Exit command halts the loop and reaches the MIDlet's quitApp, which ends the MIDlet. */
public class ExitTest {

	@Test
	public void exit() throws Exception {
		e canvas = Midlet.boot();
		Midlet.display().commandAction(new Command("Exit", Command.EXIT, 1), canvas);
		assertNull("the MIDlet is destroyed", MIDletBridge.getCurrentMIDlet());
		v.Z = 1;
		Thread.sleep(300);
		assertEquals("the loop is halted", 1, v.Z);
	}
}
