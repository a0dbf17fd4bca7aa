/*
 * Pairs a parsed value with the index and label fields inherited from ItemState, which
 * SearchManager reads as a status code and message.
 */
package app.search2;

public class DataHolder<T> extends ItemState {

	public T value;
}
