/*
 * Mutable builder for PacketBody. Setters set a has-bit and store the value, and string setters
 * reject null. buildPartial copies the seven values and the bit mask into a new PacketBody.
 * getWorkId, getCusId, getMessage and getSendTime return the current value, which is "" or 0 if
 * the field was never set.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of PacketBody.
public final class Packet extends GeneratedMessage.Builder
{
    /**
     * Has-bits are 1 workId, 2 cusId, 4 message, 8 sendTime, 16 siteId, 32 senderType and 64
     * nickname.
     */
    private int bitField0_;
    private Object workId_ = "";
    private int cusId_;
    private Object message_ = "";
    private int sendTime_;
    private Object siteId_ = "";
    private int senderType_;
    private Object nickname_ = "";

    Packet()
    {
    }

    Packet(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.packetBodyFieldAccessors.ensureFieldAccessorsInitialized(PacketBody.class, Packet.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return PacketBody.getDefaultInstance();
    }

    public final Packet setWorkId(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 1;
        this.workId_ = value;
        onChanged();
        return this;
    }

    /**
     * Int setters accept any value, including 0 and negatives, and the bit still marks the field
     * present.
     */
    public final Packet setCusId(int value)
    {
        this.bitField0_ |= 2;
        this.cusId_ = value;
        onChanged();
        return this;
    }

    public final Packet setMessage(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 4;
        this.message_ = value;
        onChanged();
        return this;
    }

    public final Packet setSendTime(int value)
    {
        this.bitField0_ |= 8;
        this.sendTime_ = value;
        onChanged();
        return this;
    }

    public final Packet setSiteId(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 16;
        this.siteId_ = value;
        onChanged();
        return this;
    }

    public final Packet setSenderType(int value)
    {
        this.bitField0_ |= 32;
        this.senderType_ = value;
        onChanged();
        return this;
    }

    public final Packet setNickname(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 64;
        this.nickname_ = value;
        onChanged();
        return this;
    }

    public final String getWorkId()
    {
        // The cast holds because the string fields start as "" and the setters store only Strings.
        return (String)this.workId_;
    }

    public final int getCusId()
    {
        return this.cusId_;
    }

    public final String getMessage()
    {
        return (String)this.message_;
    }

    public final int getSendTime()
    {
        return this.sendTime_;
    }

    // No field is required.
    public final PacketBody build()
    {
        return buildPartial();
    }

    public final PacketBody buildPartial()
    {
        // Example: setCusId(7) and setMessage("hi") give a mask of 2 | 4 = 6, so only fields 2 and
        // 3 are written. Calling build again on this builder yields another message with the same
        // values.
        PacketBody result = new PacketBody(this);
        result.bitField0 = this.bitField0_;
        result.workId = this.workId_;
        result.cusId = this.cusId_;
        result.message = this.message_;
        result.sendTime = this.sendTime_;
        result.siteId = this.siteId_;
        result.senderType = this.senderType_;
        result.nickname = this.nickname_;
        onBuilt();
        return result;
    }
}
