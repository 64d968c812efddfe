package com.renlavio.app.vpn;

import io.nekohasekai.libbox.NetworkInterface;
import io.nekohasekai.libbox.NetworkInterfaceIterator;

import java.util.List;

/**
 * Walks the list once from the start. Calling next() past the end throws IndexOutOfBoundsException
 * from List.get.
 */
public final class InterfaceList implements NetworkInterfaceIterator {
	private int index;
	private final List list;

	public static final int $stable = 8;

	public InterfaceList(List list) {
		list.getClass();
		this.list = list;
	}

	public final boolean hasNext() {
		return this.index < this.list.size();
	}

	public final NetworkInterface next() {
		List list = this.list;
		int current = this.index;
		this.index = current + 1;
		return (NetworkInterface) list.get(current);
	}
}
