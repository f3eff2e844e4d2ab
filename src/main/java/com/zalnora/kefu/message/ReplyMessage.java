package com.zalnora.kefu.message;

import com.a.a.dz;
import com.a.a.ed;
import com.a.a.ee;
import com.a.a.eg;
import com.a.a.el;
import com.a.a.ex;
import com.a.a.fg;
import com.a.a.fh;
import com.a.a.fi;
import com.a.a.fj;
import com.a.a.fs;
import com.a.a.gy;
import com.a.a.gz;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReplyMessage extends ed implements ResultOrBuilder {

	private final gy unknownFields;
	int bitField;
	int code;
	Object msg;
	List data;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	private static final ReplyMessage DEFAULT_INSTANCE;
	public static fs PARSER = new ReplyMessageParser();

	private ReplyMessage(ee builder) {
		super((byte) 0);
		this.unknownFields = builder.g();
	}

	ReplyMessage(ee builder, byte unused) {
		this(builder);
	}

	private ReplyMessage(final com.a.a.k input,
			final dz extensionRegistry) throws ex {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		initFields();
		int mutable_bitField = 0;
		final gz unknownFields = gy.c();
		try {
			boolean done = false;
			while (!done) {
				final int tag = input.a();
				switch (tag) {
				case 0:
					done = true;
					break;
				case 8:
					this.bitField |= 0x00000001;
					this.code = input.f();
					break;
				case 18: {
					if ((mutable_bitField & 0x00000004) != 0x00000004) {
						this.data = new ArrayList();
						mutable_bitField |= 0x00000004;
					}
					this.data.add(input.a(ChatRecord.PARSER,
							extensionRegistry));
					break;
				}
				case 130: {
					final com.a.a.h bs = input.d();
					this.bitField |= 0x00000002;
					this.msg = bs;
					break;
				}
				default: {
					if (!a(input, unknownFields, extensionRegistry,
							tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (ex e) {
			throw e.a(this);
		} catch (IOException e2) {
			throw new ex(e2.getMessage()).a(this);
		} finally {
			if ((mutable_bitField & 0x00000004) == 0x00000004) {
				this.data = Collections
						.unmodifiableList(this.data);
			}
			this.unknownFields = unknownFields.b();
			G();
		}
	}

	ReplyMessage(final com.a.a.k input, final dz extensionRegistry,
			byte unused) throws ex {
		this(input, extensionRegistry);
	}

	@Override
	protected final fh a(eg parent) {
		return new ReplyMessageBuilder(parent, (byte) 0);
	}

	@Override
	public final void a(final com.a.a.m output)
			throws IOException {
		b();
		if ((this.bitField & 0x00000001) == 0x00000001) {
			output.a(1, this.code);
		}

		for (int i = 0; i < this.data.size(); i++) {
			output.b(2, (fi) this.data.get(i));
		}
		if ((this.bitField & 0x00000002) == 0x00000002) {
			output.a(16, this.getMsgBytes());
		}
		this.unknownFields.a(output);
	}

	@Override
	public final boolean a() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}

		if (!hasCode()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		for (int i = 0; i < this.data.size(); i++) {
			if (!((ChatRecord) this.data.get(i)).a()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final int b() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if ((this.bitField & 0x00000001) == 0x00000001) {
			size += com.a.a.m.d(1, this.code);
		}
		for (int i = 0; i < this.data.size(); i++) {
			size += com.a.a.m.d(2, (fi) this.data.get(i));
		}
		if ((this.bitField & 0x00000002) == 0x00000002) {
			size += com.a.a.m.c(16, this.getMsgBytes());
		}
		size += this.unknownFields.b();
		this.memoizedSerializedSize = size;
		return size;
	}

	private ReplyMessage() {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = gy.e();
	}

	@Override
	public final gy g() {
		return this.unknownFields;
	}

	@Override
	protected final el h() {
		return ReplyProto.responseFieldAccessTable.a(ReplyMessage.class,
				ReplyMessageBuilder.class);
	}

	@Override
	public final fs i() {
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
		 final ReplyMessage instance = new ReplyMessage();
		 DEFAULT_INSTANCE = instance;
		 instance.initFields();
	}

	
	public static ReplyMessage parseFrom(final byte[] data)
			throws ex {
		return (ReplyMessage) ReplyMessage.PARSER.a(data);
	}

	@Override
	public final fh u() {
		return ReplyMessageBuilder.access$000();
	}

	@Override
	public final fj v() {
		return ReplyMessageBuilder.access$000().a(this);
	}

	@Override
	public final fg w() {
		return DEFAULT_INSTANCE;
	}

	private com.a.a.h getMsgBytes() {
		Object ref = this.msg;
		if (ref instanceof String) {
			final com.a.a.h data = com.a.a.h
					.a((String) ref);
			this.msg = data;
			return data;
		}
		return (com.a.a.h) ref;
	}

	private void initFields() {
		this.code = 0;
		this.msg = "";
		this.data = Collections.emptyList();
	}
}
