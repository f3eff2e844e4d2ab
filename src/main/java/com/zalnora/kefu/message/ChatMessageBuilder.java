/*
 * Supplies the builder type that ChatMessage's reflection table and newBuilderForType methods
 * require; it declares no setters, and ChatMessage's builder constructor resets every declared
 * field to its default.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of ChatMessage; messages of this type are only read from the server.
public final class ChatMessageBuilder extends GeneratedMessage.Builder
{
    ChatMessageBuilder()
    {
    }

    ChatMessageBuilder(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.chatMessageFieldAccessors.ensureFieldAccessorsInitialized(ChatMessage.class, ChatMessageBuilder.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return ChatMessage.getDefaultInstance();
    }

    /**
     * build skips the required-field check, which changes nothing since ChatMessage.isInitialized
     * always returns true.
     */
    public final ChatMessage build()
    {
        return buildPartial();
    }

    public final ChatMessage buildPartial()
    {
        ChatMessage result = new ChatMessage(this);
        onBuilt();
        return result;
    }
}
