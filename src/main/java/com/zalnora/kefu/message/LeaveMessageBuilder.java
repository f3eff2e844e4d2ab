/*
 * Builder for LeaveMessage that holds no fields of its own. Building only creates a LeaveMessage
 * from this builder and calls onBuilt. Field accessors come from the customer accessor table in
 * ProtoDescriptors.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of LeaveMessage; messages of this type are only read from the server.
public final class LeaveMessageBuilder extends GeneratedMessage.Builder
{
    LeaveMessageBuilder()
    {
    }

    LeaveMessageBuilder(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoDescriptors.customerFieldAccessors.ensureFieldAccessorsInitialized(LeaveMessage.class, LeaveMessageBuilder.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return LeaveMessage.getDefaultInstance();
    }

    public final LeaveMessage build()
    {
        // build is the same as buildPartial, so nothing is checked before the message is made.
        return buildPartial();
    }

    public final LeaveMessage buildPartial()
    {
        LeaveMessage result = new LeaveMessage(this);
        onBuilt();
        return result;
    }
}
