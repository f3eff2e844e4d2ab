/*
 * Provides the builder that the protobuf runtime needs for SenginReferer reflection and nested
 * builders. It holds no field values, so each build yields url "" plus the builder's unknown
 * fields.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of SenginReferer; entries are only read from the server.
public final class SenginRefererBuilder extends GeneratedMessage.Builder {

	SenginRefererBuilder() {
	}

	/**
	 * Used when a SenginReferer is built as the child of another builder.
	 */
	SenginRefererBuilder(final Object parent) {
		super(BuilderParents.of(parent));
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return VisitorProto.senginRefererFieldAccessTable
				.ensureFieldAccessorsInitialized(SenginReferer.class, SenginRefererBuilder.class);
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return SenginReferer.getDefaultInstance();
	}

	@Override
	public final SenginReferer build() {
		return buildPartial();
	}

	@Override
	public final SenginReferer buildPartial() {
		final SenginReferer result = new SenginReferer(this);
		onBuilt();
		return result;
	}
}
