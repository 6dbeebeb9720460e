/*
 * Shows a paged list of sow records for one category, with a header showing the category's title
 * and total, all taken from the launching Intent. The activity copies its Intent extras into
 * static fields and hosts a fragment whose ViewHold builds the views. ViewHold posts a JSON array
 * of [request header, query body] and parses the reply: element 0 is a status header and element 1
 * holds data.rows. Rows reach SownDetailAdapter through showDepartment, and a Handler tells the
 * pull-down list when a first load or a load-more is done. onMore, chengeSearch, search and the
 * listeners share pageNum, current_did_state and the query bean, so the mode must be set before
 * search runs.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SownDetailAdapter;
import com.zenronia.byz.dialog.PigpenPopwindow;
import com.zenronia.byz.fragment.ProduceBaseFragment;
import com.zenronia.byz.model.PigPenInformationBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SownInformation;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SownDatailInformationActivity extends
		android.support.v7.app.ActionBarActivity {
	/**
	 * These statics are read by the fragment's ViewHold when it builds its views and its query, so
	 * they must be filled from the Intent first; being static, a later instance of this activity
	 * overwrites them for any fragment still reading them.
	 */
	public static String tatolsum;
	public static String titlename;
	public static String tgsex;
	public static String pkstate;
	public static String start_time;
	public static PigPenInformationFragment penInformationFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On a fresh start the fragment is added once; after recreation the fragment manager has
		// already restored it, so it is looked up rather than added, which would stack a second
		// copy.
		if (savedInstanceState == null) {
			penInformationFragment = new PigPenInformationFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, penInformationFragment).commit();
		} else {
			penInformationFragment = (PigPenInformationFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
		// commit only schedules the add, so the fragment's views, which read these statics, are
		// not built before the extras are copied here.
		Intent intent = getIntent();
		titlename = intent.getStringExtra("titlename");
		pkstate = intent.getStringExtra("pkstate");
		tgsex = intent.getStringExtra("tgsex");
		tatolsum = intent.getStringExtra("tatolsum");
		start_time = intent.getStringExtra("start_time");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static class PigPenInformationFragment extends ProduceBaseFragment {
		public PigPenInformationFragment() {
		}

		public ViewHold viewHold;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.informationdetail_content, container, false);
			// The ViewHold constructor builds every view and starts the first search, so the first
			// request goes out while onCreateView is still running.
			viewHold = new ViewHold(rootView, inflater);

			// 实现沉浸式状态栏
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		public class ViewHold implements View.OnClickListener,
				PullDownViewNoWithRefresh.OnPullDownListener {
			private ListView listView;
			private TextView pigPenTextView, total_sum;
			private SownDetailAdapter adapter;
			/**
			 * Captured when ViewHold is constructed inside onCreateView, so it is the activity the
			 * fragment is attached to at that moment.
			 */
			Activity ctx = getActivity();
			private PigpenPopwindow popupWindow;
			PullDownViewNoWithRefresh mPullDownView;
			/**
			 * onMore raises pageNum before searching, chengeSearch resets it to 1, and a failed
			 * load-more lowers it again: page 2 becomes 3 for the request and returns to 2 on
			 * failure, so the next pull asks for page 3 again.
			 */
			int pageSize = 10;
			int pageNum = 1;

			private FrameLayout mHeadFrameLayout;
			private FrameLayout mRootFrameLayout;
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_MORE = 1;
			/** 当前加载方式，0为首次加载，1为加载更多 */
			public int current_did_state = WHAT_DID_LOAD_DATA;
			/**
			 * One query bean is reused for every request, so values set on it, such as the pen id
			 * from chengeSearch, stay in effect for later pages.
			 */
			PigPenInformationBean bean = new PigPenInformationBean();

			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						JSONObject f = null;
						JSONArray resposeArray = null;
						System.out.println("String str="+ response.toString());
						try {
							// The reply is reparsed from its text; a missing body element leaves
							// the rows array null.
							resposeArray = new JSONArray(response.toString());
							JSONArray deps = resposeArray;
							f = deps.optJSONObject(0);
							JSONObject body = resposeArray.optJSONObject(1);
							resposeArray = body != null ? body
									.optJSONObject("data").optJSONArray("rows") : null;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader head = new Gson().fromJson(
								f.toString(), ResponceHeader.class);
						// Any code other than "0000" shows the header's description as a toast and
						// leaves the list as it was.
						if (head.getRspCode().equals("0000")) {
							if (resposeArray.length() > 0) {
								// A TypeToken is needed because Gson cannot take a generic List
								// type as a plain class.
								Type listType = new TypeToken<List<SownInformation>>() {
								}.getType();
								List<SownInformation> list = new Gson()
										.fromJson(
												String.valueOf(resposeArray),
												listType);
								showDepartment(list);
							} else {
								// An empty first load still calls showDepartment, so the list
								// shrinks to just the label row; an empty load-more keeps the rows
								// already shown. Both cases toast the server's description.
								if (current_did_state == WHAT_DID_LOAD_DATA) {
									showDepartment(new ArrayList<SownInformation>());
								}
								Toast.makeText(ctx, head.getRspDesc(),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(ctx, head.getRspDesc(),
									Toast.LENGTH_SHORT).show();
						}
						
						// The message's what is the current mode, so the pull-down view is told
						// that the first load or the load-more has ended, whatever the reply
						// contained.
						mUIHandler.sendEmptyMessage(current_did_state);

					}
				}
			};

			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					  // After HandleResponse reports the error, onSearchFailed rolls back the page
					  // number and ends the pull-down's loading state.
					  HandleResponse.handleErroResponse(arg0, ctx);
					onSearchFailed();
				}
			};

			public ViewHold(View container, LayoutInflater inflater) {
				initView(container, inflater);
			}

			/**
			 * Created without a Looper argument, the Handler binds to the thread building
			 * ViewHold, here the main thread, so the pull-down notifications run on the UI thread.
			 */
			private Handler mUIHandler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case WHAT_DID_LOAD_DATA:
						mPullDownView.notifyDidLoad();
						break;
					case WHAT_DID_MORE:
						mPullDownView.notifyDidMore();
						break;
					}
				};
			};

			void initView(View container, LayoutInflater inflater) {
				PigPenInformationFragment.this.initView(container);
				mTitleTextView.setText(titlename);
				adapter = new SownDetailAdapter(getActivity());
				mHeadFrameLayout = (FrameLayout) container
						.findViewById(R.id.fl_tabwidget);
				// With attachToRoot true, the total view is added straight into the head frame and
				// found by searching the returned frame.
				total_sum = (TextView) inflater.inflate(R.layout.totalsum,
						mHeadFrameLayout, true).findViewById(R.id.total_sum);
				total_sum.setText(tatolsum);
				/**
				 * middle content
				 */
				mRootFrameLayout = (FrameLayout) container
						.findViewById(R.id.fl_container);
				// With attachToRoot true, inflate returns mRootFrameLayout itself, so the cast
				// holds and the lookups below search the whole content frame.
				FrameLayout view = (FrameLayout) inflater.inflate(
						R.layout.management_information, mRootFrameLayout, true);
				pigPenTextView = (TextView) view.findViewById(R.id.tv_pigpen);
				mPullDownView = (PullDownViewNoWithRefresh) view
						.findViewById(R.id.detail_listview);
				listView = mPullDownView.getListView();
				listView.setDivider(ContextCompat.getDrawable(
						getActivity(), R.drawable.list_lines));
				listView.setDividerHeight(1);
				listView.setAdapter(adapter);
				listView.setAdapter(adapter);
				mPullDownView.setOnPullDownListener(this);
				mPullDownView.enableAutoFetchMore(true, 1);
				pigPenTextView.setOnClickListener(this);
				// 开始搜索
				search();

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// 第 0 行是表头
						if (arg2 > 0) {
							Intent intent = new Intent(getActivity(),
									PigarchivesManageShowActivity.class);
							// Positions index adapter.items directly because the label row sits at
							// index 0 of the adapter's own list, so position n is record n.
							intent.putExtra("cfarm", adapter.items.get(arg2)
									.getEarCard());
							PigPenInformationFragment.this.startActivity(intent);
						}

					}
				});

			}

			@Override
			public void onClick(View v) {
				PigPenInformationFragment.this.onClick(v);
				switch (v.getId()) {
				case R.id.tv_pigpen:
					int top = pigPenTextView.getBottom();
					int left = (getActivity().getWindowManager()
							.getDefaultDisplay().getWidth()) / 2;
					left = left - 20;
					showMorePopupWindow(left, top);
					break;
				}
			}

			// 显示弹窗
			public void showMorePopupWindow(int w, int h) {
				// The popup is placed by screen coordinates just below pigPenTextView and sized to
				// reach the bottom of the display: a 1920-pixel display with the view at y 300 and
				// 100 tall gives a popup 1520 tall shown at y 400.
				int[] location = new int[2];
				pigPenTextView.getLocationOnScreen(location);
				popupWindow = new PigpenPopwindow(
						PigPenInformationFragment.this.getActivity(),
						pigPenTextView, 0);
				// A background drawable is what lets outside touches dismiss a PopupWindow on
				// older platform versions.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindow.setHeight(getActivity().getWindowManager()
						.getDefaultDisplay().getHeight()
						- location[1]
						- pigPenTextView.getHeight());
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				LinearLayout blendTo = (LinearLayout) pigPenTextView
						.getParent();
				popupWindow.showAtLocation(blendTo, Gravity.NO_GRAVITY,
						location[0], location[1] + pigPenTextView.getHeight());
				getActivity().getWindow().getAttributes();
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						// On dismiss the window alpha is set back to 1, so the activity is drawn
						// fully opaque once the popup closes.
						WindowManager.LayoutParams params = getActivity()
								.getWindow().getAttributes();
						params.alpha = 1f;
						getActivity().getWindow().setAttributes(params);
					}
				});
			}

			boolean isOnLine() {
				boolean onLine = NetworkUtil
						.checkNetConn(PigPenInformationFragment.this
								.getActivity());
				if (!onLine) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				}
				return onLine;
			}

			private void onSearchFailed() {
				// Only a load-more moved pageNum, so only that mode rolls it back; the mode
				// message still ends the loading indicator.
				if (current_did_state == WHAT_DID_MORE) {
					pageNum--;
				}
				mUIHandler.sendEmptyMessage(current_did_state);
			}

			void search() {
				// Offline, no request is made and the failure path runs at once, so the pull-down
				// does not stay in its loading state.
				if (!isOnLine()) {
					onSearchFailed();
					return;
				}
				NetRequestUtil.makeJSONArrayHttpRequest(
						"http://farm.example:9999/control/selectPigDetails",
						makeSearchRequestData(bean), searchRspListener,
						errorListener, PigPenInformationFragment.this
								.getActivity());
			}

			/** 显示母猪明细列表，首次加载时在最前面加一行表头 */
			private void showDepartment(List<SownInformation> data) {
				// A load-more page is passed with false; a first load instead builds a new list
				// whose row 0 is a label row and passes it with true, which is why the click
				// handler skips position 0.
				if (current_did_state == WHAT_DID_MORE) {
					adapter.addDatas(data, false);
				} else {
					List<SownInformation> dataList = new ArrayList<SownInformation>();

					SownInformation bean = new SownInformation();
					bean.setPigpen("存栏位置");
					bean.setEarCard("耳牌号");
					bean.setBreed("品种");
					bean.setParity("胎次");
					dataList.add(bean);
					dataList.addAll(data);

					adapter.addDatas(dataList, true);
				}
			};

			String makeSearchRequestData(PigPenInformationBean bean) {
				// The body is a two-element JSON array, header then query, the same layout the
				// reply uses.
				Collection<Object> request = new ArrayList<Object>();
				request.add(makeRequestHead());
				request.add(makeSearchRequestBody());
				Gson gson = new Gson();
				return gson.toJson(request);
			}

			/**
			 * Only imei comes from the application; the other header fields are sent as empty
			 * strings.
			 */
			RequestHeader makeRequestHead() {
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

			PigPenInformationBean makeSearchRequestBody() {
				// The shared bean is refreshed from the application, the activity's statics and
				// the current page on each call, so a request reflects the state at the moment
				// search runs.
				bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
						.getPk_pigfarm());
				bean.setUser_id(((MyApplication) ctx.getApplication())
						.getUserId_2());
				bean.setPkState(pkstate);
				bean.setPage_size(pageSize);
				bean.setPage_num(pageNum);
				bean.setTgsex(tgsex);
				bean.setStart_time(start_time);
				return bean;
			}

			@Override
			public void onMore() {
				// The mode is set before search so the reply appends and a failure rolls pageNum
				// back.
				current_did_state = WHAT_DID_MORE;
				pageNum++;
				search();

			}

			public void chengeSearch(String id) {
				// First-load mode and page 1 make the next reply replace the list, now filtered by
				// the given pen id.
				current_did_state = WHAT_DID_LOAD_DATA;
				pageNum = 1;
				bean.setPk_pigpen(id);
				search();
			}

		}
	}
}
