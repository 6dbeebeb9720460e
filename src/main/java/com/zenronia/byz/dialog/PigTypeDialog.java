/*
 * Shows a pig-category pick list built from BaseDatas.typeIdArray and typeNameArray, and displays
 * itself in the constructor. A tap writes the name into the EditText and the id into its tag,
 * copies both into the caller's holder, and dismisses. When the host is
 * PigarchivesManageAddActivity, the chosen category also switches the state of that screen's form.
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

/**
 * 猪类别Dialog
 *
 */
public class PigTypeDialog extends BaseDialog {
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public PigTypeDialog(Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos) {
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
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());

				// The host's form is switched only for this activity. The trimmed name selects the
				// method: 生产母猪 calls setstate3, 生产公猪 calls setstate2, and both 后备公猪 and 后备母猪 call
				// setstate1. Any other name leaves the form as it was.
				if (mContext instanceof PigarchivesManageAddActivity) {
					switch(baseDataInfo.getName().trim()){
					case "生产母猪":
						((PigarchivesManageAddActivity)mContext).fragment.viewHold.setstate3();
						break;	
					case "生产公猪":
						((PigarchivesManageAddActivity)mContext).fragment.viewHold.setstate2();
						break;	
					case "后备公猪":
						((PigarchivesManageAddActivity)mContext).fragment.viewHold.setstate1();
						break;	
					case "后备母猪":
						((PigarchivesManageAddActivity)mContext).fragment.viewHold.setstate1();
						break;	
					}
				}
    
				dismiss();
			}
		});

	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// Pairs id i with name i. typeNameArray must be at least as long as typeIdArray.
		for (int i = 0; i < BaseDatas.typeIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.typeIdArray[i]);
			baseDataInfo.setName(BaseDatas.typeNameArray[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
