/*
 * Offers a fixed two-entry pick list and reports the chosen entry back to whichever screen opened
 * it. The constructor sets the layout, fills the adapter from getData and registers the tap
 * handler, but does not show the dialog, so the caller must. A tap writes the entry's label into
 * the passed TextView, hands the entry's id to the host activity through a setter chosen by the
 * activity's class, and closes the dialog.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.LeaderGJZBAareactivity;
import com.zenronia.byz.activity.LeaderTimePenActivity;
import com.zenronia.byz.activity.MsyActivity;
import com.zenronia.byz.activity.MzfscActivity;
import com.zenronia.byz.activity.PsyActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 猪场类型
 *
 */
public class PigFarmTypeZDDialog extends Dialog {
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;
	/**
	 * Display labels in list order. getData gives each one its id by its index here, so reordering
	 * this array changes which id a label carries.
	 */
	String[] mlist = new String[] { "重点", "流失"};
	Context ctx;

	public PigFarmTypeZDDialog(Context context, int theme,final TextView condition_name) {
		super(context, theme);
		ctx = context;
		setContentView(R.layout.produce_operate_dialog);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		items = getData();
		adapter.addDatas(items, true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes items directly, because the adapter was filled from this
				// same list in the same order.
				BaseDataInfo baseDataInfo = items.get(position);

				condition_name.setText(baseDataInfo.getName());
				// The host is matched by class. PsyActivity, MsyActivity and LeaderTimePenActivity
				// receive the id through setVdef6, and MzfscActivity and LeaderGJZBAareactivity
				// through setisSpread. Any other context gets only the text update.
				if (ctx instanceof PsyActivity) {
					((PsyActivity) ctx).setVdef6(baseDataInfo.getId());// value
				} else if (ctx instanceof MsyActivity) {
					((MsyActivity) ctx).setVdef6(baseDataInfo.getId());// value
				}else if (ctx instanceof  MzfscActivity) {
					((MzfscActivity) ctx).setisSpread(baseDataInfo.getId());
				}else if (ctx instanceof LeaderGJZBAareactivity) {
					((LeaderGJZBAareactivity) ctx).setisSpread(baseDataInfo.getId());
				}else if (ctx instanceof LeaderTimePenActivity){
					((LeaderTimePenActivity) ctx).setVdef6(baseDataInfo.getId());
				}
				dismiss();
			}
		});

	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < mlist.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setName(mlist[i]);
			// Index 0 gets id "1" and index 1 gets id "0". There is no default case, so an extra
			// label added to mlist would carry no id.
			switch (i) {
			case 0:
				baseDataInfo.setId("1");
				break;
			case 1:
				baseDataInfo.setId("0");
				break;

			}
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	ProgressDialog progressDialog;

	final int LOAD_PIGPEN_MSG = 0;

}
