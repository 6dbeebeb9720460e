/*
 * Shows a fixed list of three entries, built locally, and displays itself from the constructor. A
 * click writes the entry's name as the text, its index string as the tag, then dismisses.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 免疫类型
 */
public class TypeImmuneDialog extends BaseDialog {
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public TypeImmuneDialog(Context context, int theme, final TextView editText) {
		super(context, theme, editText);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// The click listener indexes the same list the adapter shows, so positions and entries
		// match.
		items = getData();
		adapter.addDatas(items, true);
		showDialog();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				dismiss();
			}
		});
	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// Ids are index strings: the first entry gets "0" and the third gets "2". Readers of the
		// tag receive these strings.
		String[] strings = { "肌注", "滴鼻", "后海穴" };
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
