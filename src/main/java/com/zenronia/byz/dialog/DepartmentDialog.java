/*
 * Shows the departments held in CommonConfigs.DEPARTMENT_LIST as a pick list. It reuses the city
 * layout and CityDataAdapter by copying each department into a CityBean. Tapping an entry writes
 * its name into the supplied TextView and closes the dialog.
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
import com.zenronia.byz.model.Department;
import com.zenronia.byz.util.CommonConfigs;

import java.util.ArrayList;
import java.util.List;

public class DepartmentDialog extends Dialog {
    Context ctx;
    ListView listView;
    CityDataAdapter adapter;
    List<CityBean> items;

    public DepartmentDialog(Context context, int theme, final TextView sortTextView) {
        super(context, theme);
        this.ctx = context;
        setContentView(R.layout.city_dialog);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new CityDataAdapter(context);
        listView.setAdapter(adapter);
        // Kept in a field, so onItemClick indexes the same list, in the same order, that the
        // adapter displays.
        items = getData();
        adapter.addDatas(items, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CityBean cityBean = items.get(position);

                sortTextView.setText(cityBean.name);
                dismiss();
            }
        });
    }

    /**
     * Copies each department's id and departmentName into a CityBean, keeping the order. An empty
     * department list gives an empty dialog.
     */
    List<CityBean> getData() {
        List<CityBean> baseDataInfos = new ArrayList<CityBean>();
        List<Department> departmentList = new ArrayList<Department>();
        // The empty list from the line above is replaced, so the loop reads the shared list
        // directly.
        departmentList = CommonConfigs.DEPARTMENT_LIST;

        for (int i = 0; i < departmentList.size(); i++) {
            CityBean baseDataInfo = new CityBean();
            baseDataInfo.id = departmentList.get(i).id;
            baseDataInfo.name = departmentList.get(i).departmentName;
            baseDataInfos.add(baseDataInfo);
        }
        return baseDataInfos;
    }

}
