/*
 * Shows a plain Dialog with two fixed sort choices; tapping one writes its label into the supplied
 * TextView and closes it. Rows come from getData and are kept in items, so a click position maps
 * to the same CityBean the adapter displays.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.CityDataAdapter;
import com.zenronia.byz.model.CityBean;

import java.util.ArrayList;
import java.util.List;

public class SortDialog extends Dialog {
    ListView listView;
    CityDataAdapter adapter;
    List<CityBean> items;
    Context ctx;

    public SortDialog(Context context, int theme,final TextView sortTextView) {
        super(context, theme);
        ctx=context;
        // The layout must be set before findViewById, or the list view lookup finds nothing.
        setContentView(R.layout.city_dialog);
        listView=(ListView) findViewById(R.id.listview);
        adapter=new CityDataAdapter(context);
        listView.setAdapter(adapter);
        items=getData();
        adapter.addDatas(items,true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean bean=items.get(position);
                sortTextView.setText(bean.name);
                dismiss();
            }
        });
    }

    /**
     * Builds exactly two entries: i=0 gives "经验降序" (experience, descending) with id 0, and i=1
     * gives "时间降序" (time, descending) with id 1, so each entry's index equals its id. Only the
     * name is used when a row is clicked.
     */
    List<CityBean> getData(){
        List<CityBean> baseDataInfos=new ArrayList<CityBean>();
        for(int i=0;i<2;i++){
            CityBean cityBean=new CityBean();
            if(i==0){
                cityBean.name="经验降序";
                cityBean.id=0;
            }
            if(i==1){
                cityBean.name="时间降序";
                cityBean.id=1;
            }
            baseDataInfos.add(cityBean);
        }
        return baseDataInfos;
    }

}
