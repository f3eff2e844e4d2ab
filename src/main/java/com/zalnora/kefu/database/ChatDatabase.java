/*
 * Wraps one writable SQLite database that holds customer, message, greeting (hyy), quick-reply
 * (cyy) and session tables, with one method per query or update. Each read drains and closes its
 * Cursor within the call; where a query can yield several rows, the last row read wins. Each write
 * runs in a transaction that commits only once setTransactionSuccessful is reached.
 * updateDatabaseName names the file after the work id and asks AppContext to reopen the database.
 * An instance keeps the handle it opened at construction. PacketParser relies on
 * getSessionCustomerIds, getSessionId and updateOnlineStatus.
 */
package com.zalnora.kefu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ui.adapter.CyyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChatDatabase {

    /** 日志输出标签 */
    final String logTag   = "KefuDataSource";

    /**
     * Opened once in the constructor and used by every method. It is public, so other code can run
     * statements on it directly.
     */
    public   SQLiteDatabase database;

    /** 数据表名称 */
    private final String customerTable = "customer";
    private final String messageTable  = "message";
    /**
     * hyy holds greetings in hyy_content, and cyy holds quick replies in cyy_content, going by the
     * columns read below.
     */
    private final String greetingTable = "hyy";
    private final String quickReplyTable   = "cyy";
    private final String sessionTable      = "session";

    /**
     * 数据库连接器
     * @param dbHelper 数据库帮助类
     */
    public ChatDatabase(KefuDatabaseHelper dbHelper) {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * 更新数据库名称<br>
     * 以客服账号作为数据库名称
     */
    public static void updateDatabaseName() {

    	// Without settings nothing happens. An empty work id keeps the current databaseName, but
    	// the database is still reopened. For example, work id 1001 gives the file "1001.db".
    	if(AppContext.settings!=null){

    		String workId = AppContext.settings.getWorkId();

    		if(workId.length() > 0){
    			KefuDatabaseHelper.databaseName = workId + ".db";
    		}

    		AppContext.reopenDatabase();
    	}
    }

    /**
     * 更新用户在线状态
     * @param cusid 访客ID
     * @param onlineStatus 在线状态
     */
    public final void updateOnlineStatus(String cusid, int onlineStatus){
    	// Updates every session row for this cusid. When no row matches, nothing changes and no
    	// error is raised.
    	database.beginTransaction();
        try {
            ContentValues updateValues = new ContentValues();
            updateValues.put("onlineStatus", onlineStatus);
            database.update(sessionTable, updateValues, "cusid=?", new String[]{ cusid });

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 重建访客回话列表
     * @param cusid 访客ID
     * @param channel 渠道
     * @param sessionid 会话ID
     * @param kechengName 对话名称
     * @param referer 来访页面
     * @param senginReferer 搜索引擎来源页
     */
    public final void addSession(String cusid, int channel, String sessionid, String kechengName, String referer, String senginReferer){

        // Inserts only when no session row exists for cusid, so for an existing session the new
        // sessionid, channel and referers are dropped. The count and the insert are separate
        // steps, and only the insert runs inside the transaction.
        if(countSessions(cusid) <= 0) {
            database.beginTransaction();
            try {
                ContentValues insertValues = new ContentValues();
                insertValues.put("cusid", cusid);
                insertValues.put("onlineStatus", 0);
                insertValues.put("channel", channel);
                insertValues.put("sessionid", sessionid);
                insertValues.put("kechengname", kechengName);
                insertValues.put("referer", referer);
                insertValues.put("senginreferer", senginReferer);
                database.insert(sessionTable, null, insertValues);

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 判断是否是新的快捷回复
     * @param message 快捷回复内容
     */
    public final boolean isNewQuickReply(String message){

        boolean flag = true;

        Cursor c;

        // Matches the trimmed text exactly. Any matching row with a positive id marks the reply as
        // not new, and an empty table gives true.
        c = database.query(quickReplyTable, new String[]{"id"}, "cyy_content=?", new String[]{message.trim()}, null, null, null);
        while (c.moveToNext()) {
            if(c.getInt(c.getColumnIndex("id")) > 0){
                flag = false;
            }
        }
        c.close();

        return flag;
    }

    /**
     * 获取欢迎语
     */
    public final String getGreeting(){

        String greetingMsg = "";

        // Reads at most one row with id > 0. There is no ORDER BY, so when several greetings
        // exist, SQLite decides which one is returned.
        Cursor c = database.query(
                greetingTable,
                new String[] { "hyy_content" },
                "id>?",
                new String[] { "0" },
                null, null, null, "1"
        );

        while (c.moveToNext()) {
            greetingMsg = c.getString(c.getColumnIndex("hyy_content")).trim();
        }
        c.close();

        // 获取不到欢迎语，插入默认欢迎语
        if(greetingMsg.equals("")) {

            // Reached when no greeting row exists or its text trims to empty. The default is then
            // inserted and returned.
            greetingMsg = "您好，请问有什么可以帮助到您！";

            database.beginTransaction();
            try {
                ContentValues insertValues = new ContentValues();
                insertValues.put("hyy_content", greetingMsg);
                database.insert(greetingTable, null, insertValues);

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

        return greetingMsg;
    }

    /**
     * 读取访客基本信息
     * @param cusid 访客编号
     */
    public final HashMap getCustomerInfo(String cusid){

        // Returns an empty map when no customer row matches. status, reg_type and sex are stored
        // as Integer values and the rest as Strings.
        HashMap cusInfo = new HashMap();

        Cursor c = database.query(
                customerTable,
                new String[] { "cusid", "remarkname", "cusmessage_last", "messtime_last", "cusip", "senginreferer", "imageurl", "status", "cusos", "cusbrowser", "phone", "cusarea", "reg_type", "imageurl", "sex" },
                "cusid=?",
                new String[] { cusid },
                null, null, null, "1"
        );

        while (c.moveToNext()) {
            cusInfo.put("cusid", c.getString(c.getColumnIndex("cusid")));
            cusInfo.put("remarkname", c.getString(c.getColumnIndex("remarkname")));
            cusInfo.put("cusmessage_last", c.getString(c.getColumnIndex("cusmessage_last")));
            cusInfo.put("messtime_last", c.getString(c.getColumnIndex("messtime_last")));
            cusInfo.put("cusip", c.getString(c.getColumnIndex("cusip")));
            cusInfo.put("senginreferer", c.getString(c.getColumnIndex("senginreferer")));
            cusInfo.put("imageurl", c.getString(c.getColumnIndex("imageurl")));
            cusInfo.put("status", c.getInt(c.getColumnIndex("status")));
            cusInfo.put("cusos", c.getString(c.getColumnIndex("cusos")));
            cusInfo.put("cusbrowser", c.getString(c.getColumnIndex("cusbrowser")));
            cusInfo.put("phone", c.getString(c.getColumnIndex("phone")));
            cusInfo.put("cusarea", c.getString(c.getColumnIndex("cusarea")));
            cusInfo.put("reg_type", c.getInt(c.getColumnIndex("reg_type")));
            cusInfo.put("imageurl", c.getString(c.getColumnIndex("imageurl")));
            cusInfo.put("sex", c.getInt(c.getColumnIndex("sex")));
        }
        c.close();

        return cusInfo;
    }

    /**
     * 读取对话消息记录<br>
     * 默认100条
     *
     * @param cusid 访客编号
     * @param limit 读取数据条数
     */
    public final List getMessages(String cusid, int limit){

        List<HashMap> messages = new ArrayList<HashMap>();
        HashMap messageInfo   = null;

        // A zero or negative limit falls back to 100. Rows come back by id in descending order, so
        // the list is newest first; for example, limit 3 over ids 1–5 returns 5, 4, 3. messtype is
        // stored as an Integer.
        if(limit <= 0){
            limit = 100;
        }

        Cursor c = database.query(
                messageTable,
                new String[] { "cusid", "messtype", "messtime", "cusmessage" },
                "cusid=?",
                new String[] { cusid },
                null, null, "id DESC",  String.valueOf(limit)
        );

        while (c.moveToNext()) {

            messageInfo = new HashMap();

            messageInfo.put("cusid", c.getString(c.getColumnIndex("cusid")));
            messageInfo.put("messtype", c.getInt(c.getColumnIndex("messtype")));
            messageInfo.put("messtime", c.getString(c.getColumnIndex("messtime")));
            messageInfo.put("cusmessage", c.getString(c.getColumnIndex("cusmessage")));

            messages.add(messageInfo);
        }
        c.close();

        return messages;
    }

    /**
     * 获取访客回话数量
     * @param cusid 访客编号
     */
    public final Integer countSessions(String cusid){
        String countSql = "select count(*) num " +
                " from session where cusid = ?";
        // count(*) with no GROUP BY always yields exactly one row, so moveToFirst finds a row even
        // when nothing matches, and the result is then 0.
        Cursor c = database.rawQuery(countSql, new String[]{ String.valueOf(cusid) });
        c.moveToFirst();
        int rows_num = c.getInt(0);
        c.close();

        return rows_num;
    }

    /**
     * 读取快捷回复列表
     */
    public final List getQuickReplies(){

        List<CyyItem> listCyyInfo = new ArrayList<CyyItem>();
        CyyItem item;

        // Returns rows with id > 0. item.code holds the row id, and item.text holds the trimmed
        // content.
        Cursor c = database.query(
                quickReplyTable,
                new String[]{"id", "cyy_content"},
                "id>?",
                new String[]{"0"},
                null, null, null
        );

        while (c.moveToNext()) {

            item = new CyyItem();

            item.code = c.getInt(c.getColumnIndex("id"));
            item.text = c.getString(c.getColumnIndex("cyy_content")).trim();

            listCyyInfo.add(item);
        }
        c.close();

        return listCyyInfo;
    }

    /**
     * 根据数据库中最后一个默认访客名称生成新的访客名称
     * @return newCusName 新的访客名称
     */
    public final String nextCustomerName(){

        String newCusName = "";
        String maxCusName   = "";

        // This picks the newest customer by id whose remarkname is 客户 followed by digits only,
        // not the highest number. A latest name of 客户7 gives 客户8; names such as 客户经理 are
        // passed over.
        Cursor cn = database.query(customerTable, new String[]{"remarkname"}, "remarkname glob ? and remarkname not glob ?", new String[]{"客户[0-9]*", "客户*[^0-9]*"}, null, null, "id DESC", "1");

        while (cn.moveToNext()) {
            maxCusName = cn.getString(cn.getColumnIndex("remarkname"));
        }
        cn.close();

         // When no name matches, the result is 客户1. Otherwise the digits left after removing 客户
         // are parsed. A digit run beyond int range makes Integer.valueOf throw
         // NumberFormatException.
         if(maxCusName.equals("")){
            newCusName = "客户1";
         } else {
             newCusName = "客户"+(Integer.valueOf(maxCusName.replace("客户","")) + 1);
         }

        return newCusName;
    }

    /**
     * 获取最近一次对话的ID
     * @param cusid 访客编号
     */
    public final String getSessionId(String cusid){

        String sessionid = "";

        // There is no ORDER BY or limit, so with several session rows for cusid the last one
        // yielded wins, and no row gives "". addSession inserts only when none exists.
        Cursor c = database.query(
                sessionTable,
                new String[]{"sessionid"},
                "cusid=?",
                new String[]{cusid},
                null, null, null
        );

        while (c.moveToNext()) {
            sessionid = c.getString(c.getColumnIndex("sessionid"));
        }
        c.close();

        return sessionid;
    }

    /**
     * 统计访客未读消息数量
     * @param cusid 访客编号
     */
    public final Integer countUnreadMessages(String cusid){
        String countSql = "select count(*) num" +
                " from message where cusid = ? and isread = '0'";
        // Counts rows whose isread is '0', which markMessagesRead changes to 1.
        Cursor c = database.rawQuery(countSql, new String[]{ String.valueOf(cusid) });
        c.moveToFirst();
        int rows_num = c.getInt(0);
        c.close();

        return rows_num;
    }

    /**
     * 获取全部回话访客ID
     */
    public final List getSessionCustomerIds(){

        List<String> cusIds = new ArrayList<String>();

        // The selection "1" is always true, so the cusid of every session row is returned, in
        // cursor order.
        Cursor c = database.query(
                sessionTable,
                new String[]{"cusid"},
                "1",
                null,
                null, null, null
        );

        String.valueOf(c.getCount());

        while (c.moveToNext()) {
            cusIds.add(c.getString(c.getColumnIndex("cusid")));
        }
        c.close();

        return cusIds;
    }

    /**
     * 获取访客在线状态
     * @param cusid 访客编号
     */
    public final int getOnlineStatus(String cusid){
        // Defaults to 0 when no session row exists, the same value addSession inserts.
        int onlineStatus = 0;

        Cursor c = database.query(
                sessionTable,
                new String[]{"onlineStatus"},
                "cusid=?",
                new String[]{cusid},
                null, null, null
        );

        while (c.moveToNext()) {
            onlineStatus = c.getInt(c.getColumnIndex("onlineStatus"));
        }
        c.close();

        return onlineStatus;
    }

    /**
     * 统计所有未读消息数量
     * @return total_msgs
     */
    public final Integer countAllUnreadMessages(){

        int total_msgs = 0;

        List<String> listCustomerId = getSessionCustomerIds();

        String countSql = "select count(*) num " +
                " from message where isread = '0'";

        // Limits the count to customers with a session. Single quotes in each id are doubled, so
        // o'b is written as 'o''b'. With no sessions the IN clause is left out, and every unread
        // message is counted.
        if(listCustomerId.size() > 0){

            countSql += " and cusid in (";

            for (int i =0;i < listCustomerId.size(); i++){
                // 转义单引号
                countSql += "'"+ String.valueOf(listCustomerId.get(i)).replace("'", "''") +"'";

                if(i != listCustomerId.size() - 1){
                    countSql += ",";
                }
            }

            countSql += ")";
        }

        Cursor cuc = database.rawQuery(countSql, null);
        cuc.moveToFirst();
        total_msgs = cuc.getInt(0);

        cuc.close();

        return total_msgs;
    }

    /**
     * 将未读取消息标记为已读
     * @param cusid 访客编号
     */
    public final void markMessagesRead(String cusid){
        database.beginTransaction();
        try {
            ContentValues updateValues = new ContentValues();
            updateValues.put("isread", 1);
            // Only rows still at isread 0 are updated.
            database.update(messageTable, updateValues, "cusid=? and isread=?", new String[] { cusid, "0" });

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 查询最新聊天记录
     * @param cusid 访客编号
     * @return recentMessages 历史消息列表
     */
    public final List getRecentMessages(String cusid){
        // A fixed 100 rows, newest first, through getMessages.
        return getMessages(cusid, 100);
    }

    /**
     * 获取访客昵称
     * @param cusid 访客编号
     * @return cusName 访客昵称
     */
    public final String getRemarkName(String cusid){

        // Stays "" when the customer has no row.
        String cusName = "";

        Cursor c = database.query(
                customerTable,
                new String[]{"remarkname"},
                "cusid=?",
                new String[]{cusid},
                null, null, null, "1"
        );

        while (c.moveToNext()) {
            cusName = c.getString(c.getColumnIndex("remarkname"));
        }
        c.close();

        return cusName;
    }

    /**
     * 读取回话信息
     * @param cusid 用户编号
     */
    public final HashMap getSessionInfo(String cusid){

        // Stays empty when there is no session row. Every column is read with getString, so
        // channel and onlineStatus come back as String values.
        HashMap sessionInfo = new HashMap();

        Cursor cse = database.query(
                sessionTable,
                new String[]{"channel", "sessionid", "onlineStatus", "kechengname", "referer", "senginreferer"},
                "cusid=?",
                new String[]{cusid},
                null, null, null, "1"
        );

        while (cse.moveToNext()) {

            sessionInfo.put("channel", cse.getString(cse.getColumnIndex("channel")));
            sessionInfo.put("sessionid", cse.getString(cse.getColumnIndex("sessionid")));
            sessionInfo.put("onlineStatus", cse.getString(cse.getColumnIndex("onlineStatus")));
            sessionInfo.put("kechengname", cse.getString(cse.getColumnIndex("kechengname")));
            sessionInfo.put("referer", cse.getString(cse.getColumnIndex("referer")));
            sessionInfo.put("senginreferer", cse.getString(cse.getColumnIndex("senginreferer")));
        }
        cse.close();

        return sessionInfo;
    }
}
