/*
 * Shows every pig type from the static BaseDatas arrays and returns the user's pick. The
 * constructor builds the rows through getData, fills the adapter and shows the dialog at once. A
 * tap writes the name into the EditText, copies the name and id into the caller's BaseDataInfo,
 * dismisses the dialog, and refreshes a ReccareSearchActivity host.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.ReccareSearchActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;

import java.util.ArrayList;
import java.util.List;

public class ReccareAllPigTypeDialog extends BaseDialog {
	 Context ctx;
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;
	@Override
	public BaseDialog getDialog() {
		return this;
	}
	public ReccareAllPigTypeDialog(Context context, int theme,final EditText editText,final BaseDataInfo baseDataInfos){
		super(context,theme,editText,baseDataInfos); 
		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter  = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// Kept in a field so the click handler indexes the same list that was given to the
		// adapter.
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
				// Only a ReccareSearchActivity host has its fragment's count refreshed. Other
				// hosts get just the text and the ids.
				if(ctx instanceof ReccareSearchActivity ){
					((ReccareSearchActivity)ctx).fragment.viewHold.setNum();
				}
			}
		});
	}
	/**
	 * 获取数据
	 */
	List<BaseDataInfo> getData(){
		List<BaseDataInfo> baseDataInfos =  new ArrayList<BaseDataInfo>();
		// Pairs ids and names by index, so entry 2 takes allTypeIdArray[2] and
		// allTypeNameArray[2]. The name array must be at least as long as the id array.
		for (int i = 0; i < BaseDatas.allTypeIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.allTypeIdArray[i]);
			baseDataInfo.setName(BaseDatas.allTypeNameArray[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	} 
}
