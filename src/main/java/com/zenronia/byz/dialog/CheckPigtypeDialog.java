/*
 * Lists batch records. Tapping a row passes that record's getPk_regnm() value to the registered
 * SearchType callback, then closes the dialog.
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

public class CheckPigtypeDialog extends Dialog implements View.OnClickListener {
	Activity ctx;
    /**
     * Must be set with setSearchType before any row is tapped, because the row click calls it
     * without a check.
     */
    SearchType searchType;

	int j;
	CheckPigtypeAdapter adapter;
	TextView tv_confirm;
    ListView listView;

    public CheckPigtypeDialog(Activity context, int theme, final List<BatchArchivesBean> batchArchivesBeans) {
		super(context, theme);
		ctx = context;
		setContentView(R.layout.check_pigtype_dialog);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new CheckPigtypeAdapter(context,batchArchivesBeans);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

                   // Position indexes the same list given to the adapter, so the row and the
                   // record match.
                   searchType.searchTypeitem(batchArchivesBeans.get(position).getPk_regnm());
                   dismiss();

			}
		});
	}

	/**
	 * This dialog never registers itself as a click listener here, so this method has nothing to
	 * handle.
	 */
	@Override
	public void onClick(View v) {

	}

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    /**
     * Callback that receives the chosen batch's getPk_regnm() value.
     */
    public interface SearchType{
        void searchTypeitem(String batch);
    }
}
