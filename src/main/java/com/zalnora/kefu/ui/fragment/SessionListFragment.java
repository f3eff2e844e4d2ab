/*
 * Shows the list of chat sessions, each joined with its customer record and ordered newest
 * last-message first. onCreateView fills a shared list of row maps from the database and binds it
 * to a HistoryAdapter on a SwipeListView. It wires click and long-click listeners and shows a
 * network banner when no network is reported. onActivityCreated registers SessionReceiver for
 * new-message and network broadcasts, and onDestroyView unregisters it. That receiver updates the
 * adapter and banner while the view exists, and the package-visible fields are what the listener
 * and receiver classes use.
 */
package com.zalnora.kefu.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.Constants;
import com.zalnora.kefu.R;
import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.util.NetworkUtils;
import com.zalnora.kefu.ui.PersonActivity;
import com.zalnora.kefu.ui.adapter.HistoryAdapter;
import com.zalnora.kefu.ui.adapter.HistoryCallback;
import com.zalnora.kefu.ui.widget.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SessionListFragment extends Fragment implements HistoryCallback {

    /**
     * Kept so that onDestroyView unregisters from the same activity the receiver was registered
     * on.
     */
    private Activity activity;
    private SessionReceiver receiver;
    /**
     * Shared with the adapter, so clearing and refilling it here changes what the adapter holds.
     */
    private List items = new ArrayList();
    private SwipeListView listView;
    HistoryAdapter adapter;
    View selectedView;
    int selectedPosition;
    /**
     * Toggled by SessionReceiver on network broadcasts; it starts visible only when onCreateView
     * finds no network.
     */
    LinearLayout networkBanner;

    @Override
    public final void onItemAction(View view, String cusId) {
        // The view's tag must be an Integer; a null tag throws NullPointerException when unboxed.
        int tag = (Integer) view.getTag();
        switch (tag) {
            case 1 :
                // 传递cusid，启动资料页
                Intent intent = new Intent(getActivity(), PersonActivity.class);
                intent.putExtra("cusid", cusId);
                intent.putExtra("gamen", 0);
                startActivityForResult(intent, 0);
                break;
            default :
                break;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so the adapter and banner the receiver uses
        // already exist when it is registered.
        receiver = new SessionReceiver(this);
        IntentFilter filter = new IntentFilter("com.zalnora.kefu.ui.MainActivity");
        filter.addAction("com.zalnora.kefu.action.networkunavailable");
        filter.addAction("com.zalnora.kefu.action.networkavailable");
        activity = this.getActivity();
        // On Android 13 and later the receiver is registered as not exported, so other apps cannot
        // reach it; on older versions a sender must hold Constants.PERMISSION_BROADCAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter, Constants.PERMISSION_BROADCAST, null);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        final ChatDatabase db = AppContext.getDatabase();
        final List ses = this.items;
        // Clearing first keeps a re-created view from appending a second copy of every session.
        ses.clear();
        // The inner join drops sessions that have no matching customer row, and ORDER BY
        // messtime_last DESC puts the largest stored time first.
        Cursor c = db.database.rawQuery("SELECT " +
                "a.cusid as cusid, " +
                "a.onlineStatus as onlineStatus, " +
                "a.channel as channel," +
                "a.kechengname as kechengname, " +
                "a.referer as referer,  " +
                "a.senginreferer as senginreferer, " +
                "b.remarkname as remarkname, " +
                "b.cusmessage_last as cusmessage_last, " +
                "b.messtime_last as messtime_last, " +
                "b.cusip as cusip, " +
                "b.senginreferer as senginreferer, " +
                "b.seqno as seqno, " +
                "b.reg_type as reg_type, " +
                "b.imageurl as imageurl FROM session AS a " +
                "INNER JOIN customer AS b ON b.cusid = a.cusid " +
                "ORDER BY messtime_last DESC", null);
        // Rows are copied only when a cursor came back; with no cursor the list stays empty.
        if (c != null) {
            while (c.moveToNext()) {
                HashMap map_customer = new HashMap();
                map_customer.put("cusid", c.getString(c.getColumnIndex("cusid")));
                // onlineStatus, reg_type and channel are stored as Integer via getInt, and the
                // other fields as String, so readers must handle both forms.
                map_customer.put("onlineStatus", c.getInt(c.getColumnIndex("onlineStatus")));
                map_customer.put("remarkname", c.getString(c.getColumnIndex("remarkname")));
                map_customer.put("cusmessage_last", c.getString(c.getColumnIndex("cusmessage_last")));
                map_customer.put("messtime_last", c.getString(c.getColumnIndex("messtime_last")));
                map_customer.put("cusip", c.getString(c.getColumnIndex("cusip")));
                map_customer.put("senginreferer", c.getString(c.getColumnIndex("senginreferer")));
                map_customer.put("reg_type", c.getInt(c.getColumnIndex("reg_type")));
                map_customer.put("imageurl", c.getString(c.getColumnIndex("imageurl")));
                map_customer.put("channel", c.getInt(c.getColumnIndex("channel")));
                map_customer.put("kechengname", c.getString(c.getColumnIndex("kechengname")));
                map_customer.put("referer", c.getString(c.getColumnIndex("referer")));
                map_customer.put("senginreferer", c.getString(c.getColumnIndex("senginreferer")));
                ses.add(map_customer);
            }
            c.close();
        }
        networkBanner = (LinearLayout) view.findViewById(R.id.alert_title);
        listView = (SwipeListView) view.findViewById(R.id.listview);
        // The adapter receives the list's getRightViewWidth value and this fragment as the
        // callback for onItemAction.
        adapter = new HistoryAdapter(getActivity(), items, listView.getRightViewWidth(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SessionClickListener(this));
        listView.setOnItemLongClickListener(new SessionLongClickListener(this));
        // A network type of 0 shows the banner at start; later changes arrive through the
        // receiver's network actions.
        if (NetworkUtils.getNetworkType() == 0) {
            networkBanner.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // This pairs with the registration in onActivityCreated, so the receiver is registered
        // only while a view exists.
        activity.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
