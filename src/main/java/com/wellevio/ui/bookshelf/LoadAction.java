package com.wellevio.ui.bookshelf;

/**
 * Why a chapter is loaded. Actions below CACHE_PREV are the reader's own and show their result;
 * CACHE_PREV and CACHE_NEXT fetch a neighbour ahead of time; LOAD is a batch download.
 */
public enum LoadAction {
	INIT(0), JUMP(1), CACHE_PREV(2), CACHE_NEXT(3), LOAD(4);

	/**
	 * Other code compares these values with < and >=, so a new constant has to keep the order the
	 * values give.
	 */
	public final int value;

	LoadAction(int value) {
		this.value = value;
	}

	/**
	 * An unknown value falls back to INIT, so this never returns null.
	 */
	public static LoadAction fromValue(int value) {
		for (LoadAction action : values()) {
			if (action.value == value) {
				return action;
			}
		}
		return INIT;
	}
}
