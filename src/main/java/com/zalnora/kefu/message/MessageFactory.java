/*
 * Factory that returns a new SeatMessage from its no-argument constructor.
 */
package com.zalnora.kefu.message;

public final class MessageFactory
{
    public static SeatMessage createSeatMessage()
    {
        return new SeatMessage();
    }
}
