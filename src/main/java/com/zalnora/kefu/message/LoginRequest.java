/*
 * Mutable builder for LoginBody. Each setter rejects null, stores the String and sets that field's
 * has-bit. buildPartial copies the bits and values into a new LoginBody. Fields never set stay at
 * the empty string but are not written, because their bit stays clear.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of LoginBody.
public final class LoginRequest extends GeneratedMessage.Builder
{
    private int bitField0_;
    private Object username_ = "";
    private Object password_ = "";
    private Object deviceId_ = "";
    private Object clientType_ = "";
    private Object networkType_ = "";

    LoginRequest()
    {
    }

    LoginRequest(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.loginBodyFieldAccessors.ensureFieldAccessorsInitialized(LoginBody.class, LoginRequest.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return LoginBody.getDefaultInstance();
    }

    public final LoginRequest setUsername(String value)
    {
        if (value == null)
            throw new NullPointerException();
        // Setting a field marks it present even when the value is "", and nothing here clears a
        // bit once it is set.
        this.bitField0_ |= 1;
        this.username_ = value;
        // onChanged tells a parent builder, if one was given to the constructor, that this
        // builder's content changed.
        onChanged();
        return this;
    }

    public final LoginRequest setPassword(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 2;
        this.password_ = value;
        onChanged();
        return this;
    }

    public final LoginRequest setDeviceId(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 4;
        this.deviceId_ = value;
        onChanged();
        return this;
    }

    public final LoginRequest setClientType(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 8;
        this.clientType_ = value;
        onChanged();
        return this;
    }

    public final LoginRequest setNetworkType(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField0_ |= 16;
        this.networkType_ = value;
        onChanged();
        return this;
    }

    public final LoginBody getBody()
    {
        return build();
    }

    // No field is required.
    public final LoginBody build()
    {
        return buildPartial();
    }

    public final LoginBody buildPartial()
    {
        // Example: setUsername then setDeviceId leaves bitField0_ at 1 | 4 = 5, so the LoginBody
        // writes only fields 1 and 3. The builder keeps its state, so a later build starts from
        // the same values.
        LoginBody result = new LoginBody(this);
        result.bitField0 = this.bitField0_;
        result.username = this.username_;
        result.password = this.password_;
        result.deviceId = this.deviceId_;
        result.clientType = this.clientType_;
        result.networkType = this.networkType_;
        onBuilt();
        return result;
    }
}
