/*
 * Picker dialog that lists batch types built from the parallel id and name arrays in BaseDatas.
 * The constructor fills the adapter and calls showDialog, so creating the dialog is all a caller
 * has to do. Choosing a row writes the type's name into the given EditText, copies its name and id
 * into the caller's BaseDataInfo, and dismisses.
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

public class BatchPigTypeDialog extends BaseDialog {
    ListView listView;

    BaseDataAdapter adapter;

    List<BaseDataInfo> items;

    public BatchPigTypeDialog(final Context context, int themeResId, final EditText editText, final BaseDataInfo baseDataInfos) {
        super(context, themeResId, editText, baseDataInfos);

        mContext = context;

        listView = (ListView) findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);

        // items is kept in a field because the click handler indexes it by list position, which
        // matches the adapter rows only while both hold the same list in the same order.
        items = getData();

        adapter.addDatas(items, true);
        showDialog();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseDataInfo baseDataInfo = items.get(position);

                editText.setText(baseDataInfo.getName());

                // baseDataInfos must not be null here, as nothing checks it before the setters are
                // called.
                baseDataInfos.setName(baseDataInfo.getName());
                baseDataInfos.setId(baseDataInfo.getId());

                BatchPigTypeDialog.this.dismiss();
            }
        });
    }

    List<BaseDataInfo> getData() {

        List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();

        // Index i pairs batchTypeIdArray with batchTypeNameArray, so a name array shorter than the
        // id array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < BaseDatas.batchTypeIdArray.length; i++) {
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            baseDataInfo.setId(BaseDatas.batchTypeIdArray[i]);
            baseDataInfo.setName(BaseDatas.batchTypeNameArray[i]);
            baseDataInfos.add(baseDataInfo);
        }
        return baseDataInfos;
    }

    @Override
    public BaseDialog getDialog() {
        return this;
    }
}
