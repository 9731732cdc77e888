// Stand-in for Google Play Games services (a sign-in and game service, not served here).
package com.google.android.gms.common.api;

/** An OAuth scope a client asks for. */
public final class Scope {
	private final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}

	@Override
	public String toString() {
		return uri;
	}
}
