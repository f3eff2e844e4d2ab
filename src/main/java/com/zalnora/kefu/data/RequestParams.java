package com.zalnora.kefu.data;

import java.util.HashMap;

public final class RequestParams {
	public HashMap params;

	public RequestParams() {
		if (this.params == null)
			this.params = new HashMap();
	}

	public final void putParam(String key, String value) {
		this.params.put(key, value);
	}
}
