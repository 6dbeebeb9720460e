/*
 * Feeds a list view with name and value pairs taken from AccountAnalysisBean items, drawing each
 * row from the layout resource given at construction. Callers fill or replace the public items
 * list through addDatas, which redraws the list.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.AccountAnalysisBean;

import java.util.ArrayList;
import java.util.List;

public class AccountAnalysisAdapter extends BaseAdapter {
	public List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
	private LayoutInflater layoutInflater;
	Context ctx;
	int layoutRes = 0;

	public AccountAnalysisAdapter(Context context,int layoutRes) {
		ctx = context;
		layoutInflater = LayoutInflater.from(ctx);
		this.layoutRes = layoutRes;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the passed convertView is ignored, so a row
		// never carries settings left over from an earlier position.
		convertView = layoutInflater.inflate(layoutRes, parent, false); 
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.mTextViewName = (TextView)convertView.findViewById(R.id.tv_name);
		viewHolder.mTextViewValue = (TextView)convertView.findViewById(R.id.tv_value);
		AccountAnalysisBean accountAnalysisBean = (AccountAnalysisBean)getItem(position);
		viewHolder.mTextViewName.setText(accountAnalysisBean.getNameString().trim());
		viewHolder.mTextViewValue.setText(accountAnalysisBean.getValueString().trim());
		// Only even positions (0, 2, 4 and so on) get the shaded name background; odd rows keep
		// whatever background the layout defines.
		if(position%2==0){
			viewHolder.mTextViewName.setBackgroundColor(ctx.getResources().getColor(R.color.account_analysis_item_bg));
		}
		return convertView;
	}

	/**
	 * View复用类
	 */
	static class ViewHolder {
		public TextView mTextViewName;
		public TextView mTextViewValue;
	}
	/**
	 * 添加数据显示
	 * 
	 * @param datas
	 * @param isClear
	 */
	public void addDatas(List<AccountAnalysisBean> datas, boolean isClear) {
		// With isClear true the list is replaced, otherwise appended: 3 items plus 2 new ones
		// gives 5, or just 2 when cleared.
		if (isClear) {
			this.items.clear();
		}
		this.items.addAll(datas);
		this.notifyDataSetChanged();
	}
}
