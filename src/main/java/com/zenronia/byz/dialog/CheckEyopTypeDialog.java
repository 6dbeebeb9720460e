/*
 * A dialog that lists the operation codes from CommonConfigs.EASYOPTYPE_LIST and reports a tap to
 * its owner. A tap writes the option's codeName into the given EditText, passes its code to the
 * getOpType callback and closes the dialog. When statecode is 050, 060, 070 or 080, the option
 * with code 03 is refused with a toast and the dialog stays open.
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

public class CheckEyopTypeDialog extends Dialog implements View.OnClickListener{
	
	Activity ctx;
    ListView listView;
    EasyPigtypeAdapter adapter;
    TextView tv_confirm;
    int j;
    getOpType searchType;

	public CheckEyopTypeDialog(Activity context, int themeResId,final EditText et_type,final String statecode) {
		super(context, themeResId);
		this.ctx = context;
		setContentView(R.layout.check_pigtype_dialog);

		listView = (ListView)findViewById(R.id.listview);
		// The shared list is handed to the adapter as is, so adapter rows and the click lookups
		// index the same entries.
		final List<EyCodes> codes=CommonConfigs.EASYOPTYPE_LIST;
		
		adapter = new EasyPigtypeAdapter(context, codes);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// statecode must be non-null, since equals is called on it on every tap.
				if(statecode.equals("050")||statecode.equals("060")||statecode.equals("070")||statecode.equals("080")){
					if(codes.get(position).code.equals("03")){
						ToastUtil.showToast(ctx, "商品猪不能淘汰！");
					}else{
						et_type.setText(codes.get(position).codeName);
		        		// searchType must be set through setSearchType before any tap reaches
		        		// here, because it is called without a null check.
		        		searchType.searchopType(codes.get(position).code);
		        		dismiss();
					}
				}else{
					et_type.setText(codes.get(position).codeName);
	        		searchType.searchopType(codes.get(position).code);
	        		dismiss();
				}
        	}
        });
	}
 
	@Override
	public void onClick(View v) {
	}
	
	public void setSearchType(getOpType searchType){
		this.searchType=searchType;
	}
	
	 public interface getOpType {
	     void searchopType(String code);
	 }
}
