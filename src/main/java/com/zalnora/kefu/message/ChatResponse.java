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

public final class ChatResponse extends ed
        implements ChatResponseOrBuilder
{
    public static fs PARSER = new ChatResponseParser();
    private static final ChatResponse defaultInstance;
    int bitField0;
    int code;
    Object msg;
    List data;
    private final gy unknownFields;
    private int memoizedSerializedSize;
    private byte memoizedIsInitialized;

    protected final el h()
    {
        return ProtoDescriptors.responseFieldAccessors.a(ChatResponse.class, ChatResponseBuilder.class);
    }

    protected final fh a(eg parent)
    {
        return new ChatResponseBuilder(parent, (byte)0);
    }

    public final fs i()
    {
        return PARSER;
    }

    public final boolean hasCode()
    {
        return (this.bitField0 & 0x1) == 1;
    }

    public final int getCode()
    {
        return this.code;
    }

    public final boolean hasMsg()
    {
        return (this.bitField0 & 0x2) == 2;
    }

    private com.a.a.h getMsgBytes()
    {
        Object value = this.msg;
        if ((value instanceof String))
        {
            com.a.a.h bytes = com.a.a.h.a((String)value);
            this.msg = bytes;
            return bytes;
        }
        return (com.a.a.h)value;
    }

    public final List getDataList()
    {
        return this.data;
    }

    public static ChatResponse getDefaultInstance()
    {
        return defaultInstance;
    }

    public final fg w()
    {
        return defaultInstance;
    }

    private void initFields()
    {
        this.code = 0;
        this.msg = "";
        this.data = Collections.emptyList();
    }

    public final boolean a()
    {
        byte b = this.memoizedIsInitialized;
        if (b == 1)
            return true;
        if (b == 0)
            return false;
        if (!hasCode())
        {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.data.size(); i++)
            if (!((LeaveMessage)this.data.get(i)).a())
            {
                this.memoizedIsInitialized = 0;
                return false;
            }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final void a(com.a.a.m output)
            throws IOException
    {
        b();
        if ((this.bitField0 & 0x1) == 1)
            output.a(1, this.code);
        for (int i = 0; i < this.data.size(); i++)
            output.b(2, (fi)this.data.get(i));
        if ((this.bitField0 & 0x2) == 2)
            output.a(16, getMsgBytes());
        this.unknownFields.a(output);
    }

    public final int b()
    {
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        int j = 0;
        if ((this.bitField0 & 0x1) == 1)
            j = 0 + com.a.a.m.d(1, this.code);
        for (int k = 0; k < this.data.size(); k++)
            j += com.a.a.m.d(2, (fi)this.data.get(k));
        if ((this.bitField0 & 0x2) == 2)
            j += com.a.a.m.c(16, getMsgBytes());
        int size = j + this.unknownFields.b();
        this.memoizedSerializedSize = size;
        return size;
    }

    private ChatResponse()
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = gy.e();
    }

    private ChatResponse(com.a.a.k input, dz registry)
    {
        try
        {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            gz unknownFieldsBuilder = gy.c();
            int mutableBits = 0;
            try
            {
                boolean done = false;
                while (!done)
                {
                    int tag = input.a();
                    switch (tag)
                    {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0 |= 1;
                            this.code = input.f();
                            break;
                        case 18:
                            if ((mutableBits & 0x4) != 4)
                            {
                                this.data = new ArrayList();
                                mutableBits |= 4;
                            }
                            this.data.add(input.a(LeaveMessage.PARSER, registry));
                            break;
                        case 130:
                            com.a.a.h bytes = input.d();
                            this.bitField0 |= 2;
                            this.msg = bytes;
                            break;
                        default:
                            if (!a(input, unknownFieldsBuilder, registry, tag))
                                done = true;
                            break;
                    }
                }
            }
            catch (ex e)
            {
                throw e.a(this);
            }
            catch (IOException e)
            {
                throw new ex(e.getMessage()).a(this);
            }
            finally
            {
                if ((mutableBits & 0x4) == 4)
                    this.data = Collections.unmodifiableList(this.data);
                this.unknownFields = unknownFieldsBuilder.b();
                G();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    ChatResponse(com.a.a.k input, dz registry, byte unused)
    {
        this(input, registry);
    }

    private ChatResponse(ee builder)
    {
        super((byte)0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.g();
    }

    ChatResponse(ee builder, byte unused)
    {
        this(builder);
    }

    public static ChatResponse parseFrom(byte[] bytes)
            throws ex
    {
        return (ChatResponse)PARSER.a(bytes);
    }

    public final fh u()
    {
        return ChatResponseBuilder.create();
    }

    public final fj v()
    {
        return ChatResponseBuilder.create().mergeResponse(this);
    }

    public final gy g()
    {
        return this.unknownFields;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    static
    {
        defaultInstance = new ChatResponse();
        defaultInstance.initFields();
    }
}
