/*
 * Offers a fixed list of immune type choices built from two parallel arrays in BaseDatas and
 * writes the picked entry back to the caller. The constructor builds the list with getData, loads
 * it into the adapter, calls showDialog, and then wires the click handler. A click copies the name
 * into the EditText, the id into its tag, and both into the shared BaseDataInfo, then dismisses
 * the dialog.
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

public class ImmunePlanTypeDialog extends BaseDialog {

	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public ImmunePlanTypeDialog(final Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
		mContext=context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// items is kept in a field because the click handler indexes it by list position, and
		// those positions match the rows only because this same list is passed to addDatas.
		items=getData();
		adapter.addDatas(items, true);
		showDialog();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseDataInfo baseDataInfo=items.get(position);
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				// The BaseDataInfo passed in is changed in place, so the caller reads the choice
				// through its own reference rather than through a return value.
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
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
		// The loop runs to IMMUNE_Type_CODE's length and reads IMMUNE_Type at the same index, so
		// the name array must be at least as long as the code array.
		for(int i=0;i<BaseDatas.IMMUNE_Type_CODE.length;i++){
			BaseDataInfo baseDataInfo=new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.IMMUNE_Type_CODE[i]);
			baseDataInfo.setName(BaseDatas.IMMUNE_Type[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

}
