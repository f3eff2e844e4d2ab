package com.zalnora.kefu.message;

public final class PacketBuilder2
{
    public static Packet newBuilder()
    {
        return new Packet();
    }
}
