/*
 * Wraps a List of libbox NetworkInterface objects as a NetworkInterfaceIterator with a cursor that
 * only moves forward.
 */
package com.renlavio.app.vpn;

import io.nekohasekai.libbox.NetworkInterface;
import io.nekohasekai.libbox.NetworkInterfaceIterator;

import java.util.List;
import java.util.Objects;

public final class InterfaceList implements NetworkInterfaceIterator {
	/**
	 * Starts at 0 and only advances, so one instance can be iterated only once.
	 */
	private int index;
	private final List list;

	public InterfaceList(List list) {
		Objects.requireNonNull(list);
		this.list = list;
	}

	public final boolean hasNext() {
		return this.index < this.list.size();
	}

	public final NetworkInterface next() {
		// Calling next past the end throws IndexOutOfBoundsException from List.get, so callers
		// check hasNext first.
		return (NetworkInterface) this.list.get(this.index++);
	}
}
