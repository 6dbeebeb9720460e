/*
 * Lists batch archive records through CheckPigtypeAdapter; tapping one reports its pk_regnm to the
 * SearchType callback, writes its pk_vtype into the given TextView, then closes.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.CheckPigtypeAdapter;
import com.zenronia.byz.model.BatchArchivesBean;

import java.util.List;

public class SelectByPigtypeDialog extends Dialog implements View.OnClickListener{
    CheckPigtypeAdapter adapter;
    ListView listView;
    Activity ctx;
    TextView tv_confirm;
    SearchType searchType;
    int pigTypeIndex;

    public SelectByPigtypeDialog(Activity context, int theme, final List<BatchArchivesBean> batchArchivesBeans, final TextView edit_total_type) {
        super(context, theme);
        ctx=context;
        setContentView(R.layout.check_pigtype_dialog);
        listView = (ListView) findViewById(R.id.listview);

        // The adapter and the click handler share the caller's list, so a tapped position indexes
        // the same record.
        adapter=new CheckPigtypeAdapter(context,batchArchivesBeans);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The callback is called directly, so setSearchType has to run before the first
                // tap.
                searchType.searchTypeitem(batchArchivesBeans.get(position).getPk_regnm());
                edit_total_type.setText(batchArchivesBeans.get(position).getPk_vtype());
                dismiss();

            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    public interface SearchType {
         void searchTypeitem(String pkregnm);
    }
    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }
}
