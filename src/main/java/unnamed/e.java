package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import Worms2007.Worms2007_2;

// =============================================
// e  :  the game canvas and its loop
// splash screens, then the resources loaded under the progress bar
// =============================================
public final class e extends Canvas implements Runnable, CommandListener {

	// state of the splash screens; SplashScreen sets 0 (loading) after the last
	private static final int SPLASH = 1;
	// particle sheets loaded under the progress bar
	private static final int SHEETS = 5;

	// screen width and height
	public int Exceptions_3;
	public int Code_9;
	// state
	public int Code_8;

	private MIDlet midlet;
	c resources;
	private SplashScreen splash;
	private ProgressBar progress;
	// the loop runs while it is this thread
	private volatile Thread thread;
	// loading: 0 resets the bar, 1..SHEETS load a sheet each, then the bar completes
	private volatile int step;
	private volatile boolean shown;

	// constructor
	public e(MIDlet midlet) {
		setFullScreenMode(true);
		Exceptions_3 = getWidth();
		Code_9 = getHeight();
	}

	// keep the MIDlet, add the Exit command and load the first resources
	public final void Code(MIDlet midlet) {
		this.midlet = midlet;
		addCommand(new Command("Exit", Command.EXIT, 1));
		setCommandListener(this);
		resources = new c();
		resources.loadFirst(this);
	}

	// create the screens and start with the splash
	public final void Code_2() {
		splash = new SplashScreen(this, resources);
		progress = new ProgressBar(this);
		Code_8 = SPLASH;
	}

	// start the loop
	public final void C() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	// pause: halt the loop
	public final void Exceptions_2() {
		thread = null;
	}

	// shown again after a pause: the loop carries on in the state it had
	protected void showNotify() {
		C();
	}

	public void run() {
		while (thread == Thread.currentThread()) {
			tick();
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
			}
		}
	}

	// the loading takes its next step only once paint has shown the last one
	private synchronized void tick() {
		if (Code_8 == SPLASH) {
			splash.handleKeys();
		} else if (step == 0 || shown) {
			shown = false;
			if (step == 0) {
				progress.reset(100);
			} else if (step <= SHEETS) {
				resources.loadSheet(this, step - 1);
				progress.advance(100 / SHEETS);
			} else if (step == SHEETS + 1) {
				progress.complete();
			} else {
				// nothing follows the full bar
				return;
			}
			step++;
		}
		repaint();
	}

	protected void paint(Graphics g) {
		if (Code_8 == SPLASH) {
			splash.paint(g);
		} else if (step > 0) {
			progress.paint(g);
			shown = true;
		}
	}

	protected void keyPressed(int keyCode) {
		v.Z = 1;
		v.V |= keyBit(keyCode);
	}

	protected void keyReleased(int keyCode) {
		v.V &= ~keyBit(keyCode);
	}

	// the key's bit in v.V: FIRE 16, left soft key 512
	private int keyBit(int keyCode) {
		if (keyCode == -6) {
			return 512;
		}
		if (getGameAction(keyCode) == FIRE) {
			return 16;
		}
		return 0;
	}

	// Exit: halt the loop and leave
	public void commandAction(Command command, Displayable displayable) {
		Exceptions_2();
		((Worms2007_2) midlet).quitApp();
	}
}
