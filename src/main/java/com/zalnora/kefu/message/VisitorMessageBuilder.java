/*
 * Collects visitor fields and turns them into a VisitorMessage. Each field that is set is marked
 * in bitField, and buildPartialInternal copies the values and remaps these bits to the message's
 * layout. isInitialized requires the first eleven bits and complete referer entries. The
 * SenginReferer list lives either in a plain list or, once getRepeatedBuilder runs, in a
 * RepeatedFieldBuilder, and every list path checks which holder is active. Merging from another
 * message overwrites present scalars and appends list entries, sharing lists copy-on-write.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VisitorMessageBuilder extends GeneratedMessage.Builder implements VisitorMessageOrBuilder {

	/**
	 * Builder bits: 0x1 to 0x400 are siteId through userAgent, 0x800 means the referer list is a
	 * private mutable copy, and 0x1000 to 0x400000 are seqNo through sex.
	 */
	private int bitField;

	private int siteId;

	/**
	 * The string fields are typed Object because values are taken as the source message stores
	 * them, without conversion.
	 */
	private Object pageId = "";

	private Object workId = "";

	private Object cusId = "";

	private Object cusMessage = "";

	private Object messageType = "";

	private Object messageTime = "";

	private Object cusIp = "";

	private Object cusOs = "";

	private Object cusBrowser = "";

	private Object userAgent = "";

	/**
	 * This builder owns the list only while bit 0x800 is set; otherwise it may be shared with a
	 * message and is copied before any append. It is null once getRepeatedBuilder takes over.
	 */
	private List senginReferers = Collections.emptyList();

	/**
	 * Null until getRepeatedBuilder runs; when it is non-null, it holds the list instead of
	 * senginReferers.
	 */
	private RepeatedFieldBuilder repeatedFieldBuilder;

	private Object seqNo = "";

	private Object cusArea = "";

	private Object cusName = "";

	private Object mobilePhone = "";

	private Object imageUrl = "";

	private Object regType = "";

	private Object sessionId = "";

	private Object appId = "";

	private Object kechengName = "";

	private Object referer = "";

	private Object sex = "";

	// Constructs a builder attached to a parent builder.
	private VisitorMessageBuilder(final Object parent) {
		super(BuilderParents.of(parent));
		initFields();
	}

	VisitorMessageBuilder(final Object parent, final byte unused) {
		this(parent);
	}

	// Constructs a standalone builder.
	VisitorMessageBuilder() {
		initFields();
	}

	static VisitorMessageBuilder create() {
		return new VisitorMessageBuilder();
	}

	private void initFields() {
		// With the library flag alwaysUseFieldBuilders on, the list moves into a
		// RepeatedFieldBuilder right away.
		if (VisitorMessage.alwaysUseFieldBuilders) {
			getRepeatedBuilder();
		}
	}

	private VisitorMessageBuilder cloneBuilder() {
		// Goes through buildPartialInternal, which freezes the current list and calls onBuilt on
		// this builder, so the clone and the original share that list until either one appends.
		return new VisitorMessageBuilder().mergeFromVisitor(this.buildPartialInternal());
	}

	public final VisitorMessageBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
			throws IOException {
		VisitorMessage parsedMessage = null;
		try {
			// A partial parse: missing required fields do not fail here.
			parsedMessage = (VisitorMessage) VisitorMessage.PARSER
					.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// On a malformed stream, the finally block still merges the fields read so far before
			// the exception propagates; on other I/O errors nothing is merged.
			parsedMessage = (VisitorMessage) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFromVisitor(parsedMessage);
			}
		}
		return this;
	}

	public final VisitorMessageBuilder mergeFrom(final Message other) {
		if (other instanceof VisitorMessage) {
			return mergeFromVisitor((VisitorMessage) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		return VisitorProto.visitorDescriptor;
	}

	public final VisitorMessage build() {
		// Checks the finished message rather than this builder's bits, and builds the exception
		// from the incomplete result.
		final VisitorMessage result = buildPartialInternal();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	private VisitorMessage buildPartialInternal() {
		final VisitorMessage result = new VisitorMessage(this, (byte) 0);
		// Values are copied whether set or not, so an unset string arrives as the initial empty
		// value and an unset siteId as 0; only the presence bits depend on from_bitField.
		final int from_bitField = this.bitField;
		int to_bitField = 0;
		if ((from_bitField & 0x00000001) == 0x00000001) {
			to_bitField |= 0x00000001;
		}
		result.siteId = this.siteId;
		if ((from_bitField & 0x00000002) == 0x00000002) {
			to_bitField |= 0x00000002;
		}
		result.pageId = this.pageId;
		if ((from_bitField & 0x00000004) == 0x00000004) {
			to_bitField |= 0x00000004;
		}
		result.workId = this.workId;
		if ((from_bitField & 0x00000008) == 0x00000008) {
			to_bitField |= 0x00000008;
		}
		result.cusId = this.cusId;
		if ((from_bitField & 0x00000010) == 0x00000010) {
			to_bitField |= 0x00000010;
		}
		result.cusMessage = this.cusMessage;
		if ((from_bitField & 0x00000020) == 0x00000020) {
			to_bitField |= 0x00000020;
		}
		result.messageType = this.messageType;
		if ((from_bitField & 0x00000040) == 0x00000040) {
			to_bitField |= 0x00000040;
		}
		result.messageTime = this.messageTime;
		if ((from_bitField & 0x00000080) == 0x00000080) {
			to_bitField |= 0x00000080;
		}
		result.cusIp = this.cusIp;
		if ((from_bitField & 0x00000100) == 0x00000100) {
			to_bitField |= 0x00000100;
		}
		result.cusOs = this.cusOs;
		if ((from_bitField & 0x00000200) == 0x00000200) {
			to_bitField |= 0x00000200;
		}
		result.cusBrowser = this.cusBrowser;
		if ((from_bitField & 0x00000400) == 0x00000400) {
			to_bitField |= 0x00000400;
		}
		result.userAgent = this.userAgent;
		if (this.repeatedFieldBuilder == null) {
			// Freezes an owned list and clears 0x800, so the message and this builder share one
			// unmodifiable list and the builder copies it before its next append.
			if ((this.bitField & 0x00000800) == 0x00000800) {
				this.senginReferers = Collections
						.unmodifiableList(this.senginReferers);
				this.bitField = (this.bitField & 0xFFFFF7FF);
			}
			result.senginReferers = this.senginReferers;
		} else {
			result.senginReferers = this.repeatedFieldBuilder.build();
		}
		// The list has no presence bit in the message, so later bits move down by one.
		if ((from_bitField & 0x00001000) == 0x00001000) {
			to_bitField |= 0x00000800;
		}
		result.seqNo = this.seqNo;
		if ((from_bitField & 0x00002000) == 0x00002000) {
			to_bitField |= 0x00001000;
		}
		result.cusArea = this.cusArea;
		if ((from_bitField & 0x00004000) == 0x00004000) {
			to_bitField |= 0x00002000;
		}
		result.cusName = this.cusName;
		if ((from_bitField & 0x00008000) == 0x00008000) {
			to_bitField |= 0x00004000;
		}
		result.mobilePhone = this.mobilePhone;
		if ((from_bitField & 0x00010000) == 0x00010000) {
			to_bitField |= 0x00008000;
		}
		result.imageUrl = this.imageUrl;
		if ((from_bitField & 0x00020000) == 0x00020000) {
			to_bitField |= 0x00010000;
		}
		result.regType = this.regType;
		if ((from_bitField & 0x00040000) == 0x00040000) {
			to_bitField |= 0x00020000;
		}
		result.sessionId = this.sessionId;
		if ((from_bitField & 0x00080000) == 0x00080000) {
			to_bitField |= 0x00040000;
		}
		result.appId = this.appId;
		if ((from_bitField & 0x00100000) == 0x00100000) {
			to_bitField |= 0x00080000;
		}
		result.kechengName = this.kechengName;
		if ((from_bitField & 0x00200000) == 0x00200000) {
			to_bitField |= 0x00100000;
		}
		result.referer = this.referer;
		// Example: sex is builder bit 0x400000 and becomes message bit 0x200000, one position
		// lower.
		if ((from_bitField & 0x00400000) == 0x00400000) {
			to_bitField |= 0x00200000;
		}
		result.sex = this.sex;

		result.bitField = to_bitField;
		// Marks the builder clean, so the next change notifies any parent builder again.
		onBuilt();
		return result;
	}

	@Override
	public final boolean isInitialized() {
		// Only the first eleven presence bits are required; an unset seqNo or any later field does
		// not make this false.
		if ((this.bitField & 0x00000001) != 0x00000001) {
			return false;
		}
		if ((this.bitField & 0x00000002) != 0x00000002) {
			return false;
		}

		if ((this.bitField & 0x00000004) != 0x00000004) {
			return false;
		}

		if ((this.bitField & 0x00000008) != 0x00000008) {
			return false;
		}

		if ((this.bitField & 0x00000010) != 0x00000010) {
			return false;
		}

		if ((this.bitField & 0x00000020) != 0x00000020) {
			return false;
		}

		if ((this.bitField & 0x00000040) != 0x00000040) {
			return false;
		}

		if ((this.bitField & 0x00000080) != 0x00000080) {
			return false;
		}

		if ((this.bitField & 0x00000100) != 0x00000100) {
			return false;
		}

		if ((this.bitField & 0x00000200) != 0x00000200) {
			return false;
		}

		if ((this.bitField & 0x00000400) != 0x00000400) {
			return false;
		}

		// Reads the count and the entries from whichever holder is active, and fails if any
		// referer is itself incomplete.
		for (int i = 0; i < (this.repeatedFieldBuilder == null ? this.senginReferers
				.size() : this.repeatedFieldBuilder.getCount()); i++) {
			if (!(this.repeatedFieldBuilder == null ? (SenginReferer) this.senginReferers
					.get(i)
					: (SenginReferer) this.repeatedFieldBuilder.getMessage(i))
					.isInitialized()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final VisitorMessageBuilder clone() {
		return this.cloneBuilder();
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return VisitorProto.visitorFieldAccessTable
				.ensureFieldAccessorsInitialized(VisitorMessage.class, VisitorMessageBuilder.class);
	}

	@Override
	public final VisitorMessage buildPartial() {
		return buildPartialInternal();
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return VisitorMessage.getDefaultInstance();
	}

	public final VisitorMessageBuilder mergeFromVisitor(
			final VisitorMessage other) {
		// An identity check: the default instance has nothing set, so merging it would change
		// nothing.
		if (other == VisitorMessage.getDefaultInstance()) {
			return this;
		}
		// Each field present in other overwrites the value here and sets its bit; absent fields
		// leave the current values alone.
		if (other.hasSiteId()) {
			this.bitField |= 0x00000001;
			this.siteId = other.getSiteId();
			onChanged();
		}
		if (other.hasPageId()) {
			this.bitField |= 0x00000002;
			this.pageId = other.pageId;
			onChanged();
		}
		if (other.hasWorkId()) {
			this.bitField |= 0x00000004;
			this.workId = other.workId;
			onChanged();
		}
		if (other.hasCusId()) {
			this.bitField |= 0x00000008;
			this.cusId = other.cusId;
			onChanged();
		}
		if (other.hasCusMessage()) {
			this.bitField |= 0x00000010;
			this.cusMessage = other.cusMessage;
			onChanged();
		}
		if (other.hasMessageType()) {
			this.bitField |= 0x00000020;
			this.messageType = other.messageType;
			onChanged();
		}
		if (other.hasMessageTime()) {
			this.bitField |= 0x00000040;
			this.messageTime = other.messageTime;
			onChanged();
		}
		if (other.hasCusIp()) {
			this.bitField |= 0x00000080;
			this.cusIp = other.cusIp;
			onChanged();
		}
		if (other.hasCusOs()) {
			this.bitField |= 0x00000100;
			this.cusOs = other.cusOs;
			onChanged();
		}
		if (other.hasCusBrowser()) {
			this.bitField |= 0x00000200;
			this.cusBrowser = other.cusBrowser;
			onChanged();
		}
		if (other.hasUserAgent()) {
			this.bitField |= 0x00000400;
			this.userAgent = other.userAgent;
			onChanged();
		}
		if (this.repeatedFieldBuilder == null) {
			// An empty incoming list changes nothing and does not call onChanged.
			if (!other.senginReferers.isEmpty()) {
				if (this.senginReferers.isEmpty()) {
					// Adopts other's list by reference and clears 0x800, marking it as shared so
					// it is never modified in place.
					this.senginReferers = other.senginReferers;
					this.bitField = (this.bitField & 0xFFFFF7FF);
				} else {
					// Example: with 2 shared entries and 3 incoming ones, the 2 are copied into a
					// new ArrayList, 0x800 is set, and the 3 are appended for 5 in total.
					if ((this.bitField & 0x00000800) != 0x00000800) {
						this.senginReferers = new ArrayList(
								this.senginReferers);
						this.bitField |= 0x00000800;
					}
					this.senginReferers.addAll(other.senginReferers);
				}
				onChanged();
			}
		} else if (!other.senginReferers.isEmpty()) {
			// An empty field builder is dropped so the incoming list can be adopted without
			// copying; it is recreated only when alwaysUseFieldBuilders is on.
			if (this.repeatedFieldBuilder.isEmpty()) {
				this.repeatedFieldBuilder.dispose();
				this.repeatedFieldBuilder = null;
				this.senginReferers = other.senginReferers;
				this.bitField = (this.bitField & 0xFFFFF7FF);
				this.repeatedFieldBuilder = (VisitorMessage.alwaysUseFieldBuilders ? getRepeatedBuilder()
						: null);
			} else {
				this.repeatedFieldBuilder.addAllMessages(other.senginReferers);
			}
		}
		if (other.hasSeqNo()) {
			this.bitField |= 0x00001000;
			this.seqNo = other.seqNo;
			onChanged();
		}
		if (other.hasCusArea()) {
			this.bitField |= 0x00002000;
			this.cusArea = other.cusArea;
			onChanged();
		}
		if (other.hasCusName()) {
			this.bitField |= 0x00004000;
			this.cusName = other.cusName;
			onChanged();
		}
		if (other.hasMobilePhone()) {
			this.bitField |= 0x00008000;
			this.mobilePhone = other.mobilePhone;
			onChanged();
		}
		if (other.hasImageUrl()) {
			this.bitField |= 0x00010000;
			this.imageUrl = other.imageUrl;
			onChanged();
		}
		if (other.hasRegType()) {
			this.bitField |= 0x00020000;
			this.regType = other.regType;
			onChanged();
		}
		if (other.hasSessionId()) {
			this.bitField |= 0x00040000;
			this.sessionId = other.sessionId;
			onChanged();
		}
		if (other.hasAppId()) {
			this.bitField |= 0x00080000;
			this.appId = other.appId;
			onChanged();
		}
		if (other.hasKechengName()) {
			this.bitField |= 0x00100000;
			this.kechengName = other.kechengName;
			onChanged();
		}
		if (other.hasReferer()) {
			this.bitField |= 0x00200000;
			this.referer = other.referer;
			onChanged();
		}
		if (other.hasSex()) {
			this.bitField |= 0x00400000;
			this.sex = other.sex;
			onChanged();
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	private RepeatedFieldBuilder getRepeatedBuilder() {
		if (this.repeatedFieldBuilder == null) {
			// The second argument tells the field builder whether the list is owned (0x800) and
			// may be changed in place rather than copied.
			this.repeatedFieldBuilder = new RepeatedFieldBuilder(
					this.senginReferers,
					(this.bitField & 0x00000800) == 0x00000800, getParentForChildren(),
					this.isClean());

			// Cleared so that no code touches the list directly; every list path checks
			// repeatedFieldBuilder first.
			this.senginReferers = null;
		}
		return this.repeatedFieldBuilder;
	}
}
