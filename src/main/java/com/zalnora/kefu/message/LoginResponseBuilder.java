/*
 * Builder for LoginResponse with no setters. buildPartial creates a LoginResponse from this
 * builder, whose constructor resets every field, and then calls onBuilt. build does the same with
 * no extra checks.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of LoginResponse; messages of this type are only read from the server.
public final class LoginResponseBuilder extends GeneratedMessage.Builder
{
    LoginResponseBuilder()
    {
    }

    LoginResponseBuilder(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.loginResponseFieldAccessors.ensureFieldAccessorsInitialized(LoginResponse.class, LoginResponseBuilder.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return LoginResponse.getDefaultInstance();
    }

    public final LoginResponse build()
    {
        return buildPartial();
    }

    public final LoginResponse buildPartial()
    {
        // The result keeps this builder's unknown fields.
        LoginResponse result = new LoginResponse(this);
        onBuilt();
        return result;
    }
}
