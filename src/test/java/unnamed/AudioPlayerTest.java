/*
 * Plays sound clips through AudioPlayer inside the booted MIDlet. A WAV clip is checked through
 * the Player it wraps, and a MIDI clip through isStarted. A missing file and the format bytes 2
 * and 3 give a player that never reports started, while start, setVolume and stop still return
 * without throwing.
 */
package unnamed;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sound clips from /res/, played on the ALSA null device of stubs/asound.conf. */
public class AudioPlayerTest {

	/**
	 * Midlet.boot starts the emulator only on its first call, so this class shares the MIDlet that
	 * other test classes may already have booted.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Midlet.boot();
	}

	@Test
	public void wavPlaysAndStopRewinds() throws Exception {
		AudioPlayer clip = new AudioPlayer("clip.wav", (byte) 0);
		Player player = player(clip);
		// MicroEmulator's WAV player always reports state 0, so its playing shows in the media time
		clip.start();
		Midlet.await("the clip plays", () -> player.getMediaTime() > 0);
		clip.stop();
		// Stopping rewinds as well as halting: the media time, positive while the clip played, is
		// back at 0.
		assertEquals(0, player.getMediaTime());
	}

	@Test
	public void midiPlaysAndStops() throws Exception {
		AudioPlayer clip = new AudioPlayer("clip.mid", (byte) 1);
		assertFalse(clip.isStarted());
		clip.start();
		clip.setVolume(40);
		assertTrue(clip.isStarted());
		clip.stop();
		assertFalse(clip.isStarted());
	}

	@Test
	public void missingClipAmrAndUnknownFormatStaySilent() {
		AudioPlayer[] silent = {
			new AudioPlayer("missing.wav", (byte) 0),
			new AudioPlayer("clip.wav", (byte) 2),
			new AudioPlayer("clip.wav", (byte) 3)
		};
		for (int i = 0; i < silent.length; i++) {
			silent[i].start();
			silent[i].setVolume(50);
			assertFalse(silent[i].isStarted());
			silent[i].stop();
		}
	}

	/**
	 * Reaches AudioPlayer's private player field by reflection to get the Player it wraps.
	 */
	private static Player player(AudioPlayer clip) throws Exception {
		Field player = AudioPlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		return (Player) player.get(clip);
	}
}
