/*
 * Reads a visitor message from the protobuf wire format: an int siteId, twenty-one string fields
 * and a repeated list of SenginReferer entries. The stream constructor sets a presence bit for
 * each non-list field it meets. isInitialized requires bits 0x1 through 0x400, so parseFrom
 * rejects data missing any field from siteId to userAgent. Strings stay as ByteString until a
 * getter decodes them as UTF-8. VisitorMessageBuilder provides new builders, nested builders and
 * copies made by toBuilder.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Field bits follow VisitorMessageBuilder's to_bitField: the list has none, and referer and
// sex come last.
public final class VisitorMessage extends GeneratedMessage implements VisitorMessageOrBuilder {

	public static Parser PARSER = new VisitorMessageParser();

	static final boolean alwaysUseFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;

	private static final VisitorMessage DEFAULT_INSTANCE;

	private final UnknownFieldSet unknownFields;

	/**
	 * Presence bits: 0x1 (siteId) through 0x400 (userAgent) in field order, then 0x800 to 0x2000
	 * for seqNo, cusArea and cusName, and 0x4000 to 0x80000 for mobilePhone through kechengName.
	 */
	int bitField;
	int siteId;
	Object pageId;
	Object workId;
	Object cusId;
	Object cusMessage;
	Object messageType;
	Object messageTime;
	Object cusIp;
	Object cusOs;
	Object cusBrowser;
	Object userAgent;
	Object referer;
	/**
	 * Either the empty list from initFields or an unmodifiable list of SenginReferer entries in
	 * wire order.
	 */
	List senginReferers;
	Object seqNo;
	Object cusArea;
	Object cusName;
	Object sex;
	Object mobilePhone;
	Object imageUrl;
	Object regType;
	Object sessionId;
	Object appId;
	Object kechengName;

	/**
	 * Only unknown fields are taken here. The other fields stay null or 0, and bitField stays 0,
	 * until they are assigned.
	 */
	VisitorMessage(final GeneratedMessage.Builder builder, final byte unused) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	private VisitorMessage() {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	VisitorMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		initFields();
		// Tracks whether this parse has made its own list yet. The list from initFields is an
		// immutable empty list and cannot take additions.
		int mutable_bitField = 0;
		final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				final int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				// Each tag is field number << 3 | wire type: 8 is field 1 as a varint, 18 is field
				// 2 length-delimited, and so on in steps of 8 up to 186 for field 23. A repeated
				// tag overwrites the earlier value and sets the same bit again.
				case 8:
					this.bitField |= 0x00000001;
					this.siteId = input.readInt32();
					break;
				case 18:
					this.bitField |= 0x00000002;
					this.pageId = input.readBytes();
					break;
				case 26:
					this.bitField |= 0x00000004;
					this.workId = input.readBytes();
					break;
				case 34:
					this.bitField |= 0x00000008;
					this.cusId = input.readBytes();
					break;
				case 42:
					this.bitField |= 0x00000010;
					this.cusMessage = input.readBytes();
					break;
				case 50:
					this.bitField |= 0x00000020;
					this.messageType = input.readBytes();
					break;
				case 58:
					this.bitField |= 0x00000040;
					this.messageTime = input.readBytes();
					break;
				case 66:
					this.bitField |= 0x00000080;
					this.cusIp = input.readBytes();
					break;
				case 74:
					this.bitField |= 0x00000100;
					this.cusOs = input.readBytes();
					break;
				case 82:
					this.bitField |= 0x00000200;
					this.cusBrowser = input.readBytes();
					break;
				case 90:
					this.bitField |= 0x00000400;
					this.userAgent = input.readBytes();
					break;
				// Field 12 (referer) takes bit 0x100000, outside the 0x7FF mask, so isInitialized
				// does not require it.
				case 98:
					this.bitField |= 0x00100000;
					this.referer = input.readBytes();
					break;
				// Field 13 is repeated. Its first occurrence replaces the empty list with an
				// ArrayList, and later occurrences append in wire order.
				case 106:
					if ((mutable_bitField & 0x00000001) != 0x00000001) {
						this.senginReferers = new ArrayList();
						mutable_bitField |= 0x00000001;
					}
					// Each entry is parsed with SenginReferer.PARSER within the length prefix read
					// from the stream.
					this.senginReferers.add(input.readMessage(SenginReferer.PARSER, extensionRegistry));
					break;
				case 114:
					this.bitField |= 0x00000800;
					this.seqNo = input.readBytes();
					break;
				case 122:
					this.bitField |= 0x00001000;
					this.cusArea = input.readBytes();
					break;
				case 130:
					this.bitField |= 0x00002000;
					this.cusName = input.readBytes();
					break;
				// Field 17 (sex) takes bit 0x200000 rather than the next free bit after cusName.
				case 138:
					this.bitField |= 0x00200000;
					this.sex = input.readBytes();
					break;
				case 146:
					this.bitField |= 0x00004000;
					this.mobilePhone = input.readBytes();
					break;
				case 154:
					this.bitField |= 0x00008000;
					this.imageUrl = input.readBytes();
					break;
				case 162:
					this.bitField |= 0x00010000;
					this.regType = input.readBytes();
					break;
				case 170:
					this.bitField |= 0x00020000;
					this.sessionId = input.readBytes();
					break;
				case 178:
					this.bitField |= 0x00040000;
					this.appId = input.readBytes();
					break;
				case 186:
					this.bitField |= 0x00080000;
					this.kechengName = input.readBytes();
					break;
				default:
					if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Only a list this parse created is wrapped, on both success and failure. The empty
			// list from initFields is left as it is.
			if ((mutable_bitField & 0x00000001) == 0x00000001) {
				this.senginReferers = Collections.unmodifiableList(this.senginReferers);
			}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * Sets the defaults without touching bitField, so the has-methods still report the fields as
	 * absent.
	 */
	private void initFields() {
		this.siteId = 0;
		this.pageId = "";
		this.workId = "";
		this.cusId = "";
		this.cusMessage = "";
		this.messageType = "";
		this.messageTime = "";
		this.cusIp = "";
		this.cusOs = "";
		this.cusBrowser = "";
		this.userAgent = "";
		this.referer = "";
		this.senginReferers = Collections.emptyList();
		this.seqNo = "";
		this.cusArea = "";
		this.cusName = "";
		this.sex = "";
		this.mobilePhone = "";
		this.imageUrl = "";
		this.regType = "";
		this.sessionId = "";
		this.appId = "";
		this.kechengName = "";
	}

	// Checks the required fields itself: the parser's check names the missing fields through
	// reflection accessors, which these classes do not have.
	public static VisitorMessage parseFrom(final byte[] data) throws InvalidProtocolBufferException {
		// For example, bytes with siteId through cusBrowser but no userAgent give bitField 0x3FF.
		// That fails the 0x7FF test and throws, with the partial message attached.
		final VisitorMessage result = (VisitorMessage) PARSER.parsePartialFrom(data);
		if (!result.isInitialized()) {
			throw new InvalidProtocolBufferException("Message missing required fields.").setUnfinishedMessage(result);
		}
		return result;
	}

	public static VisitorMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return VisitorProto.visitorFieldAccessTable
				.ensureFieldAccessorsInitialized(VisitorMessage.class, VisitorMessageBuilder.class);
	}

	@Override
	protected final Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
		return new VisitorMessageBuilder(parent, (byte) 0);
	}

	@Override
	public final Message.Builder newBuilderForType() {
		return VisitorMessageBuilder.create();
	}

	@Override
	public final Message.Builder toBuilder() {
		return VisitorMessageBuilder.create().mergeFromVisitor(this);
	}

	@Override
	public final Parser getParserForType() {
		return PARSER;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	// siteid to useragent are required: bits 0x1 to 0x400.
	@Override
	public final boolean isInitialized() {
		// Only bits 0x1 to 0x400 are masked, so the higher bits never change the result. For
		// example, 0x1007FF passes, and 0x7FE, which lacks siteId, fails.
		return (this.bitField & 0x000007FF) == 0x000007FF;
	}

	/**
	 * Each has-method tests one presence bit. The getters below return the stored value or default
	 * regardless of that bit.
	 */
	public final boolean hasSiteId() {
		return (this.bitField & 0x00000001) == 0x00000001;
	}

	public final boolean hasPageId() {
		return (this.bitField & 0x00000002) == 0x00000002;
	}

	public final boolean hasWorkId() {
		return (this.bitField & 0x00000004) == 0x00000004;
	}

	public final boolean hasCusId() {
		return (this.bitField & 0x00000008) == 0x00000008;
	}

	public final boolean hasCusMessage() {
		return (this.bitField & 0x00000010) == 0x00000010;
	}

	public final boolean hasMessageType() {
		return (this.bitField & 0x00000020) == 0x00000020;
	}

	public final boolean hasMessageTime() {
		return (this.bitField & 0x00000040) == 0x00000040;
	}

	public final boolean hasCusIp() {
		return (this.bitField & 0x00000080) == 0x00000080;
	}

	public final boolean hasCusOs() {
		return (this.bitField & 0x00000100) == 0x00000100;
	}

	public final boolean hasCusBrowser() {
		return (this.bitField & 0x00000200) == 0x00000200;
	}

	public final boolean hasUserAgent() {
		return (this.bitField & 0x00000400) == 0x00000400;
	}

	public final boolean hasReferer() {
		return (this.bitField & 0x00100000) == 0x00100000;
	}

	public final boolean hasSeqNo() {
		return (this.bitField & 0x00000800) == 0x00000800;
	}

	public final boolean hasCusArea() {
		return (this.bitField & 0x00001000) == 0x00001000;
	}

	public final boolean hasCusName() {
		return (this.bitField & 0x00002000) == 0x00002000;
	}

	public final boolean hasSex() {
		return (this.bitField & 0x00200000) == 0x00200000;
	}

	public final boolean hasMobilePhone() {
		return (this.bitField & 0x00004000) == 0x00004000;
	}

	public final boolean hasImageUrl() {
		return (this.bitField & 0x00008000) == 0x00008000;
	}

	public final boolean hasRegType() {
		return (this.bitField & 0x00010000) == 0x00010000;
	}

	public final boolean hasSessionId() {
		return (this.bitField & 0x00020000) == 0x00020000;
	}

	public final boolean hasAppId() {
		return (this.bitField & 0x00040000) == 0x00040000;
	}

	public final boolean hasKechengName() {
		return (this.bitField & 0x00080000) == 0x00080000;
	}

	public final int getSiteId() {
		return this.siteId;
	}

	public final String getPageId() {
		return toText(this.pageId);
	}

	public final String getWorkId() {
		return toText(this.workId);
	}

	public final String getCusId() {
		return toText(this.cusId);
	}

	public final String getCusMessage() {
		return toText(this.cusMessage);
	}

	/**
	 * Returns the messageTime field.
	 */
	public final String getTime() {
		return toText(this.messageTime);
	}

	public final String getCusIp() {
		return toText(this.cusIp);
	}

	public final String getCusOs() {
		return toText(this.cusOs);
	}

	public final String getCusBrowser() {
		return toText(this.cusBrowser);
	}

	public final String getUserAgent() {
		return toText(this.userAgent);
	}

	public final String getReferer() {
		return toText(this.referer);
	}

	// The url of the first search engine entry, "" when there is none.
	public final String getSenginReferer() {
		// Entries after the first are ignored.
		return this.senginReferers.isEmpty() ? "" : ((SenginReferer) this.senginReferers.get(0)).getUrl();
	}

	public final String getSeqNo() {
		return toText(this.seqNo);
	}

	public final String getCusArea() {
		return toText(this.cusArea);
	}

	/**
	 * Returns the cusName field.
	 */
	public final String getRemarkName() {
		return toText(this.cusName);
	}

	/**
	 * Returns the mobilePhone field.
	 */
	public final String getPhone() {
		return toText(this.mobilePhone);
	}

	public final String getSex() {
		return toText(this.sex);
	}

	public final String getRegType() {
		return toText(this.regType);
	}

	public final String getImageUrl() {
		return toText(this.imageUrl);
	}

	public final String getSessionId() {
		return toText(this.sessionId);
	}

	public final String getKechengName() {
		return toText(this.kechengName);
	}

	/**
	 * A value is "" from initFields or a ByteString from parsing. A ByteString is decoded on each
	 * call and the result is not cached.
	 */
	private static String toText(final Object value) {
		return value instanceof String ? (String) value : ((ByteString) value).toStringUtf8();
	}

	static {
		final VisitorMessage instance = new VisitorMessage();
		DEFAULT_INSTANCE = instance;
		// Called after the instance is stored, so the default instance holds every default with
		// bitField 0, which makes its isInitialized return false.
		instance.initFields();
	}
}
