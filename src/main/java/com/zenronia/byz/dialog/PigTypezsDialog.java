/*
 * Shows a sow-status pick list from BaseDatas.typeIdArray2 and typeNameArray2, and displays itself
 * on construction. A tap puts the name into the EditText, copies name and id into the caller's
 * holder, and dismisses.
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
 *  母猪状态
 *
 */
public class PigTypezsDialog extends BaseDialog {
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public PigTypezsDialog(Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos) {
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
				BaseDataInfo baseDataInfo = items.get(position);
				// Only the text is set here, not the tag, so the caller must read the id from the
				// holder rather than from the field.
				editText.setText(baseDataInfo.getName());

				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());

				dismiss();
			}
		});

	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// typeIdArray2 sets the count, and typeNameArray2 must be at least as long.
		for (int i = 0; i < BaseDatas.typeIdArray2.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.typeIdArray2[i]);
			baseDataInfo.setName(BaseDatas.typeNameArray2[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
