/*
 * Checks ObjectList: adding, getting and removing with later items shifting down, clearing,
 * rejecting null and bad indexes, and growing past the starting capacity.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class ObjectListTest {

	/**
	 * An empty anonymous subclass of BaseItem, tagged through value so tests can tell items apart.
	 */
	private static BaseItem item(int value) {
		BaseItem item = new BaseItem() {
		};
		item.value = value;
		return item;
	}

	@Test
	public void addGetRemoveShiftAndClear() {
		ObjectList list = new ObjectList();
		for (int i = 0; i < 3; i++) {
			list.add(item(i));
		}
		// remove returns the removed item and shifts later ones down, so index 1 now holds the
		// item tagged 2.
		assertEquals(1, list.remove(1).value);
		assertEquals(2, list.size);
		assertEquals(2, list.get(1).value);
		list.clear();
		assertEquals(0, list.size);
		try {
			list.get(0);
			fail();
		} catch (IndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void refusesNullAndBadIndexes() {
		ObjectList list = new ObjectList();
		list.add(item(0));
		try {
			list.add(null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		int[] bad = {-1, 1};
		for (int i = 0; i < bad.length; i++) {
			try {
				list.remove(bad[i]);
				fail();
			} catch (IndexOutOfBoundsException expected) {
			}
		}
		// The failed add and removes left the list unchanged.
		assertEquals(1, list.size);
	}

	@Test
	public void growsPastItsCapacityEvenWithNoGrowSize() {
		// Both lists take five items in insertion order, including the one whose second
		// constructor argument is 0.
		ObjectList[] lists = {new ObjectList(2, 2), new ObjectList(1, 0)};
		for (int l = 0; l < lists.length; l++) {
			BaseItem[] items = new BaseItem[5];
			for (int i = 0; i < items.length; i++) {
				items[i] = item(i);
				lists[l].add(items[i]);
			}
			assertEquals(5, lists[l].size);
			for (int i = 0; i < items.length; i++) {
				assertSame(items[i], lists[l].get(i));
			}
		}
	}
}
