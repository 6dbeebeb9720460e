/*
 * Offers a fixed, locally built list of outcomes with no network call. The constructor loads
 * getData into the adapter and shows the dialog immediately. A tap copies the row's name into the
 * EditText's text and its id into the EditText's tag and the shared BaseDataInfo, then closes the
 * dialog.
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
 * 妊娠诊断流产原因
 * 
 */
public class PregnancyAbortDialog extends BaseDialog {
	/**
	 * abortStr and abortId are parallel arrays: label i belongs to id i. getData loops over
	 * abortId's length, so both arrays must keep the same length and order.
	 */
	final String abortStr[] = {"请选择","返情","流产","空怀","已孕"};
	final String abortId[] = {"","1062211000000001GTXR","0001AA100000000MTDGH","1062211000000001GTXS","128421100000000117I9"};

	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;
	public PregnancyAbortDialog(final Context context, int theme,
			final EditText editText,final BaseDataInfo baseDataInfos) {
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
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// items is the exact list given to the adapter, so the position matches the tapped
				// row.
				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				dismiss();
			}
		});
	}

	/**
	 * Builds a fresh list pairing each id with the label at the same index. Five ids give five
	 * rows.
	 */
	List<BaseDataInfo> getData(){
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for(int i=0;i<abortId.length;i++){
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(abortId[i]);
			baseDataInfo.setName(abortStr[i]);
			items.add(baseDataInfo);
		}
		return items;
	}
	@Override
	public BaseDialog getDialog() {
		return this;
	}
	
}
