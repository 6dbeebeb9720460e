/*
 * A dialog that lists the pig types from CommonConfigs.EASYPIGTYPE_LIST and reports a tap to its
 * owner. A tap writes the entry's codeName into the given EditText, passes its code to the
 * getPigType callback and closes the dialog. When typecode is 03, rows past a fixed position are
 * refused with a toast and the dialog stays open.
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
import com.zenronia.byz.adapter.EasyPigtypeAdapter;
import com.zenronia.byz.model.EyCodes;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;

import java.util.List;

public class CheckEypigTypeDialog extends Dialog implements View.OnClickListener{
	
	Activity ctx;
    ListView listView;
    EasyPigtypeAdapter adapter;
    TextView tv_confirm;
    int j;
    getPigType searchType;

	public CheckEypigTypeDialog(Activity context, int themeResId,final EditText et_type,final String typecode) {
		super(context, themeResId);
		this.ctx = context;
		setContentView(R.layout.check_pigtype_dialog);

		listView = (ListView)findViewById(R.id.listview);
		final List<EyCodes> codes=CommonConfigs.EASYPIGTYPE_LIST;
		
		adapter = new EasyPigtypeAdapter(context, codes);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// typecode must be non-null, since equals is called on it on every tap.
				if(typecode.equals("03")){
					// The limit is by row index, not by code: with typecode 03, position 7 (the
					// eighth row) and later are refused, while positions 0 to 6 pass.
					if(position>6){
						ToastUtil.showToast(ctx, "商品猪不能淘汰！");
					}else{
						et_type.setText(codes.get(position).codeName);
		        		// searchType must be set through setSearchType before any tap, because it
		        		// is called without a null check.
		        		searchType.searchPigType(codes.get(position).code);
		        		dismiss();
					}
				}else{
					et_type.setText(codes.get(position).codeName);
	        		searchType.searchPigType(codes.get(position).code);
	        		dismiss();
				}
        	}
        });
	}
 
	@Override
	public void onClick(View v) {
	}
	
	public void setSearchType(getPigType searchType){
		this.searchType=searchType;
	}
	
	 public interface getPigType {
	     void searchPigType(String code);
	 }
}
