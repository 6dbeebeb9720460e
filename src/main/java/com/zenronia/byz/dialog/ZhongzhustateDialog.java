/*
 * Picker for a fixed list of state names taken from BaseDatas.zhognzhuStateNameArray. Choosing an
 * entry writes the name into the EditText and the BaseDataInfo. When the host is
 * PigarchivesManageAddActivity, the chosen position is also passed to that activity's fragment
 * through viewHold.setsize. The dialog is shown as soon as it is built.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.PigarchivesManageAddActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;

import java.util.ArrayList;
import java.util.List;

public class ZhongzhustateDialog extends BaseDialog {

	Context mcontext;

	ListView listView;

	BaseDataAdapter adapter;

	List<BaseDataInfo> items;

	public ZhongzhustateDialog(Context context, int theme, EditText editText, BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);

		mContext = context;
		mcontext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);

		items = getData();
		adapter.addDatas(items, true);
		// The list is local, so the dialog can be shown before the click listener is attached;
		// clicks arrive later on the UI thread.
		showDialog();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseDataInfo item = items.get(position);
				editText.setText(item.getName());
				baseDataInfos.setName(item.getName());
				// The instanceof check keeps the dialog usable from other hosts, which only get
				// the text update. The position, not the name, is passed on, so order in
				// zhognzhuStateNameArray matters.
				if (mcontext instanceof PigarchivesManageAddActivity) {
					((PigarchivesManageAddActivity) mcontext).fragment.viewHold.setsize(position);
				}

				dismiss();
			}
		});

	}

	/**
	 * Only names are set; entries carry no id.
	 */
	List<BaseDataInfo> getData() {
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.zhognzhuStateNameArray.length; i++) {
			BaseDataInfo bean = new BaseDataInfo();
			bean.setName(BaseDatas.zhognzhuStateNameArray[i]);
			items.add(bean);
		}

		return items;

	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
