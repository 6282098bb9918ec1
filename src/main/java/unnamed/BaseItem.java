/*
 * Abstract base type that gives subclasses one public int field, value.
 */
package unnamed;

public abstract class BaseItem {
	public int value;

	public BaseItem() {
	}
}
