/*
 * Keeps one shared SQLiteOpenHelper for the kefu.db file and defines the tables and seed rows the
 * file must hold. Callers get the helper from getInstance and open the file through it. On the
 * first open, SQLiteOpenHelper compares the file's stored version with 12 and picks a callback:
 * onCreate for a new file, onUpgrade for a lower version, onDowngrade for a higher one. Each
 * callback hands one multi-statement SQL string to DateFormatter.execSqlScript. releaseInstance
 * closes the shared helper so that the next getInstance builds a new one.
 */
package com.zalnora.kefu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnora.kefu.util.DateFormatter;

/**
 * 创建数据库表，操作Sqlite类
 */
public class KefuDatabaseHelper extends SQLiteOpenHelper{
    //数据库文件名
    public static String databaseName = "kefu.db";
    /**
     * Holds the context given to the constructor. That is the context passed on the first
     * getInstance call, whether after class load or after releaseInstance. Contexts passed on
     * later calls are ignored because the existing helper is returned. While the helper stays in
     * instance, the context stored here stays reachable, so a short-lived context passed first
     * lives until releaseInstance runs.
     */
    private Context context = null;
    /**
     * The single shared helper, or null before the first getInstance call and after
     * releaseInstance. volatile makes a write visible to threads that touch the field without
     * holding the class lock, as releaseInstance does.
     */
    private static volatile KefuDatabaseHelper instance = null;

    /**
     * Private, so every helper comes from getInstance. The super call records the file name, a
     * null cursor factory (so the default factory is used) and version 12. databaseName is read at
     * this moment, so assigning that static field later only affects helpers built afterwards.
     * Raising 12 makes the next open of an existing file call onUpgrade. onUpgrade ignores both
     * version numbers and runs only IF NOT EXISTS and INSERT OR IGNORE statements. It therefore
     * adds missing tables and cyy rows but leaves the columns of existing tables as they are. A
     * new column in an existing table reaches old files only through an added ALTER TABLE.
     */
    private KefuDatabaseHelper(Context context){
        //在getReadableDatabase或getWritableDatabase调用时，Android系统会自动创建文件夹+数据库名；
        super(context, databaseName, null, 12);
        this.context = context;
    }

    /**
     * 去初始化instance
     * @param context
     * @return
     */
    public static synchronized KefuDatabaseHelper getInstance(Context context) {
        // The method is static synchronized, so its whole body already runs holding the
        // KefuDatabaseHelper class monitor. This outer test therefore never races with another
        // getInstance call.
        if (instance == null) {
            // Takes the same class monitor the synchronized modifier already holds. Java monitors
            // are reentrant, so this acquires nothing new and cannot deadlock against the
            // method-level lock.
            synchronized (KefuDatabaseHelper.class) {
                // The second test under the lock is the usual double-checked pattern: two callers
                // that both saw null before locking would otherwise each build a helper. With the
                // method-level lock only one caller is ever between the two tests.
                if (instance == null) {
                    // Construction does not touch the file. The first getReadableDatabase or
                    // getWritableDatabase call on the returned helper opens it and runs onCreate,
                    // onUpgrade or onDowngrade. An exception thrown by the schema script therefore
                    // surfaces from that call, not from getInstance.
                    instance = new KefuDatabaseHelper(context);
                }
            }
        }
        // Every call between two releaseInstance calls returns the same object. All callers
        // therefore share the one SQLiteDatabase this helper opens, and closing it through any of
        // them affects every other holder.
        return instance;
    }

    /**
     * 关闭并释放单例
     */
    public static void releaseInstance() {
        // The null test lets releaseInstance be called any number of times without a
        // NullPointerException, including before any getInstance call or twice in a row.
        if (instance != null) {
            // Closes the database this helper opened, if it opened one. SQLiteDatabase references
            // handed out earlier by this helper are then closed as well, and using one afterwards
            // throws IllegalStateException.
            instance.close();
        }
        // Clearing the field makes the next getInstance construct a fresh helper. That helper
        // reopens kefu.db and re-runs the version comparison. Without this line, getInstance would
        // keep returning the helper that was just closed.
        instance = null;
    }

    /**
     * Runs only when the file's stored version is 0, meaning kefu.db was just created.
     * SQLiteOpenHelper wraps it in a transaction, so if an exception escapes this method the
     * statements already run are rolled back, the version stays 0 and the next open tries again.
     * The customer, faq and message tables, the index and the cyy rows use plain CREATE and
     * INSERT, which succeed because the file is empty. Run against an existing file, they would
     * fail on the existing tables or on cyy ids 1 to 15. The unique index on cusid, named
     * index_siteid, rejects a second customer row with the same cusid.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
            //在程序第一次运行的时候；执行创建表的语句；
            DateFormatter.execSqlScript(sqLiteDatabase,
            "CREATE TABLE [customer] (\n" +
                "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "  [cusid] CHAR(32) NOT NULL DEFAULT '', \n" +
                "  [remarkname] VARCHAR(60) NOT NULL DEFAULT '', \n" +
                "  [reg_type] INT(2) NOT NULL DEFAULT 0, \n" +
                "  [sex] INT(2) NOT NULL DEFAULT 0, \n" +
                "  [imageurl] VARCHAR, \n" +
                "  [phone] VARCHAR, \n" +
                "  [siteid] INT(10) NOT NULL DEFAULT 0, \n" +
                "  [cusmessage_last] VARCHAR, \n" +
                "  [messtime_last] INT64, \n" +
                "  [cusip] VARCHAR, \n" +
                "  [cusos] VARCHAR, \n" +
                "  [cusbrowser] VARCHAR, \n" +
                "  [useragent] VARCHAR(1024), \n" +
                "  [referer] VARCHAR, \n" +
                "  [pageid] VARCHAR, \n" +
                "  [workid] CHAR(32) NOT NULL DEFAULT 0, \n" +
                "  [messtype] VARCHAR, \n" +
                "  [senginreferer] VARCHAR, \n" +
                "  [seqno] VARCHAR, \n" +
                "  [status] int(2), \n" +
                "  [cusarea] VARCHAR(100) NOT NULL DEFAULT '');\n" +
                "\n" +
                "CREATE UNIQUE INDEX [index_siteid] ON [customer] ([cusid]);\n" +
                "\n" +
                "\n" +
                "CREATE TABLE [faq] (\n" +
                "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "  [faqType] TINYINT(3) NOT NULL DEFAULT 1, \n" +
                "  [faq_content] VARCHAR(255) NOT NULL DEFAULT '');\n" +
                "\n" +
                "\n" +
                "CREATE TABLE [message] (\n" +
                "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "  [cusid] CHAR(32) NOT NULL DEFAULT '', \n" +
                "  [messtime] VARCHAR, \n" +
                "  [cusmessage] VARCHAR, \n" +
                "  [seqno] VARCHAR,\n" +
                "  [isread] INTEGER, \n"+
                "  [messtype] INTEGER);\n" +
                "\n" +
                "\n" +
                "CREATE TABLE IF NOT EXISTS [hyy] (\n" +
                "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "    [hyy_content] TEXT);\n" +
                "\n" +
                "\n" +
                "CREATE TABLE IF NOT EXISTS [cyy] (\n" +
                "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "    [cyy_content] TEXT);\n" +
                "\n" +
                "\n" +
                "CREATE TABLE IF NOT EXISTS [session] (\n" +
                "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "    [cusid] VARCHAR,\n" +
                "    [channel] INTEGER,\n" +
                "    [sessionid] VARCHAR,\n" +
                "    [kechengname] VARCHAR,\n" +
                "    [referer] VARCHAR,\n" +
                "    [senginreferer] VARCHAR,\n" +
                "    [onlineStatus] INTEGER);\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (1, '您好，我是您的课程顾问咨询师，请问有什么可以帮助您？');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (2, '您想咨询哪方面的课程？是您在线浏览的这个课程么？');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (3, '您是在哪个城市哪个区？');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (4, '您之前有学过么？是否有一定的基础？');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (5, '是您本人想学还是替他人咨询呢？');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (6, '您是想利用什么时间段来学呢？例如周末，晚上或者任何时候都可以？');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (7, '您是想报兴趣班还是专业班呢？');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (8, '您电话多少，稍后我们短信平台会统一给您发送校区详细地址和联系电话，以便于您保存和查看');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (9, '建议您方便的时候，来就近的校区实地查看再作考虑(另外，后期若报名，出示短信还有优惠哦)');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (10, '您留个手机号，稍后我将具体的课程收费、课时周期、开班时间等通过短信平台发给您，您做个了解，也好和其他学校或培训机构进行对比。');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (11, '在线咨询较多，为了不耽误您的咨询，麻烦您直接拨打我们页面电话{学校电话}');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (12, '报名学员较多，为了不耽误您的咨询，麻烦您留下联系方式或者选择在线留言，稍后我们会给您回电');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (13, '在线课程顾问暂时不在，麻烦您直接拨打我们校区咨询电话{学校电话}');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (14, '再次感谢您的咨询，请保持电话畅通，稍后我们课程老师会给您回电，祝您生活愉快');\n" +
                "\n" +
                "\n" +
                "INSERT INTO cyy (id, cyy_content)\n" +
                "VALUES (15, '再次感谢您的咨询，您可以保存下我们的客服热线{学校电话}，有问题随时联系我们，祝您生活愉快！再见!');\n"
            );
            // Writes 12 into the file's stored version. SQLiteOpenHelper also writes the
            // constructor's version after onCreate returns, inside the same transaction, so the
            // constructor's number is the one that ends up stored. Keep this value equal to it so
            // both writes agree. The seed rows above use explicit ids 1 to 15 in an AUTOINCREMENT
            // table, so SQLite's sequence for cyy records 15. The first cyy row later inserted
            // without an id gets 16, not 1. In rows 11, 13 and 15 the text inside braces is stored
            // literally; this class does no substitution on it.
            sqLiteDatabase.setVersion(12);
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is above 12, meaning the file was
     * written by a build with a higher version. Overriding it replaces the default, which throws
     * and refuses to open the file. It runs the same script as onCreate, but creates only missing
     * tables and seeds only missing rows, so the existing tables and data stay; onUpgrade below does
     * the same, so a schema change has to be copied into all three places. This method does
     * not set the version itself; SQLiteOpenHelper writes 12 after it returns, inside the same
     * transaction.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion){
            //执行创建表的语句；
            DateFormatter.execSqlScript(db,
            "CREATE TABLE IF NOT EXISTS [customer] (\n" +
                    "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "  [cusid] CHAR(32) NOT NULL DEFAULT '', \n" +
                    "  [remarkname] VARCHAR(60) NOT NULL DEFAULT '', \n" +
                    "  [reg_type] INT(2) NOT NULL DEFAULT 0, \n" +
                    "  [sex] INT(2) NOT NULL DEFAULT 0, \n" +
                    "  [imageurl] VARCHAR, \n" +
                    "  [phone] VARCHAR, \n" +
                    "  [siteid] INT(10) NOT NULL DEFAULT 0, \n" +
                    "  [cusmessage_last] VARCHAR, \n" +
                    "  [messtime_last] INT64, \n" +
                    "  [cusip] VARCHAR, \n" +
                    "  [cusos] VARCHAR, \n" +
                    "  [cusbrowser] VARCHAR, \n" +
                    "  [useragent] VARCHAR(1024), \n" +
                    "  [referer] VARCHAR, \n" +
                    "  [pageid] VARCHAR, \n" +
                    "  [workid] CHAR(32) NOT NULL DEFAULT 0, \n" +
                    "  [messtype] VARCHAR, \n" +
                    "  [senginreferer] VARCHAR, \n" +
                    "  [seqno] VARCHAR, \n" +
                    "  [status] int(2), \n" +
                    "  [cusarea] VARCHAR(100) NOT NULL DEFAULT '');\n" +
                    "\n" +
                    "CREATE UNIQUE INDEX IF NOT EXISTS [index_siteid] ON [customer] ([cusid]);\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [faq] (\n" +
                    "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "  [faqType] TINYINT(3) NOT NULL DEFAULT 1, \n" +
                    "  [faq_content] VARCHAR(255) NOT NULL DEFAULT '');\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [message] (\n" +
                    "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "  [cusid] CHAR(32) NOT NULL DEFAULT '', \n" +
                    "  [messtime] VARCHAR, \n" +
                    "  [cusmessage] VARCHAR, \n" +
                    "  [seqno] VARCHAR,\n" +
                    "  [isread] INTEGER, \n"+
                    "  [messtype] INTEGER);\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [hyy] (\n" +
                    "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "    [hyy_content] TEXT);\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [cyy] (\n" +
                    "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "    [cyy_content] TEXT);\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [session] (\n" +
                    "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "    [cusid] VARCHAR,\n" +
                    "    [channel] INTEGER,\n" +
                    "    [sessionid] VARCHAR,\n" +
                    "    [kechengname] VARCHAR,\n" +
                    "    [referer] VARCHAR,\n" +
                    "    [senginreferer] VARCHAR,\n" +
                    "    [onlineStatus] INTEGER);\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (1, '您好，我是您的课程顾问咨询师，请问有什么可以帮助您？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (2, '您想咨询哪方面的课程？是您在线浏览的这个课程么？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (3, '您是在哪个城市哪个区？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (4, '您之前有学过么？是否有一定的基础？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (5, '是您本人想学还是替他人咨询呢？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (6, '您是想利用什么时间段来学呢？例如周末，晚上或者任何时候都可以？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (7, '您是想报兴趣班还是专业班呢？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (8, '您电话多少，稍后我们短信平台会统一给您发送校区详细地址和联系电话，以便于您保存和查看');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (9, '建议您方便的时候，来就近的校区实地查看再作考虑(另外，后期若报名，出示短信还有优惠哦)');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (10, '您留个手机号，稍后我将具体的课程收费、课时周期、开班时间等通过短信平台发给您，您做个了解，也好和其他学校或培训机构进行对比。');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (11, '在线咨询较多，为了不耽误您的咨询，麻烦您直接拨打我们页面电话{学校电话}');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (12, '报名学员较多，为了不耽误您的咨询，麻烦您留下联系方式或者选择在线留言，稍后我们会给您回电');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (13, '在线课程顾问暂时不在，麻烦您直接拨打我们校区咨询电话{学校电话}');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (14, '再次感谢您的咨询，请保持电话畅通，稍后我们课程老师会给您回电，祝您生活愉快');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (15, '再次感谢您的咨询，您可以保存下我们的客服热线{学校电话}，有问题随时联系我们，祝您生活愉快！再见!');\n"
            );
    }
    /**
     * 当版本发生变化时候，调用
     * @param sqLiteDatabase
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            //执行创建表的语句；
            DateFormatter.execSqlScript(sqLiteDatabase,
                "CREATE TABLE IF NOT EXISTS [customer] (\n" +
                    "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "  [cusid] CHAR(32) NOT NULL DEFAULT '', \n" +
                    "  [remarkname] VARCHAR(60) NOT NULL DEFAULT '', \n" +
                    "  [reg_type] INT(2) NOT NULL DEFAULT 0, \n" +
                    "  [sex] INT(2) NOT NULL DEFAULT 0, \n" +
                    "  [imageurl] VARCHAR, \n" +
                    "  [phone] VARCHAR, \n" +
                    "  [siteid] INT(10) NOT NULL DEFAULT 0, \n" +
                    "  [cusmessage_last] VARCHAR, \n" +
                    "  [messtime_last] INT64, \n" +
                    "  [cusip] VARCHAR, \n" +
                    "  [cusos] VARCHAR, \n" +
                    "  [cusbrowser] VARCHAR, \n" +
                    "  [useragent] VARCHAR(1024), \n" +
                    "  [referer] VARCHAR, \n" +
                    "  [pageid] VARCHAR, \n" +
                    "  [workid] CHAR(32) NOT NULL DEFAULT 0, \n" +
                    "  [messtype] VARCHAR, \n" +
                    "  [senginreferer] VARCHAR, \n" +
                    "  [seqno] VARCHAR, \n" +
                    "  [status] int(2), \n" +
                    "  [cusarea] VARCHAR(100) NOT NULL DEFAULT '');\n" +
                    "\n" +
                    "CREATE UNIQUE INDEX IF NOT EXISTS [index_siteid] ON [customer] ([cusid]);\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [faq] (\n" +
                    "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "  [faqType] TINYINT(3) NOT NULL DEFAULT 1, \n" +
                    "  [faq_content] VARCHAR(255) NOT NULL DEFAULT '');\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [message] (\n" +
                    "  [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "  [cusid] CHAR(32) NOT NULL DEFAULT '', \n" +
                    "  [messtime] VARCHAR, \n" +
                    "  [cusmessage] VARCHAR, \n" +
                    "  [seqno] VARCHAR,\n" +
                    "  [isread] INTEGER, \n"+
                    "  [messtype] INTEGER);\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [hyy] (\n" +
                    "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "    [hyy_content] TEXT);\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [cyy] (\n" +
                    "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "    [cyy_content] TEXT);\n" +
                    "\n" +
                    "\n" +
                    "CREATE TABLE IF NOT EXISTS [session] (\n" +
                    "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "    [cusid] VARCHAR,\n" +
                    "    [channel] INTEGER,\n" +
                    "    [sessionid] VARCHAR,\n" +
                    "    [kechengname] VARCHAR,\n" +
                    "    [referer] VARCHAR,\n" +
                    "    [senginreferer] VARCHAR,\n" +
                    "    [onlineStatus] INTEGER);\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (1, '您好，我是您的课程顾问咨询师，请问有什么可以帮助您？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (2, '您想咨询哪方面的课程？是您在线浏览的这个课程么？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (3, '您是在哪个城市哪个区？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (4, '您之前有学过么？是否有一定的基础？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (5, '是您本人想学还是替他人咨询呢？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (6, '您是想利用什么时间段来学呢？例如周末，晚上或者任何时候都可以？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (7, '您是想报兴趣班还是专业班呢？');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (8, '您电话多少，稍后我们短信平台会统一给您发送校区详细地址和联系电话，以便于您保存和查看');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (9, '建议您方便的时候，来就近的校区实地查看再作考虑(另外，后期若报名，出示短信还有优惠哦)');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (10, '您留个手机号，稍后我将具体的课程收费、课时周期、开班时间等通过短信平台发给您，您做个了解，也好和其他学校或培训机构进行对比。');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (11, '在线咨询较多，为了不耽误您的咨询，麻烦您直接拨打我们页面电话{学校电话}');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (12, '报名学员较多，为了不耽误您的咨询，麻烦您留下联系方式或者选择在线留言，稍后我们会给您回电');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (13, '在线课程顾问暂时不在，麻烦您直接拨打我们校区咨询电话{学校电话}');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (14, '再次感谢您的咨询，请保持电话畅通，稍后我们课程老师会给您回电，祝您生活愉快');\n" +
                    "\n" +
                    "\n" +
                    "INSERT OR IGNORE INTO cyy (id, cyy_content)\n" +
                    "VALUES (15, '再次感谢您的咨询，您可以保存下我们的客服热线{学校电话}，有问题随时联系我们，祝您生活愉快！再见!');\n"
            );
    }
}
