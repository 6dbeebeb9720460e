/*
 * A dialog listing four fixed pig-category labels; tapping one copies its text into the EditText
 * passed to the constructor and closes the dialog.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.CheckEyBoarPigtypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckEyBoarPigtypeDialog extends Dialog implements View.OnClickListener{
	
	Activity ctx;
    ListView listView;
    CheckEyBoarPigtypeAdapter adapter;
    TextView tv_confirm;
    int j;
    SearchType searchType;

	public CheckEyBoarPigtypeDialog(Activity context, int themeResId,final EditText et_type) {
		super(context, themeResId);
		this.ctx = context;
		// The layout must contain a ListView with id listview, which is looked up right after the
		// layout is set.
		setContentView(R.layout.check_pigtype_dialog);

		listView = (ListView)findViewById(R.id.listview);
		// Rows appear in this insertion order, so the click handler's position indexes this same
		// list.
		final List<String> list = new ArrayList<String>();
		list.add("生产母猪");
		list.add("后备母猪");
		list.add("生产公猪");
		list.add("后备公猪");
		adapter = new CheckEyBoarPigtypeAdapter(context, list);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	et_type.setText(list.get(position));
            	dismiss();
            }
        });
	}
 
	@Override
	public void onClick(View v) {
	}
	
	public void setSearchType(SearchType searchType){
		this.searchType=searchType;
	}
	
	 /**
	  * Callback contract taking one item string; an instance is stored through setSearchType.
	  */
	 public interface SearchType {
	     void searchTypeitem(String item);
	 }
}
