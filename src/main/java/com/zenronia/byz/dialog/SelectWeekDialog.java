/*
 * Offers weeks 1 to 52 as a list and shows itself from the constructor; tapping a row writes "第N周"
 * (week N) into the given TextView and N into its tag, then closes.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 周选择对话框
 *
 */
public class SelectWeekDialog extends BaseDialog {
    BaseDataAdapter adapter;
    ListView listView;
    List<BaseDataInfo> items;

    public SelectWeekDialog(Context context, int theme, final TextView editText) {
        super(context, theme, editText);
        mContext = context;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        // Kept in a field so the click handler maps a position to the same entry the adapter
        // shows.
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
                dismiss();

            }
        });
    }


    /***
     * 生成第1周到第52周的选项
     *
     * @return
     */
    List<BaseDataInfo> getData() {
        List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
        for (int i = 1; i <= 52; i++) {
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            // id is the bare number and name the display text; for example i = 5 gives id "5" and
            // name "第5周".
            baseDataInfo.setId(String.valueOf(i));
            baseDataInfo.setName("第" + i + "周");
            baseDataInfos.add(baseDataInfo);

        }
        return baseDataInfos;
    }

    @Override
    public BaseDialog getDialog() {
        // Returns this instance to BaseDialog.
        return SelectWeekDialog.this;
    }

}
