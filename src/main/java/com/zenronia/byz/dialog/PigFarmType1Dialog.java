/*
 * A fixed two-choice dialog for picking a farm type. Choosing one shows its name in the given
 * TextView and passes its id to setisSpread on the host, if the host is one of five known
 * activities. The choices and ids come from getData.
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

public class PigFarmType1Dialog extends Dialog {
	ListView listView;
	BaseDataAdapter adapter;
	Context ctx;
	ProgressDialog progressDialog;
	final int LOAD_PIGPEN_MSG = 0;
	List<BaseDataInfo> items;
	/**
	 * The position in this array sets each entry's id in getData.
	 */
	String[] mlist = { "推广猪场","自注册猪场" };

	public PigFarmType1Dialog(final Context context, int theme,
			final TextView condition_name) {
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
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position indexes items directly, which works because the adapter was filled with
				// this same list.
				BaseDataInfo baseDataInfo = items.get(position);
				condition_name.setText(baseDataInfo.getName());
				// Any other host only gets the label text changed, with no id passed on.
				if (ctx instanceof PsyActivity) {
					((PsyActivity) ctx).setisSpread(baseDataInfo.getId());
				} else if (ctx instanceof MsyActivity) {
					((MsyActivity) ctx).setisSpread(baseDataInfo.getId());
				} else if (ctx instanceof MzfscActivity) {
					((MzfscActivity) ctx).setisSpread(baseDataInfo.getId());
				} else if(ctx instanceof LeaderGJZBAareactivity) {
					((LeaderGJZBAareactivity) ctx).setisSpread(baseDataInfo.getId());
				} else if(ctx instanceof LeaderTimePenActivity) {
					((LeaderTimePenActivity) ctx).setisSpread(baseDataInfo.getId());
				}
				dismiss();
			}
		});
	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < mlist.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setName(mlist[i]);
			// The ids run opposite to positions: entry 0 gets "1" and entry 1 gets "0". A third
			// entry in mlist would keep a null id.
			switch (i) {
			case 0:
				baseDataInfo.setId("1");
				break;
			case 1:
				baseDataInfo.setId("0");
				break;
			}
			items.add(baseDataInfo);
		}
		return items;
	}
}
