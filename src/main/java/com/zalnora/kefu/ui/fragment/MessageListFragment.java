/*
 * Builds the list of customers that have a last message. onCreateView reads customer rows from the
 * shared database and keeps those whose last message is not blank as MessageItem objects. It binds
 * them to a ContactAdapter that calls back into onItemAction, and wires click and long-click
 * listeners. The package-visible adapter, selectedView and selectedPosition are the state those
 * listener classes read and write. A row action tagged 1 opens PersonActivity for that customer.
 */
package com.zalnora.kefu.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.ui.PersonActivity;
import com.zalnora.kefu.ui.adapter.ContactAdapter;
import com.zalnora.kefu.ui.adapter.ContactCallback;
import com.zalnora.kefu.ui.adapter.MessageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MessageListFragment extends Fragment implements ContactCallback {

    /**
     * The same list object is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List items = new ArrayList();
    private ListView listView;
    ContactAdapter adapter;
    /**
     * Set by MessageLongClickListener on a long press and read by MessageDismissListener to reset
     * that row's background.
     */
    View selectedView;
    int selectedPosition;

    @Override
    public final void onItemAction(View view, String cusId) {
        // The view's tag must be an Integer; a null tag throws NullPointerException on unboxing,
        // and a tag of another type throws ClassCastException.
        int tag = (Integer) view.getTag();
        switch (tag) {
            case 1 :
                Intent intent = new Intent(getActivity(), PersonActivity.class);
                intent.putExtra("cusid", cusId);
                // gamen is 2 when PersonActivity is opened from this list; the session list sends
                // 0 for the same action.
                intent.putExtra("gamen", 2);
                startActivityForResult(intent, 0);
                break;
            default :
                break;
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        SQLiteDatabase sqldb = AppContext.getDatabase().database;
        // The selection id > 0 passes "0" as a bound argument, so every row with a positive id is
        // read; no order is given, so rows come in the order the database returns them.
        Cursor c = sqldb.query("customer", new String[]{"cusid", "remarkname", "cusmessage_last", "messtime_last", "cusip", "reg_type", "imageurl", "senginreferer"}, "id>?", new String[]{"0"}, null, null, null);
        List ses = new ArrayList();
        while (c.moveToNext()) {
            HashMap map_customer = new HashMap();
            map_customer.put("cusid", c.getString(c.getColumnIndex("cusid")));
            map_customer.put("remarkname", c.getString(c.getColumnIndex("remarkname")));
            map_customer.put("cusmessage_last", c.getString(c.getColumnIndex("cusmessage_last")));
            map_customer.put("messtime_last", c.getString(c.getColumnIndex("messtime_last")));
            map_customer.put("cusip", c.getString(c.getColumnIndex("cusip")));
            map_customer.put("reg_type", c.getString(c.getColumnIndex("reg_type")));
            map_customer.put("imageurl", c.getString(c.getColumnIndex("imageurl")));
            map_customer.put("senginreferer", c.getString(c.getColumnIndex("senginreferer")));
            ses.add(map_customer);
        }
        // The cursor is closed only after every row has been copied into maps, so later steps no
        // longer touch the database.
        c.close();
        // A recreated view of this fragment starts the shared list again.
        items.clear();

        for (int i = 0; i < ses.size(); i++) {
            // A last message that is empty or only whitespace, such as "  ", trims to "" and the
            // customer is left out; a null last message throws NullPointerException at trim.
            if (!((String) ((HashMap) ses.get(i)).get("cusmessage_last")).trim().equals("")) {
                MessageItem item = new MessageItem((String) ((HashMap) ses.get(i)).get("remarkname"), (String) ((HashMap) ses.get(i)).get("cusmessage_last"),
                        (String) ((HashMap) ses.get(i)).get("messtime_last"), (String) ((HashMap) ses.get(i)).get("cusid"), (String) ((HashMap) ses.get(i)).get("cusip"),
                        (String) ((HashMap) ses.get(i)).get("reg_type"), (String) ((HashMap) ses.get(i)).get("imageurl"),
                        (String) ((HashMap) ses.get(i)).get("senginreferer"));
                items.add(item);
            }
        }
        listView = (ListView) view.findViewById(R.id.listview);
        // The adapter gets this fragment as its callback, which is how row actions reach
        // onItemAction.
        adapter = new ContactAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageClickListener(this));
        listView.setOnItemLongClickListener(new MessageLongClickListener(this));
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
