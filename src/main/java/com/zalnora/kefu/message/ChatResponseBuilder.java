/*
 * Accumulates values for a ChatResponse and produces immutable instances through build or
 * buildPartial. Singular fields are stored directly, with presence bits in bitField0_. The
 * repeated data field lives in the plain list data_ until getDataFieldBuilder runs, and from then
 * on in dataBuilder_, with data_ set to null. mergeResponse is the common merge path: merging
 * another message, merging a parsed stream and cloning all route through it, and build adds the
 * required-field check that buildPartial skips.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatResponseBuilder extends GeneratedMessage.Builder
        implements ChatResponseOrBuilder
{
    /**
     * 0x1 means code set, 0x2 means msg set, and 0x4 means data_ is a private mutable copy this
     * builder may add to; without 0x4, data_ may be shared with a built message and is copied
     * before any addition.
     */
    private int bitField0_;
    private int code_;
    private Object msg_ = "";
    private List data_ = Collections.emptyList();
    /**
     * Null until getDataFieldBuilder is called; after that data_ is null and every list access
     * goes through this.
     */
    private RepeatedFieldBuilder dataBuilder_;

    static ChatResponseBuilder create()
    {
        return new ChatResponseBuilder();
    }

    public final Descriptors.Descriptor getDescriptorForType()
    {
        return ProtoDescriptors.responseDescriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoDescriptors.responseFieldAccessors.ensureFieldAccessorsInitialized(ChatResponse.class, ChatResponseBuilder.class);
    }

    public final ChatResponseBuilder mergeFrom(Message other)
    {
        return mergeFromMessage(other);
    }

    private ChatResponseBuilder mergeFromMessage(Message other)
    {
        if ((other instanceof ChatResponse))
            return mergeResponse((ChatResponse)other);
        super.mergeFrom(other);
        return this;
    }

    public final ChatResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry)
    {
        return mergeFromStream(input, registry);
    }

    /**
     * Returns at once for the shared default instance. Fields set in other overwrite this
     * builder's values, and data entries are appended after the existing ones.
     */
    public final ChatResponseBuilder mergeResponse(ChatResponse other)
    {
        if (other == ChatResponse.getDefaultInstance())
            return this;
        if (other.hasCode())
        {
            this.bitField0_ |= 1;
            this.code_ = other.getCode();
            onChanged();
        }
        if (other.hasMsg())
        {
            this.bitField0_ |= 2;
            // Copies the raw String-or-ByteString value, so no conversion happens here.
            this.msg_ = other.msg;
            onChanged();
        }
        if (this.dataBuilder_ == null)
        {
            if (!other.data.isEmpty())
            {
                // When this builder holds no entries, it shares other's list and clears 0x4, so
                // the next addition copies the list first.
                if (this.data_.isEmpty())
                {
                    this.data_ = other.data;
                    this.bitField0_ &= -5;
                }
                else
                {
                    // Example: with 2 entries here and 3 in other, a private ArrayList of the 2 is
                    // made, then the 3 are appended, leaving 5.
                    if ((0x4 & this.bitField0_) != 4)
                    {
                        this.data_ = new ArrayList(this.data_);
                        this.bitField0_ |= 4;
                    }
                    this.data_.addAll(other.data);
                }
                onChanged();
            }
        }
        else if (!other.data.isEmpty())
        {
            // An empty field builder is disposed in favour of sharing other's list, and is
            // recreated at once only when alwaysUseFieldBuilders is set.
            if (this.dataBuilder_.isEmpty())
            {
                this.dataBuilder_.dispose();
                this.dataBuilder_ = null;
                this.data_ = other.data;
                this.bitField0_ &= -5;
                this.dataBuilder_ = ChatResponse.alwaysUseFieldBuilders ? getDataFieldBuilder() : null;
            }
            else
            {
                this.dataBuilder_.addAllMessages(other.data);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final ChatResponse build()
    {
        ChatResponse result = buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result);
        return result;
    }

    /**
     * Copies code and msg even when they are unset; only result.bitField0 decides what hasCode and
     * hasMsg report.
     */
    public final ChatResponse buildPartial()
    {
        ChatResponse result = new ChatResponse(this, (byte)0);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 0x1) == 1)
            to |= 1;
        result.code = this.code_;
        if ((from & 0x2) == 2)
            to |= 2;
        result.msg = this.msg_;
        if (this.dataBuilder_ == null)
        {
            // Freezes the list before handing it over and clears 0x4, so a later addition here
            // copies the list instead of changing the built message's data.
            if ((0x4 & this.bitField0_) == 4)
            {
                this.data_ = Collections.unmodifiableList(this.data_);
                this.bitField0_ &= -5;
            }
            result.data = this.data_;
        }
        else
        {
            result.data = this.dataBuilder_.build();
        }
        result.bitField0 = to;
        onBuilt();
        return result;
    }

    public final Message getDefaultInstanceForType()
    {
        return ChatResponse.getDefaultInstance();
    }

    /**
     * Same rule as ChatResponse.isInitialized, but it reads whichever data storage is active.
     */
    public final boolean isInitialized()
    {
        if ((this.bitField0_ & 0x1) != 1)
            return false;
        for (int j = 0; j < (this.dataBuilder_ == null ? this.data_.size() : this.dataBuilder_.getCount()); j++)
        {
            if (!(this.dataBuilder_ == null ? (LeaveMessage)this.data_.get(j) : (LeaveMessage)this.dataBuilder_.getMessage(j)).isInitialized())
                return false;
        }
        return true;
    }

    /**
     * Builds a partial snapshot and merges it into a new builder, so the clone starts from the
     * same values through the normal merge path.
     */
    private ChatResponseBuilder cloneBuilder()
    {
        return new ChatResponseBuilder().mergeResponse(buildPartial());
    }

    public final ChatResponseBuilder clone()
    {
        return cloneBuilder();
    }

    private void maybeForceBuilderInitialization()
    {
        if (ChatResponse.alwaysUseFieldBuilders)
            getDataFieldBuilder();
    }

    /**
     * Hands data_ and its 0x4 ownership flag to a RepeatedFieldBuilder, then nulls data_, which
     * switches every later access to dataBuilder_.
     */
    private RepeatedFieldBuilder getDataFieldBuilder()
    {
        if (this.dataBuilder_ == null)
        {
            this.dataBuilder_ = new RepeatedFieldBuilder(this.data_, (0x4 & this.bitField0_) == 4, getParentForChildren(), isClean());
            this.data_ = null;
        }
        return this.dataBuilder_;
    }

    ChatResponseBuilder()
    {
        maybeForceBuilderInitialization();
    }

    private ChatResponseBuilder(Object parent)
    {
        super(BuilderParents.of(parent));
        maybeForceBuilderInitialization();
    }

    ChatResponseBuilder(Object parent, byte unused)
    {
        this(parent);
    }

    /**
     * On a failed parse, the finally block still merges the unfinished message taken from the
     * exception, and the exception is then rethrown.
     */
    private ChatResponseBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry)
    {
        try
        {
            ChatResponse parsedMessage = null;
            try
            {
                parsedMessage = (ChatResponse)ChatResponse.PARSER.parsePartialFrom(input, registry);
            }
            catch (InvalidProtocolBufferException e)
            {
                parsedMessage = (ChatResponse)e.getUnfinishedMessage();
                throw e;
            }
            finally
            {
                if (parsedMessage != null)
                    mergeResponse(parsedMessage);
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
