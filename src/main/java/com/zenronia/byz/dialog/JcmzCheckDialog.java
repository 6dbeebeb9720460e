/*
 * A plain Dialog, not a BaseDialog, that offers three fixed labels from getData using the
 * city_dialog layout. Choosing one writes the label into the given TextView and its index into the
 * view's tag, then dismisses. The constructor only builds the list; the caller must show the
 * dialog.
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

public class JcmzCheckDialog extends Dialog {
	
	Context ctx;
	ListView listView;
	CityDataAdapter adapter;
	List<CityBean> items;

	public JcmzCheckDialog(final Context context, int theme, final TextView sortTextView) {
		super(context, theme);
		this.ctx=context;
		setContentView(R.layout.city_dialog);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new CityDataAdapter(context);
		listView.setAdapter(adapter);
		items=getData();
		adapter.addDatas(items, true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CityBean data=items.get(position);
				sortTextView.setText(data.name);
				// The tag is a Long; for example, the third label stores Long 2. Code reading the
				// tag must cast it to Long, not Integer.
				sortTextView.setTag(Long.valueOf(data.id));
				dismiss();
			}
		});
	}
	
	List<CityBean> getData(){
		List<CityBean> baseDataInfos = new ArrayList<CityBean>();
		String[] data={"损失","断奶","已配母猪去向"};
		// The count of 3 is fixed to match the array, and each id equals its index, 0 to 2.
		for(int i=0;i<3;i++){
			CityBean cityBean=new CityBean();
			cityBean.name=data[i];
			cityBean.id=i;
			baseDataInfos.add(cityBean);
		}
		return baseDataInfos;
	}
	
}
