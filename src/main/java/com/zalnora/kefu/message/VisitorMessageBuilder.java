package com.zalnora.kefu.message;

import com.a.a.dc;
import com.a.a.dz;
import com.a.a.ee;
import com.a.a.eg;
import com.a.a.el;
import com.a.a.ex;
import com.a.a.fg;
import com.a.a.fh;
import com.a.a.fi;
import com.a.a.fj;
import com.a.a.fv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VisitorMessageBuilder extends ee implements VisitorMessageOrBuilder {

	private int bitField;

	private int siteId;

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

	private List senginReferers = Collections.emptyList();

	private fv repeatedFieldBuilder;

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

	private Object extraData = "";

	// Constructs a builder attached to a parent builder.
	private VisitorMessageBuilder(final eg parent) {
		super(parent);
		initFields();
	}

	VisitorMessageBuilder(final eg parent, final byte unused) {
		this(parent);
	}

	// Constructs a standalone builder.
	VisitorMessageBuilder() {
		initFields();
	}

	static VisitorMessageBuilder access$000() {
		return new VisitorMessageBuilder();
	}

	private void initFields() {
		if (VisitorMessage.alwaysUseFieldBuilders) {
			getRepeatedBuilder();
		}
	}

	private VisitorMessageBuilder cloneBuilder() {
		return new VisitorMessageBuilder().mergeFromVisitor(this.buildPartialInternal());
	}

	private VisitorMessageBuilder mergeFrom(final com.a.a.k input, final dz extensionRegistry)
			throws IOException {
		VisitorMessage parsedMessage = null;
		try {
			parsedMessage = (VisitorMessage) VisitorMessage.PARSER
					.a(input, extensionRegistry);
		} catch (ex e) {
			parsedMessage = (VisitorMessage) e.a();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFromVisitor(parsedMessage);
			}
		}
		return this;
	}

	private VisitorMessageBuilder mergeFrom(final fg other) {
		if (other instanceof VisitorMessage) {
			return mergeFromVisitor((VisitorMessage) other);
		} else {
			super.a(other);
			return this;
		}
	}

	@Override
	public final com.a.a.b a(final com.a.a.k input, final dz extensionRegistry)
			throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final dc e() {
		return VisitorMessageProto.messageDescriptor;
	}

	private VisitorMessage build() {
		final VisitorMessage result = buildPartialInternal();
		if (!result.a()) {
			throw b(result);
		}
		return result;
	}

	private VisitorMessage buildPartialInternal() {
		final VisitorMessage result = new VisitorMessage(this, (byte) 0);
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
			if ((this.bitField & 0x00000800) == 0x00000800) {
				this.senginReferers = Collections
						.unmodifiableList(this.senginReferers);
				this.bitField = (this.bitField & 0xFFFFF7FF);
			}
			result.senginReferers = this.senginReferers;
		} else {
			result.senginReferers = this.repeatedFieldBuilder.d();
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
		if ((from_bitField & 0x00400000) == 0x00400000) {
			to_bitField |= 0x00200000;
		}
		result.extraData = this.extraData;

		result.bitField = to_bitField;
		n();
		return result;
	}

	@Override
	public final com.a.a.b a(final fg other) {
		return mergeFrom(other);
	}

	@Override
	public final boolean a() {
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

		for (int i = 0; i < (this.repeatedFieldBuilder == null ? this.senginReferers
				.size() : this.repeatedFieldBuilder.b()); i++) {
			if (!(this.repeatedFieldBuilder == null ? (SenginReferer) this.senginReferers
					.get(i)
					: (SenginReferer) this.repeatedFieldBuilder.a(i, false))
					.a()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final com.a.a.b b() {
		return this.cloneBuilder();
	}

	@Override
	public final com.a.a.d b(final com.a.a.k input,
			final dz extensionRegistry) throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final com.a.a.d c() {
		return this.cloneBuilder();
	}

	@Override
	public final fh c(final fg other) {
		return this.mergeFrom(other);
	}

	@Override
	public final fj c(final com.a.a.k input,
			final dz extensionRegistry) throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final Object clone() {
		return this.cloneBuilder();
	}

	@Override
	protected final el d() {
		return VisitorMessageProto.messageFieldAccessTable
				.a(VisitorMessage.class, VisitorMessageBuilder.class);
	}

	@Override
	public final ee h() {
		return this.cloneBuilder();
	}

	@Override
	public final fg i() {
		final VisitorMessage result = buildPartialInternal();
		return result;
	}

	@Override
	public final fg j() {
		return build();
	}

	@Override
	public final fi k() {
		return build();
	}

	@Override
	public final fg w() {
		return VisitorMessage.getDefaultInstance();
	}

	public final VisitorMessageBuilder mergeFromVisitor(
			final VisitorMessage other) {
		if (other == VisitorMessage.getDefaultInstance()) {
			return this;
		}
		if (other.hasSiteId()) {
			final int otherSiteId = other.getSiteId();
			this.bitField |= 0x00000001;
			this.siteId = otherSiteId;
			q();
		}
		if (other.hasPageId()) {
			this.bitField |= 0x00000002;
			this.pageId = other.pageId;
			q();
		}
		if (other.hasWorkId()) {
			this.bitField |= 0x00000004;
			this.workId = other.workId;
			q();
		}
		if (other.hasCusId()) {
			this.bitField |= 0x00000008;
			this.cusId = other.cusId;
			q();
		}
		if (other.hasCusMessage()) {
			this.bitField |= 0x00000010;
			this.cusMessage = other.cusMessage;
			q();
		}
		if (other.hasMessageType()) {
			this.bitField |= 0x00000020;
			this.messageType = other.messageType;
			q();
		}
		if (other.hasMessageTime()) {
			this.bitField |= 0x00000040;
			this.messageTime = other.messageTime;
			q();
		}
		if (other.hasCusIp()) {
			this.bitField |= 0x00000080;
			this.cusIp = other.cusIp;
			q();
		}
		if (other.hasCusOs()) {
			this.bitField |= 0x00000100;
			this.cusOs = other.cusOs;
			q();
		}
		if (other.hasCusBrowser()) {
			this.bitField |= 0x00000200;
			this.cusBrowser = other.cusBrowser;
			q();
		}
		if (other.hasUserAgent()) {
			this.bitField |= 0x00000400;
			this.userAgent = other.userAgent;
			q();
		}
		if (this.repeatedFieldBuilder == null) {
			if (!other.senginReferers.isEmpty()) {
				if (this.senginReferers.isEmpty()) {
					this.senginReferers = other.senginReferers;
					this.bitField = (this.bitField & 0xFFFFF7FF);
				} else {
					if ((this.bitField & 0x00000800) != 0x00000800) {
						this.senginReferers = new ArrayList(
								this.senginReferers);
						this.bitField |= 0x00000800;
					}
					this.senginReferers.addAll(other.senginReferers);
				}
				q();
			}
		} else if (!other.senginReferers.isEmpty()) {
			if (this.repeatedFieldBuilder.c()) {
				this.repeatedFieldBuilder.a = null;
				this.repeatedFieldBuilder = null;
				this.senginReferers = other.senginReferers;
				this.bitField = (this.bitField & 0xFFFFF7FF);
				this.repeatedFieldBuilder = (VisitorMessage.alwaysUseFieldBuilders ? getRepeatedBuilder()
						: null);
			} else {
				this.repeatedFieldBuilder.a(other.senginReferers);
			}
		}
		if (other.hasSeqNo()) {
			this.bitField |= 0x00001000;
			this.seqNo = other.seqNo;
			q();
		}
		if (other.hasCusArea()) {
			this.bitField |= 0x00002000;
			this.cusArea = other.cusArea;
			q();
		}
		if (other.hasCusName()) {
			this.bitField |= 0x00004000;
			this.cusName = other.cusName;
			q();
		}
		if (other.hasMobilePhone()) {
			this.bitField |= 0x00008000;
			this.mobilePhone = other.mobilePhone;
			q();
		}
		if (other.hasImageUrl()) {
			this.bitField |= 0x00010000;
			this.imageUrl = other.imageUrl;
			q();
		}
		if (other.hasRegType()) {
			this.bitField |= 0x00020000;
			this.regType = other.regType;
			q();
		}
		if (other.hasSessionId()) {
			this.bitField |= 0x00040000;
			this.sessionId = other.sessionId;
			q();
		}
		if (other.hasAppId()) {
			this.bitField |= 0x00080000;
			this.appId = other.appId;
			q();
		}
		if (other.hasKechengName()) {
			this.bitField |= 0x00100000;
			this.kechengName = other.kechengName;
			q();
		}
		if (other.hasReferer()) {
			this.bitField |= 0x00200000;
			this.referer = other.referer;
			q();
		}
		if (other.hasExtraData()) {
			this.bitField |= 0x00400000;
			this.extraData = other.extraData;
			q();
		}
		c(other.g());
		return this;
	}

	private fv getRepeatedBuilder() {
		if (this.repeatedFieldBuilder == null) {
			this.repeatedFieldBuilder = new fv(
					this.senginReferers,
					(this.bitField & 0x00000800) == 0x00000800, p(),
					this.a_3);

			this.senginReferers = null;
		}
		return this.repeatedFieldBuilder;
	}
}
