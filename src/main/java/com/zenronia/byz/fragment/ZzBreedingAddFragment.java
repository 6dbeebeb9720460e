/*
 * Shows the sow breeding entry form and checks it before handing the record to the hosting
 * PigProduceAddActivity. onCreateView builds a ViewHold, which wires the two buttons and attaches
 * a ProduceOperateAdapter to the list. onActivityCreated then posts LOAD_VIEW_MSG, which fills
 * five rows through initData. The adapter's hashMap, keyed by row position, holds what the user
 * entered. checkData reads that map and copies the values into the activity's bean before the
 * activity saves or moves to the next step.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @descripe 母猪配种操作填写页面
 *
 */
public class ZzBreedingAddFragment extends Fragment {

	/**
	 * The handler acts only on LOAD_VIEW_MSG, which rebuilds the rows. Any other value falls to
	 * the default branch and does nothing.
	 */
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	public ViewHold viewHold;
	
	/**
	 * Initial load and reset both go through this handler, so the rebuild runs in a later
	 * main-loop turn. viewHold is already set by then, because the first message is only sent from
	 * onActivityCreated, which comes after onCreateView.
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
		// ViewHold reads getActivity() while it is being built, so it must be created here, while
		// the fragment is attached, and not earlier.
		viewHold = new ViewHold(view);
		return view;
	}

	public class ViewHold implements View.OnClickListener{
		public TextView saveTextView;
		private TextView resetTextView;
		Activity ctx;
		ListView listView;
		public List<ProduceOperateItem> items = null;
		ProduceOperateAdapter adapter;
		ProgressDialog progressDialog;

		/**
		 * The labels give the row order 0 to 4, and checkData and the scan setters rely on those
		 * positions.
		 */
		final String name1 = "耳牌号(母)";
		final String name2 = "耳牌号(公)";
		final String name3 = "存栏位置";
		final String name4 = "配种员";
		final String name5 = "配种日期";
		String sowno = "";
		String borno = "";
		
		public ViewHold( View v ){
			initView(v);
		}
		
		void initView(View v){
			ctx = getActivity();
			resetTextView = (TextView) v.findViewById(R.id.tab1);
			saveTextView = (TextView) v.findViewById(R.id.tab2);
			
			// The host must be a PigProduceAddActivity, because this cast is unchecked. getNext
			// supplies the button label, and onClick compares that label with "保存".
			PigProduceAddActivity activity = (PigProduceAddActivity) getActivity();
			saveTextView.setText(activity.getNext());
			
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			
			listView = (ListView) v.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);
			
			//将位置 0 的item 设置为不可点击状态
			new Handler().postDelayed(new Runnable() {
				
				// The 500 ms delay gives the ListView time to lay out its rows after initData. If
				// row 0 is not laid out yet, or the fragment has detached, the prefill is skipped
				// and the row stays editable.
				@Override
				public void run() {
					RelativeLayout itemLayout = (RelativeLayout) listView.getChildAt(0);
					if (itemLayout == null || getActivity() == null) return;
					EditText valueEditText = (EditText) itemLayout.findViewById(R.id.et_value);
					PigProduceAddActivity activity = (PigProduceAddActivity) getActivity();
					// The sow ear tag comes from the bean's cfarm value, and the row is then
					// disabled so the user cannot change it.
					valueEditText.setText(activity.bean.getCfarm()); 
					itemLayout.setEnabled(false);
				}
			}, 500);
		}

		/**
		 * The item list is rebuilt from scratch and refresh is passed on to the adapter. The
		 * height is set to 47dp per row plus 1dp per divider, so all rows show without scrolling.
		 * For 5 rows that is 235dp + 4dp. Because nothing scrolls, child index equals adapter
		 * position, which getChildAt relies on elsewhere.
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
			// Row 0 must already be laid out, because there is no null check on itemLayout.
			RelativeLayout itemLayout = (RelativeLayout) listView.getChildAt(0);
			EditText valueEditText = (EditText) itemLayout.findViewById(R.id.et_value);
			valueEditText.setText(scanResult);
		}
		
		public void setBornoScanResult(String scanResult) {
			// Row 1 holds the boar ear tag.
			RelativeLayout itemLayout = (RelativeLayout) listView.getChildAt(1);
			EditText valueEditText = (EditText) itemLayout.findViewById(R.id.et_value);
			valueEditText.setText(scanResult);
		}
		
		public void getData(){
			// These are parallel arrays, and index i defines row i, so all three must keep the
			// same length and order. The adapter interprets editType and type.
			String[] datas = {name1, name2, name3, name4, name5};
			int[] editTypes = { 1, 5, 4, 4, 2 };
			int[] types = { 0, 0, 1, 2, 2 };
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
			// Fields are checked in row order. The first empty or blank one shows a toast and
			// returns false. Rows 2 and 3 hold BaseDataInfo selections, whose ids are used; the
			// other rows hold strings.
			PigProduceAddActivity activity = (PigProduceAddActivity) getActivity();
			sowno = (String) adapter.hashMap.get(0);
			borno = (String) adapter.hashMap.get(1);
			String pk_pigPen = adapter.hashMap.get(2) == null ? null : ((BaseDataInfo)adapter.hashMap.get(2)).getId();
			String staff = adapter.hashMap.get(3) == null ? null : ((BaseDataInfo)adapter.hashMap.get(3)).getId();
			String dbilldate = (String) adapter.hashMap.get(4);
			if( sowno==null || sowno.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
				return false;
			} else if( borno==null || borno.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入耳牌号(公)!");
				return false;
			} else if( pk_pigPen==null || pk_pigPen.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择存栏位置!");
				return false;
			} else if( staff==null || staff.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择配种员!");
				return false;
			}  else if( dbilldate==null || dbilldate.trim().equals("")){
				ToastUtil.showToast(ZzBreedingAddFragment.this.getActivity(), "请输入配种日期!");
				return false;
			}
			
			// The bean is written only after every check passes, so a failed check leaves it
			// unchanged.
			activity.bean.setPkPigpen1(pk_pigPen);
			activity.bean.setActor(staff);
			activity.bean.setBoarCfarm(borno);
			activity.bean.setDbillDate(dbilldate);
			return true;
		}
		
		/**
		 * 	判断是否联机
		 */
		boolean isOnLine() {
			// When there is no connection this shows a toast and returns false.
			if( ! NetworkUtil.checkNetConn(ZzBreedingAddFragment.this.getActivity()) ){
				ToastUtil.showToast(ZzBreedingAddFragment.this.getActivity(), "网络未连接,请检查网络配置!");
				return false;
			} else{
				return true;
			}
		}
		
		/**
		 *	 复位按钮
		 */
		void reset() {
			// Reset rebuilds every row with refresh true, and does it through the handler rather
			// than directly.
			ZzBreedingAddFragment.this.handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab1://重置
				reset();
				break;
			case R.id.tab2://保存或下一步
				// The button label picks the action. "保存" calls save, and any other label advances
				// with setIndex. Both paths require checkData to pass first.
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
	}

	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}
}
