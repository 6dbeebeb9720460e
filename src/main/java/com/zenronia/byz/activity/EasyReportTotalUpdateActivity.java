/*
 * Loads the production record of one day for the current farm, shows it across three editable tabs
 * and sends the edited record back. The activity only hosts a fragment whose ViewHold does the
 * work. On creation it reads the day from the intent and posts a search request. A successful
 * reply is split into two beans and a list, and each part goes to one tab fragment. Pressing the
 * setting button merges what the tabs return into one bean plus a list and posts it. Success or
 * the server's error text is then shown as a toast.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.AdapterMyPagerSiling;
import com.zenronia.byz.fragment.EasyUpdateTab1Fragment;
import com.zenronia.byz.fragment.EasyUpdateTab2Fragment;
import com.zenronia.byz.fragment.EasyUpdateTab3Fragment;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PagerSlidingTabStrip;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EasyReportTotalUpdateActivity extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only on a fresh start: after recreation the fragment manager restores the fragment
		// itself, so adding it again would stack a second copy in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new ProduceWarnFragment()).commit();
		}
		
	}
	
	public static class ProduceWarnFragment extends Fragment {

		public ViewHold viewHold;
		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		@Nullable
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			
			View rootView = inflater.inflate(R.layout.easy_update_main, container,
					false);
			viewHold = new ViewHold(rootView, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}
		
		/**
		 * Holds the views, the beans parsed from the search reply and the three tab fragments, and
		 * handles clicks on the back and save buttons.
		 */
		private class ViewHold implements View.OnClickListener {

			Activity ctx;
			PagerSlidingTabStrip psts;
			ViewPager viewPager;
			List<Fragment> datas;
			AdapterMyPagerSiling adapter;

			private String[] titles = new String[] { "繁殖情况", "猪只变动","销售死淘" };

			TextView tv_title;
			TextView ib_setting;
			ImageButton ib_back;
			ProgressDialog progressDialog;
			String recorddate;
			/**
			 * The three results start as empty objects, so a reply that lacks one of its slots
			 * still hands every tab a non-null argument.
			 */
			EasyReportBean easyFanBean;
			EasyReportBean bean;
			EasyReportBean easyPigChangeBean;
			List<EasyReportBean> reportBeans;

			public ViewHold(View container, LayoutInflater inflater) {
				initView(container, inflater);
			}

			void initView(View container, LayoutInflater inflater) {
				
				ctx = getActivity();
				psts = (PagerSlidingTabStrip) container.findViewById(R.id.psts);
				tv_title = (TextView) container.findViewById(R.id.tv_title);
				ib_setting = (TextView) container.findViewById(R.id.ib_setting);
				ib_back = (ImageButton) container.findViewById(R.id.ib_back);
				bean = new EasyReportBean();
				easyFanBean = new EasyReportBean();
				easyPigChangeBean = new EasyReportBean();
				reportBeans = new ArrayList<EasyReportBean>();
				// The day from the "billdate" extra is sent in the search and passed to each tab
				// under "date".
				recorddate = getActivity().getIntent().getStringExtra("billdate");
				tv_title.setText("生产记录修改");
				// The search is sent before viewPager is looked up; its reply ends in initData,
				// which uses viewPager, so the lookup below must stay in this method.
				search(makeSearchRequestBody());
				
				viewPager = (ViewPager) container
						.findViewById(R.id.viewPager);
				// A limit of 3 keeps the other pages of the three-tab pager created while one is
				// shown, so save can read every tab's viewHold.
				viewPager.setOffscreenPageLimit(3);
				viewPager.setPageMargin(0);
				ib_back.setOnClickListener(this);
				ib_setting.setOnClickListener(this);
				viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {
						setCurrentIndex(arg0);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
			
			}
			
			/**
			 * Gson turns the list into a two-element JSON array: the request header first, then
			 * the bean holding farm and date.
			 */
			String makeSearchRequestData(EasyReportBean bean) {

				Collection<Object> collection = new ArrayList<Object>();
				collection.add(makeRequestHead());
				collection.add(bean);
				Gson gson = new Gson();
				return gson.toJson(collection);
			}

			/**
			 * Only imei is filled from the application; the other header fields go out as empty
			 * strings.
			 */
			RequestHeader makeRequestHead() {

				RequestHeader requestHeader = new RequestHeader();
				requestHeader.imei = ((MyApplication) ctx
						.getApplicationContext()).getImei();
				requestHeader.reqCode = "";
				requestHeader.reqTime = "";
				requestHeader.tokenId = "";
				requestHeader.transactionId = "";
				return requestHeader;
			}

			/**
			 * Writes farm and date into the shared bean and returns that same instance rather than
			 * a copy.
			 */
			EasyReportBean makeSearchRequestBody() {
				bean.farm = ((MyApplication) ctx.getApplication())
						.getPk_pigfarm();
				bean.billDate = recorddate;
				return bean;
			} 
			
			/**
			 * When there is no connection, shows a toast and returns false so the caller sends
			 * nothing.
			 */
			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}
			
			
			/*-----------------------------显示等待进度条---------------------------*/

			private void showProgress() {
				progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
			}

			private void stopProgress() {
				// The search path never shows a dialog, so progressDialog can still be null when a
				// reply or an error arrives. Once the screen is gone the dialog has closed with its
				// window; closing it again would throw.
				if (getActivity() != null && progressDialog != null) {
					progressDialog.cancel();
				}
			}

	/*---------------------------------------初次获取数据源---------------------------*/
		void search(EasyReportBean pigArchivesBean) {
			// Offline, nothing is sent, so initData never runs and fragment1 stays null, which
			// makes the save button do nothing.
			if (!isOnLine()) {
				return;
			}
			NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/easySystem/selectChangeList", makeSearchRequestData(bean),
					searchRspListener, errorListener, getActivity());
		}

		/**
		 * The reply is a JSON array: element 0 is the response header and element 1 the body
		 * passed on to handleRsp.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			public void onResponse(JSONArray response) {
				// after receiving response we should stop progress
				stopProgress();

				JSONArray jsonArray = null;
				// A null activity means the fragment has already left its screen, so no views are
				// touched.
				if (response == null || getActivity() == null) {
					return;
				}
				System.out.println("String str=" + response.toString());
				JSONObject headJsonObject = null;// 响应头
				try {
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				Gson gson = new Gson();
				ResponceHeader resphead = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);// 响应头
				// "0000" marks success; any other code only shows rspDesc, and the tabs are not
				// built.
				if (resphead.getRspCode().equals("0000")) {
					// 成功的情况
					handleRsp(jsonArray.optJSONObject(1));
				} else {
					// 接口错误
					ToastUtil.showToast(ctx, resphead.getRspDesc());
				}
			}
		};

		/**
		 * Closes the dialog, then only logs and parses the reply; it changes no state.
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response == null) {
					return;
				}
				System.out.println("String str=" + response.toString());
				try {
					new JSONArray(response.toString()).optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
			
		/**
		 * The "data" array is read by position: slot 0 goes to easyFanBean, slot 1 to
		 * easyPigChangeBean, and slot 2, itself an array, goes to reportBeans.
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject == null) {
				return;
			}
			JSONArray jsonArray = bodyJsonObject.optJSONArray("data");
			Type type1 = new TypeToken<EasyReportBean>(){}.getType();
			Type type2 = new TypeToken<EasyReportBean>(){}.getType();
			Type type3 = new TypeToken<List<EasyReportBean>>(){}.getType();
			Gson gson1 = new Gson();
			Gson gson2 = new Gson();
			Gson gson3 = new Gson();
			// A missing or non-object slot leaves the value already held, which after initView is
			// an empty bean or an empty list.
			if(jsonArray.optJSONObject(0) != null){
			easyFanBean = gson1.fromJson(jsonArray.optJSONObject(0).toString(), type1);
			}
			if(jsonArray.optJSONObject(1) != null){
			easyPigChangeBean = gson2.fromJson(jsonArray.optJSONObject(1).toString(), type2);
			}
			if(jsonArray.optJSONArray(2) != null){
			reportBeans = gson3.fromJson(jsonArray.optJSONArray(2).toString(), type3);
			}
			initData();
		}
		
		/*-----------------------------处理异常信息---------------------------*/
		
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			// Shared by search and save: closes any dialog, then passes the error to
			// HandleResponse for display.
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};
		
			/*-----------------------------ViewPage数据加载---------------------------*/
			public void initData() {
				// Builds new fragments and a new list on each call, so every load produces fresh
				// tabs.
				datas = new ArrayList<Fragment>();
				
				
				fragment1 = new EasyUpdateTab1Fragment();
				fragment2 = new EasyUpdateTab2Fragment();
				fragment3 = new EasyUpdateTab3Fragment();
				
				Bundle bundle1 = new Bundle();
				// Each tab receives its own part of the reply under a fixed key, plus the day
				// under "date".
				bundle1.putSerializable("easyFanBean", easyFanBean);
				bundle1.putString("date", recorddate);
				fragment1.setArguments(bundle1);
				
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("easyPigChangeBean", easyPigChangeBean);
				bundle2.putString("date", recorddate);
				fragment2.setArguments(bundle2);
		
				
				Bundle bundle3 = new Bundle();
				// Both sources of reportBeans are ArrayLists (initView and Gson's default for
				// List), so the cast to Serializable holds.
				bundle3.putSerializable("reportBeans", (Serializable) reportBeans);
				bundle3.putString("date", recorddate);
				fragment3.setArguments(bundle3);

			
				datas.add(fragment1);
				datas.add(fragment2);
				datas.add(fragment3);
				setCurrentIndex(0);
				// The adapter pairs datas with titles by index, so the order of the three adds
				// must match the order of the titles.
				adapter = new AdapterMyPagerSiling(getChildFragmentManager(), datas, titles);
				viewPager.setAdapter(adapter);
				// The tab strip reads the pager's adapter, so it is attached only after
				// setAdapter.
				psts.setViewPager(viewPager);
			}
			
	

			@Override
			public void onClick(View v) {
				
				switch (v.getId()) {
				case R.id.ib_back:
					getActivity().finish();
					break;
				case R.id.ib_setting:
					// fragment1 is assigned only in initData, so save is ignored until a search
					// reply has built the tabs.
					if (fragment1 != null) {
						save();
					}
					break;
				}
			}
			
			/*-----------------------------保存---------------------------*/
			void save() {
				// The dialog opened here is closed by stopProgress in saverspListener or
				// errorListener.
				showProgress();
				String requetUrl = "http://api.example:9999/control/easySystem/updateRecord";
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(getData1(),getData2()),
						saverspListener, errorListener, ctx);
			}
			
			/**
			 * Takes the bean checked by tab 1 and overwrites ten count fields with tab 2's values,
			 * e.g. hbTosc 3 from tab 2 replaces whatever tab 1 held, so one bean carries both
			 * tabs.
			 */
			private EasyReportBean getData1(){
				List<EasyReportBean> data = new ArrayList<EasyReportBean>();
				EasyReportBean bean1 =new EasyReportBean();
				EasyReportBean bean2 =new EasyReportBean();
				bean1 = fragment1.viewHold.checkData();
				bean2 = fragment2.viewHold.checkData();
				bean1.scFalCnt = bean2.scFalCnt;
				bean1.hbFalCnt = bean2.hbFalCnt;
				bean1.scmalCnt = bean2.scmalCnt;
				bean1.hbmalCnt = bean2.hbmalCnt;
				bean1.scfCnt = bean2.scfCnt;
				bean1.prToby = bean2.prToby;
				bean1.byToyf = bean2.byToyf;
				bean1.yfTohb = bean2.yfTohb;
				bean1.hbToyf = bean2.hbToyf;
				bean1.hbTosc = bean2.hbTosc;
				
				return bean1;
			}
			
			/**
			 * Returns the list built by tab 3's checkData as the third part of the save request.
			 */
			private List<EasyReportBean> getData2(){
				List<EasyReportBean> data = new ArrayList<EasyReportBean>();
				data = fragment3.viewHold.checkData();
				return data;
			}
			
			/**
			 * Reads the header from element 0 of the reply; "0000" shows the saved message, any
			 * other code shows rspDesc. JSON errors are only printed.
			 */
			private Response.Listener<JSONArray> saverspListener = new Response.Listener<JSONArray>() {
				public void onResponse(JSONArray response) {
					// after receiving response we should stop progress
					stopProgress();
					if (response == null) {
						return;
					}
					System.out.println("String str=" + response.toString());
					JSONObject headJsonObject = null;// 响应头
					try {
						JSONArray jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
						Gson gson = new Gson();
						ResponceHeader resphead = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
						if (resphead.getRspCode().equals("0000")) {
							// 成功的情况
							ToastUtil.showToast(ctx, ctx.getResources().getString(R.string.save_successfully));
						} else {
							// 接口错误
							ToastUtil.showToast(ctx, resphead.getRspDesc());
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};

			
			
			/*------------------------------------拼接请求体---------------------------------*/
			
			String makeRequestData(EasyReportBean easyReportBean,List<EasyReportBean> easyReportBeans) {

				// Three elements in this order: header, merged bean from tabs 1 and 2, list from
				// tab 3.
				Collection<Object> collection = new ArrayList<Object>();
				collection.add(makeRequestHead());
				collection.add(easyReportBean);
				collection.add(easyReportBeans);

				Gson gson = new Gson();
				return gson.toJson(collection);
			}
			
			/**
			 * Returns the shared bean in whatever state makeSearchRequestBody left it.
			 */
			EasyReportBean makeRequestBody() {
				return bean;
			}

			public void setCurrentIndex(int currentIndex) {
			}

			/**
			 * Null until initData runs; onClick and the save helpers depend on this.
			 */
			EasyUpdateTab1Fragment fragment1;
			EasyUpdateTab2Fragment fragment2;
			EasyUpdateTab3Fragment fragment3;
			
		}
	}		
}
