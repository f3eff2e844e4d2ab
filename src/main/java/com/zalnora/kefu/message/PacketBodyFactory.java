/*
 * Factory that returns a new, empty Packet builder for PacketBody.
 */
package com.zalnora.kefu.message;

public final class PacketBodyFactory
{
    public static Packet newBuilder()
    {
        return new Packet();
    }
}
