/*
 * Shows the fixed CAISHI choices from BaseDatas and writes the selected one back to the caller.
 * The constructor builds the list with getData, loads it into the adapter and calls showDialog,
 * and then wires the click handler. A click puts the name into the EditText and the name and id
 * into the shared BaseDataInfo. Unlike ImmunePlanTypeDialog, it sets no tag on the EditText, so
 * the id reaches the caller only through that object.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;

import java.util.ArrayList;
import java.util.List;

public class LanSheCaiShiMianYiTypeDialog extends BaseDialog {

	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public LanSheCaiShiMianYiTypeDialog(final Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
		this.mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// The click handler indexes items by position, so this list must be the one passed to the
		// adapter.
		items=getData();
		adapter.addDatas(items, true);
		showDialog();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseDataInfo baseDataInfo=items.get(position);
				editText.setText(baseDataInfo.getName());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				dismiss();
			}
		});
	}
	
	List<BaseDataInfo> getData(){
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// The loop is bounded by CAISHI but also reads CAISHI_NUM at the same index, so CAISHI_NUM
		// must be at least as long.
		for(int i=0;i<BaseDatas.CAISHI.length;i++){
			BaseDataInfo baseDataInfo=new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.CAISHI_NUM[i]);
			baseDataInfo.setName(BaseDatas.CAISHI[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

	
}
