/*
 * Wraps one MMAPI Player loaded from a resource under /res/. The constructor picks a loader by the
 * format byte, and that loader creates the player from the resource stream with the matching MIME
 * type, then realizes and prefetches it. stop, start, isStarted and setVolume all act on that
 * player, do nothing while it is null, and swallow any media exception.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

// =============================================
// AudioPlayer  :  plays a WAV, MIDI or AMR resource
// =============================================
public final class AudioPlayer extends BaseItem {

	// instance state
	private Player player;
	/**
	 * Full path of the last clip loaded, including the /res/ prefix.
	 */
	public String resourcePath;

	// constructor (format: 0 = WAV, 1 = MIDI, 2 = AMR)
	public AudioPlayer(String filename, byte format) {
		String path = new StringBuffer().append("/res/").append(filename).toString();

		// A format other than 0, 1 or 2 loads nothing, so player stays null and every other method
		// does nothing; the boolean results of the loaders are not used here.
		if (format == 0) {
			loadWav(path);
		} else if (format == 1) {
			loadMidi(path);
		} else if (format == 2) {
			loadAmr(path);
		}
	}

	// load an AMR clip
	private boolean loadAmr(String filename) {
		resourcePath = filename;
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(resourcePath), "audio/amr");
		} catch (Exception e) {
			// Only a creation failure resets player to null; if realize or prefetch fails below,
			// the partly prepared player is kept, and start may still try to play it.
			if (player != null) {
			    player.close();
			}
			player = null;
			return false;
		}
		try {
		    // Realize must come before prefetch, because a Player moves through those states in
		    // order.
		    player.realize();
		} catch (Exception e) {
		    return false;
		}
		try {
			player.prefetch();
		} catch (Exception e) {
		    return false;
		}
		return true;
	}

	// load a WAV clip
	private boolean loadWav(String filename) {
		// Same steps as loadAmr, with the WAV MIME type.
		resourcePath = filename;
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(resourcePath), "audio/x-wav");
		} catch (Exception e) {
			if (player != null) {
			    player.close();
			}
			player = null;
			return false;
		}
		try {
		    player.realize();
		} catch (Exception e) {
		    return false;
		}
		try {
			player.prefetch();
		} catch (Exception e) {
		    return false;
		}
		return true;
	}

	// load a MIDI clip
	private boolean loadMidi(String filename) {
		resourcePath = filename;
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(resourcePath), "audio/midi");
		} catch (Exception e) {
			if (player != null) {
			    player.close();
			}
			player = null;
			return false;
		}
		try {
		    player.realize();
		} catch (Exception e) {
		    return false;
		}
		try {
			player.prefetch();
		} catch (Exception e) {
		    return false;
		}
		return true;
	}

	// stop play
	public final void stop() {
		try {
		    if (player != null) {
		        player.stop();
		        // A negative media time is treated by MMAPI as zero, so the next start plays from
		        // the beginning.
		        player.setMediaTime(-1L);
		    }
		} catch (Exception e) {
		}
	}

	// start play
	public final void start() {
		if (player == null) {
			return;
		}
		// A player already in the STARTED state is left alone, so repeated calls do not restart
		// playback.
		if (isStarted()) {
			return;
		}
		try {
			player.start();
		} catch (Exception e) {
		}
	}

	// tests if the player is running
	public final boolean isStarted() {
		if (player == null) {
			return false;
		}
		try {
			if (player.getState() != Player.STARTED) {
				return false;
			}
		} catch (Exception e) {
			// Any failure while reading the state counts as not started.
			return false;
		}
		return true;
	}

	// set the volume of the player
	public final void setVolume(int volume) {
		if (player == null) {
			return;
		}

		VolumeControl volumeControl = null;
		try {
			volumeControl = (VolumeControl) player.getControl("javax.microedition.media.control.VolumeControl");
		} catch (Exception e) {
		}
		// Players without a VolumeControl ignore the call; the level is passed on without any
		// range check.
		if (volumeControl == null) {
			return;
		}
		try {
			volumeControl.setLevel(volume);
		} catch (Exception e) {
		}
	}
}
