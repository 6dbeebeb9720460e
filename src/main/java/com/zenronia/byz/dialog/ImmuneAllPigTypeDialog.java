/*
 * Shows a fixed list of pig types built from BaseDatas' parallel id and name arrays, with no
 * network call. The constructor fills the adapter from getData and shows the dialog at once. A tap
 * copies the chosen name into the EditText and copies the name and id into the caller's
 * BaseDataInfo, then dismisses. When the host is an ImmuneSearchActivity, the tap also asks its
 * fragment's viewHold to setNum.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmuneSearchActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;

import java.util.ArrayList;
import java.util.List;

public class ImmuneAllPigTypeDialog extends BaseDialog
{

    Context ctx;

    BaseDataAdapter adapter;

    ListView listView;

    List<BaseDataInfo> items;

    public ImmuneAllPigTypeDialog(Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos)
    {
        super(context, theme, editText, baseDataInfos);
        mContext = context;
        ctx = context;
        listView = (ListView)this.findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        // Kept in a field because the click listener indexes it by position, and it is the same
        // list handed to the adapter, so row positions and list indexes match.
        items = getData();
        adapter.addDatas(items, true);
        showDialog();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                BaseDataInfo baseDataInfo = items.get(position);
                editText.setText(baseDataInfo.getName());
                baseDataInfos.setName(baseDataInfo.getName());
                baseDataInfos.setId(baseDataInfo.getId());
                dismiss();
                if (ctx instanceof ImmuneSearchActivity)
                {
                    ((ImmuneSearchActivity)ctx).fragment.viewHold.setNum();
                }
            }
        });
    }

    List<BaseDataInfo> getData()
    {
        List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
        // The id array sets the count, and index i pairs each id with the name at the same index.
        // Three ids give three entries in array order, and the name array must be at least as long
        // as the id array.
        for (int i = 0; i < BaseDatas.allTypeIdArray.length; i++)
        {
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            baseDataInfo.setId(BaseDatas.allTypeIdArray[i]);
            baseDataInfo.setName(BaseDatas.allTypeNameArray[i]);
            baseDataInfos.add(baseDataInfo);
        }
        return baseDataInfos;
    }

    /**
     * Returns this instance.
     */
    @Override
    public BaseDialog getDialog()
    {
        return this;
    }

}
