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

public final class CustomerInfoBuilder extends ee
        implements CustomerInfoOrBuilder
{
    private int bitField0;
    private Object cusName_ = "";
    private Object cusPhone_ = "";
    private int siteId_;
    private Object pageId_ = "";
    private Object workId_ = "";
    private Object cusId_ = "";
    private int messageType_;
    private Object cusMessage_ = "";
    private Object cusIp_ = "";
    private Object cusOs_ = "";
    private Object cusBrowser_ = "";

    static CustomerInfoBuilder create()
    {
        return new CustomerInfoBuilder();
    }

    public final dc e()
    {
        return ReplyProto.userDescriptor;
    }

    protected final el d()
    {
        return ReplyProto.userFieldAccessTable.a(ChatRecord.class, CustomerInfoBuilder.class);
    }

    public final com.a.a.b a(fg other)
    {
        return mergeFromMessage(other);
    }

    public final fh c(fg other)
    {
        return mergeFromMessage(other);
    }

    private CustomerInfoBuilder mergeFromMessage(fg other)
    {
        if ((other instanceof ChatRecord))
            return mergeInfo((ChatRecord)other);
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

    public final CustomerInfoBuilder mergeInfo(ChatRecord other)
    {
        if (other == ChatRecord.getDefaultInstance())
            return this;
        if (other.hasCusName())
        {
            this.bitField0 |= 1;
            this.cusName_ = other.cusName;
            q();
        }
        if (other.hasSiteId())
        {
            int i = other.getSiteId();
            this.bitField0 |= 2;
            this.siteId_ = i;
            q();
        }
        if (other.hasCusPhone())
        {
            this.bitField0 |= 4;
            this.cusPhone_ = other.cusPhone;
            q();
        }
        if (other.hasPageId())
        {
            this.bitField0 |= 8;
            this.pageId_ = other.pageId;
            q();
        }
        if (other.hasWorkId())
        {
            this.bitField0 |= 16;
            this.workId_ = other.workId;
            q();
        }
        if (other.hasCusId())
        {
            this.bitField0 |= 32;
            this.cusId_ = other.cusId;
            q();
        }
        if (other.hasMessageType())
        {
            int j = other.getMessageType();
            this.bitField0 |= 64;
            this.messageType_ = j;
            q();
        }
        if (other.hasCusMessage())
        {
            this.bitField0 |= 128;
            this.cusMessage_ = other.cusMessage;
            q();
        }
        if (other.hasCusIp())
        {
            this.bitField0 |= 256;
            this.cusIp_ = other.cusIp;
            q();
        }
        if (other.hasCusOs())
        {
            this.bitField0 |= 512;
            this.cusOs_ = other.cusOs;
            q();
        }
        if (other.hasCusBrowser())
        {
            this.bitField0 |= 1024;
            this.cusBrowser_ = other.cusBrowser;
            q();
        }
        c(other.g());
        return this;
    }

    public final com.a.a.b b()
    {
        return cloneBuilder();
    }

    private ChatRecord build()
    {
        ChatRecord result = buildPartial();
        if (!result.a())
            throw b(result);
        return result;
    }

    private ChatRecord buildPartial()
    {
        ChatRecord result = new ChatRecord(this, (byte)0);
        int from = this.bitField0;
        int to = 0;
        if ((from & 0x1) == 1)
            to |= 1;
        result.cusName = this.cusName_;
        if ((from & 0x2) == 2)
            to |= 2;
        result.siteId = this.siteId_;
        if ((from & 0x4) == 4)
            to |= 4;
        result.cusPhone = this.cusPhone_;
        if ((from & 0x8) == 8)
            to |= 8;
        result.pageId = this.pageId_;
        if ((from & 0x10) == 16)
            to |= 16;
        result.workId = this.workId_;
        if ((from & 0x20) == 32)
            to |= 32;
        result.cusId = this.cusId_;
        if ((from & 0x40) == 64)
            to |= 64;
        result.messageType = this.messageType_;
        if ((from & 0x80) == 128)
            to |= 128;
        result.cusMessage = this.cusMessage_;
        if ((from & 0x100) == 256)
            to |= 256;
        result.cusIp = this.cusIp_;
        if ((from & 0x200) == 512)
            to |= 512;
        result.cusOs = this.cusOs_;
        if ((from & 0x400) == 1024)
            to |= 1024;
        result.cusBrowser = this.cusBrowser_;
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
        return ChatRecord.getDefaultInstance();
    }

    public final boolean a()
    {
        return ((this.bitField0 & 0x1) == 1) && ((this.bitField0 & 0x2) == 2) && ((this.bitField0 & 0x4) == 4) && ((this.bitField0 & 0x8) == 8) && ((this.bitField0 & 0x10) == 16) && ((this.bitField0 & 0x20) == 32) && ((this.bitField0 & 0x40) == 64) && ((this.bitField0 & 0x80) == 128) && ((this.bitField0 & 0x100) == 256);
    }

    private CustomerInfoBuilder cloneBuilder()
    {
        return new CustomerInfoBuilder().mergeInfo(buildPartial());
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

    CustomerInfoBuilder()
    {
        if (!ChatRecord.c)
        {
            return;
        }
    }

    private CustomerInfoBuilder(eg parent)
    {
        super(parent);
        if (!ChatRecord.c)
        {
            return;
        }
    }

    CustomerInfoBuilder(eg parent, byte unused)
    {
        this(parent);
    }

    private CustomerInfoBuilder mergeFromStream(com.a.a.k input, dz registry)
    {
        try
        {
            ChatRecord parsedMessage = null;
            try
            {
                // Lets the ex handler below compile whatever the parser declares.
                if (false)
                    throw (ex)null;
                parsedMessage = (ChatRecord)ChatRecord.PARSER.a(input, registry);
            }
            catch (ex e)
            {
                parsedMessage = (ChatRecord)e.a();
                throw e;
            }
            finally
            {
                if (parsedMessage != null)
                    mergeInfo(parsedMessage);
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
