package com.zalnora.kefu.message;

import com.a.a.dz;
import com.a.a.ex;

final class ReplyMessageParser extends com.a.a.e
{
    @Override
    public final Object a(final com.a.a.k input, final dz extensionRegistry) throws ex
    {
        return new ReplyMessage(input, extensionRegistry, (byte) 0);
    }

}
