/*
 * Builds the protobuf file descriptor for these messages once, on first use of the class. It then
 * publishes the ChatResponse descriptor, its first nested type, and a reflective accessor table
 * for each. Each accessor table lists the field name stems that GeneratedMessage uses to look up
 * getters and setters, in the descriptor's field order.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class ProtoDescriptors
{
    static final Descriptors.Descriptor customerDescriptor;
    static GeneratedMessage.FieldAccessorTable customerFieldAccessors;
    static final Descriptors.Descriptor responseDescriptor;
    static GeneratedMessage.FieldAccessorTable responseFieldAccessors;
    static Descriptors.FileDescriptor fileDescriptor;

    static
    {
        // The serialized descriptor is split across two string literals, which the runtime joins
        // before parsing, so the split point carries no meaning.
        String[] descriptorData = new String[2];
        descriptorData[0] = "\012\022ChatResponse.proto\022\004kefu\"\326\003\012\014ChatResponse" +
                "\022\014\012\004code\030\001 \002(\005\022\013\012\003msg\030\020 \001" +
                "(\011\022-\012\004data\030\002 \003(\0132\037.kefu.ChatResponse.LeaveM" +
                "essage\032\373\002\012\014LeaveMessage\022\017\012\007cusname\030\001 " +
                "\001(\011\022\020\012\010cusphone\030\002 \001(\011\022\016\012\006sit" +
                "eid\030\003 \001(\011\022\016\012\006pageid\030\004 \001(\011\022\016" +
                "\012\006workid\030\005 \001(\011\022\015\012\005cusid\030\006 \001(" +
                "\011\022\022\012\012cusmessage\030\007 \001(\011\022\020\012\010messty";
        descriptorData[1] = "pe\030\010 \001(\005\022\020\012\010messtime\030\011 \001(\003\022\015" +
                "\012\005cusip\030\012 \001(\011\022\015\012\005cusos\030\013 \001(\011" +
                "\022\022\012\012cusbrowser\030\014 \001(\011\022\021\012\011useragent" +
                "\030\015 \001(\011\022\017\012\007referer\030\016 \001(\011\022\025" +
                "\012\015senginreferer\030\017 \001(\011\022\015\012\005seqno\030\020 " +
                "\001(\011\022\017\012\007cusarea\030\021 \001(\011\022\013\012\003sex" +
                "\030\022 \001(\005\022\020\012\010imageurl\030\023 \001(\011\022\020" +
                "\012\010reg_type\030\024 \001(\005\022\023\012\013kechengname\030\025 " +
                "\001(\011";
        ChatResponseDescriptorAssigner assigner = new ChatResponseDescriptorAssigner();
        // No dependency files are passed, so the descriptor must stand on its own. The assigner
        // receives the built descriptor, and the next line reads fileDescriptor, which relies on
        // that callback having stored it.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        responseDescriptor = fileDescriptor.getMessageTypes().get(0);
        // The names must follow the descriptor's field order; a mismatch surfaces when
        // ensureFieldAccessorsInitialized first resolves the accessors.
        responseFieldAccessors = new GeneratedMessage.FieldAccessorTable(responseDescriptor, new String[] { "Code", "Msg", "Data" });
        // Taken as nested type 0 of the response message; the accessor table below needs one name
        // per field of that type, in order.
        customerDescriptor = responseDescriptor.getNestedTypes().get(0);
        customerFieldAccessors = new GeneratedMessage.FieldAccessorTable(customerDescriptor, new String[] { "Cusname", "Cusphone", "Siteid", "Pageid", "Workid", "Cusid", "Cusmessage", "Messtype", "Messtime", "Cusip", "Cusos", "Cusbrowser", "Useragent", "Referer", "Senginreferer", "Seqno", "Cusarea", "Sex", "Imageurl", "RegType", "Kechengname" });
    }
}
