/*
 * Shows production report rows from either ScjbaoBean records or BeanYuJing records, each loaded
 * through its own addDatas overload. Whenever the ScjbaoBean list is non-empty, it is the list
 * that is counted, returned and bound; otherwise the BeanYuJing list is used. The two sources use
 * different row layouts, so the adapter declares two view types and binds a different set of
 * fields for each. One ViewHolder class holds the text views that both layouts are looked up by.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BeanYuJing;
import com.zenronia.byz.model.ScjbaoBean;

import java.util.ArrayList;
import java.util.List;

public class ScReport2Adapter extends BaseAdapter {
	
	public List<ScjbaoBean> pigArchives = new ArrayList<ScjbaoBean>();
	public List<BeanYuJing> yujing = new ArrayList<BeanYuJing>();
	
	private LayoutInflater layoutInflater;

	public ScReport2Adapter(Context ctx) {
		layoutInflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount(){
		// Worked example: 4 ScjbaoBean rows and 9 BeanYuJing rows show 4 rows; if the ScjbaoBean
		// list is emptied, the same adapter shows 9.
		return pigArchives.size() == 0 ? yujing.size() : pigArchives.size();
	}

	@Override
	public Object getItem(int position) {
		return pigArchives.size() == 0 ? yujing.get(position) : pigArchives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two recycling pools, one per layout, so screporttab2 rows and screporttab3 rows are
		// never handed to each other.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type depends only on which list is active, not on the position, so all rows share
		// one type at a time: 0 for ScjbaoBean rows and 1 for BeanYuJing rows.
		return pigArchives.size() == 0 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
	
		if (convertView == null) {
			// The layout is fixed when a row is first inflated. getItemViewType makes sure a recycled
			// row is only reused for the list whose layout it has.
			if (pigArchives.size() != 0) {
				convertView = layoutInflater.inflate(R.layout.screporttab2_item,parent, false);
			} else {
				convertView = layoutInflater.inflate(R.layout.screporttab3_item,parent, false);
			}
			viewHolder = new ViewHolder();
			// The same ids are looked up whichever layout was inflated, so one holder class serves
			// both.
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tv_peizhong = (TextView) convertView.findViewById(R.id.tv_peizhong);
			viewHolder.tv_renjian = (TextView) convertView.findViewById(R.id.tv_renjian);
			viewHolder.pk_woshu = (TextView) convertView.findViewById(R.id.pk_woshu);
			viewHolder.tv_hegezizhu = (TextView) convertView.findViewById(R.id.tv_hegezizhu);
			viewHolder.tv_dnmuzhu = (TextView) convertView.findViewById(R.id.tv_dnmuzhu);
			viewHolder.tv_dnzizhu = (TextView) convertView.findViewById(R.id.tv_dnzizhu);
			viewHolder.tv_xsst = (TextView) convertView.findViewById(R.id.tv_xsst);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The BeanYuJing branch fills seven fields and leaves tv_xsst as it is; the ScjbaoBean
		// branch fills all eight.
		if (pigArchives.size() == 0) {
			BeanYuJing item = (BeanYuJing) getItem(position);
			viewHolder.tv_date.setText(item.getBILLDATE());
			viewHolder.tv_peizhong.setText(item.getWEAN());
			viewHolder.tv_renjian.setText(item.getBACK());
			viewHolder.pk_woshu.setText(item.getMISCARRY());
			viewHolder.tv_hegezizhu.setText(item.getSERVS());
			viewHolder.tv_dnmuzhu.setText(item.getCHILDBIRTH());
			viewHolder.tv_dnzizhu.setText(item.getIMMUNE());
		} else {
			ScjbaoBean item = (ScjbaoBean) getItem(position);
			// ScjbaoBean values are read as public fields, while BeanYuJing values come through
			// getters.
			viewHolder.tv_date.setText(item.BILLDATE);
			viewHolder.tv_peizhong.setText(item.PZSUM);
			viewHolder.tv_renjian.setText(item.RJSUM);
			viewHolder.pk_woshu.setText(item.CHILDBIRTH);
			viewHolder.tv_hegezizhu.setText(item.HEALTH);
			viewHolder.tv_dnmuzhu.setText(item.WEANPIG);
			viewHolder.tv_dnzizhu.setText(item.WEANSON);
			viewHolder.tv_xsst.setText(item.AMOUNT);
		}
		
		
		return convertView;
	}

	static class ViewHolder {
		public TextView tv_date;//日期
		public TextView tv_peizhong;//配种
		public TextView tv_renjian;//妊检
		public TextView tv_hegezizhu;//合格仔猪
		public TextView pk_woshu;// 产仔总数
		public TextView tv_dnmuzhu;//断奶母猪
		public TextView tv_dnzizhu;//断奶仔猪
		public TextView tv_xsst;//销售生猪
	}

	/**
	 * 处理数据
	 * 
	 * @param list
	 * @param clear
	 */
	public void addDatas(List<ScjbaoBean> list, boolean clear) {
		if (clear) {
			pigArchives.clear();
		}
		// A null list counts as empty, so clearing and refreshing still happen.
		pigArchives.addAll(list == null ? new ArrayList<ScjbaoBean>() : list);
		notifyDataSetChanged();
	}
	/**
	 * The int only gives this overload a signature distinct from the ScjbaoBean one, since both
	 * List parameters erase alike.
	 */
	public void addDatas(List<BeanYuJing> list, boolean clear,int t) {
		if (clear) {
			yujing.clear();
		}
		yujing.addAll(list == null ? new ArrayList<BeanYuJing>() : list);
		notifyDataSetChanged();
	}

}
