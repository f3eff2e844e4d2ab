/*
 * Factory that returns a new, empty PacketBuilder, which builds StatusBody.
 */
package com.zalnora.kefu.message;

public final class PacketFactory
{
    public static PacketBuilder newPacketBuilder()
    {
        return new PacketBuilder();
    }
}
