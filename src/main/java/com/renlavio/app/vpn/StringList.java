/*
 * Wraps a List of strings as a libbox StringIterator with a cursor that only moves forward.
 */
package com.renlavio.app.vpn;

import io.nekohasekai.libbox.StringIterator;

import java.util.List;
import java.util.Objects;

public final class StringList implements StringIterator {
	private int index;
	private final List list;

	public StringList(List list) {
		Objects.requireNonNull(list);
		this.list = list;
	}

	public final boolean hasNext() {
		return this.index < this.list.size();
	}

	/**
	 * Returns the full list size, however many elements next has already consumed.
	 */
	public final int len() {
		return this.list.size();
	}

	/**
	 * The post-increment returns the current element and then moves the cursor on by one.
	 */
	public final String next() {
		return (String) this.list.get(this.index++);
	}
}
