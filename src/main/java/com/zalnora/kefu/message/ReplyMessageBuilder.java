/*
 * Builds ReplyMessage instances for the protobuf runtime. It supports an optional parent builder
 * and reflection through the ReplyProto accessor table. Its build step checks isInitialized on the
 * partial result.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.util.Collections;

public final class ReplyMessageBuilder extends GeneratedMessage.Builder {

	private ReplyMessageBuilder() {
	}

	/**
	 * The byte argument only tells this constructor apart from the no-argument one.
	 * BuilderParents.of turns the parent into the BuilderParent that the superclass constructor
	 * takes.
	 */
	ReplyMessageBuilder(Object parent, byte unused) {
		super(BuilderParents.of(parent));
	}

	static ReplyMessageBuilder create() {
		return new ReplyMessageBuilder();
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ReplyProto.responseFieldAccessTable.ensureFieldAccessorsInitialized(ReplyMessage.class,
				ReplyMessageBuilder.class);
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return ReplyMessage.getDefaultInstance();
	}

	@Override
	public final ReplyMessage build() {
		final ReplyMessage result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	@Override
	public final ReplyMessage buildPartial() {
		// The result's msg and data are set to "" and an empty list after construction, whatever
		// this builder holds.
		final ReplyMessage result = new ReplyMessage(this, (byte) 0);
		result.msg = "";
		result.data = Collections.emptyList();
		onBuilt();
		return result;
	}
}
