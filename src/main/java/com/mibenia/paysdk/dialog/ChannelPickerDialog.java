/*
 * Shows a bottom-anchored list of pay channels to pick from. A tap hands the chosen PayChannelBean
 * to the registered ChannelSelectListener and dismisses the dialog. Cancelling instead sends a
 * cancel result through PayManager.
 */
package com.mibenia.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mibenia.paysdk.adapter.ChannelAdapter;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.channel.PayManager;
import com.mibenia.paysdk.view.ChannelListView;

import java.util.ArrayList;

public class ChannelPickerDialog extends Dialog implements DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {

    private ChannelListView contentView;
    private ListView listView;
    private ChannelAdapter adapter;
    private ChannelSelectListener listener;

    public ChannelPickerDialog(Activity context,ArrayList channels) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The content view must be set before bindViews, which takes the ListView out of it.
        contentView = new ChannelListView(context);
        setContentView(contentView);

        bindViews();
        configureWindow();

        adapter = new ChannelAdapter(context);
        listView.setAdapter(adapter);
        // The adapter is attached before the channels arrive; setChannels then calls
        // notifyDataSetChanged so the list fills.
        adapter.setChannels(channels);

    }

    private void bindViews(){
        listView = contentView.getListView();
        listView.setOnItemClickListener(this);

        setOnCancelListener(this);
    }

    private void configureWindow() {
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(null);

        WindowManager.LayoutParams params = win.getAttributes();
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the sheet spans the full width and is as
        // tall as its rows.
        params.height = -2;
        params.width = -1;

        win.setAttributes(params);
        // Outside touches do not cancel, so cancelling comes from the back key, which reaches
        // onCancel.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Sends code 6001 with an empty channel. This runs only on a cancel, never on the plain
        // dismiss after a selection.
        PayManager.getInstance().sendResult(new MibeNiaResult("6001","用户中途取消",""));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener!=null) {
            // With no listener set, a tap only closes the dialog.
            listener.onChannelSelected(adapter.getChannel(position));
        }
        dismiss();
    }

    public void setOnChannelSelectedListener(ChannelSelectListener listener) {
        this.listener = listener;
    }
}
