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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatResponseBuilder extends ee
        implements ChatResponseOrBuilder
{
    private int bitField0_;
    private int code_;
    private Object msg_ = "";
    private List data_ = Collections.emptyList();
    private fv dataBuilder_;

    static ChatResponseBuilder create()
    {
        return new ChatResponseBuilder();
    }

    public final dc e()
    {
        return ProtoDescriptors.responseDescriptor;
    }

    protected final el d()
    {
        return ProtoDescriptors.responseFieldAccessors.a(ChatResponse.class, ChatResponseBuilder.class);
    }

    public final com.a.a.b a(fg other)
    {
        return mergeFromMessage(other);
    }

    public final fh c(fg other)
    {
        return mergeFromMessage(other);
    }

    private ChatResponseBuilder mergeFromMessage(fg other)
    {
        if ((other instanceof ChatResponse))
            return mergeResponse((ChatResponse)other);
        super.a(other);
        return this;
    }

    public final com.a.a.b a(com.a.a.k input, dz registry)
    {
        return mergeFromStream(input, registry);
    }

    public final com.a.a.d b(com.a.a.k input, dz registry)
    {
        return mergeFromStream(input, registry);
    }

    public final fj c(com.a.a.k input, dz registry)
    {
        return mergeFromStream(input, registry);
    }

    public final ChatResponseBuilder mergeResponse(ChatResponse other)
    {
        if (other == ChatResponse.getDefaultInstance())
            return this;
        if (other.hasCode())
        {
            int i = other.getCode();
            this.bitField0_ |= 1;
            this.code_ = i;
            q();
        }
        if (other.hasMsg())
        {
            this.bitField0_ |= 2;
            this.msg_ = other.msg;
            q();
        }
        if (this.dataBuilder_ == null)
        {
            if (!other.data.isEmpty())
            {
                if (this.data_.isEmpty())
                {
                    this.data_ = other.data;
                    this.bitField0_ &= -5;
                }
                else
                {
                    if ((0x4 & this.bitField0_) != 4)
                    {
                        this.data_ = new ArrayList(this.data_);
                        this.bitField0_ |= 4;
                    }
                    this.data_.addAll(other.data);
                }
                q();
            }
        }
        else if (!other.data.isEmpty())
        {
            if (this.dataBuilder_.c())
            {
                this.dataBuilder_.a = null;
                this.dataBuilder_ = null;
                this.data_ = other.data;
                this.bitField0_ &= -5;
                this.dataBuilder_ = ChatResponse.c ? getDataFieldBuilder() : null;
            }
            else
            {
                this.dataBuilder_.a(other.data);
            }
        }
        c(other.g());
        return this;
    }

    public final com.a.a.b b()
    {
        return cloneBuilder();
    }

    private ChatResponse build()
    {
        ChatResponse result = buildPartial();
        if (!result.a())
            throw b(result);
        return result;
    }

    private ChatResponse buildPartial()
    {
        ChatResponse result = new ChatResponse(this, (byte)0);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 0x1) == 1)
            to |= 1;
        result.code = this.code_;
        if ((from & 0x2) == 2)
            to |= 2;
        result.msg = this.msg_;
        if (this.dataBuilder_ == null)
        {
            if ((0x4 & this.bitField0_) == 4)
            {
                this.data_ = Collections.unmodifiableList(this.data_);
                this.bitField0_ &= -5;
            }
            result.data = this.data_;
        }
        else
        {
            result.data = this.dataBuilder_.d();
        }
        result.bitField0 = to;
        n();
        return result;
    }

    public final fi k()
    {
        return build();
    }

    public final fg w()
    {
        return ChatResponse.getDefaultInstance();
    }

    public final boolean a()
    {
        if ((this.bitField0_ & 0x1) != 1)
            return false;
        for (int j = 0; j < (this.dataBuilder_ == null ? this.data_.size() : this.dataBuilder_.b()); j++)
        {
            if (!(this.dataBuilder_ == null ? (LeaveMessage)this.data_.get(j) : (LeaveMessage)this.dataBuilder_.a(j, false)).a())
                return false;
        }
        return true;
    }

    private ChatResponseBuilder cloneBuilder()
    {
        return new ChatResponseBuilder().mergeResponse(buildPartial());
    }

    public final ee h()
    {
        return cloneBuilder();
    }

    public final com.a.a.d c()
    {
        return cloneBuilder();
    }

    public final Object clone()
    {
        return cloneBuilder();
    }

    public final fg j()
    {
        return build();
    }

    public final fg i()
    {
        return buildPartial();
    }

    private void maybeForceBuilderInitialization()
    {
        if (ChatResponse.c)
            getDataFieldBuilder();
    }

    private fv getDataFieldBuilder()
    {
        if (this.dataBuilder_ == null)
        {
            this.dataBuilder_ = new fv(this.data_, (0x4 & this.bitField0_) == 4, p(), a_3);
            this.data_ = null;
        }
        return this.dataBuilder_;
    }

    ChatResponseBuilder()
    {
        maybeForceBuilderInitialization();
    }

    private ChatResponseBuilder(eg parent)
    {
        super(parent);
        maybeForceBuilderInitialization();
    }

    ChatResponseBuilder(eg parent, byte unused)
    {
        this(parent);
    }

    private ChatResponseBuilder mergeFromStream(com.a.a.k input, dz registry)
    {
        try
        {
            ChatResponse parsedMessage = null;
            try
            {
                // Lets the ex handler below compile whatever the parser declares.
                if (false)
                    throw (ex)null;
                parsedMessage = (ChatResponse)ChatResponse.PARSER.a(input, registry);
            }
            catch (ex e)
            {
                parsedMessage = (ChatResponse)e.a();
                throw e;
            }
            finally
            {
                if (parsedMessage != null)
                    mergeResponse(parsedMessage);
            }
            return this;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
