/*
 * Tests RecordStoreHandler through Scores, a subclass that counts calls, writes one byte (7) as
 * record 1 and reads it back. A new store calls initRecords on open, an existing one calls
 * readRecords only when open gets true, and failures carry the store name and step.
 */
package unnamed;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The record-store base on MicroEmulator's RMS, through a subclass as the game would write one. */
public class RecordStoreHandlerTest {

	static class Scores extends RecordStoreHandler {
		int inits;
		int reads;

		Scores(String name) {
			super(name);
		}

		public void initRecords() throws Exception {
			inits++;
			store.addRecord(new byte[] {7}, 0, 1);
		}

		public void readRecords() throws Exception {
			reads++;
			assertEquals(7, store.getRecord(1)[0]);
		}
	}

	@BeforeClass
	public static void boot() throws Exception {
		Midlet.boot();
	}

	@Test
	public void newStoreIsInitialisedAndAnExistingOneReadOnlyWhenAsked() throws Exception {
		Scores scores = new Scores("scores");
		// The first open creates "scores" and runs initRecords, the second finds it and runs
		// neither hook, and open(true) then reads it.
		scores.open(false);
		scores.close();
		scores.open(false);
		scores.close();
		assertEquals(1, scores.inits);
		assertEquals(0, scores.reads);
		scores.open(true);
		scores.close();
		assertEquals(1, scores.inits);
		assertEquals(1, scores.reads);
	}

	@Test
	public void failuresNameTheStoreAndTheStep() throws Exception {
		RecordStoreHandler broken = new Scores("broken") {
			public void initRecords() throws Exception {
				// A new store has no record 1, so getRecord throws, and open rethrows it as
				// "broken::open::" followed by the exception.
				store.getRecord(1);
			}
		};
		try {
			broken.open(false);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("broken::open::javax.microedition.rms.InvalidRecordIDException"));
		}
		Scores scores = new Scores("closed");
		// Closing a store that was never opened passes, but a second close after open fails with
		// "closed::close::".
		scores.close();
		scores.open(false);
		scores.close();
		try {
			scores.close();
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("closed::close::"));
		}
	}
}
