/*
 * Reads one search engine entry, which carries a single string field, url, from the protobuf wire
 * format. VisitorMessage parses each entry through the static PARSER, and PARSER calls the stream
 * constructor. That constructor keeps url as raw bytes, and getUrl decodes them as UTF-8 on
 * demand. Fields it does not recognise are kept in the unknown field set. An instance made through
 * SenginRefererBuilder always has url "".
 */
package com.zalnora.kefu.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// A search engine entry of a VisitorMessage.
public final class SenginReferer extends GeneratedMessage {

	public static Parser PARSER = new SenginRefererParser();

	private static final SenginReferer DEFAULT_INSTANCE;

	private final UnknownFieldSet unknownFields;

	/**
	 * Holds either "" or the ByteString read from the wire.
	 */
	private Object url;

	SenginReferer(final GeneratedMessage.Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
		this.url = "";
	}

	private SenginReferer() {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
		this.url = "";
	}

	SenginReferer(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// The default is set first, so a stream without field 1 yields url "".
		this.url = "";
		final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				final int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				// Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). If field 1
				// repeats, each occurrence overwrites the last, so the final value wins.
				case 10:
					this.url = input.readBytes();
					break;
				default:
					// parseUnknownField stores the field in unknownFields. It returns false on an
					// end-group tag, which ends this message.
					if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly read message is attached to the exception for callers that want it.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on both success and failure, so unknownFields is assigned before the object can
			// be seen through the exception.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static SenginReferer getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return VisitorProto.senginRefererFieldAccessTable
				.ensureFieldAccessorsInitialized(SenginReferer.class, SenginRefererBuilder.class);
	}

	@Override
	protected final Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
		return new SenginRefererBuilder(parent);
	}

	@Override
	public final Message.Builder newBuilderForType() {
		return new SenginRefererBuilder();
	}

	@Override
	public final Message.Builder toBuilder() {
		return new SenginRefererBuilder().mergeFrom(this);
	}

	@Override
	public final Parser getParserForType() {
		return PARSER;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	// No field is required.
	@Override
	public final boolean isInitialized() {
		return true;
	}

	public final String getUrl() {
		// Decodes the bytes on every call; the decoded String does not replace them.
		return this.url instanceof String ? (String) this.url : ((ByteString) this.url).toStringUtf8();
	}

	static {
		DEFAULT_INSTANCE = new SenginReferer();
	}
}
