package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import Worms2007.Worms2007_2;

// =============================================
// GameCanvas  :  the game canvas and its loop
// splash screens, then the resources loaded under the progress bar
// =============================================
public final class GameCanvas extends Canvas implements Runnable, CommandListener {

	// state of the splash screens; SplashScreen sets 0 (loading) after the last
	private static final int SPLASH = 1;
	// particle sheets loaded under the progress bar
	private static final int SHEETS = 5;

	// screen width and height
	public int width;
	public int height;
	// state
	public int state;

	private MIDlet midlet;
	Resources resources;
	private SplashScreen splash;
	private ProgressBar progress;
	// the loop runs while it is this thread
	private volatile Thread thread;
	// loading: 0 resets the bar, 1..SHEETS load a sheet each, then the bar completes
	private volatile int step;
	private volatile boolean shown;

	// constructor
	public GameCanvas(MIDlet midlet) {
		// Full-screen mode comes first, so width and height measure the whole screen (176 x 220 on
		// the emulated device).
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
	}

	// keep the MIDlet, add the Exit command and load the first resources
	public final void init(MIDlet midlet) {
		this.midlet = midlet;
		addCommand(new Command("Exit", Command.EXIT, 1));
		setCommandListener(this);
		resources = new Resources();
		resources.loadFirst(this);
	}

	// create the screens and start with the splash
	public final void createScreens() {
		splash = new SplashScreen(this, resources);
		progress = new ProgressBar(this);
		state = SPLASH;
	}

	// start the loop
	public final void start() {
		// Only one loop runs at a time: start does nothing while the loop runs.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	// pause: halt the loop
	public final void pause() {
		// run ends after its current sleep because thread no longer matches it; start can then
		// begin a new loop.
		thread = null;
	}

	// shown again after a pause: the loop carries on in the state it had
	protected void showNotify() {
		start();
	}

	public void run() {
		while (thread == Thread.currentThread()) {
			tick();
			try {
				// 50 ms between ticks is about 20 ticks a second.
				Thread.sleep(50);
			} catch (InterruptedException ex) {
			}
		}
	}

	// the loading takes its next step only once paint has shown the last one
	private synchronized void tick() {
		if (state == SPLASH) {
			splash.handleKeys();
		} else if (step == 0 || shown) {
			// Cleared before the step, so the next step waits for a paint that comes after this
			// one.
			shown = false;
			if (step == 0) {
				progress.reset(100);
			} else if (step <= SHEETS) {
				resources.loadSheet(this, step - 1);
				// 100 / SHEETS is 20, so five sheets bring the bar to 100 before complete.
				progress.advance(100 / SHEETS);
			} else if (step == SHEETS + 1) {
				progress.complete();
			} else {
				// nothing follows the full bar
				return;
			}
			// After the full bar, step stays at SHEETS + 2 and tick returns before repaint.
			step++;
		}
		repaint();
	}

	protected void paint(Graphics g) {
		if (state == SPLASH) {
			splash.paint(g);
		} else if (step > 0) {
			progress.paint(g);
			// Set only once the bar is reset, so no sheet loads before the bar has been painted.
			shown = true;
		}
	}

	protected void keyPressed(int keyCode) {
		// Any key sets pressed, even one with no bit in held.
		Keys.pressed = 1;
		Keys.held |= keyBit(keyCode);
	}

	protected void keyReleased(int keyCode) {
		Keys.held &= ~keyBit(keyCode);
	}

	// the key's bit in Keys.held: FIRE 16, left soft key 512
	private int keyBit(int keyCode) {
		if (keyCode == -6) {
			return 512;
		}
		// Other keys give 0, so held keeps its bits.
		if (getGameAction(keyCode) == FIRE) {
			return 16;
		}
		return 0;
	}

	// Exit: halt the loop and leave
	public void commandAction(Command command, Displayable displayable) {
		// The loop is halted first; its thread ends at its next check.
		pause();
		((Worms2007_2) midlet).quitApp();
	}
}
