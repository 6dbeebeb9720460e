/*
 * Shows a pick list built from the preset id and name arrays in BaseDatas, and calls showDialog in
 * its constructor. A tap puts the chosen name into the EditText, copies both name and id into the
 * caller's BaseDataInfo, and dismisses. That BaseDataInfo works as the output holder: the caller
 * reads the selection from it after the dialog closes.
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

/**
 * 预制类别
 */
public class PigPrestDialog extends BaseDialog {
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public PigPrestDialog(Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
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
				// The position maps straight into items, which holds the same entries in the same
				// order as the adapter.
				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());

				// The caller's previous name and id are overwritten on every pick, so the holder
				// always reflects the last tap.
				baseDataInfos.setName(baseDataInfo.getName());// dis
				baseDataInfos.setId(baseDataInfo.getId());// value

				dismiss();
			}
		});

	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// The id array sets the loop bound. presetNameArray must be at least as long, or reading
		// it throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < BaseDatas.prsetIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.prsetIdArray[i]);
			baseDataInfo.setName(BaseDatas.presetNameArray[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	/**
	 * Returns this instance as the BaseDialog that the base class works with.
	 */
	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
