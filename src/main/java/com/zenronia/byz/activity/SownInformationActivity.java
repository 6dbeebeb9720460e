/*
 * Shows sow counts grouped by category as a grid, with the farm's district and name above it, and
 * opens SownDatailInformationActivity for a tapped category. The activity copies Intent extras
 * into static fields that the hosted fragment's ViewHold reads. ViewHold builds the views, sends
 * one JSON array of [request header, query body] and fills the grid from a successful reply.
 * showDepartment pads the result with blank cells so the last row is full, and the click handler
 * ignores those blanks by their empty typeName. The whole list arrives in one reply, with no
 * paging.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SownInformationAdapter;
import com.zenronia.byz.fragment.ProduceBaseFragment;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SownInformation;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SownInformationActivity extends
		android.support.v7.app.ActionBarActivity {
	/**
	 * Static, so the latest Intent's values are shared with the fragment's ViewHold, which reads
	 * them while building its views; start_time is also passed on to the detail screen.
	 */
	public static String tatolsum;
	public static String titlename;
	public static String tgsex;
	public static String start_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The fragment is added only on a fresh start, since after recreation the fragment manager
		// restores it itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PigPenInformationFragment())
					.commit();
		}
		Intent intent = getIntent();
		titlename = intent.getStringExtra("titlename");
		tatolsum = intent.getStringExtra("tatolsum");
		tgsex = intent.getStringExtra("tgsex");

		start_time = intent.getStringExtra("start_time");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static class PigPenInformationFragment extends ProduceBaseFragment {

		public ViewHold viewHold;

		public PigPenInformationFragment() {
		}

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			View rootView;
			rootView = inflater.inflate(R.layout.pigpeninformation_main,
					container, false);
			viewHold = new ViewHold(rootView, inflater);

			// 实现沉浸式状态栏
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		private class ViewHold implements View.OnClickListener {
			private TextView total_sum, pigname, tv_pigfarmname;
			private SownInformationAdapter adapter;
			/**
			 * Captured when ViewHold is constructed inside onCreateView, while the fragment is
			 * attached.
			 */
			Activity ctx = getActivity();
			private GridView gridView;

			private FrameLayout mHeadFrameLayout;
			private FrameLayout mRootFrameLayout;

			/** 补齐空格子后网格的总格数 */
			public int itemTotalSize;
			/**
			 * Sent as the query body; makeSearchRequestBody refreshes its farm, user and start
			 * time before each request.
			 */
			DielimtBean bean = new DielimtBean();

			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					// Replies that arrive after the fragment is detached are dropped, since
					// showDepartment needs the activity for screen size and resources.
					if (response != null && getActivity() != null) {
						JSONObject f = null;
						JSONArray resposeArray = null;
						System.out.println("String str="+ response.toString());
						try {
							// Element 0 of the reply is the status header and element 1 the body,
							// whose data field is the array of categories.
							resposeArray = new JSONArray(response.toString());
							JSONArray deps = resposeArray;
							f = deps.optJSONObject(0);
							JSONObject body = resposeArray.optJSONObject(1);
							resposeArray = body != null ? body
									.optJSONArray("data") : null;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader head = new Gson().fromJson(
								f.toString(), ResponceHeader.class);
						// Only "0000" fills the grid; other codes are ignored without any message.
						if (head.getRspCode().equals("0000")) {
								Type listType = new TypeToken<List<SownInformation>>() {
								}.getType();
								List<SownInformation> list = new Gson()
										.fromJson(
												String.valueOf(resposeArray),
												listType);
								TLog.i("String.valueOf(depList)_____"
										+ resposeArray);
								showDepartment(list);
						}
					}
				}
			};

			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					// Errors are only passed to HandleResponse; the grid keeps whatever it already
					// showed.
					HandleResponse.handleErroResponse(arg0, ctx);
				}
			};

			public ViewHold(View container, LayoutInflater inflater) {
				initView(container, inflater);
			}

			void initView(View container, LayoutInflater inflater) {
				PigPenInformationFragment.this.initView(container);
				pigname = (TextView) container.findViewById(R.id.pigname);
				pigname.setText(((MyApplication) getActivity().getApplication())
						.getDistrictName());
				mTitleTextView.setText(titlename);
				tv_pigfarmname = (TextView) container
						.findViewById(R.id.tv_pigfarmname);
				tv_pigfarmname.setText(((MyApplication) getActivity()
						.getApplication()).getPigfarm());
				adapter = new SownInformationAdapter(getActivity());
				mHeadFrameLayout = (FrameLayout) container
						.findViewById(R.id.fl_tabwidget);
				total_sum = (TextView) inflater.inflate(R.layout.totalsum,
						mHeadFrameLayout, true).findViewById(R.id.total_sum);
				total_sum.setText(tatolsum);
				/**
				 * middle content
				 */
				mRootFrameLayout = (FrameLayout) container
						.findViewById(R.id.fl_container);
				FrameLayout view = (FrameLayout) inflater.inflate(
						R.layout.pigpen_information_grid, mRootFrameLayout,
						true);
				gridView = (GridView) view.findViewById(R.id.gridview);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// 补齐用的空格子不可点击
						if (!"".equals(adapter.dataList.get(arg2).typeName)) {
							Intent intent = new Intent(getActivity(),
									SownDatailInformationActivity.class);
							// The detail screen gets the category name as its title, sowNum as its
							// total, the category's pkState, tgsex fixed at "0", and this screen's
							// start_time.
							intent.putExtra("titlename", adapter.dataList
									.get(arg2).typeName);
							intent.putExtra("tatolsum", adapter.dataList
									.get(arg2).sowNum);
							intent.putExtra("pkstate", adapter.dataList
									.get(arg2).pkState);
							intent.putExtra("tgsex", "0");

							intent.putExtra("start_time", start_time);

							PigPenInformationFragment.this.startActivity(intent);
						}
					}

				});
				// 开始搜索
				search();

			}

			@Override
			public void onClick(View v) {
				PigPenInformationFragment.this.onClick(v);
				switch (v.getId()) {

				}
			}

			/**
			 * Returns the connection state, showing a toast when there is none.
			 */
			boolean isOnLine() {
				boolean onLine = NetworkUtil
						.checkNetConn(PigPenInformationFragment.this
								.getActivity());
				if (!onLine) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				}
				return onLine;
			}

			void search() {
				if (!isOnLine()) {
					// Offline, the toast from isOnLine is the only feedback and no request is
					// sent.
					return;
				}
				NetRequestUtil.makeJSONArrayHttpRequest(
						"http://farm.example:9999/control/selectPigSow",
						makeSearchRequestData(bean),
						searchRspListener, errorListener,
						PigPenInformationFragment.this.getActivity());
			}

			/** 显示母猪分类网格，不足整行时用空格子补齐 */
			private void showDepartment(List<SownInformation> data) {

				// Columns are how many item widths fit in the screen width minus margin and
				// padding on both sides: a 1080 width with margin 10, padding 20 and item width
				// 240 gives (1080 - 60) / 240 = 4 columns.
				int pieceWidth = TerminalUtil.getScreenSize(getActivity()).widthPixels;
				int margin = (int) getActivity().getResources().getDimension(
						R.dimen.grid_item_margin);
				int padding = (int) getActivity().getResources().getDimension(
						R.dimen.gridview_padding);
				int gridWidth = (pieceWidth - (margin + padding) * 2);
				int itemLenth = (int) getActivity().getResources().getDimension(
						R.dimen.produce_list_item_width);

				int columnCount = gridWidth / itemLenth;

				// The float cast keeps the division fractional so ceil rounds up: 10 items in 4
				// columns give 3 rows and 12 cells, so 2 blank cells are added; an empty list
				// gives 0 rows and no padding.
				int rowCount = (int) (Math.ceil((float) data.size()
						/ columnCount));

				itemTotalSize = columnCount * rowCount;

				if (data.size() < itemTotalSize) {
					for (int i = data.size(); i < itemTotalSize; i++) {
						SownInformation b = new SownInformation();
						b.sowNum = "";
						b.typeName = "";
						// Blanks are appended to the list passed in, so the caller's list itself
						// grows to itemTotalSize.
						data.add(b);
					}
				}
				// A new adapter is set on each call, so the click listener, which reads the
				// adapter field, always indexes the list now shown.
				adapter = new SownInformationAdapter(getActivity());
				gridView.setAdapter(adapter);
				adapter.addDatas(data, true);
			};

			String makeSearchRequestData(DielimtBean bean) {

				Collection<Object> request = new ArrayList<Object>();
				// Header then query body form a two-element JSON array, the same layout the reply
				// uses.
				request.add(makeRequestHead());
				request.add(makeSearchRequestBody());
				Gson gsonStr = new Gson();
				TLog.i(gsonStr.toJson(request));
				Gson gson = new Gson();
				return gson.toJson(request);
			}

			RequestHeader makeRequestHead() {
				// Only imei comes from the application; the remaining header fields are sent
				// empty.
				String imei = ((MyApplication) ctx.getApplicationContext())
						.getImei();
				RequestHeader head = new RequestHeader();
				head.imei = imei;
				head.reqCode = "";
				head.reqTime = "";
				head.tokenId = "";
				head.transactionId = "";
				return head;
			}

			DielimtBean makeSearchRequestBody() {
				bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
						.getPk_pigfarm());
				bean.setUser_id(((MyApplication) ctx.getApplication())
						.getUserId_2());
				bean.setStart_time(start_time);
				return bean;
			}
		}
	}
}
