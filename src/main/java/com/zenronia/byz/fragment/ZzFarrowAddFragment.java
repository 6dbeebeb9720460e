/*
 * Shows the sow farrowing entry form, with ten rows, and checks it before passing the record to
 * the hosting PigProduceAddActivity. The flow matches the breeding form: onCreateView builds
 * ViewHold, onActivityCreated posts LOAD_VIEW_MSG, and initData fills the ProduceOperateAdapter.
 * ViewHold also registers itself with the activity as a FarrowAdd callback, so the activity can
 * rebuild the rows through farrowAdd. checkData takes most values from the adapter's
 * position-keyed hashMap, but reads the farrowing date straight from the row 9 EditText.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.PigProduceAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @descripe 母猪分娩操作填写页面
 *
 */
public class ZzFarrowAddFragment extends Fragment {

	/**
	 * Only LOAD_VIEW_MSG is acted on, and it rebuilds all rows.
	 */
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	public ViewHold viewHold;
	
	/**
	 * The message is first sent from onActivityCreated, after onCreateView has set viewHold, so
	 * initData always finds it.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case LOAD_VIEW_MSG:
				viewHold.initData(true);
				break;
			default:
				break;
			}
		};
	};
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.produce_operate_add, container, false);
		viewHold = new ViewHold(view);
		return view;
	}

	/**
	 * Implementing FarrowAdd lets the host activity trigger a rebuild without holding the fragment
	 * itself.
	 */
	public class ViewHold implements View.OnClickListener, PigProduceAddActivity.FarrowAdd{
		public TextView saveTextView;
		private TextView resetTextView;
		Activity ctx;
		ListView listView;
		public List<ProduceOperateItem> items = null;
		ProduceOperateAdapter adapter;

		/**
		 * The labels give the row order 0 to 9. checkData, clearBthno and the scan setter all
		 * index rows by these positions.
		 */
		final String name1 = "耳牌号(母)";//妈妈猪
		final String name2 = "母猪存栏位置";//妈妈猪
		final String name3 = "批次";
		final String name4 = "接产员";//接产员
		final String name5 = "合格仔数";//合格仔数
		final String name6 = "死仔数";//死仔数
		final String name7 = "弱仔数";//弱仔数
		final String name8 = "木乃伊仔数";//木乃伊仔数
		final String name9 = "畸形仔数";//畸形仔数
		final String name10 = "分娩日期";//分娩日期
		
		public ViewHold( View v ){
			initView(v);
		}
		
		void initView(View v){
			ctx = getActivity();
			resetTextView = (TextView) v.findViewById(R.id.tab1);
			saveTextView = (TextView) v.findViewById(R.id.tab2);
			
			PigProduceAddActivity activity = (PigProduceAddActivity) getActivity();
			// Registration happens on every onCreateView, so the activity keeps a reference to the
			// newest ViewHold.
			activity.setFarrowAdd(this);
			saveTextView.setText(activity.getNext());
			
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			
			listView = (ListView) v.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);

			//将位置 0 的item 设置为不可点击状态
			new Handler().postDelayed(new Runnable() {
				
				// The 500 ms delay waits for the ListView to lay out its rows. If row 0 is missing
				// or the fragment has detached, the prefill is skipped.
				@Override
				public void run() {
					RelativeLayout itemLayout = (RelativeLayout) listView.getChildAt(0);
					if (itemLayout == null || getActivity() == null) {
						return;
					}
					EditText valueEditText = (EditText) itemLayout.findViewById(R.id.et_value);
					PigProduceAddActivity activity = (PigProduceAddActivity) getActivity();
					// Row 0 is filled with the bean's cfarm value and then disabled.
					valueEditText.setText(activity.bean.getCfarm()); 
					itemLayout.setEnabled(false);
				}
			}, 500);
		}

		/**
		 * The height is 47dp per row plus 1dp per divider. For 10 rows that is 470dp + 9dp, so
		 * every row is a laid-out child and getChildAt(9) works in checkData.
		 */
		public void initData(boolean refresh){
			items = new ArrayList<ProduceOperateItem>();
			
			getData();
			
			adapter.addDatas(items, refresh);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
			params.height = items.size()*AndroidUtils.dp2px(ctx, 47)+AndroidUtils.dp2px(ctx, items.size()-1);
			listView.setLayoutParams(params);
		}
		
		public void setSownoScanResult(String scanResult) {
			// Row 0 must already be laid out, because itemLayout is used without a check.
			RelativeLayout itemLayout = (RelativeLayout) listView.getChildAt(0);
			EditText valueEditText = (EditText) itemLayout.findViewById(R.id.et_value);
			valueEditText.setText(scanResult);
		}
		//清除批次数据
		public void clearBthno(){
			// The batch is cleared both on screen and in adapter.hashMap, by storing a BthnoBean
			// with empty strings. checkData then finds a blank pkYzPdBatch and shows "请选择批次!".
			RelativeLayout itemLayout = (RelativeLayout) listView.getChildAt(2);
			EditText valueEditText = (EditText) itemLayout.findViewById(R.id.et_value);
			valueEditText.setText("");
			BthnoBean bean = new BthnoBean();
			bean.bthno = "";
			bean.pkYzPdBatch="";
			adapter.hashMap.put(2, bean);
		}
		
		public void getData(){
			// These are parallel arrays where index i defines row i. The five litter counts at
			// positions 4 to 8 share editType 0 and type 17, and the adapter gives those values
			// their meaning.
			String[] datas = {name1, name2, name3, name4, name5, name6, name7, name8, name9, name10};
			int[] editTypes = { 1, 4, 4, 4, 0, 0, 0, 0, 0, 2 };
			int[] types = { 0, 1, 42, 2, 17, 17, 17, 17, 17, 2 };
			for( int i=0; i<datas.length; i++ ){
				ProduceOperateItem item = new ProduceOperateItem();
				item.name = datas[i];
				item.editType = editTypes[i];
				item.type = types[i];
				items.add(item);
			}
		}
		
		/**
		 * 
		 * @descripe 校验页面数据合法性
		 * @return
		 */
		boolean  checkData(){
			// Rows 1 and 3 are read as BaseDataInfo ids and row 2 as a BthnoBean batch key. These
			// casts and dereferences run before any empty checks, so those rows need entries in
			// the map.
			PigProduceAddActivity activity = (PigProduceAddActivity) getActivity();
			String sowno = (String) adapter.hashMap.get(0);
			String fromCfarm = ((BaseDataInfo)adapter.hashMap.get(1)).getId();
			String staff = ((BaseDataInfo)adapter.hashMap.get(3)).getId();
			String bthno = ((BthnoBean)adapter.hashMap.get(2)).pkYzPdBatch;
			String qhgzs = (String) adapter.hashMap.get(4);
			String sz = (String) adapter.hashMap.get(5);
			String rz = (String) adapter.hashMap.get(6);
			String mny = (String) adapter.hashMap.get(7);
			String jx = (String) adapter.hashMap.get(8);
			// The date comes from the visible row 9 EditText, not from the adapter map. This
			// depends on all ten rows being laid out, which the fixed height set in initData
			// ensures.
			EditText farrowDateEditText = (EditText) ((RelativeLayout) listView.getChildAt(9)).findViewById(R.id.et_value);
			String dbilldate = farrowDateEditText.getText().toString().trim();
			// Checks run in row order: sow, pen, batch, staff, then the five counts. The first
			// blank one shows a toast and returns false.
			if( sowno==null || sowno.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
				return false;
			} else if( fromCfarm==null || fromCfarm.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择存栏位置!");
				return false;
			} else if( bthno==null || bthno.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择批次!");
				return false;
			}else if( staff==null || staff.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择接产员!");
				return false;
			}else if( qhgzs==null || qhgzs.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入合格仔数!");
				return false;
			}else if( sz==null || sz.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入死仔数!");
				return false;
			}else if( rz==null || rz.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入弱仔数!");
				return false;
			}else if( mny==null || mny.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入木乃伊仔数!");
				return false;
			}else if( jx==null || jx.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入畸形仔数!");
				return false;
			}
			// The bean is only updated once every check has passed.
			activity.bean.setPkPigpen3(fromCfarm);
			activity.bean.setActor2(staff);
			activity.bean.setBthno(bthno);
			activity.bean.setIlive(qhgzs);
			activity.bean.setIdith(sz);
			activity.bean.setIweak(rz);
			activity.bean.setImumy(mny);
			activity.bean.setIderm(jx);
			activity.bean.setDbillDate2(dbilldate);
			return true;
		}
	
		/**
		 *	 复位按钮
		 */
		void reset() {
			ZzFarrowAddFragment.this.handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab1://重置
				reset();
				break;
			case R.id.tab2://保存或下一步
				// A "保存" label saves. Any other label advances with setIndex, and each path
				// requires checkData to pass.
				if ("保存".equals(saveTextView.getText().toString().trim())) {
					if( checkData() ){
						PigProduceAddActivity activity = (PigProduceAddActivity) getActivity();
						activity.save();
					}
				} else {
					if( checkData() ){
						PigProduceAddActivity activity = (PigProduceAddActivity) getActivity();
						activity.setIndex();
					}
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void farrowAdd() {
			// Called by the host activity; it rebuilds all ten rows with refresh true, just as the
			// initial load does.
			initData(true);
		}

	}

	

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This posts the first load only after the activity exists, so initData's casts and ctx
		// lookups succeed.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}
}
