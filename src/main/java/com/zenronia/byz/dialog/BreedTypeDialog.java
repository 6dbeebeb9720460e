/*
 * Shows a fixed breed list built from the parallel id and name arrays in BaseDatas. A tap writes
 * the chosen name into the given EditText, copies the name and id into the caller's BaseDataInfo,
 * and closes the dialog.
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
 * 品种
 */
public class BreedTypeDialog extends BaseDialog
{
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public BreedTypeDialog(Context context, int theme,final EditText editText, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// The list is kept in a field because the click listener looks up rows by position in this
		// same list, which is the one the adapter receives.
		items = getData();
		adapter.addDatas(items, true);

		showDialog();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// 点击事件，获取点击id
				BaseDataInfo baseDataInfo = items.get(position);
				  editText.setText(baseDataInfo.getName());
				baseDataInfos.setName(baseDataInfo.getName());
				// The dialog returns nothing, so the caller reads the pick back from this shared
				// object.
				baseDataInfos.setId(baseDataInfo.getId());
				dismiss();
			}
		});
	}

	List<BaseDataInfo> getData()
	{
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// The loop runs over breedIdArray, so breedNameArray needs at least as many entries; a
		// shorter one throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++)
		{
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.breedIdArray[i]);
			baseDataInfo.setName(BaseDatas.breedNameArray[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog()
	{
		return this;
	}
}
