/*
 * Shows a fixed list of two units, built locally, and displays itself from the constructor. A
 * click writes the entry's name as the text and its index string as the tag, then dismisses. The
 * BaseDataInfo and row number passed in are only handed on to the superclass.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 单位类型
 */
public class UnitTypeDialog extends BaseDialog {
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public UnitTypeDialog(Context context,int theme, final EditText editText, BaseDataInfo items, int rowno) {
		super(context, theme, editText, items,rowno);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// The constructor parameter named items, a BaseDataInfo, hides the list field, so this. is
		// needed to store the list.
		this.items = getData();
		adapter.addDatas(this.items, true);
		showDialog();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Plain items here would resolve to the BaseDataInfo parameter, which has no get.
				// The qualifier picks the list field.
				BaseDataInfo baseDataInfo = UnitTypeDialog.this.items.get(position);
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				dismiss();
			}
		});
	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// Ids follow array order: "ml" gets "0" and the second entry gets "1".
		String[] strings = { "ml", "头份"};
		for (int i = 0; i < strings.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId("" + i);
			baseDataInfo.setName(strings[i]);
			baseDataInfos.add(baseDataInfo);
		}

		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

	
}
