package Worms2007;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

public class Worms2007_2 extends MIDlet {

    private Worms2007_2 midlet = null;
    private GameCanvas canvas = null;

    // constructor
    public Worms2007_2() {
		this.midlet = this;
    }

    // start the application (the canvas is only created on the first start)
    public final void startApp() {
		// The canvas is built only on the first start, so a resume after pauseApp keeps the
		// existing game state.
		if (canvas == null) {
		    canvas = new GameCanvas(midlet);
		    canvas.init(midlet);
		    canvas.createScreens();
		    Display.getDisplay(this).setCurrent(canvas);
		    Display.getDisplay(this).numColors();
		    canvas.start();
		}
    }

	// destroy the application - the unconditional parameter is ignored, we always exit
    public final void destroyApp(boolean unconditional) {
		canvas = null;
		System.gc();
		notifyDestroyed();
    }

	// pause the application
    public final void pauseApp() {
		// Assumes startApp has already run; canvas is null before that and after destroyApp.
		canvas.pause();
    }

    // exit the application
    public final void quitApp() {
		// destroyApp already calls notifyDestroyed, so the second call repeats the exit request.
		midlet.destroyApp(false);
		midlet.notifyDestroyed();
		midlet = null;
    }
}
