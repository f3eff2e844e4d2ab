/*
 * Shows one customer's profile read from the local database: avatar, remark name, registration
 * state, phone, IP, OS, browser and area. The customer id comes from the launching intent's
 * "cusid" extra. When "gamen" is 3, the intent also carries the chat's state, which is kept so
 * that leaving the screen can reopen ChatActivity with it. The back key (onKeyDown) and the back
 * button (PersonBackClickListener) both do that reopen in mode 3. Both then finish PersonActivity
 * through ActivityStack, which onCreate registers it with.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;

import java.util.HashMap;

public class PersonActivity extends Activity {

    private ImageView headImage;
    private TextView nameView;
    private TextView statusView;
    private TextView phoneView;

    private TextView newNumView;
    private ImageView backButton;
    private TextView ipView;
    private TextView osView;
    private TextView browserView;
    private TextView operatorView;
    private TextView titleView;
    /**
     * Defaults to empty, so a missing or blank "cusid" extra skips the database lookup below and
     * leaves the profile views at their layout defaults.
     */
    String cusId = "";
    String cusIp;
    String title;
    private int onlineStatus;
    private int channel;
    String kechengName;
    String referer;
    String senginReferer;

    /**
     * Holds the "gamen" extra. The value 3 turns on the return-to-chat path on back; any other
     * value, including the default 0, only closes this screen.
     */
    int screenMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_person);

        Intent mIntent = this.getIntent();
        if (mIntent != null) {
            // A blank id counts as none: cusId stays empty and screenMode stays 0, so the chat
            // extras are not read either.
            if (mIntent.getStringExtra("cusid") != null && mIntent.getStringExtra("cusid").trim().length() > 0) {
                this.cusId = mIntent.getStringExtra("cusid").trim();
                screenMode = mIntent.getIntExtra("gamen", 0);
                if (screenMode == 3) {//如果是从会话界面进来的，有参数
                    this.cusIp = mIntent.getStringExtra("cusip").trim();
                    this.title = mIntent.getStringExtra("title");
                    this.onlineStatus = mIntent.getIntExtra("onlineStatus", 0);
                    // These values are kept only to be passed back to ChatActivity. channel
                    // defaults to 8193 and onlineStatus to 0 when absent.
                    this.channel = mIntent.getIntExtra("channel", 8193);
                    this.kechengName = mIntent.getStringExtra("kechengname");
                    this.referer = mIntent.getStringExtra("referer");
                    this.senginReferer = mIntent.getStringExtra("senginreferer");
                }
            }
        }

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("用户信息");

        newNumView = (TextView) findViewById(R.id.new_num);
        // The unread counter in the shared title bar is hidden on this screen.
        newNumView.setVisibility(View.GONE);

        headImage = (ImageView) findViewById(R.id.person_headimg);
        nameView = (TextView) findViewById(R.id.person_name);
        statusView = (TextView) findViewById(R.id.person_status);
        phoneView = (TextView) findViewById(R.id.person_phone);
        ipView = (TextView) findViewById(R.id.person_ip);
        osView = (TextView) findViewById(R.id.person_os);
        browserView = (TextView) findViewById(R.id.person_browser);
        operatorView = (TextView) findViewById(R.id.person_operator);
        backButton = (ImageView) findViewById(R.id.back_btn);
        // PersonBackClickListener reads cusId, screenMode and the chat fields from this activity,
        // so it sees the values set above.
        backButton.setOnClickListener(new PersonBackClickListener(this));

        if (cusId.length() > 0) {
            // Map values are read with toString() below, so each key used must be present for this
            // cusId.
            HashMap<String, Object> customerHashMap = AppContext.getDatabase().getCustomerInfo(cusId);
            // An avatar URL that is null or only whitespace falls back to the source_other
            // drawable. Otherwise Picasso loads the trimmed URL, scaled with fit and centerCrop to
            // the ImageView's size.
            if (customerHashMap.get("imageurl") != null && customerHashMap.get("imageurl").toString().trim().length() > 0) {
                Picasso mImgLoader = Picasso.with(PersonActivity.this);
                mImgLoader.load(customerHashMap.get("imageurl").toString().trim())
                        .fit()
                        .centerCrop()
                        .into(headImage);
            } else {
                headImage.setImageResource(R.drawable.source_other);
            }
            nameView.setText(customerHashMap.get("remarkname").toString());
            // reg_type is parsed as an integer. 0 shows the unregistered label and any other
            // number shows the registered one; for example, "2" counts as registered.
            if (Integer.valueOf(customerHashMap.get("reg_type").toString()) == 0) {
                statusView.setText("非注册用户");
            } else {
                statusView.setText("注册用户");
            }

            // Each text field from here on shows the trimmed value, or 未知 when nothing is left
            // after trimming; for example, "  " shows 未知.
            if (customerHashMap.get("phone").toString().trim().length() > 0) {
                phoneView.setText(customerHashMap.get("phone").toString().trim());
            } else {
                phoneView.setText("未知");
            }

            if (customerHashMap.get("cusip").toString().trim().length() > 0) {
                ipView.setText(customerHashMap.get("cusip").toString().trim());
            } else {
                ipView.setText("未知");
            }

            if (customerHashMap.get("cusos").toString().trim().length() > 0) {
                osView.setText(customerHashMap.get("cusos").toString().trim());
            } else {
                osView.setText("未知");
            }

            if (customerHashMap.get("cusbrowser").toString().trim().length() > 0) {
                browserView.setText(customerHashMap.get("cusbrowser").toString().trim());
            } else {
                browserView.setText("未知");
            }
            // The cusarea value is shown in the operator view.
            if (customerHashMap.get("cusarea").toString().trim().length() > 0) {
                operatorView.setText(customerHashMap.get("cusarea").toString().trim());
            } else {
                operatorView.setText("未知");
            }
        }
        ActivityStack mStack = ActivityStack.getInstance();
        // Registering lets finishActivitiesOfClass(PersonActivity.class), called by either back
        // path, close this screen.
        mStack.push(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Only the first key-down of a back press is handled here. Repeats from holding the key,
        // and every other key, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (screenMode == 3) {
                Intent intent = new Intent(PersonActivity.this, ChatActivity.class);
                intent.putExtra("cusid", cusId);
                intent.putExtra("cusip", cusIp);
                intent.putExtra("title", title);
                intent.putExtra("kechengname", kechengName);
                intent.putExtra("referer", referer);
                intent.putExtra("senginreferer", senginReferer);
                // onlineStatus and channel come from the stored session, not from the intent this
                // screen received. They are stored as strings that Integer.valueOf parses.
                HashMap<String, Object> sessionHashMap = AppContext.getDatabase().getSessionInfo(cusId);
                intent.putExtra("onlineStatus", Integer.valueOf((String) sessionHashMap.get("onlineStatus")));
                intent.putExtra("channel", Integer.valueOf((String) sessionHashMap.get("channel")));
                // ChatActivity is started before this screen is finished.
                startActivityForResult(intent, 0);
            }
            ActivityStack mStack = ActivityStack.getInstance();
            mStack.finishActivitiesOfClass(PersonActivity.class);
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
