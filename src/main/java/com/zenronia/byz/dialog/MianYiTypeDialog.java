/*
 * Offers a fixed set of immunization types built from paired constant arrays in BaseDatas. The
 * constructor fills the adapter and shows the dialog at once. A click copies the chosen name into
 * the EditText and the name and id into the caller's BaseDataInfo, then dismisses the dialog.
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

public class MianYiTypeDialog extends BaseDialog{
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;
	public MianYiTypeDialog(Context context, int theme,final EditText editText,final BaseDataInfo baseDataInfos) {
		super(context, theme,editText,baseDataInfos);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// Kept as a field so the click handler can resolve a position against the same ordered
		// list the adapter shows.
		items = getData();
		adapter.addDatas(items, true);
		showDialog();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				dismiss();
			}
			
		});
	}
	/**
	 * Pairs MIANYITYPEArray names with MIANYIIDArray ids by index. The loop length comes from the
	 * names array, so the id array needs at least as many entries.
	 */
	List<BaseDataInfo> getData(){
		List<BaseDataInfo> list = new ArrayList<BaseDataInfo>();
		for(int i = 0;i<BaseDatas.MIANYITYPEArray.length;i++){
			BaseDataInfo breedInfo = new BaseDataInfo();
			breedInfo.setId(BaseDatas.MIANYIIDArray[i]);
			breedInfo.setName(BaseDatas.MIANYITYPEArray[i]);
			list.add(breedInfo);
		}
		return list;
	}
	
	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
