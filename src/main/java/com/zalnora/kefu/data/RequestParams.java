/*
 * Collects string key/value pairs in a public map that callers fill one entry at a time through
 * putInputArea.
 */
package com.zalnora.kefu.data;

import java.util.HashMap;

public final class RequestParams {
	public HashMap inputAreas;

	public RequestParams() {
		if (this.inputAreas == null)
			this.inputAreas = new HashMap();
	}

	public final void putInputArea(String key, String value) {
		this.inputAreas.put(key, value);
	}
}
