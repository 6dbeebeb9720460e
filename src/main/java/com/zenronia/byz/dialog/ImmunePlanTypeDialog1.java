/*
 * Lets the user pick an immune entry from the fixed IMMUNE_NAME and IMMUNE_CODE arrays, then
 * reports the pick. The constructor fills the adapter from getData and calls showDialog before it
 * wires the click handler. A click writes the name to the EditText, the code to its tag and both
 * to the shared BaseDataInfo, then notifies the optional listener and dismisses.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;

import java.util.ArrayList;
import java.util.List;

public class ImmunePlanTypeDialog1 extends BaseDialog {

	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public ImmunePlanTypeDialog1(final Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos, final MianYiInterface listener) {
		super(context, theme, editText, baseDataInfos);
		mContext=context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// The click handler indexes items by position, so it must be the same list that the
		// adapter shows.
		items=getData();
		adapter.addDatas(items, true);
		showDialog();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				// The listener is optional; when it is null only the EditText and the shared
				// object change. When it is present, changeType gets the same BaseDataInfo after
				// its name and id have been set, so it sees the new choice.
				if (listener != null) {
					listener.changeType(baseDataInfos);
				}
				dismiss();
			}
		});
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}
	
	List<BaseDataInfo> getData(){
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// The bound comes from IMMUNE_NAME while IMMUNE_CODE is read at the same index, so the
		// code array must be at least as long.
		for(int i=0;i<BaseDatas.IMMUNE_NAME.length;i++){
			BaseDataInfo baseDataInfo=new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.IMMUNE_CODE[i]);
			baseDataInfo.setName(BaseDatas.IMMUNE_NAME[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

}
