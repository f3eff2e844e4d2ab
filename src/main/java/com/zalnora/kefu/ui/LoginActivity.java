/*
 * Login screen that prefills the saved user name and password and sends them through LoginManager
 * once network and server checks pass. attemptLogin is static and works on the given activity's
 * fields. Before the request goes out, it arms a five-second timeout task on the activity's
 * handler. showProgress and dismissProgress manage one progress dialog, which onDestroy also
 * clears.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.data.LoginManager;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.util.NetworkUtils;

public class LoginActivity extends Activity {
	public ProgressDialog progressDialog;

	EditText userNameEdit;
	EditText passwordEdit;
	private Button loginButton;

	/**
	 * Static, so every instance shares it; it is set each time showProgress shows the dialog.
	 */
	static long lastLoginTime = 0L;
	final Handler handler = new Handler();
	/**
	 * attemptLogin posts this with a 5000 ms delay each time it sends a login request.
	 */
	final Runnable timeoutTask = new LoginTimeoutRunnable(this);

	// Checks network and server state, then either opens the main screen or sends the login request
	static boolean attemptLogin(LoginActivity activity) {
		// The checks run in order: no network, then no server connection, then an existing login
		// that goes straight to MainActivity. A request is sent only when all three pass. The
		// result is true when the screen navigated or a request went out, and false when only a
		// message was shown.
		boolean started = false;
		if (NetworkUtils.getNetworkType() == 0) {
			AppContext.showMessage("网络连接不可用，请稍后再试");
		} else if (!KeepliveUtils.isConnected()) {
			AppContext.showMessage("正在连接服务器，请稍后再试");
		} else if (KeepliveUtils.isLoggedIn()) {
			activity.startActivity(new Intent(activity, MainActivity.class));
			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(LoginActivity.class);
			started = true;
		} else {
			activity.handler.postDelayed(activity.timeoutTask, 5000L);
			String userName = activity.userNameEdit.getText().toString();
			String password = activity.passwordEdit.getText().toString();
			// The values are stored before sending, so they are what onCreate prefills next time,
			// whether or not the login succeeds.
			AppContext.savePreference("LOGIN_NAME", userName);
			AppContext.savePreference("LOGIN_PASSWORD", password);
			new LoginManager().sendLogin(userName, password);
			started = true;
		}
		return started;
	}

	public final void showProgress() {
		// An existing dialog is dismissed and shown again rather than stacked with a second one.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		else
			progressDialog.dismiss();
		progressDialog.setMessage("请稍等...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		lastLoginTime = System.currentTimeMillis();
	}

	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
	  		// Setting it to null makes the next showProgress build a fresh dialog.
	  		progressDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		userNameEdit = (EditText) findViewById(R.id.user_name);
		passwordEdit = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
		String loginUserName = AppContext.getPreference("LOGIN_NAME", "");
		String loginPassword = AppContext.getPreference("LOGIN_PASSWORD", "");
		userNameEdit.setText(loginUserName);
		passwordEdit.setText(loginPassword);
		userNameEdit.setSelection(loginUserName.length());
		passwordEdit.setSelection(loginPassword.length());
		userNameEdit.addTextChangedListener(new LoginInputWatcher(this));
		// Marks the client as not online each time this screen is created.
		KeepliveUtils.setOnline(this, false);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// getBoolean returns false when the key is absent, so the message shows only when the
			// extra is explicitly true.
			if(bundle.getBoolean("otherlogin")){
				AppContext.showMessage("帐号在别处登录，您被迫下线！");
			}
		}
		
		ActivityStack.getInstance();
		ActivityStack.push(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
	  		progressDialog.dismiss();
	  		progressDialog = null;
		}
	}
  
}
