/*
 * Shows a paged list of pig records for one pen, with a leading label row, and lets the user pick
 * another pen from a popup. The activity copies its intent extras into static fields and hosts one
 * fragment. That fragment's ViewHold builds the views and sends search requests. The requests and
 * their JSON responses share `current_did_state` and `pageNum`. `onMore` sets the state to append
 * the next page and `chengeSearch` sets it to restart from page 1. The response and error
 * listeners read the state to decide append versus replace, and which pull-down notify call the
 * handler makes.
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
import android.support.v7.app.ActionBarActivity;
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
import com.zenronia.byz.adapter.ManageDetailAdapter;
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

public class ManageDatailInformationActivity extends ActionBarActivity {
	/**
	 * Filled from the intent extras in onCreate and read by ViewHold for the title, the total
	 * label, the pen popup and every request body. On first creation the fragment is added with an
	 * asynchronous commit, so these are already set when its views are built.
	 */
	public static String tatolsum, tgsex, titlename;
	public static String start_time;
	/**
	 * Holds either the newly added fragment or the one the fragment manager restored, so other
	 * code can reach the fragment through the activity class.
	 */
	public  static PigPenInformationFragment penInformationFragment=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The fragment is added only on first creation. On recreation the fragment manager
		// restores the fragment, which is looked up here for the pen picker. The extras are read
		// every time so the static fields are filled again when the process has been restarted.
		if (savedInstanceState == null) {
			 penInformationFragment=new PigPenInformationFragment();

			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, penInformationFragment).commit();
		} else {
			penInformationFragment = (PigPenInformationFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
		Intent intent = getIntent();
		titlename = intent.getStringExtra("titlename");
		tgsex = intent.getStringExtra("tgsex");
		tatolsum = intent.getStringExtra("tatolsum");
		start_time = intent.getStringExtra("start_time");

	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static class PigPenInformationFragment extends ProduceBaseFragment {
		/**
		 * Created in onCreateView, so each new root view gets its own holder with fresh paging
		 * state and listeners.
		 */
		public ViewHold viewHold;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.informationdetail_content,
					container, false);
			viewHold = new ViewHold(rootView, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;

		}
		/**
		 * Acts as the click listener for the pen label and the pull-down listener for paging; all
		 * request and list state for the fragment lives here.
		 */
		public  class ViewHold implements  View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener{
			private PigpenPopwindow popupWindow;
			private TextView pigPenTextView;
			private TextView total_sum;
			private FrameLayout mRootFrameLayout;
			private FrameLayout mHeadFrameLayout;

			PullDownViewNoWithRefresh mPullDownView;
			private ListView listView;
			private ManageDetailAdapter adapter;
			/**
			 * These two values serve both as the current request mode and as the message codes
			 * sent to mUIHandler.
			 */
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_MORE = 1;
			/**
			 * Captured when the holder is constructed inside onCreateView, while the fragment is
			 * attached; the listeners use it for toasts and error handling.
			 */
			Activity ctx = PigPenInformationFragment.this.getActivity();
			/**
			 * pageNum is 1-based. onMore raises it before a request, and offline or error paths
			 * lower it again so the next attempt asks for the same page.
			 */
			int pageSize = 10, pageNum = 1;
			public int current_did_state = WHAT_DID_LOAD_DATA;
			/**
			 * Reused for every request, so the pen id set by chengeSearch stays in effect for
			 * later pages.
			 */
			PigPenInformationBean bean = new PigPenInformationBean();
			public  ViewHold(View container, LayoutInflater inflater){
				initView(container,inflater);
			}
			void initView(View container, LayoutInflater inflater) {
				PigPenInformationFragment.this.initView(container);
				mTitleTextView.setText(titlename);
				adapter = new ManageDetailAdapter(getActivity());
				mHeadFrameLayout = (FrameLayout) container.findViewById(R.id.fl_tabwidget);
				// Inflating with attachToRoot true returns the parent frame, so the lookup
				// searches the header frame for the total label.
				total_sum = (TextView) inflater.inflate(R.layout.totalsum,
						mHeadFrameLayout, true).findViewById(R.id.total_sum);
				total_sum.setText(tatolsum);
				mRootFrameLayout = (FrameLayout) container.findViewById(R.id.fl_container);
				// With attachToRoot true the returned view is mRootFrameLayout itself, which is
				// why the cast to FrameLayout holds.
				FrameLayout view = (FrameLayout) inflater.inflate(
						R.layout.management_information, mRootFrameLayout, true);
				pigPenTextView = (TextView) view.findViewById(R.id.tv_pigpen);
				mPullDownView = (PullDownViewNoWithRefresh) view
						.findViewById(R.id.detail_listview);
				listView = mPullDownView.getListView();
				listView.setDivider(ContextCompat.getDrawable(PigPenInformationFragment.this.getActivity(), R.drawable.list_lines));
				listView.setDividerHeight(1);
				listView.setAdapter(adapter);
				mPullDownView.setOnPullDownListener(this);
				mPullDownView.enableAutoFetchMore(true, 1);
				pigPenTextView.setOnClickListener(this);
				// Starts the first page-1 load with the initial WHAT_DID_LOAD_DATA state, during
				// view creation.
				search();
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Row 0 is the label row that showDepartment puts first on a fresh load,
						// so only data rows open the archive screen. The position indexes
						// adapter.items directly.
						if (position>0){
							Intent intent = new Intent(PigPenInformationFragment.this.getActivity(), BatcharchivesManageShowActivity.class);
							intent.putExtra("bthno",adapter.items.get(position).getEarCard());
							startActivity(intent);
						}
					}
				});
			}

			@Override
			public void onClick(View v) {
				// The base fragment's onClick runs first for every click, then the pen label is
				// handled here.
				ManageDatailInformationActivity.PigPenInformationFragment.this.onClick(v);
				switch (v.getId()) {
					case R.id.tv_pigpen:
						int y = pigPenTextView.getBottom();
						int x = ((PigPenInformationFragment.this
								.getActivity().getWindowManager()
								.getDefaultDisplay().getWidth() / 2) - 20);
						showMorePopupWindow(x, y);
						break;
					default:
						break;
				}
			}

			/**
			 * 弹出更多栏目的popupWindow
			 */
			public void showMorePopupWindow(int x, int y) {

				int[] location = new int[2];
				// location[1] is the label's top edge on screen; the popup is placed and sized
				// from it, not from the x and y arguments.
				pigPenTextView.getLocationOnScreen(location);

				// Integer.parseInt throws NumberFormatException if the tgsex extra is null or not
				// numeric.
				popupWindow = new PigpenPopwindow(PigPenInformationFragment.this.getActivity(),
						pigPenTextView, Integer.parseInt(tgsex));

				// A background drawable is needed for the outside-touch and focus settings below
				// to dismiss the popup on older platform versions.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				// The height reaches from the label's bottom edge to the screen bottom, e.g.
				// screen 1920, label top 300, label height 100 gives 1520.
				popupWindow.setHeight(PigPenInformationFragment.this
						.getActivity().getWindowManager().getDefaultDisplay()
						.getHeight()
						- location[1]
						- pigPenTextView.getHeight());
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				popupWindow.showAtLocation(
						(LinearLayout) pigPenTextView.getParent(), Gravity.NO_GRAVITY,
						location[0], location[1] + pigPenTextView.getHeight());

				WindowManager.LayoutParams lp = PigPenInformationFragment.this
						.getActivity().getWindow().getAttributes();
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() { // popWindow dismiss节点
						// Resets the activity window alpha to fully opaque when the popup closes.
						WindowManager.LayoutParams params = PigPenInformationFragment.this
								.getActivity().getWindow().getAttributes();
						params.alpha = 1f;
						PigPenInformationFragment.this.getActivity().getWindow()
								.setAttributes(params);
					}

				});
			}

			/**
			 * The response array holds the header at index 0 and the body at index 1; the body's
			 * rows sit under data.rows.
			 */
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						String str = response.toString();
						System.out.println("String str=" + str);

						JSONArray jsonArray = null;
						JSONObject headJsonObject = null;
						try {
							jsonArray = new JSONArray(str);
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader header = new Gson().fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						// Only the code "0000" is read as success; any other code just shows the
						// header's description.
						if (header.getRspCode().equals("0000")) {

							JSONObject jsonObject = jsonArray.optJSONObject(1);

							JSONObject datasObject = jsonObject
									.optJSONObject("data");
							JSONArray depList = datasObject.optJSONArray("rows");
							// An empty rows array shows the header description. On load-more it
							// leaves the list as it is; on a fresh load it replaces the list.
							if (depList.length() > 0) {
								Type collectionType = new TypeToken<List<SownInformation>>() {
								}.getType();
								List<SownInformation> data = new Gson()
										.fromJson(String.valueOf(depList),
												collectionType);
								showDepartment(data);
							} else {
								if (current_did_state == WHAT_DID_LOAD_DATA) {
									showDepartment(new ArrayList<SownInformation>());
								}
								Toast.makeText(ctx, header.getRspDesc(),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(ctx, header.getRspDesc(),
									Toast.LENGTH_SHORT).show();
						}
						// Sent for success and failure codes alike, so the pull-down view always
						// leaves its loading state once a non-null response arrives.
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};

			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
					if (current_did_state == WHAT_DID_MORE) {
						// Undoes the increment from onMore so the next load-more asks for the same
						// page again.
						pageNum--;
					}
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			};

			/**
			 * Turns the state codes into notifyDidLoad or notifyDidMore on the pull-down view;
			 * both the response paths and the offline path post to it.
			 */
			private Handler mUIHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case WHAT_DID_LOAD_DATA:
							mPullDownView.notifyDidLoad();
							break;
						case WHAT_DID_MORE:
							mPullDownView.notifyDidMore();
							break;
					}
				}
			};



			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(PigPenInformationFragment.this.getActivity())) {
					ToastUtil.showToast(PigPenInformationFragment.this.getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}

			/**
			 * 查询猪只明细
			 */
			void search() {
				// When offline no request is sent, but the page is rolled back and the view is
				// still notified so its loading indicator ends.
				if (!isOnLine()) {
					if (current_did_state == WHAT_DID_MORE) {
						pageNum--;
					}
					mUIHandler.sendEmptyMessage(current_did_state);
					return;
				}
				// The body is rebuilt from the current paging fields on every call; the response
				// goes to searchRspListener and failures go to errorListener.
				NetRequestUtil
						.makeJSONArrayHttpRequest(
								"http://api.example:9999/control/selectPigCommodity",
								makeSearchRequestData(bean),
								searchRspListener, errorListener, PigPenInformationFragment.this.getActivity());
			}

			/**
			 * 显示查询结果，首页时在最前面加一行表头
			 */
			private void showDepartment(List<SownInformation> datas) {

				boolean isclear;
				List<SownInformation> dataList;
				// Load-more appends the new rows without a label row. A fresh load puts a label
				// row first and replaces the adapter's contents.
				if (current_did_state == WHAT_DID_MORE) {
					isclear = false;
					adapter.addDatas(datas, isclear);
				} else {
					dataList = new ArrayList<SownInformation>();
					SownInformation information = new SownInformation();
					information.setPigpen("存栏位置");
					information.setEarCard("批次号");
					information.setPigAmount("数量");
					dataList.add(information);
					dataList.addAll(datas);
					isclear = true;
					adapter.addDatas(dataList, isclear);
				}

			}

			/**
			 * 构造查询请求数据
			 */
			String makeSearchRequestData(PigPenInformationBean bean) {
				// Serialises to a two-element JSON array: the request header first, then the
				// filled-in bean.
				Collection<Object> obj = new ArrayList<Object>();
				obj.add(makeRequestHead());
				obj.add(makeSearchRequestBody());
				Gson gson = new Gson();
				return gson.toJson(obj);
			}

			/**
			 * 构造请求头
			 */
			RequestHeader makeRequestHead() {
				// Only the IMEI carries a value; the other header fields are sent as empty
				// strings.
				RequestHeader head = new RequestHeader();
				head.imei = ((MyApplication) ctx.getApplicationContext())
						.getImei();
				head.reqCode = "";
				head.reqTime = "";
				head.tokenId = "";
				head.transactionId = "";
				return head;
			}

			/**
			 * 构造查询的请求主体
			 */
			PigPenInformationBean makeSearchRequestBody() {
				// Farm, user, page size, page number, sex and start time are written again before
				// each request; pk_pigpen is left as chengeSearch set it.
				bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
						.getPk_pigfarm());
				bean.setUser_id(((MyApplication) ctx.getApplication())
						.getUserId_2());
				bean.setPage_size(pageSize);
				bean.setPage_num(pageNum);
				bean.setTgsex(tgsex);
				bean.setStart_time(start_time);
				return bean;
			}

			/**
			 * 加载更多
			 */

			@Override
			public void onMore() {
				// Fetches the next page. WHAT_DID_MORE makes showDepartment append the rows and the
				// handler call notifyDidMore.
				current_did_state = WHAT_DID_MORE;
				pageNum++;
				search();
			}
			/**
			 * Restarts from page 1 with the chosen pen. WHAT_DID_LOAD_DATA makes the result replace the list.
			 */
			public void chengeSearch(String id){
				current_did_state = WHAT_DID_LOAD_DATA;
				pageNum = 1;
				bean.setPk_pigpen(id);
				search();
			}
		}

	}
}
