/*
 * Shows the fixed LANSHETYPE choices from BaseDatas and reports the pick. The constructor builds
 * the list with getData, fills the adapter, calls showDialog and then wires the click handler. A
 * click sets the EditText text, copies the name and id into the shared BaseDataInfo, calls the
 * optional listener and dismisses. No tag is set, so the id travels only through the shared
 * object.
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

public class LanSheTypeTypeDialog extends BaseDialog {

	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public LanSheTypeTypeDialog(final Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos, final MianYiInterface listener) {
		super(context, theme, editText, baseDataInfos);
		mContext=context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// Click positions map into items, so this list must be the one shown by the adapter.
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
				// With a null listener only the text and the shared object change. Otherwise
				// changeType gets the shared object after it has been updated, so it sees the new
				// name and id.
				if (listener != null) {
					listener.changeType(baseDataInfos);
				}
				dismiss();
			}
		});
	}
	
	List<BaseDataInfo> getData(){
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// The bound comes from LANSHETYPE while LANSHETYPE_NUM is read at the same index, so the
		// id array must be at least as long.
		for(int i=0;i<BaseDatas.LANSHETYPE.length;i++){
			BaseDataInfo baseDataInfo=new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.LANSHETYPE_NUM[i]);
			baseDataInfo.setName(BaseDatas.LANSHETYPE[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
