/*
 * Offers a fixed choice of two transfer types, built locally without any request, and shows itself
 * from the constructor. A click writes the entry's name and index-string id into the edit text,
 * its tag and the caller's BaseDataInfo, then dismisses. It then passes the chosen position to the
 * view holder of the hosting TransferPigpenAddActivity's fragment and calls clearinuout there.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.TransferPigpenAddActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;

import java.util.ArrayList;
import java.util.List;

public class TransferPigpenTypeDialog extends BaseDialog {
	ListView listView;
	BaseDataAdapter adapter;
	Context ctx;
	List<BaseDataInfo> items;

	/**
	 * Array order fixes each id: index 0 gets id "0" and index 1 gets id "1". The same index is
	 * the click position handed to setCfarmByTransferType.
	 */
	final String[] types = { "个体", "批量" };

	public TransferPigpenTypeDialog(Context context, int theme,
			final EditText editText, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		ctx = context;
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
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
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				dismiss();

				((TransferPigpenAddActivity) ctx).fragment.viewHold
						.setCfarmByTransferType(position);
				((TransferPigpenAddActivity) ctx).fragment.viewHold
						.clearinuout();
			}
		});
	}

	/**
	 * Builds a fresh list from the types array on every call.
	 */
	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < types.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(String.valueOf(i));
			baseDataInfo.setName(types[i]);
			baseDataInfos.add(baseDataInfo);
		}

		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
