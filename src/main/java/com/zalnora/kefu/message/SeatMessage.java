/*
 * Collects the nine string fields of a SeatBody and copies them into a new SeatBody on build. Each
 * setter rejects null, stores the value and sets that field's presence bit. buildPartial passes
 * the bits on, so SeatBody serializes only the fields that were set. Every field starts as "", so
 * a getter for an unset field returns "". build calls buildPartial without a check, since SeatBody
 * requires nothing.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of SeatBody.
public final class SeatMessage extends GeneratedMessage.Builder
{
    /**
     * Bit 1 is workId, and the bit doubles per field up to 256 for sessionId, the same layout as
     * SeatBody.bitField0. Nothing in this class clears a bit once it is set.
     */
    private int bitField0_;
    private Object workId_ = "";
    private Object nickname_ = "";
    private Object siteId_ = "";
    private Object cusId_ = "";
    private Object cusIp_ = "";
    private Object seatMessage_ = "";
    private Object seatState_ = "";
    private Object time_ = "";
    private Object sessionId_ = "";

    SeatMessage()
    {
    }

    SeatMessage(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.seatBodyFieldAccessors.ensureFieldAccessorsInitialized(SeatBody.class, SeatMessage.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return SeatBody.getDefaultInstance();
    }

    public final SeatMessage setWorkId(String value)
    {
        // Null is rejected before any state changes, so a failed call leaves both the bit and the
        // value as they were.
        if (value == null)
            throw new NullPointerException();
        // Setting the bit marks the field for output even when the value is "", because
        // SeatBody.writeTo tests only the bit.
        this.bitField0_ |= 1;
        this.workId_ = value;
        // onChanged tells a parent builder, if there is one, that this builder changed. Returning
        // this lets setter calls be chained.
        onChanged();
        return this;
    }

    public final SeatMessage setNickname(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 2;
        this.nickname_ = value;
        onChanged();
        return this;
    }

    public final SeatMessage setSiteId(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 4;
        this.siteId_ = value;
        onChanged();
        return this;
    }

    public final SeatMessage setCusId(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 8;
        this.cusId_ = value;
        onChanged();
        return this;
    }

    public final SeatMessage setCusIp(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 16;
        this.cusIp_ = value;
        onChanged();
        return this;
    }

    public final SeatMessage setSeatMessage(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 32;
        this.seatMessage_ = value;
        onChanged();
        return this;
    }

    public final SeatMessage setSeatState(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 64;
        this.seatState_ = value;
        onChanged();
        return this;
    }

    public final SeatMessage setTime(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 128;
        this.time_ = value;
        onChanged();
        return this;
    }

    public final SeatMessage setSessionId(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 256;
        this.sessionId_ = value;
        onChanged();
        return this;
    }

    public final String getWorkId()
    {
        // The cast holds because the setters and the field defaults only ever store Strings.
        return (String)this.workId_;
    }

    public final String getCusId()
    {
        return (String)this.cusId_;
    }

    /**
     * Returns the seatMessage field.
     */
    public final String getMessage()
    {
        return (String)this.seatMessage_;
    }

    public final String getSessionId()
    {
        return (String)this.sessionId_;
    }

    // No field is required.
    public final SeatBody build()
    {
        return buildPartial();
    }

    /**
     * The builder keeps its state after building, so it can build again. The values are shared by
     * reference, which is harmless for immutable Strings.
     */
    public final SeatBody buildPartial()
    {
        SeatBody result = new SeatBody(this);
        result.bitField0 = this.bitField0_;
        result.workId = this.workId_;
        result.nickname = this.nickname_;
        result.siteId = this.siteId_;
        result.cusId = this.cusId_;
        result.cusIp = this.cusIp_;
        result.seatMessage = this.seatMessage_;
        result.seatState = this.seatState_;
        result.time = this.time_;
        result.sessionId = this.sessionId_;
        onBuilt();
        return result;
    }
}
