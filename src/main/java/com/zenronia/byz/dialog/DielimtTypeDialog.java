/*
 * Offers a fixed list of three types. On a tap, it clears the dependent reason field on the host
 * activity's fragment, then writes the chosen name and id into the EditText and the shared
 * BaseDataInfo. Because its data is local, it shows itself at once in the constructor, unlike the
 * reason dialog, which waits for the server.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.DielimtAddActivity;
import com.zenronia.byz.activity.DielimtSearchActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;

import java.util.ArrayList;
import java.util.List;

public class DielimtTypeDialog extends BaseDialog {
    Activity ctx;
    ListView listView;
    BaseDataAdapter adapter;
    /**
     * Index 0 is a placeholder row that getData gives an empty id. Indexes 1 and 2 get ids "1" and
     * "2", the same values DielimtReasonDialog checks in dielimtTypes.
     */
    final String dielimitTypeStr[] = {"请选择", "死亡", "淘汰"};
    List<BaseDataInfo> items;

    public DielimtTypeDialog(final Activity context, int theme,
                             final EditText editText, final BaseDataInfo baseDataInfos) {
        super(context, theme, editText, baseDataInfos);
        mContext = context;
        ctx = context;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        items = getData();
        adapter.addDatas(items, true);
        // Shown before the click listener is set; no tap can arrive until the UI thread has
        // finished this constructor.
        showDialog();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Clears the reason before the new type is written, so a reason picked under the
                // old type does not stay. Hosts of any other activity type skip the reset.
                if (ctx instanceof DielimtAddActivity) {
                    ((DielimtAddActivity) ctx).fragment.viewHold
                            .resetDielimtReasonValue();
                } else if (ctx instanceof DielimtSearchActivity) {
                    ((DielimtSearchActivity) ctx).fragment.viewHold
                            .resetDielimtReasonValue();
                }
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
     * Builds one entry per array slot; for example, i = 2 gives id "2" and the name
     * dielimitTypeStr[2], while i = 0 gets an empty id.
     */
    List<BaseDataInfo> getData() {
        List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
        for (int i = 0; i < dielimitTypeStr.length; i++) {
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            if (i == 0) {
                baseDataInfo.setId("");
            } else {
                baseDataInfo.setId(String.valueOf(i));
            }
            baseDataInfo.setName(dielimitTypeStr[i]);
            baseDataInfos.add(baseDataInfo);
        }
        return baseDataInfos;
    }


    @Override
    public BaseDialog getDialog() {
        return this;
    }


}
