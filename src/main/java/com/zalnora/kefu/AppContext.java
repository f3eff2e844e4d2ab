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
	private static ChatDatabase databaseManager;
	private static KefuDatabaseHelper database;

	private static Resources resources;

	// DataManager
	public static MessageSaver dataManager = new MessageSaver();
	// NetworkManager
	public static Settings networkManager = new Settings();
	// UserManager
	public static RequestParams userManager = new RequestParams();
	public static String pendingMessage = "";
	// Context
	static Context appContext;

	public static void reopenDatabase() {

		KefuDatabaseHelper.releaseInstance();
		if (databaseManager != null) {
			databaseManager.database.close();
		}
		database = KefuDatabaseHelper.getInstance(appContext);
		databaseManager = new ChatDatabase(database);
	}

	public static void closeSession() {
		if (databaseManager != null) {
			databaseManager.database.close();
		}
	}

	public static ChatDatabase getDatabase() {
		return databaseManager;
	}

	public static Handler serviceHandler;

	public static ChoiceDialog uiListener;

	private static AppContext instance;

	public static AppContext getInstance() {
		return instance;
	}

	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		resources = appContext.getResources();
		instance = this;

		// 消息回掉
		serviceHandler = new MessageHandler(this);
		/*
		 * 启动Socket模块和保活模块服务
		 */
		String processName = LoginUtils.getProcessName(this);
		if (processName != null && !processName.contains(":keeplive")
				&& !processName.contains(":CoreService")) {
			IntentFilter filter = new IntentFilter(
					Constants.BROADCAST_SERVICE_MESSAGE);
			filter.addAction(Constants.ACTION_NATIVE_LOGOUT);
			filter.addAction(Constants.ACTION_CORE_SERVICE_RESTART);
			filter.addAction(Constants.ACTION_KEEP_LIVE_SERVICE_RESTART);
			filter.addAction(Constants.ACTION_SHOW_TOAST);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(broadcastReceiver, filter,
						Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(broadcastReceiver, filter,
						Constants.PERMISSION_BROADCAST, null);
			}
			KeepliveUtils.bindKeepliveService(appContext);
			CoreServiceUtils.bindCoreService(appContext);

			reopenDatabase();
			databaseManager.updateDatabaseName();
		}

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
		if (processName != null && !processName.contains(":keeplive")
				&& !processName.contains(":CoreService")) {
			KeepliveUtils.unbindKeepliveService(appContext);
			CoreServiceUtils.unbindCoreService(appContext);
			unregisterReceiver(broadcastReceiver);
			broadcastReceiver = null;
			KeepliveUtils.sendShutdown(appContext);
		}
		super.onTerminate();
	}

}
