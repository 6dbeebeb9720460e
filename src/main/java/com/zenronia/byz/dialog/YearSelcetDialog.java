/*
 * Year picker built from the fixed labels in mlist. Choosing an entry copies its text into the
 * EditText and closes the dialog. Entries carry only a name, no id, and the dialog is not shown by
 * itself.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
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

public class YearSelcetDialog extends Dialog {

	Context ctx;
	ProgressDialog progressDialog;

	ListView listView;

	BaseDataAdapter adapter;

	List<BaseDataInfo> items;

	final int LOAD_PIGPEN_MSG = 0;

	public YearSelcetDialog(Context context, int theme, EditText editText) {
		super(context, theme);
		ctx = context;
		setContentView(R.layout.produce_operate_dialog);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);

		// mlist is declared lower down, but its initialiser runs before this constructor body, so
		// getData already sees all six labels.
		items = getData();
		adapter.addDatas(items, true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps straight into items because the adapter was loaded with that
				// same list.
				BaseDataInfo item = items.get(position);
				editText.setText(item.getName());

				dismiss();
			}
		});

	}

	/**
	 * The first label is not a year; the rest run from newest to oldest, so position 1 is "2016".
	 */
	String[] mlist = { "全部", "2016", "2015", "2014", "2013", "2012" };

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < mlist.length; i++) {
			BaseDataInfo bean = new BaseDataInfo();
			bean.setName(mlist[i]);
			items.add(bean);
		}

		return items;

	}
}
