/*
 * Application class that holds process-wide static state: the chat database, settings, request
 * parameters, the service handler and the application context. Android runs onCreate in each of
 * the app's processes. Only a process whose name contains neither ":keeplive" nor ":CoreService"
 * registers the broadcast receiver, binds both services and opens the database. Each process then
 * sets the storage environment mode by checking for the test file. onTerminate undoes the
 * main-process setup and sends a shutdown to the keep-alive side.
 */
package com.zalnora.kefu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;

import com.zalnora.kefu.base.BaseApplication;
import com.zalnora.kefu.data.MessageHandler;
import com.zalnora.kefu.data.MessageSaver;
import com.zalnora.kefu.data.RequestParams;
import com.zalnora.kefu.data.Settings;
import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.database.KefuDatabaseHelper;
import com.zalnora.kefu.util.LoginUtils;
import com.zalnora.kefu.service.CoreServiceUtils;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.ui.ChoiceDialog;

import java.io.File;

/**
 * The Application.
 */
public class AppContext extends BaseApplication {

	// ChatDatabase
	private static ChatDatabase chatDatabase;
	private static KefuDatabaseHelper databaseHelper;

	private static Resources resources;

	public static MessageSaver messageSaver = new MessageSaver();
	public static Settings settings = new Settings();
	public static RequestParams requestParams = new RequestParams();
	/**
	 * Starts empty, so code reading it before a customer is chosen gets "" rather than null.
	 */
	public static String currentCusId = "";
	// Context
	static Context appContext;

	/**
	 * Releases the helper singleton and closes the previous database before building new ones. It
	 * needs appContext, so it can run only after onCreate has set it.
	 */
	public static void reopenDatabase() {

		KefuDatabaseHelper.releaseInstance();
		if (chatDatabase != null) {
			chatDatabase.database.close();
		}
		databaseHelper = KefuDatabaseHelper.getInstance(appContext);
		chatDatabase = new ChatDatabase(databaseHelper);
	}

	/**
	 * Closes the underlying database but keeps the reference, so getDatabase returns the closed
	 * instance until reopenDatabase runs.
	 */
	public static void closeSession() {
		if (chatDatabase != null) {
			chatDatabase.database.close();
		}
	}

	/**
	 * Returns null unless reopenDatabase has run, as in the keep-alive and core service processes.
	 */
	public static ChatDatabase getDatabase() {
		return chatDatabase;
	}

	/**
	 * Created in onCreate before the receiver is registered, so AppBroadcastReceiver can always
	 * post to it.
	 */
	public static Handler serviceHandler;

	public static ChoiceDialog choiceDialog;

	private static AppContext instance;

	public static AppContext getInstance() {
		return instance;
	}

	public void onCreate() {
		super.onCreate();
		// Set first because reopenDatabase and the service bind calls below read this static
		// context.
		appContext = getApplicationContext();
		resources = appContext.getResources();
		instance = this;

		// 消息回掉
		serviceHandler = new MessageHandler(this);
		/*
		 * 启动Socket模块和保活模块服务
		 */
		String processName = LoginUtils.getProcessName(this);
		// A null process name skips all main-process setup, the same as a service process.
		if (processName != null && !processName.contains(":keeplive")
				&& !processName.contains(":CoreService")) {
			IntentFilter filter = new IntentFilter(
					Constants.BROADCAST_SERVICE_MESSAGE);
			filter.addAction(Constants.ACTION_NATIVE_LOGOUT);
			filter.addAction(Constants.ACTION_CORE_SERVICE_RESTART);
			filter.addAction(Constants.ACTION_KEEP_LIVE_SERVICE_RESTART);
			filter.addAction(Constants.ACTION_SHOW_TOAST);
			// On API 33 and later, RECEIVER_NOT_EXPORTED limits delivery to this app. Older
			// versions require senders to hold PERMISSION_BROADCAST.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(broadcastReceiver, filter,
						Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(broadcastReceiver, filter,
						Constants.PERMISSION_BROADCAST, null);
			}
			KeepliveUtils.bindKeepliveService(appContext);
			CoreServiceUtils.bindCoreService(appContext);

			// Must come before updateDatabaseName, because chatDatabase stays null until
			// reopenDatabase creates it.
			reopenDatabase();
			chatDatabase.updateDatabaseName();
		}

		// If test.txt exists on external storage, envMode becomes MODE_TEST; otherwise it becomes
		// MODE_REL.
		if (new File(StorageConfig.testFilePath).exists()) {
			StorageConfig.envMode = StorageConfig.MODE_TEST;
		} else {
			StorageConfig.envMode = StorageConfig.MODE_REL;
		}

	}

	// Broadcast
	private BroadcastReceiver broadcastReceiver = new AppBroadcastReceiver(
			AppContext.this);

	@Override
	public void onTerminate() {
		String processName = LoginUtils.getProcessName(appContext);
		// Uses the same process check as onCreate, so only the process that registered the
		// receiver unregisters it.
		if (processName != null && !processName.contains(":keeplive")
				&& !processName.contains(":CoreService")) {
			KeepliveUtils.unbindKeepliveService(appContext);
			CoreServiceUtils.unbindCoreService(appContext);
			unregisterReceiver(broadcastReceiver);
			// Nulling after unregistering lets the receiver and its AppContext reference be
			// collected.
			broadcastReceiver = null;
			KeepliveUtils.sendShutdown(appContext);
		}
		super.onTerminate();
	}

}
