/*
 * Shows a grid of square icon tiles, one per AccountAnalysisBean, paired with the icon resource at
 * the same index in the int array passed in. getView reuses recycled tiles through a ViewHolder
 * kept in the view tag. It sizes each tile from the screen width, then fills in the name, the icon
 * and an optional count badge. The delete and edit delegates are only stored here.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.ScreenUtils;

import java.util.List;
import java.util.Map;

/**
 * 断奶报表列表 的 Adapter
 */
public class WeanWorklistAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	int[] micon;
	List<AccountAnalysisBean> miconName;
	private Context mContext;
	List<Map<String, Object>> mdataList;

	public WeanWorklistAdapter(Context context, int[] icon, List<AccountAnalysisBean> data) {
		this.layoutInflater = LayoutInflater.from(context);
		this.micon = icon;
		this.miconName = data;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// The row count comes from the data list alone, so the icon array must be at least as
		// long, because getView reads micon at the same position.
		return this.miconName.size();
	}

	@Override
	public Object getItem(int position) {
		return miconName.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflate and look up child views only when there is no recycled tile; the holder cached
		// in the tag lets later calls skip findViewById.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.yujin_grid_item, parent, false);
			holder = new ViewHolder();
			holder.ksss_count = (TextView) convertView.findViewById(R.id.ksss_count);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.ll_ksss = (LinearLayout) convertView.findViewById(R.id.ll_ksss);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 动态定义item的宽高
		int ksss_lineHeight = (ScreenUtils.getScreenWidth(mContext) - AndroidUtils.dp2px(mContext, 20) * 2) / 3;// 行高
		LinearLayout.LayoutParams nowParam = new LinearLayout.LayoutParams(ksss_lineHeight, ksss_lineHeight);
		// Set on every bind, not just on inflate, so recycled tiles also get the size.
		holder.ll_ksss.setLayoutParams(nowParam);
		// Name and value are compared with equals, so neither may be null. An empty name
		// hides the count and clears the text and image.
		if (!miconName.get(position).getNameString().equals("")) {
			holder.text.setText(miconName.get(position).getNameString().trim());
			holder.image.setBackgroundResource(micon[position]);
			// Only the exact string "0" hides the badge; any other value, including an empty
			// string, is shown as-is.
			if (miconName.get(position).getValueString().equals("0")) {
				holder.ksss_count.setVisibility(View.GONE);
			} else {
				holder.ksss_count.setVisibility(View.VISIBLE);
				holder.ksss_count.setText(miconName.get(position).getValueString());
			}
		} else {
			holder.ksss_count.setVisibility(View.GONE);
			holder.text.setText("");
			// Resource 0 removes the background, so a recycled tile does not keep the previous
			// row's icon.
			holder.image.setBackgroundResource(0);
		}
		return convertView;
	}

	static class ViewHolder {
		public ImageView image;
		public TextView text;
		public TextView ksss_count;
		public LinearLayout ll_ksss;
	}

	public void addDatas(List<WeanBean> freshmechineDatas, boolean isClear) {

	}

	/** 按钮的点击事件 */
	public interface MyDeleteDelegate {
		public void deleteItem(WeanBean item);
	}

	public void setDeleteDelegate(MyDeleteDelegate d) {
		myDeleteDelegate = d;
	}

	MyDeleteDelegate myDeleteDelegate;

	public interface MyEditDelegate {
		public void editsItem(WeanBean item);
	}

	public void setEditDelegate(MyEditDelegate e) {
		myEditDelegate = e;
	}

	MyEditDelegate myEditDelegate;
}
