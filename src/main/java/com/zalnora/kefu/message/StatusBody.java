/*
 * Holds an outgoing status request made of an int command, a string userId and an int flag. It
 * serializes only the fields whose presence bits are set. PacketBuilder is the builder type given
 * to reflection and to builder creation. toBytes returns the toByteArray encoding, which is sized
 * with getSerializedSize and filled by writeTo.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// The status request body (command 4099).
public final class StatusBody extends GeneratedMessage
{
    private static final StatusBody defaultInstance = new StatusBody();
    /**
     * Presence bits: 0x1 for command, 0x2 for userId, 0x4 for flag.
     */
    int bitField0;
    int command;
    Object userId;
    int flag;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.statusBodyFieldAccessors.ensureFieldAccessorsInitialized(StatusBody.class, PacketBuilder.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new PacketBuilder(parent);
    }

    public static StatusBody getDefaultInstance()
    {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    // No field is required.
    public final boolean isInitialized()
    {
        return true;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // int32 fields are written as varints, and negative values are sign-extended to ten bytes.
        // For example, command 300 costs 1 tag byte plus 2 value bytes, while -1 costs 1 plus 10.
        if ((this.bitField0 & 0x1) == 1)
            output.writeInt32(1, this.command);
        if ((this.bitField0 & 0x2) == 2)
            output.writeBytes(2, bytesOf(this.userId));
        if ((this.bitField0 & 0x4) == 4)
            output.writeInt32(3, this.flag);
        this.unknownFields.writeTo(output);
    }

    public final int getSerializedSize()
    {
        int size = 0;
        if ((this.bitField0 & 0x1) == 1)
            size += CodedOutputStream.computeInt32Size(1, this.command);
        if ((this.bitField0 & 0x2) == 2)
            size += CodedOutputStream.computeBytesSize(2, bytesOf(this.userId));
        if ((this.bitField0 & 0x4) == 4)
            size += CodedOutputStream.computeInt32Size(3, this.flag);
        return size + this.unknownFields.getSerializedSize();
    }

    public final byte[] toBytes()
    {
        // Returns exactly the toByteArray encoding.
        return toByteArray();
    }

    private StatusBody()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Only the builder's unknown fields are taken here. The other fields keep Java defaults (0 and
     * null) until they are assigned.
     */
    StatusBody(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new PacketBuilder();
    }

    public final Message.Builder toBuilder()
    {
        return new PacketBuilder().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    private static ByteString bytesOf(Object value)
    {
        return value instanceof String ? ByteString.copyFromUtf8((String)value) : (ByteString)value;
    }
}
