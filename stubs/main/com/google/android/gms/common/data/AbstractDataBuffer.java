// Stand-in for Google Play Games services (a sign-in and game service, not served here).
package com.google.android.gms.common.data;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AbstractDataBuffer<T> implements Iterable<T> {
	private List<T> items;

	public AbstractDataBuffer(List<T> items) {
		this.items = items;
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}

	public void release() {
		items = Collections.emptyList();
	}
}
