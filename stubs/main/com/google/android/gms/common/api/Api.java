// Stand-in for Google Play Games services (a sign-in and game service, not served here).
package com.google.android.gms.common.api;

/** A service a client asks for. */
public final class Api {
	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
