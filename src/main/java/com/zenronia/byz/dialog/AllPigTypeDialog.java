/*
 * Builds a fixed list of pig types from two parallel arrays in BaseDatas and shows it at once,
 * with no request. Tapping a row writes its name into the EditText and copies its name and id into
 * the caller's BaseDataInfo, which acts as the result holder.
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

public class AllPigTypeDialog extends BaseDialog{

	/**
	 * Kept so the click handler can map a row position back to its item.
	 */
	List<BaseDataInfo> items;
	
	ListView listView;
	BaseDataAdapter adapter;
	
	public AllPigTypeDialog(Context context, int theme, EditText editText,BaseDataInfo baseDataInfos) {
		super(context, theme,editText,baseDataInfos);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		items = getData();
		adapter.addDatas(items, true);
		showDialog();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				
				dismiss();
			}
		});
	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// The loop runs over the id array's length and reads the name array at the same index, so
		// the name array needs at least as many entries. For example, two ids and two names give
		// two items, pairing id 0 with name 0 and id 1 with name 1.
		for (int i = 0; i < BaseDatas.allTypeIdArray.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.allTypeIdArray[i]);
			info.setName(BaseDatas.allTypeNameArray[i]);
			baseDataInfos.add(info);
		}
		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
