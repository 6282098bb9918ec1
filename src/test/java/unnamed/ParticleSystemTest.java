/*
 * Drives ParticleSystem on the booted canvas with the particle sheets the loop loaded. The tests
 * cover slot use, each type's movement and life limit, the bounds that remove type 1, and drawing
 * offset by View. They change the shared Resources sheets and View, so each test restores them
 * afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static unnamed.Midlet.rgb;

/** Particles on the running canvas and its resources. */
public class ParticleSystemTest {

	/**
	 * Life at which each type 0..4 is removed, as the limit test shows.
	 */
	private static final int[] LIMITS = {4000, 10000, 2000, 4000, 2000};

	private static GameCanvas canvas;
	private ParticleSystem system;
	private FontSprite sheet3;
	private FontSprite sheet4;

	@BeforeClass
	public static void boot() throws Exception {
		canvas = Midlet.boot();
		// past the splash, the loop loads the sheets
		canvas.state = 0;
		Midlet.await("the sheets are loaded", () -> Resources.particleSheet4 != null);
	}

	@Before
	public void create() {
		// Eight slots by default.
		system = new ParticleSystem(canvas, canvas.resources, 8);
		sheet3 = Resources.particleSheet3;
		sheet4 = Resources.particleSheet4;
	}

	@After
	public void restore() {
		Resources.particleSheet3 = sheet3;
		Resources.particleSheet4 = sheet4;
		View.left = 0;
		View.top = 0;
	}

	@Test
	public void spawnTakesAFreeSlotDropsWhenFullAndClearFreesAll() {
		// Three slots: the fourth spawn (x 4) is dropped, since particles[2] still holds x 3.
		system = new ParticleSystem(canvas, canvas.resources, 3);
		// A type-2 particle spawned at its limit of 2000 is removed by the first update, freeing
		// slot 0 for the next spawn.
		system.spawn((byte) 2, 1, 0, 0, 0, 2000);
		system.spawn((byte) 4, 2, 0, 0, 0, 0);
		system.spawn((byte) 4, 3, 0, 0, 0, 0);
		system.spawn((byte) 4, 4, 0, 0, 0, 0);
		assertEquals(3, system.count);
		assertEquals(3, system.particles[2].x);
		system.update(1);
		assertEquals(2, system.count);
		system.spawn((byte) 3, 5, 0, 0, 0, 0);
		assertEquals(5, system.particles[0].x);
		assertEquals(3, system.particles[0].type);
		system.clear();
		assertEquals(0, system.count);
		for (int i = 0; i < 3; i++) {
			// Freed slots are marked with type -1.
			assertEquals(-1, system.particles[i].type);
		}
	}

	@Test
	public void eachTypeMovesByItsRuleAndLivesUpToItsLimit() {
		for (byte type = 0; type < 5; type++) {
			system.spawn(type, 100, 100, 3, 2, 0);
		}
		system.update(1);
		// Types 0, 3 and 4 add vx and vy. Type 1 first raises vy by 1 for gravity, so y gains 3,
		// not 2. Type 2 stays where it is.
		int[][] moved = {{103, 102}, {103, 103}, {100, 100}, {103, 102}, {103, 102}};
		for (int type = 0; type < 5; type++) {
			assertEquals(moved[type][0], system.particles[type].x);
			assertEquals(moved[type][1], system.particles[type].y);
		}
		assertEquals("gravity", 3, system.particles[1].vy);
		system.clear();
		// at its limit a particle goes; types 1, 2 and 4 just below it reach it and stay one update
		for (byte type = 0; type < 5; type++) {
			system.spawn(type, 100, 100, 0, 0, LIMITS[type]);
		}
		system.spawn((byte) 1, 100, 100, 0, 0, LIMITS[1] - 1);
		system.spawn((byte) 2, 100, 100, 0, 0, LIMITS[2] - 1);
		system.spawn((byte) 4, 100, 100, 0, 0, LIMITS[4] - 1);
		// The five spawned at their limits are removed. The three in slots 5..7, at limit − 1,
		// reach the limit after update(1) and stay for this update, then the next update removes
		// them.
		system.update(1);
		assertEquals(3, system.count);
		for (int i = 5; i < 8; i++) {
			assertEquals(LIMITS[system.particles[i].type], system.particles[i].life);
		}
		system.update(1);
		assertEquals(0, system.count);
	}

	@Test
	public void type1LeavesOutsideTheArea() {
		// Only the fourth survives: x 769, x −1 and y 384 are outside, while x 768 and y 383 are
		// inside because gravity cancels its vy of −1.
		system.spawn((byte) 1, 768, 100, 1, -1, 0);
		system.spawn((byte) 1, 0, 100, -1, -1, 0);
		system.spawn((byte) 1, 100, 384, 0, 0, 0);
		system.spawn((byte) 1, 768, 383, 0, -1, 0);
		system.update(1);
		assertEquals(1, system.count);
		assertEquals(768, system.particles[3].x);
		assertEquals(383, system.particles[3].y);
	}

	@Test
	public void drawCullsThroughTheViewAndPicksTheFrameFromLife() {
		// type 3 draws 8 x 8 frames (red, then blue from life 2048), type 4 the whole 16 x 16 image
		Resources.particleSheet3 = FontSpriteTest.quarters();
		Resources.particleSheet3.setGrid(2, 2);
		Resources.particleSheet4 = FontSpriteTest.quarters();
		Resources.particleSheet4.setGrid(1, 1);
		// Screen position is world minus view, so a particle at world (1020, 520) lands at screen
		// (20, 20).
		View.left = 1000;
		View.top = 500;
		system.spawn((byte) 3, 1020, 520, 0, 0, -5);
		system.spawn((byte) 3, 1040, 520, 0, 0, 2048);
		// Lands at screen (−9, 60), so its yellow bottom-right quarter covers (0, 68).
		system.spawn((byte) 4, 991, 560, 0, 0, 0);
		system.spawn((byte) 4, 1100, 490, 0, 0, 0);
		system.spawn((byte) 4, 990, 600, 0, 0, 0);
		system.spawn((byte) 4, 1120, 491, 0, 0, 0);
		system.spawn((byte) 4, 999 + canvas.width, 700, 0, 0, 0);
		Image image = Image.createImage(canvas.width, canvas.height);
		system.draw(image.getGraphics());
		assertEquals(0xFF0000, rgb(image, 20, 20));
		assertEquals(0x0000FF, rgb(image, 40, 20));
		// 9 left of the view is drawn, 10 left or above is culled
		assertEquals(0xFFFF00, rgb(image, 0, 68));
		assertEquals(0xFFFFFF, rgb(image, 100, 0));
		assertEquals(0xFFFFFF, rgb(image, 0, 108));
		// Lands at screen (120, −9): pixel (120, 0) is row 9 of the image, in the green quarter.
		assertEquals(0x00FF00, rgb(image, 120, 0));
		assertEquals(0xFFFF00, rgb(image, 135, 6));
		// Lands at screen x width − 1, which is still drawn: its red corner shows at the right
		// edge.
		assertEquals(0xFF0000, rgb(image, canvas.width - 1, 200));
	}
}
