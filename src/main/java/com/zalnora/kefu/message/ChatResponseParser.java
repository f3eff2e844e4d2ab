package com.zalnora.kefu.message;

import com.a.a.dz;

final class ChatResponseParser extends com.a.a.e
{
    public final Object a(com.a.a.k input, dz registry)
    {
        return new ChatResponse(input, registry, (byte)0);
    }
}
