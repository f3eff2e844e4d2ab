/*
 * Mutable builder that produces StatusBody. It records command, userId and flag with has-bits 1, 2
 * and 4, and it rejects a null userId. buildPartial copies the mask and values into a new
 * StatusBody.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of StatusBody.
public final class PacketBuilder extends GeneratedMessage.Builder
{
    private int bitField0_;
    private int command_;
    private Object userId_ = "";
    private int flag_;

    PacketBuilder()
    {
    }

    PacketBuilder(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.statusBodyFieldAccessors.ensureFieldAccessorsInitialized(StatusBody.class, PacketBuilder.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return StatusBody.getDefaultInstance();
    }

    /**
     * Example: setCommand(5) then setFlag(0) gives a mask of 1 | 4 = 5. The flag counts as set
     * even though its value is 0.
     */
    public final PacketBuilder setCommand(int value)
    {
        this.bitField0_ |= 1;
        this.command_ = value;
        onChanged();
        return this;
    }

    public final PacketBuilder setUserId(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 2;
        this.userId_ = value;
        onChanged();
        return this;
    }

    public final PacketBuilder setFlag(int value)
    {
        this.bitField0_ |= 4;
        this.flag_ = value;
        onChanged();
        return this;
    }

    // No field is required.
    public final StatusBody build()
    {
        return buildPartial();
    }

    public final StatusBody buildPartial()
    {
        // Each build copies the builder's current state, so the builder can be reused and later
        // setter calls do not change earlier results.
        StatusBody result = new StatusBody(this);
        result.bitField0 = this.bitField0_;
        result.command = this.command_;
        result.userId = this.userId_;
        result.flag = this.flag_;
        onBuilt();
        return result;
    }
}
