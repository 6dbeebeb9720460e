/*
 * Offers a fixed list of pig types built from two parallel arrays in BaseDatas, and shows it right
 * away with no network call. A tap writes the chosen name into the EditText and copies its name
 * and id into the caller's BaseDataInfo. When the context is a PigarchivesManageAddActivity, the
 * chosen name also switches the activity fragment's view holder into one of three states before
 * the dialog closes.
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

public class HoubeiPigTypeDialog extends BaseDialog {
	ListView listView;
	List<BaseDataInfo> items;
	BaseDataAdapter adapter;

	public HoubeiPigTypeDialog(Context context, int theme, EditText editText,
			BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);

		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);

		listView.setAdapter(adapter);
		// The data is local, so the list is filled and showDialog is called synchronously inside
		// the constructor.
		items = getData();
		adapter.addDatas(items, true);
		showDialog();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());

				// The caller's bean receives the chosen name and id, which stay there after
				// dismiss.
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				// Only when hosted by PigarchivesManageAddActivity: the trimmed name picks
				// setstate1 for either of the first two names, setstate3 or setstate2 for the next
				// two, and any other name changes no state.
				if (mContext instanceof PigarchivesManageAddActivity) {
					switch (baseDataInfo.getName().trim()) {
					case "后备公猪":
					case "后备母猪":
						((PigarchivesManageAddActivity) HoubeiPigTypeDialog.this.mContext).fragment.viewHold.setstate1();
						break;
					case "生产母猪":
						((PigarchivesManageAddActivity) HoubeiPigTypeDialog.this.mContext).fragment.viewHold.setstate3();
						break;
					case "生产公猪":
						((PigarchivesManageAddActivity) HoubeiPigTypeDialog.this.mContext).fragment.viewHold.setstate2();
						break;
					default:
						break;
					}
				}
				dismiss();
			}
		});

	}

	List<BaseDataInfo> getData() {
		// Pairs the two arrays by index: entry i gets HbtypeIdArray[i] as id and
		// HbtypeNameArray[i] as name. The loop runs over the id array's length, so the name array
		// must be at least as long.
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.HbtypeIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.HbtypeIdArray[i]);
			baseDataInfo.setName(BaseDatas.HbtypeNameArray[i]);

			items.add(baseDataInfo);

		}

		return items;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
