package unnamed;

/**
 * Growable array of non-null BaseItem elements. Slots at or beyond size are unused.
 */
public final class ObjectList
{
	private BaseItem[] items;

	private int growSize;

	/**
	 * Logical element count, always at most items.length. The public field must not be set by
	 * callers beyond the stored range.
	 */
	public int size;

	/**
	 * Constructs an empty list with an initial capacity of 32.
	 */
	public ObjectList()
	{
		this( 32, 32 );
	}

	/**
	 * Constructs an empty list with the specified initial capacity.
	 *
	 * @param capacity the initial capacity of the list
	 */
	public ObjectList(int capacity, int growSize)
	{
		super();

		items = new BaseItem[capacity];
		this.growSize = growSize;
	}

	/**
	 * Returns the element at the specified position in this list.
	 *
	 * @param index index of item to return
	 *
	 * @return the element at the specified position in this list
	 */
	public final BaseItem get(int index)
	{
		if (index < 0 || index >= size)
		{
			throw new IndexOutOfBoundsException(
				"the index [" + index + "] is not valid for this list with the size [" + size + "].");
		}

		return items[ index ];
	}

	/**
	 * Removes the element at the specified position in this list.
	 * Shifts any subsequent elements to the left (subtracts one from their
	 * indices).
	 *
	 * @param index the index of the element to delete
	 *
	 * @return the element at the specified position in this list
	 */
	public final BaseItem remove(int index)
	{
		if (index < 0 || index >= size)
		{
			throw new IndexOutOfBoundsException(
				"the index [" + index + "] is not valid for this list with the size [" + size + "].");
		}

		BaseItem element = items[ index ];

		// Shifts the later elements one slot to the left. The slot at the old last index is not
		// cleared.
		for (int x = index + 1; x < size; x++)
		{
			items[ x - 1 ] = items[ x ];
		}

		// Decrease logical size
		size--;

		return element;
	}

	/**
	 * Removes all of the elements from this list.
	 */
	public final void clear()
	{
		// Clears only the used slots so the list stops referencing the old elements.
		for (int i = 0; i < size; i++)
		{
			items[ i ] = null;
		}

		size = 0;
	}

	/**
	 * Call this to add a new object to the list.
	 *
	 * @param element the element to be appended to this list.
	 */
	public final void add(BaseItem element)
	{
		// Null is rejected, so get and remove never return null for a valid index.
		if (element == null)
		{
			throw new IllegalArgumentException("crlArrayList cannot contain null.");
		}

		// Grows only when the array is full, so every add is amortised by growSize.
		if (size >= this.items.length)
		{
			grow();
		}

		items[ size ] = element;

		size++;
	}

	/**
	 * Increases the capacity
	 */
	private void grow()
	{
		int capacity = items.length;

		int increase = capacity + growSize;

		// With a growSize of 0 the array would not grow, and the store below would fail. Growing
		// by one slot keeps add working.
		if (increase == capacity)
		{
			increase++;
		}

		BaseItem[] incArray = new BaseItem[increase];

		// Only the first size slots are copied. The rest of the new array stays null.
		System.arraycopy(items, 0, incArray, 0, size);

		items = incArray;
	}
}
