/*
 * Shows a fixed list of breeding types taken from BaseDatas.breedingTypeNameArray. A tap writes
 * the chosen name into the given EditText and into the caller's BaseDataInfo, then closes the
 * dialog. Rows carry names only, with no ids.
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
 * 配种类型选择
 */
public class BreedingTypeDialog extends BaseDialog {
    ListView listView;
    BaseDataAdapter adapter;
    List<BaseDataInfo> items;

    public BreedingTypeDialog(Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos) {
        super(context, theme, editText, baseDataInfos);
        mContext = context;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        // Kept as a field so the click listener can index the same list the adapter shows.
        items = getData();
        adapter.addDatas(items, true);

        showDialog();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 点击事件，获取点击项
                BaseDataInfo baseDataInfo = items.get(position);
        				  editText.setText(baseDataInfo.getName());
                baseDataInfos.setName(baseDataInfo.getName());
                // Only the name is copied; the id in the caller's BaseDataInfo keeps whatever
                // value it already had.
                dismiss();
            }
        });
    }

    List<BaseDataInfo> getData() {
        List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
        // Each array entry becomes one row in array order, so list positions match array indexes.
        for (int i = 0; i < BaseDatas.breedingTypeNameArray.length; i++) {
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            baseDataInfo.setName(BaseDatas.breedingTypeNameArray[i]);
            baseDataInfos.add(baseDataInfo);
        }
        return baseDataInfos;
    }

    @Override
    public BaseDialog getDialog() {
        return this;
    }

}
