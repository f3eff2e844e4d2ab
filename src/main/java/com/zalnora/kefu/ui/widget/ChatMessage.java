/*
 * Plain data holder for one chat message; the chat list adapter reads each of its fields when
 * binding a row.
 */
package com.zalnora.kefu.ui.widget;

public final class ChatMessage {

	public String name;
    public boolean isLeft    = true;

    /**
     * 消息内容
     */
    public String  content;

    /**
     * 消息时间
     */
    public String  time;

}
