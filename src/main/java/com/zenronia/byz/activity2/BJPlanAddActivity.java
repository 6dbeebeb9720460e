/*
 * Shows a form for adding a health-care plan and posts it to the server. The activity sets up the
 * title bar and adds a fragment. Inside it, ViewHold builds a seven-row list, checks the values
 * the adapter collected, and sends them as a JSON array of a header and a body through Volley. The
 * first load and every reset take the same path: a LOAD_VIEW_MSG is posted to the fragment's
 * handler, which calls initData. The static bean is shared state: initView and reset replace it,
 * and checkData and makeRequestBody fill it just before sending.
 */
package com.zenronia.byz.activity2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BeanBJPlan;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BJPlanAddActivity extends ActionBarActivity {
	/**
	 * Set on every onCreate and cleared when that instance is destroyed, so it points at the most
	 * recently created live instance.
	 */
	public static BJPlanAddActivity instance = null;
	/**
	 * Assigned only on a fresh start; when the activity is recreated from saved state the fragment
	 * manager restores the fragment itself and this field is not assigned.
	 */
	public WeanAddFragment fragment = null;
	/**
	 * Static so the nested fragment and its ViewHold can read and replace it; it holds the values
	 * of the plan currently being entered.
	 */
	public static BeanBJPlan bean = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("保健计划-新增");
		instance = this;
		// Adding the fragment only when there is no saved state keeps a restored fragment from
		// being joined by a second copy in the same container.
		if (savedInstanceState == null) {
			fragment = new WeanAddFragment();
			this.getSupportFragmentManager().beginTransaction().add(R.id.container,fragment).commit();
		}	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have run onCreate before this one is destroyed, so the
		// field is cleared only while it still points here.
		if (instance == this) {
			instance = null;
		}
	}
	private void initTitleBar(String titleMsg) {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(titleMsg);
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		TextView ib_home = (TextView) findViewById(R.id.ib_home);
		// The home button is hidden on this screen, and back simply finishes the activity.
		ib_home.setVisibility(View.GONE);
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BJPlanAddActivity.this.finish();
			}
		});
	}
	public static class WeanAddFragment extends Fragment{
		public ViewHold viewHold;
		public static final int LOAD_VIEW_MSG = 0;// 首次进入
		public static final int LOAD_RESET_MSG = 1;// 重置
		/**
		 * Built with the no-argument constructor, so it uses the looper of the thread that creates
		 * the fragment, and initData runs on that thread. Only LOAD_VIEW_MSG does any work.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case LOAD_VIEW_MSG:
					viewHold.initData(true);
					break;
				
				default:
					break;
				}
			}
		};
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.produce_operate_add, container,false);
			// ViewHold is an inner class, so it needs this fragment instance to reach getActivity
			// and the handler.
			viewHold = this.new ViewHold(view);
			return view;
		}
		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The first load is posted rather than called directly, so initData runs only after
			// this lifecycle callback has returned.
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}
		public class ViewHold implements View.OnClickListener{
			Activity ctx;
			ListView listView;
			ProduceOperateAdapter adapter;
			public List<ProduceOperateItem> items = null;
			/**
			 * The names, editTypes and types arrays are parallel. Index i of each describes row i,
			 * so all three must keep the same length and order. checkData reads the adapter's
			 * values by these same positions.
			 */
			final String name1 = "保健类型";
			final String name2 = "猪只类型";
			final String name3 = "药品名称";
			final String name4 = "给药方式";
			final String name5 = "剂量";
			final String name6 = "单位";
			final String name7 = "时间";
			private String[] names = {name1,name2,name3,name4,name5,name6,name7};
			private int [] editTypes = {4,4,4,4,0,4,56};
			private int [] types ={57,58,61,59,334,60,56};
			ProgressDialog progressDialog;
			private TextView resetTextView;
			private TextView saveTextView;
			public ViewHold(View view){
				initView(view);
			}
			void initView(View view){
				ctx = getActivity();
				bean = new BeanBJPlan();
	            resetTextView = (TextView) view.findViewById(R.id.tab1);
				saveTextView = (TextView) view.findViewById(R.id.tab2);
				resetTextView.setOnClickListener(this);
				saveTextView.setOnClickListener(this);
				listView = (ListView) view.findViewById(R.id.listview);
				adapter = new ProduceOperateAdapter(ctx,new int[]{0,1,2,3,4,5});
				listView.setAdapter(adapter);
			}
			public void initData(boolean isClear) {
				// A fresh list is built on each call, so repeated resets do not pile up rows in
				// items.
				items = new ArrayList<ProduceOperateItem>();
				getData();
				adapter.addDatas(items,isClear);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
				// Sizes the list to show every row at once. For seven rows this is 7 × dp2px(47)
				// plus dp2px(6) for the gaps between rows.
				params.height=items.size()*AndroidUtils.dp2px(ctx,47)+AndroidUtils.dp2px(ctx, items.size()-1);
				listView.setLayoutParams(params);
			}
			public void getData() {
				for(int i = 0;i<names.length;i++){
					ProduceOperateItem item = new ProduceOperateItem();
					item.name = names[i];
					item.editType = editTypes[i];
					item.type = types[i];
					items.add(item);
				}
			}
			boolean checkData(){
				// Rows 0 to 3 and row 5 are read as BaseDataInfo ids and row 4 as typed text. The
				// time comes from the seventh visible child, which matches row 6 because initData
				// sizes the list so all rows are on screen.
				String HEALTH_ID = ((BaseDataInfo) adapter.hashMap.get(0)).getId();
				String PIGTYPE_ID = ((BaseDataInfo) adapter.hashMap.get(1)).getId();
				String DRUG_ID = ((BaseDataInfo) adapter.hashMap.get(2)).getId();
				String SETDRUG_ID = ((BaseDataInfo) adapter.hashMap.get(3)).getId();
				String DOSE = (String) adapter.hashMap.get(4);
				String UNIT = ((BaseDataInfo) adapter.hashMap.get(5)).getId();
				RelativeLayout timeRelativeLayout = (RelativeLayout) listView.getChildAt(6);
				EditText timeEditText = (EditText) timeRelativeLayout.findViewById(R.id.et_value);
				String DBILLDATE = timeEditText.getText().toString().trim();
				// Checks run in row order and stop at the first empty value, showing that row's
				// message.
				if(HEALTH_ID == null || HEALTH_ID.trim().equals("")){
					ToastUtil.showToast(ctx,"请输入保健类型");
					return false;
				}
				if(PIGTYPE_ID == null || PIGTYPE_ID.trim().equals("")){
					ToastUtil.showToast(ctx,"请输入猪只类型!");
					return false;
				}
				if(DRUG_ID == null || DRUG_ID.trim().equals("")){
					ToastUtil.showToast(ctx,"请输入药品名称!");
					return false;
				}
				if(SETDRUG_ID == null || SETDRUG_ID.trim().equals("")){
					ToastUtil.showToast(ctx,"请输入给药方式!");
					return false;
				}
				if(DOSE == null || DOSE.trim().equals("")){
					ToastUtil.showToast(ctx,"请输入剂量!");
					return false;
				}
				if(UNIT == null || UNIT.trim().equals("")){
					ToastUtil.showToast(ctx,"请输入单位!");
					return false;
				}
				// The bean is written only after every check passes, so a failed check leaves it
				// unchanged.
				bean.HEALTH_ID = HEALTH_ID;
				bean.PIGTYPE_ID = PIGTYPE_ID;
				bean.DRUG_ID = DRUG_ID;
				bean.SETDRUG_ID = SETDRUG_ID;
				bean.DOSE = DOSE;
				bean.UNIT = UNIT;
				bean.DBILLDATE = DBILLDATE;
				return true;
			}
			boolean isOnLine(){
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				} 
				return true;
			}
			/**
			 * The form is checked before the network, so input errors show even when offline. The
			 * progress dialog opens only when a request is really sent, and both listeners close
			 * it.
			 */
			void save(){
				if(!checkData()){
					return;
				}
				if(!isOnLine()){
					return;
				}
				showProgress();
				String requetUrl = "http://app.example:9999/control//healthplan/healthplan_add";
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,makeRequestData(), rspListener, errorListener, ctx);
			}
			private void showProgress(){
				progressDialog = ProgressDialog.show(ctx,"",ctx.getResources().getString(R.string.loading));
			}
			private void stopProgress(){
				progressDialog.cancel();
			}
			private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// The dialog is closed first so it goes away whatever the reply holds.
					stopProgress();
					if (response != null) {
					    System.out.println("String str="+response.toString());		    
						JSONObject headJsonObject = null;
						try {
							JSONArray res = new JSONArray(response.toString());
							// The first element of the reply array is the header carrying rspCode
							// and rspDesc.
							headJsonObject = res.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}	
						ResponceHeader rp = new Gson().fromJson(headJsonObject.toString(),ResponceHeader.class);
						// On "0000" the message is shown and the form is reset for the next entry.
						// Any other code shows the message and keeps the entered values.
						if (rp.getRspCode().equals("0000")) {
							Toast.makeText(ctx, rp.getRspDesc(), Toast.LENGTH_SHORT).show();
							reset();
						} else {
							Toast.makeText(ctx, rp.getRspDesc(), Toast.LENGTH_SHORT).show();
						}
					}
				}
			};
			
			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					stopProgress();
					HandleResponse.handleErroResponse(error,ctx);
				}
			};
			
			/**
			 * The request body has the shape [header, bean], serialized by Gson.
			 */
			String makeRequestData(){
				Collection<Object> collection = new ArrayList<Object>();
	            collection.add(makeRequestHead());
	            collection.add(makeRequestBody());
				return new Gson().toJson(collection);
			}
			RequestHeader makeRequestHead(){
				RequestHeader head = new RequestHeader();
				head.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
				// Only imei is filled; the other header fields are sent as empty strings.
				head.reqCode = "";
				head.reqTime = "";
				head.tokenId = "";
				head.transactionId = "";
				return head;
			}
			BeanBJPlan makeRequestBody(){
				// The farm and operator ids are added at send time from the application object,
				// not while the form is being filled.
				bean.PK_PIGFARM = ((MyApplication)ctx.getApplication()).getPk_pigfarm();
				bean.OPERID = ((MyApplication)ctx.getApplication()).getUserId_2();
				return bean;
			}
			void reset(){
				// Discards the current bean and reloads the rows through the handler, the same
				// path as the first load.
				bean = new BeanBJPlan();
				handler.sendEmptyMessage(LOAD_VIEW_MSG);
			}
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				// tab1 resets the form and tab2 starts a save.
				case R.id.tab1:
					reset();
					break;
				case R.id.tab2:
					save();
					break;
				default:
					break;
				}
			}	
		}
	}
}
