/*
 * Shows a pig farm's breeding-pig list with paged loading, totals for all pigs, sows and boars,
 * and a popup menu for adding pigs or batch actions. The activity hosts one fragment, whose
 * ViewHold wires up the views, sends the first list and totals requests from its constructor, and
 * loads later pages through onMore. Each request is a JSON array holding a request header and the
 * shared bean. Each reply is an array with a header first and a body second, and the body is used
 * only when the header code is "0000". Search results come back through the activity's
 * onActivityResult, which writes them into the fragment's ViewHold.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.PigmanageAdapter;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.PigArchivesListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigarchivesManageActivity extends ActionBarActivity {
	public static PigarchivesManageActivity instance = null;
	/**
	 * Kept so onActivityResult can reach the fragment's ViewHold; it is set in both branches of
	 * onCreate.
	 */
	public PigarchivesManageFragment fragment=null;
	public PigarchivesManageActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (savedInstanceState == null) {
			fragment=new PigarchivesManageFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			// After recreation the framework restores the fragment itself, so it is found by
			// container id rather than created again, and this field points at the fragment on
			// screen.
			fragment = (PigarchivesManageFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		instance = this;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check stops an older instance, destroyed after a newer one was created, from
		// clearing the newer reference.
		if (instance == this) {
			instance = null;
		}
	}

	public static class PigarchivesManageFragment extends Fragment {
		public ViewHold viewHold;
		public PigarchivesManageFragment() {
		}

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
								 @Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_pigarchivesmanage,
					container, false);
			// viewHold stays null until this runs, and onActivityResult depends on it; the
			// ViewHold constructor also sends both first requests.
			viewHold=new ViewHold(rootView,inflater);
			return rootView;
		}

		/**
		 * Its field initializers (ctx, bean, the listeners and mUIHandler) run before the
		 * constructor body calls initView, so they are ready when the first requests go out.
		 */
		public class ViewHold implements View.OnClickListener,PullDownViewNoWithRefresh.OnPullDownListener{
			TextView tv_title,sum_total, sown_sum, boar_sum;
			ImageButton ib_back, ib_home;
			EditText edit_search;
			private String[] more = { "请选择", "添加种猪信息","批量配种"};
			PopupWindow popupWindow;
			private LinearLayout dialogLayout;
			private ListView dialogListView;
			PullDownViewNoWithRefresh mPullDownView;
			private ListView pulldownview;
			PigmanageAdapter adapter;
			private static final int WHAT_DID_LOAD_DATA = 0; // 加载完成
			private static final int WHAT_DID_REFRESH = 1;// 刷新
			private static final int WHAT_DID_MORE = 2;
			/**
			 * Picks which notify call mUIHandler makes when a list request ends; onMore sets it to
			 * WHAT_DID_MORE, and no code in this class sets it back.
			 */
			public int current_did_state=WHAT_DID_LOAD_DATA;
			/**
			 * One-based page index: onMore raises it before each request, a failed load-more
			 * lowers it again, and a new search result resets it to 1.
			 */
			int curentPage=1;
			int pageNum=10;
			public ViewHold( View container,LayoutInflater inflater){
				initView(container,inflater);
			}

			void initView(View container,LayoutInflater inflater){
				tv_title = (TextView) container.findViewById(R.id.tv_title);
				tv_title.setText("种猪管理");
				ib_back = (ImageButton) container.findViewById(R.id.ib_back);
				ib_home = (ImageButton) container.findViewById(R.id.ib_home);
				sum_total = (TextView) container.findViewById(R.id.sum_total);
				sown_sum = (TextView) container.findViewById(R.id.sown_sum);
				boar_sum = (TextView) container.findViewById(R.id.boar_sum);
				edit_search = (EditText) container.findViewById(R.id.edit_search);
				mPullDownView=(PullDownViewNoWithRefresh) container.findViewById(R.id.pulldownview);
				adapter = new PigmanageAdapter(getActivity());
				pulldownview = mPullDownView.getListView();
				pulldownview.setAdapter(adapter);
				mPullDownView.setOnPullDownListener(this);
				mPullDownView.enableAutoFetchMore(true, 1);
				ib_home.setImageDrawable(getResources().getDrawable(
						R.drawable.add_bg));
				mPullDownView.enableAutoFetchMore(true, 1);
				ib_back.setOnClickListener(this);
				ib_home.setOnClickListener(this);
				edit_search.setOnClickListener(this);
				search(makeSearchRequestBody(curentPage, pageNum));
				searchPigSum(makeSearchRequestBody(curentPage, pageNum));
				pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						String value= adapter.pigArchives.get(position).getCfarm();
						// Only a non-empty cfarm opens the detail screen; an empty one makes the
						// tap do nothing.
						if(!"".equals(value)){
							Intent intent=new Intent(getActivity(),PigarchivesManageShowActivity.class);
							intent.putExtra("cfarm",value);
							startActivity(intent);
						}
					}
				});
			}

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
					case R.id.ib_back:
						getActivity().finish();
						break;
					case R.id.edit_search:
						Intent intent= new Intent(ctx,PigarchivesManageSearchActivity.class);
						// Started through the activity, so the result with request code 1 arrives
						// in PigarchivesManageActivity.onActivityResult rather than in this
						// fragment.
						getActivity().startActivityForResult(intent,1);
                        break;
					case R.id.ib_home:
						ib_home.getTop();
						int min_y = ib_home.getBottom();
						// The popup's position comes from the button: a bottom of 100 px gives a y
						// offset of 150, and a 1080 px wide display gives an x offset of 520.
						int off_Y = min_y * 3 / 2;
						int width = getActivity().getWindowManager().getDefaultDisplay()
								.getWidth();
						int off_X = width / 2- 20;
						showMorePopupWindow(off_X, off_Y);
						break;
					default:
						break;
				}

			}


			public void showMorePopupWindow( int Xoff, int Yoff) {

				// 加载popupWindow的布局文件
				dialogLayout = (LinearLayout) LayoutInflater.from(getActivity())
						.inflate(R.layout.popupwindow_dialog, null);
				dialogListView = (ListView) dialogLayout.findViewById(R.id.lv_dialog);
				dialogListView.setAdapter(new ArrayAdapter<String>(getActivity(),
						R.layout.text, R.id.tv_text, more));
				popupWindow = new PopupWindow(getActivity());
				// A background drawable is set so that outside touches can dismiss the popup.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow
						.setWidth(getActivity().getWindowManager().getDefaultDisplay()
								.getWidth() / 2);
				popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);

				popupWindow.setContentView(dialogLayout);
				popupWindow.showAtLocation((View) getActivity().findViewById(R.id.fragment_pigarchivesmanage),
						Gravity.LEFT | Gravity.TOP, Xoff, Yoff);

				dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// 1为添加种猪信息,2为批量配种
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// Row 0 is only a prompt, so tapping it leaves the popup open; rows 1 and
						// 2 close it and open their screen.
						if (position == 2) {
							popupWindow.dismiss(); // 隐藏
							popupWindow = null;
							Intent intent=new Intent(getActivity(),BatchedXiaoShouActivity.class);
							startActivity(intent);
						}else if(position==1){
							popupWindow.dismiss(); // 隐藏
							popupWindow = null;
							Intent intent=new Intent(getActivity(),PigarchivesManageAddActivity.class);
							startActivity(intent);
						}
					}
				});
			}
			/**
			 * Captured when ViewHold is built, before initView runs, so it is the hosting activity
			 * at onCreateView time.
			 */
			Activity ctx = getActivity();

			PigArchivesBean bean=new PigArchivesBean();

			/**
			 * Only shows a toast when offline; callers still send their request afterwards.
			 */
			void isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				}
			}
			/**
			 * 种猪查询(请求体取自当前的 bean)
			 */
			void search(PigArchivesBean pigArchivesBean) {
				isOnLine();
				// The body is built from the field bean, which makeSearchRequestBody fills in
				// place, so the argument passed in is not read here.
				NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example/BYZ_PC/SelectArchives",
						makeSearchRequestData(bean), searchRspListener,
						searchErrorListener, getActivity());
			}

			/**
			 * 种猪统计(请求体取自当前的 bean)
			 */
			void searchPigSum(PigArchivesBean pigArchivesBean) {
				isOnLine();
				// Replies go to the totals listener, and failures go to errorListener, which does
				// not roll back the page.
				NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example/BYZ_PC/selectByPigSum",
						makeSearchRequestData(bean), searchPigSumRspListener,
						errorListener, getActivity());
			}

			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						String str = response.toString();
						System.out.println("String str=" + str);
						JSONArray jsonArray = null;
						JSONObject headJsonObject = null;
						try {
							jsonArray = new JSONArray(response.toString());
							// Index 0 holds the reply header and index 1 holds the body.
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader head = new Gson().fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						if (head.getRspCode().equals("0000")) {
							JSONObject bodyJsonObject = jsonArray
									.optJSONObject(1);
							handleRsp(bodyJsonObject);
						}
						// Sent whatever the header code is, so the pull-down view leaves its
						// loading state after every reply.
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};
			private Response.Listener<JSONArray> searchPigSumRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						String str = response.toString();
						System.out.println("String str=" + str);
						JSONArray jsonArray = null;
						JSONObject headJsonObject = null;
						try {
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader head = new Gson().fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						if (head.getRspCode().equals("0000")) {
							// The totals sit in a nested data object, read by the keys pigSum, sow
							// and boar; optString yields an empty string for a missing key.
							JSONObject bodyJsonObject = jsonArray
									.optJSONObject(1).optJSONObject("data");

							sum_total.setText(bodyJsonObject.optString("pigSum"));
							sown_sum.setText(bodyJsonObject.optString("sow"));
							boar_sum.setText(bodyJsonObject.optString("boar"));
						}
					}
				}
			};
			/**
			 * Shared failure path: it reports the error through HandleResponse, then posts
			 * current_did_state so a pending pull-down indicator is released.
			 */
			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
					mUIHandler.sendEmptyMessage(current_did_state);

				}
			};
			private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// A failed next page undoes the increment from onMore, so the next pull asks
					// for the same page again; for example, page 3 failing leaves curentPage at 2.
					if (current_did_state == WHAT_DID_MORE)
						curentPage -= 1;
					errorListener.onErrorResponse(error);
				}
			};


			void handleRsp(JSONObject bodyJsonObject) {
				if (bodyJsonObject != null) {
					PigArchivesListRsp rsp = new Gson().fromJson(
							bodyJsonObject.toString(), PigArchivesListRsp.class);
					// The flag is false only for a load-more page and true otherwise.
					adapter.addDatas(rsp.pigArchivesList,current_did_state==WHAT_DID_MORE?false:true);

				}
			}

			/**
			 * 种猪查询请求json
			 */

			String makeSearchRequestData(PigArchivesBean bean) {
				// The request mirrors the reply layout: a two-element JSON array with the header
				// first and the bean second.
				List<Object> objList = new ArrayList<Object>();
				objList.add(makeRequestHead());
				objList.add(bean);
				return new Gson().toJson(objList);
			}

			RequestHeader makeRequestHead() {
				RequestHeader header = new RequestHeader();
				// Only the device IMEI is filled in, from the application; the other header fields
				// are sent as empty strings.
				header.imei = ((MyApplication) ctx.getApplicationContext())
						.getImei();
				header.reqCode = "";
				header.reqTime  ="";
				header.tokenId = "";
				header.transactionId = "";
				return header;
			}
			/**
			 * Created without a looper argument, so it runs on the thread that built ViewHold,
			 * which is the UI thread in onCreateView; each what value maps to the matching
			 * pull-down notify call.
			 */
			Handler mUIHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case WHAT_DID_LOAD_DATA:
							mPullDownView.notifyDidLoad();
							break;
						case WHAT_DID_REFRESH:
							mPullDownView.notifyDidRefresh();
							break;
						case WHAT_DID_MORE:
							mPullDownView.notifyDidMore();
							break;
					}
				}
			};
			/**
			 * Writes the farm id, user id and paging values into the one shared bean and returns
			 * that same object, so later requests carry them until a search result replaces the
			 * bean.
			 */
			PigArchivesBean makeSearchRequestBody(int curentPage,int pageNum){
				bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
				bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
				bean.setPage_size(curentPage);
				bean.setPage_num(pageNum);
				return bean;
			}

			/**
			 * Called by the pull-down view for the next page; the state is set first so that the
			 * reply appends and a failure rolls back curentPage.
			 */
			@Override
			public void onMore() {
				current_did_state = WHAT_DID_MORE;
				curentPage++;
				search(makeSearchRequestBody(curentPage,pageNum));
			}
			/**
			 * Swaps in a search result without sending another request, then posts WHAT_DID_MORE
			 * to end a load-more indicator; unlike onActivityResult, it keeps curentPage and
			 * leaves the totals as they are.
			 */
			public void getSearchResult(List<PigArchivesBean> pigArchivesBeans,PigArchivesBean bean){
				this.bean=bean;
				this.adapter.pigArchives=pigArchivesBeans;
				this.adapter.notifyDataSetChanged();
				mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
			}


		}



	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				// Only result code 1 from the search screen carries data; the list and the bean
				// arrive as serializable extras.
				if(resultCode==1) {
					List<PigArchivesBean> pigArchivesBeans = (List<PigArchivesBean>) data.getSerializableExtra("pigArchivesList");
					fragment.viewHold.bean = (PigArchivesBean) data.getSerializableExtra("bean");
					// Reset so the next onMore asks for page 2 of the new query; the totals
					// request below reads the bean field that was just set.
					fragment.viewHold.curentPage=1;
					fragment.viewHold.adapter.pigArchives = pigArchivesBeans;
					fragment.viewHold.adapter.notifyDataSetChanged();
					fragment.viewHold.mUIHandler.sendEmptyMessage(PigarchivesManageFragment.ViewHold.WHAT_DID_MORE);
					fragment.viewHold.searchPigSum(fragment.viewHold.bean);
				}
				break;
		}
	}

}
