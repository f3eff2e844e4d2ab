/*
 * Holds a decoded reply made of an int code, a msg text kept as a String or as raw bytes, and a
 * list of ChatRecord entries. The stream constructor reads tags until the input ends, records
 * which fields were seen in bitField and freezes the list. ReplyMessageParser reaches that
 * constructor for every parse. Serialization writes only the present fields and then the unknown
 * fields, using sizes that getSerializedSize memoizes. isInitialized caches its answer the same
 * way. ReplyProto supplies the reflection metadata.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReplyMessage extends GeneratedMessage implements ResultOrBuilder {

	private final UnknownFieldSet unknownFields;
	/**
	 * Presence bits: 0x1 marks code and 0x2 marks msg; the list has no bit and counts as present
	 * when it is non-empty.
	 */
	int bitField;
	int code;
	/**
	 * Starts as an empty String from initFields and holds a ByteString after parsing; getMsgBytes
	 * replaces a String with its UTF-8 bytes.
	 */
	Object msg;
	List data;
	/**
	 * Cache for isInitialized: -1 means not computed yet, 0 means false, 1 means true.
	 */
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	private static final ReplyMessage DEFAULT_INSTANCE;
	public static Parser PARSER = new ReplyMessageParser();

	private ReplyMessage(GeneratedMessage.Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	ReplyMessage(GeneratedMessage.Builder builder, byte unused) {
		this(builder);
	}

	private ReplyMessage(final CodedInputStream input,
			final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		initFields();
		// Local bit 0x4 records that this parse replaced the shared empty list with its own
		// ArrayList, so only that list is wrapped as unmodifiable at the end.
		int mutable_bitField = 0;
		final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// A tag is (field number << 3) | wire type: 8 is field 1 as a varint, 18 is field
				// 2 length-delimited, and 130 is field 16 length-delimited (16*8+2).
				final int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				case 8:
					this.bitField |= 0x00000001;
					this.code = input.readInt32();
					break;
				case 18: {
					if ((mutable_bitField & 0x00000004) != 0x00000004) {
						this.data = new ArrayList();
						mutable_bitField |= 0x00000004;
					}
					this.data.add(input.readMessage(ChatRecord.PARSER,
							extensionRegistry));
					break;
				}
				case 130: {
					final ByteString bs = input.readBytes();
					this.bitField |= 0x00000002;
					this.msg = bs;
					break;
				}
				default: {
					// Unrecognized fields are kept for re-serialization; a false return means an
					// end-group tag, which ends this message.
					if (!parseUnknownField(input, unknownFields, extensionRegistry,
							tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message, so callers can recover what was read before the
			// error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e2) {
			throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure, so even an unfinished message has an unmodifiable
			// list and a built unknown-field set.
			if ((mutable_bitField & 0x00000004) == 0x00000004) {
				this.data = Collections
						.unmodifiableList(this.data);
			}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	ReplyMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry,
			byte unused) throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	@Override
	protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return new ReplyMessageBuilder(parent, (byte) 0);
	}

	@Override
	public final void writeTo(final CodedOutputStream output)
			throws IOException {
		// Called first so that sizes, including those of nested records, are memoized before
		// writeMessage needs their lengths.
		getSerializedSize();
		if ((this.bitField & 0x00000001) == 0x00000001) {
			output.writeInt32(1, this.code);
		}

		for (int i = 0; i < this.data.size(); i++) {
			output.writeMessage(2, (MessageLite) this.data.get(i));
		}
		if ((this.bitField & 0x00000002) == 0x00000002) {
			output.writeBytes(16, this.getMsgBytes());
		}
		this.unknownFields.writeTo(output);
	}

	@Override
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}

		// code is the only scalar checked; msg may be absent, but every nested ChatRecord must be
		// complete too.
		if (!hasCode()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		for (int i = 0; i < this.data.size(); i++) {
			if (!((ChatRecord) this.data.get(i)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		// Example: code 5 costs 2 bytes (tag and value). msg "hi" costs 5 bytes: a two-byte tag
		// for field 16, a one-byte length and two data bytes. Total 7 plus unknown fields. A
		// negative code costs 11 bytes, because int32 is sign-extended to ten varint bytes.
		if ((this.bitField & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeInt32Size(1, this.code);
		}
		for (int i = 0; i < this.data.size(); i++) {
			size += CodedOutputStream.computeMessageSize(2, (MessageLite) this.data.get(i));
		}
		if ((this.bitField & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeBytesSize(16, this.getMsgBytes());
		}
		size += this.unknownFields.getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	private ReplyMessage() {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ReplyProto.responseFieldAccessTable.ensureFieldAccessorsInitialized(ReplyMessage.class,
				ReplyMessageBuilder.class);
	}

	@Override
	public final Parser getParserForType() {
		return PARSER;
	}

	public static ReplyMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final boolean hasCode() {
		return (this.bitField & 0x00000001) == 0x00000001;
	}

	public final int getCode() {
		return this.code;
	}

	public final boolean hasMsg() {
		return (this.bitField & 0x00000002) == 0x00000002;
	}

	public final List getDataList() {
		return this.data;
	}

	
	static {
		 // The default instance has no presence bits, so hasCode is false and isInitialized
		 // returns false for it.
		 final ReplyMessage instance = new ReplyMessage();
		 DEFAULT_INSTANCE = instance;
		 instance.initFields();
	}

	
	// Checks the required fields itself: the parser's check names the missing fields through
	// reflection accessors, which these classes do not have.
	public static ReplyMessage parseFrom(final byte[] data)
			throws InvalidProtocolBufferException {
		final ReplyMessage result = (ReplyMessage) ReplyMessage.PARSER.parsePartialFrom(data);
		if (!result.isInitialized()) {
			throw new InvalidProtocolBufferException("Message missing required fields.").setUnfinishedMessage(result);
		}
		return result;
	}

	@Override
	public final Message.Builder newBuilderForType() {
		return ReplyMessageBuilder.create();
	}

	@Override
	public final Message.Builder toBuilder() {
		return ReplyMessageBuilder.create().mergeFrom(this);
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Converts a String msg once and stores the bytes back in msg, so later size and write calls
	 * reuse the same ByteString.
	 */
	private ByteString getMsgBytes() {
		Object ref = this.msg;
		if (ref instanceof String) {
			final ByteString data = ByteString
					.copyFromUtf8((String) ref);
			this.msg = data;
			return data;
		}
		return (ByteString) ref;
	}

	private void initFields() {
		this.code = 0;
		this.msg = "";
		this.data = Collections.emptyList();
	}
}
