package unnamed;

import javax.microedition.lcdui.Graphics;

// =============================================
// SplashScreen  :  three centred logo screens
// advanced by a key press or every three seconds
// =============================================
public final class SplashScreen {

    // instance state
    private GameCanvas game;
    private Resources resources;
	/**
	 * tick and stage are static, so a new SplashScreen resets them for every instance.
	 */
	private static int tick;
	private static int stage;
	public long lastTickTime;

	// constructor
	public SplashScreen(GameCanvas game, Resources resources) {
	    this.game = game;
		this.resources = resources;

		tick = 0;
		stage = 0;
		lastTickTime = System.currentTimeMillis();
	}

	// paint function
	public final void paint(Graphics g) {
		// Logos are centred on the screen size read from game each paint.
		int screenW = game.width;
		int screenH = game.height;

		advanceTick();

		try {
			switch (stage) {
			case 0:
				g.setColor(0xFFFFFF);
				g.fillRect(0, 0, screenW, screenH);
				g.drawImage(Resources.splash0, (screenW >> 1) - (Resources.splash0.getWidth() >> 1), (screenH >> 1) - (Resources.splash0.getHeight() >> 1), 0);
				break;

			case 1:
				g.setColor(0x2F63B3);
				g.fillRect(0, 0, screenW, screenH);
				g.drawImage(Resources.splash1, (screenW >> 1) - (Resources.splash1.getWidth() >> 1), (screenH >> 1) - (Resources.splash1.getHeight() >> 1), 0);
				break;

			case 2:
				g.setColor(0x7C87A9);
				g.fillRect(0, 0, screenW, screenH);
				g.drawImage(Resources.splash2, (screenW >> 1) - (Resources.splash2.getWidth() >> 1), (screenH >> 1) - (Resources.splash2.getHeight() >> 1), 0);
				break;
			}
		} catch (Exception e) {
		}
	}

	// key handler
	public final void handleKeys() {
		if (Keys.pressed == 1) {
			// Any matching key skips ahead; past the last stage it stays on stage 2 and sets
			// game.state to 0.
			if ((Keys.held & 16) == 16 || (Keys.held & 512) == 512) {
				stage++;
				if (stage > 2) {
					stage--;
					game.state = 0;
				}
			}
			// The key flag is cleared once consumed so one press advances only one stage.
			Keys.pressed = 0;
		}
	}

	// advance the tick
	private void advanceTick() {
		long elapsed = System.currentTimeMillis() - lastTickTime;

		// Ticks advance once per second; three ticks move to the next stage.
		if (elapsed >= 1000L) {
			lastTickTime = System.currentTimeMillis();
			tick++;
			if (tick == 3) {
				tick = 0;
				stage++;
				// Unlike the key path, stage is not clamped, so it can reach 3 and paint then
				// draws nothing.
				if (stage > 2) {
					game.state = 0;
				}
			}
		}
	}
}
