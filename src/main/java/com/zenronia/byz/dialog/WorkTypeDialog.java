/*
 * Shows a fixed list of work types built from BaseDatas. Choosing one puts its name in the
 * TextView as text and its code in the view's tag, then closes the dialog. The data is local, so
 * the dialog is shown as soon as it is constructed.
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
import com.zenronia.byz.model.BaseDatas;

import java.util.ArrayList;
import java.util.List;

public class WorkTypeDialog extends BaseDialog {

	ListView listView;
	List<BaseDataInfo> items;
	BaseDataAdapter adapter;

	public WorkTypeDialog(Context context, int theme, TextView editText, BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);

		// items is kept as a field because the click listener maps positions back through it.
		items = getData();
		adapter.addDatas(items, true);

		showDialog();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseDataInfo item = items.get(position);
				editText.setText(item.getName());
				// The code goes into the tag so the caller can read the id back from the view
				// alongside the visible name.
				editText.setTag(item.getId());
				dismiss();
			}
		});
	}

	/**
	 * Index i pairs WORKLISTCODE with WORKLISTTEXT. For example, entry 0 gets WORKLISTCODE[0] as
	 * id and WORKLISTTEXT[0] as name, so the text array must be at least as long.
	 */
	List<BaseDataInfo> getData() {
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.WORKLISTCODE.length; i++) {
			BaseDataInfo bean = new BaseDataInfo();
			bean.setId(BaseDatas.WORKLISTCODE[i]);
			bean.setName(BaseDatas.WORKLISTTEXT[i]);
			items.add(bean);
		}

		return items;

	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
