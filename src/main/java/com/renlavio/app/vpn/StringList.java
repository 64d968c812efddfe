package com.renlavio.app.vpn;

import io.nekohasekai.libbox.StringIterator;

import java.util.List;

public final class StringList implements StringIterator {
	private int index;
	private final List list;

	public static final int $stable = 8;

	public StringList(List list) {
		list.getClass();
		this.list = list;
	}

	public final boolean hasNext() {
		return this.index < this.list.size();
	}

	/**
	 * Reports the full list size no matter how many items next() has already returned.
	 */
	public final int len() {
		return this.list.size();
	}

	public final String next() {
		List list = this.list;
		int current = this.index;
		this.index = current + 1;
		return (String) list.get(current);
	}
}
