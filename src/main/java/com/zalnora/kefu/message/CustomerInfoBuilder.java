/*
 * Accumulates customer-record values and builds ChatRecord messages from them, using the
 * descriptor and accessor table in ReplyProto. It tracks eleven fields, ten Object values that
 * start as empty strings plus a long messTime, each with its own presence bit in bitField0.
 * mergeInfo copies the set fields from an existing ChatRecord and is reused for stream merging and
 * cloning. buildPartial copies every value and carries the presence bits over, and build rejects
 * any result that ChatRecord reports as uninitialized.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

public final class CustomerInfoBuilder extends GeneratedMessage.Builder
        implements CustomerInfoOrBuilder
{
    /**
     * Presence bits: 0x1 cusName, 0x2 siteId, 0x4 cusPhone, 0x8 imageUrl, 0x10 workId, 0x20 cusId,
     * 0x40 messTime, 0x80 cusMessage, 0x100 cusIp, 0x200 seqNo, 0x400 cusArea. siteId and cusPhone
     * are not in the order the fields are declared.
     */
    private int bitField0;
    private Object cusName_ = "";
    private Object cusPhone_ = "";
    private Object siteId_ = "";
    private Object imageUrl_ = "";
    private Object workId_ = "";
    private Object cusId_ = "";
    private long messTime_;
    private Object cusMessage_ = "";
    private Object cusIp_ = "";
    private Object seqNo_ = "";
    private Object cusArea_ = "";

    static CustomerInfoBuilder create()
    {
        return new CustomerInfoBuilder();
    }

    public final Descriptors.Descriptor getDescriptorForType()
    {
        return ReplyProto.userDescriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Pairs ChatRecord with this builder class; the table resolves its reflective accessors
        // against these two classes.
        return ReplyProto.userFieldAccessTable.ensureFieldAccessorsInitialized(ChatRecord.class, CustomerInfoBuilder.class);
    }

    public final CustomerInfoBuilder mergeFrom(Message other)
    {
        return mergeFromMessage(other);
    }

    private CustomerInfoBuilder mergeFromMessage(Message other)
    {
        if ((other instanceof ChatRecord))
            return mergeInfo((ChatRecord)other);
        super.mergeFrom(other);
        return this;
    }

    public final CustomerInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry)
    {
        return mergeFromStream(input, registry);
    }

    /**
     * Returns unchanged for the shared default record. Each field set in other overwrites this
     * builder's value and sets the matching bit, unset fields leave existing values alone, and
     * unknown fields are merged in.
     */
    public final CustomerInfoBuilder mergeInfo(ChatRecord other)
    {
        if (other == ChatRecord.getDefaultInstance())
            return this;
        if (other.hasCusName())
        {
            this.bitField0 |= 1;
            // Reads the stored field itself rather than a getter, keeping whatever representation
            // ChatRecord holds.
            this.cusName_ = other.cusName;
            onChanged();
        }
        if (other.hasSiteId())
        {
            this.bitField0 |= 2;
            this.siteId_ = other.getSiteId();
            onChanged();
        }
        if (other.hasCusPhone())
        {
            this.bitField0 |= 4;
            this.cusPhone_ = other.cusPhone;
            onChanged();
        }
        if (other.hasImageUrl())
        {
            this.bitField0 |= 8;
            this.imageUrl_ = other.imageUrl;
            onChanged();
        }
        if (other.hasWorkId())
        {
            this.bitField0 |= 16;
            this.workId_ = other.workId;
            onChanged();
        }
        if (other.hasCusId())
        {
            this.bitField0 |= 32;
            this.cusId_ = other.cusId;
            onChanged();
        }
        if (other.hasMessTime())
        {
            this.bitField0 |= 64;
            this.messTime_ = other.getMessTime();
            onChanged();
        }
        if (other.hasCusMessage())
        {
            this.bitField0 |= 128;
            this.cusMessage_ = other.cusMessage;
            onChanged();
        }
        if (other.hasCusIp())
        {
            this.bitField0 |= 256;
            this.cusIp_ = other.cusIp;
            onChanged();
        }
        if (other.hasSeqNo())
        {
            this.bitField0 |= 512;
            this.seqNo_ = other.seqNo;
            onChanged();
        }
        if (other.hasCusArea())
        {
            this.bitField0 |= 1024;
            this.cusArea_ = other.cusArea;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final ChatRecord build()
    {
        ChatRecord result = buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result);
        return result;
    }

    /**
     * Every value is copied whether or not it was set; only the bits carried into result.bitField0
     * decide presence. The bits map one to one, so from = 0x41 (cusName and messTime) gives to =
     * 0x41.
     */
    public final ChatRecord buildPartial()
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
        result.imageUrl = this.imageUrl_;
        if ((from & 0x10) == 16)
            to |= 16;
        result.workId = this.workId_;
        if ((from & 0x20) == 32)
            to |= 32;
        result.cusId = this.cusId_;
        if ((from & 0x40) == 64)
            to |= 64;
        result.messTime = this.messTime_;
        if ((from & 0x80) == 128)
            to |= 128;
        result.cusMessage = this.cusMessage_;
        if ((from & 0x100) == 256)
            to |= 256;
        result.cusIp = this.cusIp_;
        if ((from & 0x200) == 512)
            to |= 512;
        result.seqNo = this.seqNo_;
        if ((from & 0x400) == 1024)
            to |= 1024;
        result.cusArea = this.cusArea_;
        result.bitField0 = to;
        onBuilt();
        return result;
    }

    public final Message getDefaultInstanceForType()
    {
        return ChatRecord.getDefaultInstance();
    }

    /**
     * True only when the nine lowest bits are all set, that is bitField0 & 0x1FF equals 0x1FF;
     * seqNo (0x200) and cusArea (0x400) may be missing. Example: 0x1FF passes, but 0x2FF fails
     * because the cusIp bit 0x100 is clear.
     */
    public final boolean isInitialized()
    {
        return ((this.bitField0 & 0x1) == 1) && ((this.bitField0 & 0x2) == 2) && ((this.bitField0 & 0x4) == 4) && ((this.bitField0 & 0x8) == 8) && ((this.bitField0 & 0x10) == 16) && ((this.bitField0 & 0x20) == 32) && ((this.bitField0 & 0x40) == 64) && ((this.bitField0 & 0x80) == 128) && ((this.bitField0 & 0x100) == 256);
    }

    private CustomerInfoBuilder cloneBuilder()
    {
        return new CustomerInfoBuilder().mergeInfo(buildPartial());
    }

    public final CustomerInfoBuilder clone()
    {
        return cloneBuilder();
    }

    /**
     * The body does nothing beyond the alwaysUseFieldBuilders check, because none of the fields
     * holds nested messages.
     */
    CustomerInfoBuilder()
    {
        if (!ChatRecord.alwaysUseFieldBuilders)
        {
            return;
        }
    }

    private CustomerInfoBuilder(Object parent)
    {
        super(BuilderParents.of(parent));
        if (!ChatRecord.alwaysUseFieldBuilders)
        {
            return;
        }
    }

    CustomerInfoBuilder(Object parent, byte unused)
    {
        this(parent);
    }

    /**
     * Same pattern as the other stream merges: a failed parse still merges the fields read so far
     * into this builder before the exception is rethrown.
     */
    private CustomerInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry)
    {
        try
        {
            ChatRecord parsedMessage = null;
            try
            {
                parsedMessage = (ChatRecord)ChatRecord.PARSER.parsePartialFrom(input, registry);
            }
            catch (InvalidProtocolBufferException e)
            {
                parsedMessage = (ChatRecord)e.getUnfinishedMessage();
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
