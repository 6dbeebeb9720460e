/*
 * Offers a fixed list of semen-grade names and copies the one the user taps into the supplied
 * EditText and BaseDataInfo, then closes. The constructor builds the rows once from
 * BaseDatas.semengradeNameArray, loads them into the adapter and calls showDialog before it
 * attaches the click listener.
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

public class SemenGradeDialog extends BaseDialog{
    ListView listView;
    BaseDataAdapter adapter;
    List<BaseDataInfo> items;

    public SemenGradeDialog(Context context, int theme,EditText editText,BaseDataInfo baseDataInfos) {
        super(context, theme,editText,baseDataInfos);
        listView=(ListView) findViewById(R.id.listview);
        adapter=new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        // items is kept as a field because the click handler looks up rows by position, so it has
        // to stay in the same order as the list given to the adapter.
        items=getData();
        adapter.addDatas(items,true);
        showDialog();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseDataInfo baseDataInfo=items.get(position);
                editText.setText(baseDataInfo.getName());
                baseDataInfos.setName(baseDataInfo.getName());
                dismiss();;
            }
        });
    }

    /**
     * Creates one BaseDataInfo per array entry with only the name set. The id stays unset, and an
     * empty array gives an empty list.
     */
    List<BaseDataInfo> getData(){
        List<BaseDataInfo> baseDataInfos=new ArrayList<BaseDataInfo>();
        for(int i=0;i<BaseDatas.semengradeNameArray.length;i++){
            BaseDataInfo baseDataInfo=new BaseDataInfo();
            baseDataInfo.setName(BaseDatas.semengradeNameArray[i]);
            baseDataInfos.add(baseDataInfo);
        }
        return baseDataInfos;
    }

    @Override
    public BaseDialog getDialog() {
        return this;
    }

}
