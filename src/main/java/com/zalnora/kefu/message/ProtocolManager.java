/*
 * Builds the protobuf file descriptor once, when the class loads, from serialized data. From it,
 * it derives one message descriptor and one field accessor table for each message type. Message
 * and builder classes read these tables in internalGetFieldAccessorTable, so the first such call
 * makes this static initialiser finish before any table is used. The file descriptor reaches this
 * class through ProtocolDescriptorAssigner, which must set fileDescriptor before the lookups
 * below.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

// Descriptors of the login, update, chat, seat, packet and status messages (Protocol.proto).
public final class ProtocolManager
{
    /**
     * Each descriptor pairs with the accessor table below it. The tables are built here but bound
     * to concrete classes only when ensureFieldAccessorsInitialized is first called with a message
     * and builder class pair.
     */
    static final Descriptors.Descriptor loginBodyDescriptor;
    static GeneratedMessage.FieldAccessorTable loginBodyFieldAccessors;
    static final Descriptors.Descriptor loginResponseDescriptor;
    static GeneratedMessage.FieldAccessorTable loginResponseFieldAccessors;
    static final Descriptors.Descriptor errorResponseDescriptor;
    static GeneratedMessage.FieldAccessorTable errorResponseFieldAccessors;
    static final Descriptors.Descriptor updateResponseDescriptor;
    static GeneratedMessage.FieldAccessorTable updateResponseFieldAccessors;
    static final Descriptors.Descriptor chatMessageDescriptor;
    static GeneratedMessage.FieldAccessorTable chatMessageFieldAccessors;
    static final Descriptors.Descriptor seatBodyDescriptor;
    static GeneratedMessage.FieldAccessorTable seatBodyFieldAccessors;
    static final Descriptors.Descriptor packetBodyDescriptor;
    static GeneratedMessage.FieldAccessorTable packetBodyFieldAccessors;
    static final Descriptors.Descriptor statusBodyDescriptor;
    static GeneratedMessage.FieldAccessorTable statusBodyFieldAccessors;
    /**
     * ProtocolDescriptorAssigner sets this during internalBuildGeneratedFileFrom. It is not final
     * because it is assigned from another class.
     */
    static Descriptors.FileDescriptor fileDescriptor;

    static
    {
        // The library joins the array's strings before parsing them as descriptor bytes; here all
        // of the data sits in one element.
        String[] descriptorData = new String[1];
        descriptorData[0] = "\012\016Protocol.proto\022\004kefu\"j\012\011LoginBody\022\020\012\010" +
                "username\030\001 \001(\011\022\020\012\010password\030\002 \001(\011" +
                "\022\020\012\010deviceid\030\003 \001(\011\022\022\012\012clienttype" +
                "\030\004 \001(\011\022\023\012\013networktype\030\005 \001(\011\"\273" +
                "\001\012\015LoginResponse\022\016\012\006status\030\001 \001(\005\022" +
                "\016\012\006siteid\030\002 \001(\011\022\017\012\007comname\030\003 " +
                "\001(\011\022\015\012\005appid\030\004 \001(\011\022\016\012\006workid" +
                "\030\005 \001(\011\022\020\012\010nickname\030\006 \001(\011\022\022" +
                "\012\012servertime\030\007 \001(\011\022\020\012\010comphone\030\010 " +
                "\001(\011\022\016\012\006comurl\030\011 \001(\011\022\022\012\012comad" +
                "dress\030\012 \001(\011\" \012\015ErrorResponse\022\017\012\007message" +
                "\030\001 \001(\011\"U\012\016UpdateResponse\022\014\012\004code\030" +
                "\001 \001(\005\022\023\012\013downloadurl\030\002 \001(\011\022\017" +
                "\012\007appname\030\003 \001(\011\022\017\012\007version\030\004 \001(" +
                "\011\"\237\001\012\013ChatMessage\022\015\012\005cusid\030\001 \001(" +
                "\005\022\016\012\006workid\030\002 \001(\011\022\017\012\007message" +
                "\030\003 \001(\011\022\014\012\004time\030\004 \001(\003\022\022\012" +
                "\012remarkname\030\005 \001(\011\022\020\012\010imageurl\030\006 \001(" +
                "\011\022\015\012\005phone\030\007 \001(\011\022\016\012\006siteid\030" +
                "\010 \001(\011\022\015\012\005seqno\030\011 \001(\011\"\243\001\012" +
                "\010SeatBody\022\016\012\006workid\030\001 \001(\011\022\020\012\010ni" +
                "ckname\030\002 \001(\011\022\016\012\006siteid\030\003 \001(\011\022" +
                "\015\012\005cusid\030\004 \001(\011\022\015\012\005cusip\030\005 \001(" +
                "\011\022\023\012\013seatmessage\030\006 \001(\011\022\021\012\011seats" +
                "tate\030\007 \001(\011\022\014\012\004time\030\010 \001(\011\022\021" +
                "\012\011sessionid\030\011 \001(\011\"\204\001\012\012PacketBody\022" +
                "\016\012\006workid\030\001 \001(\011\022\015\012\005cusid\030\002 \001" +
                "(\005\022\017\012\007message\030\003 \001(\011\022\020\012\010sendtime" +
                "\030\004 \001(\005\022\016\012\006siteid\030\005 \001(\011\022\022\012" +
                "\012sendertype\030\006 \001(\005\022\020\012\010nickname\030\007 \001(" +
                "\011\";\012\012StatusBody\022\017\012\007command\030\001 \001(\005\022" +
                "\016\012\006userid\030\002 \001(\011\022\014\012\004flag\030\003 \001(" +
                "\005";
        // internalBuildGeneratedFileFrom parses the data and builds the descriptor with no
        // dependencies, as the empty array shows. It calls the assigner before returning, which is
        // why fileDescriptor can be used on the next line.
        ProtocolDescriptorAssigner assigner = new ProtocolDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        // Indexes 0 to 7 follow the order of message types in the serialized data. Reordering the
        // types there without changing these indexes would pair a class with another type's
        // descriptor.
        loginBodyDescriptor = fileDescriptor.getMessageTypes().get(0);
        // Each name list gives one camel-case base per field, in the descriptor's field order. The
        // library derives accessor method names from these bases, so each list must match its
        // type's fields in count and order.
        loginBodyFieldAccessors = new GeneratedMessage.FieldAccessorTable(loginBodyDescriptor, new String[] { "Username", "Password", "Deviceid", "Clienttype", "Networktype" });
        loginResponseDescriptor = fileDescriptor.getMessageTypes().get(1);
        loginResponseFieldAccessors = new GeneratedMessage.FieldAccessorTable(loginResponseDescriptor, new String[] { "Status", "Siteid", "Comname", "Appid", "Workid", "Nickname", "Servertime", "Comphone", "Comurl", "Comaddress" });
        errorResponseDescriptor = fileDescriptor.getMessageTypes().get(2);
        errorResponseFieldAccessors = new GeneratedMessage.FieldAccessorTable(errorResponseDescriptor, new String[] { "Message" });
        updateResponseDescriptor = fileDescriptor.getMessageTypes().get(3);
        updateResponseFieldAccessors = new GeneratedMessage.FieldAccessorTable(updateResponseDescriptor, new String[] { "Code", "Downloadurl", "Appname", "Version" });
        chatMessageDescriptor = fileDescriptor.getMessageTypes().get(4);
        chatMessageFieldAccessors = new GeneratedMessage.FieldAccessorTable(chatMessageDescriptor, new String[] { "Cusid", "Workid", "Message", "Time", "Remarkname", "Imageurl", "Phone", "Siteid", "Seqno" });
        seatBodyDescriptor = fileDescriptor.getMessageTypes().get(5);
        seatBodyFieldAccessors = new GeneratedMessage.FieldAccessorTable(seatBodyDescriptor, new String[] { "Workid", "Nickname", "Siteid", "Cusid", "Cusip", "Seatmessage", "Seatstate", "Time", "Sessionid" });
        packetBodyDescriptor = fileDescriptor.getMessageTypes().get(6);
        packetBodyFieldAccessors = new GeneratedMessage.FieldAccessorTable(packetBodyDescriptor, new String[] { "Workid", "Cusid", "Message", "Sendtime", "Siteid", "Sendertype", "Nickname" });
        statusBodyDescriptor = fileDescriptor.getMessageTypes().get(7);
        statusBodyFieldAccessors = new GeneratedMessage.FieldAccessorTable(statusBodyDescriptor, new String[] { "Command", "Userid", "Flag" });
    }

    /**
     * Returns a new, empty LoginRequest; callers set fields and then call build or getBody.
     */
    public static LoginRequest createLoginRequest()
    {
        return new LoginRequest();
    }
}
