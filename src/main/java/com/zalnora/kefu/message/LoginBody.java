/*
 * Login request message that defines writing and sizing but no parsing. LoginRequest fills its
 * package-private fields and has-bits in buildPartial. writeTo and getSerializedSize then emit
 * only the fields whose bit is set, as length-delimited fields 1 to 5. Values stay as String
 * objects and are encoded to UTF-8 on every write or size call, so the two methods must match
 * field for field.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// The login request body (command 4103).
public final class LoginBody extends GeneratedMessage
{
    private static final LoginBody defaultInstance = new LoginBody();
    /**
     * Has-bits are 0x1 username, 0x2 password, 0x4 deviceId, 0x8 clientType and 0x10 networkType.
     * A clear bit leaves that field out of the output even if a value is stored.
     */
    int bitField0;
    Object username;
    Object password;
    Object deviceId;
    Object clientType;
    Object networkType;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.loginBodyFieldAccessors.ensureFieldAccessorsInitialized(LoginBody.class, LoginRequest.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new LoginRequest(parent);
    }

    public static LoginBody getDefaultInstance()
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
        // Fields are written in ascending field number. The default instance has no bits set and
        // the default unknown set, so it writes nothing.
        if ((this.bitField0 & 0x1) == 1)
            output.writeBytes(1, bytesOf(this.username));
        if ((this.bitField0 & 0x2) == 2)
            output.writeBytes(2, bytesOf(this.password));
        if ((this.bitField0 & 0x4) == 4)
            output.writeBytes(3, bytesOf(this.deviceId));
        if ((this.bitField0 & 0x8) == 8)
            output.writeBytes(4, bytesOf(this.clientType));
        if ((this.bitField0 & 0x10) == 16)
            output.writeBytes(5, bytesOf(this.networkType));
        this.unknownFields.writeTo(output);
    }

    public final int getSerializedSize()
    {
        int size = 0;
        // Example: username "ab" alone costs 1 tag byte (field 1, wire type 2, tag 10) plus 1
        // length byte plus 2 data bytes, so 4.
        if ((this.bitField0 & 0x1) == 1)
            size += CodedOutputStream.computeBytesSize(1, bytesOf(this.username));
        if ((this.bitField0 & 0x2) == 2)
            size += CodedOutputStream.computeBytesSize(2, bytesOf(this.password));
        if ((this.bitField0 & 0x4) == 4)
            size += CodedOutputStream.computeBytesSize(3, bytesOf(this.deviceId));
        if ((this.bitField0 & 0x8) == 8)
            size += CodedOutputStream.computeBytesSize(4, bytesOf(this.clientType));
        if ((this.bitField0 & 0x10) == 16)
            size += CodedOutputStream.computeBytesSize(5, bytesOf(this.networkType));
        return size + this.unknownFields.getSerializedSize();
    }

    private LoginBody()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    LoginBody(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new LoginRequest();
    }

    public final Message.Builder toBuilder()
    {
        return new LoginRequest().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    /**
     * A String is encoded as UTF-8; any other value is cast to ByteString, so a value of another
     * type throws ClassCastException.
     */
    private static ByteString bytesOf(Object value)
    {
        return value instanceof String ? ByteString.copyFromUtf8((String)value) : (ByteString)value;
    }
}
