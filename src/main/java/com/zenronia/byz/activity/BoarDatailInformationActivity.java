/*
 * Shows a paged list of pigs for one detail view. The activity copies titlename, tgsex, tatolsum
 * and start_time from the launching intent into static fields. The nested fragment's ViewHold
 * reads them to fill the title, the total-count header and the request body. ViewHold posts a JSON
 * array of header plus body and reads the first element of the reply as a ResponceHeader and the
 * second element's data.rows as SownInformation items for BoarDetailAdapter. Pull-to-load-more
 * raises pageNum and appends, while chengeSearch restarts at page 1 with a pigpen key; after each
 * reply or failure mUIHandler tells the pull-down list which load ended.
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
import com.zenronia.byz.adapter.BoarDetailAdapter;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示猪的详情
 */
public class BoarDatailInformationActivity extends ActionBarActivity {
	
	/**
	 * Static so the static nested fragment can read them without going through the activity; each
	 * launch overwrites the previous values.
	 */
	public static String titlename;
	public static String tgsex;
	public static String tatolsum;//头数
	public static String start_time;//开始日期
	public static PigPenInformationFragment penInformationFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A new fragment is added only on a fresh start; after recreation the restored one is
		// fetched so two are not stacked.
		if (savedInstanceState == null) {
			penInformationFragment = new PigPenInformationFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, penInformationFragment).commit();
		} else {
			penInformationFragment = (PigPenInformationFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
		// commit() runs the transaction later, so the fragment's view, and the ViewHold that reads
		// these statics, is built after they are assigned below.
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



	/**
	 * Static nested class, so it holds no reference to the activity and reaches shared values
	 * through the static fields above.
	 */
	public static class PigPenInformationFragment extends
			ProduceBaseFragment {
		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		/**
		 * Created in onCreateView; holds all view references and paging state for the list.
		 */
		public ViewHold viewHold;

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.informationdetail_content,
					container, false);
			viewHold = new ViewHold(view, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), view);
			return view;
		}
		public class ViewHold implements View.OnClickListener,PullDownViewNoWithRefresh.OnPullDownListener{
			/**
			 * These two values are both the load modes and the Handler message codes, so
			 * current_did_state can be sent straight to mUIHandler.
			 */
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_MORE = 1;
			private FrameLayout mRootFrameLayout;
			PullDownViewNoWithRefresh mPullDownView;
			private FrameLayout mHeadFrameLayout;
			private BoarDetailAdapter adapter;
			/**
			 * The server page is pageSize rows long. pageNum is 1-based and is raised by onMore
			 * and rolled back by onSearchFailed.
			 */
			int pageSize = 10;
			int pageNum = 1;
			/**
			 * Decides whether a reply replaces the list (LOAD_DATA) or appends to it (MORE), and
			 * which pull-down callback fires afterwards.
			 */
			public int current_did_state = WHAT_DID_LOAD_DATA;
			private ListView listView;
			private PigpenPopwindow popupWindow;//栏位popwindow
			private TextView pigPenTextView;
			private TextView total_sum;//总头数
			/**
			 * Captured when ViewHold is constructed inside onCreateView, while the fragment is
			 * attached, and reused by listeners and the request header.
			 */
			Activity ctx = getActivity();
			/**
			 * One bean is reused for every request, so a pigpen key set by chengeSearch carries
			 * over to later load-more pages.
			 */
			PigPenInformationBean bean =new PigPenInformationBean();
			
			
			public ViewHold(View view,LayoutInflater inflater) {
				initView(view, inflater);
			}

			void initView(View view, LayoutInflater inflater) {
				// The base fragment's initView runs first; mTitleTextView, used on the next line,
				// belongs to that base class.
				PigPenInformationFragment.this.initView(view);
				mTitleTextView.setText(titlename);
				adapter = new BoarDetailAdapter(getActivity());
				mHeadFrameLayout = ((FrameLayout) view.findViewById(R.id.fl_tabwidget));
				// With attachToRoot true, inflate returns the root, here mHeadFrameLayout, so the
				// lookup below searches that header container.
				FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.totalsum, mHeadFrameLayout, true);
				total_sum = (TextView) frameLayout.findViewById(R.id.total_sum);
				total_sum.setText(tatolsum);
				mRootFrameLayout = (FrameLayout) view.findViewById(R.id.fl_container);
				FrameLayout frameLayout2=(FrameLayout) inflater.inflate(R.layout.management_information, mRootFrameLayout, true);
				pigPenTextView=(TextView) frameLayout2.findViewById(R.id.tv_pigpen);
				mPullDownView=(PullDownViewNoWithRefresh) frameLayout2.findViewById(R.id.detail_listview);
				listView = mPullDownView.getListView();
				listView.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.list_lines));
				listView.setDividerHeight(1);
				listView.setAdapter(adapter);
				listView.setAdapter(adapter);
				mPullDownView.setOnPullDownListener(this);
				mPullDownView.enableAutoFetchMore(true, 1);
				pigPenTextView.setOnClickListener(this);
				// The first request goes out at pageNum 1 with current_did_state still LOAD_DATA,
				// so its reply replaces the list.
				search();
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// On a fresh load showDepartment puts the column-label row first, so
						// position 0 is skipped and later positions index adapter.items directly.
						if(position>0){
							Intent intent=new Intent(getActivity(),PigarchivesManageShowActivity.class);
							intent.putExtra("cfarm",adapter.items.get(position).getEarCard());
							startActivity(intent);
						}
					}
				});
			}

			public void onClick(View v) {
				// The click goes to the base fragment's onClick first; only the pigpen label is
				// handled here.
				PigPenInformationFragment.this.onClick(v);
				switch (v.getId()) {
				case (R.id.tv_pigpen):
					// 显示popupwindow
					int x = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2 - 20;
					int y = pigPenTextView.getBottom();
					showMorePopupWindow(x, y);
					break;
				default:
					break;
				}
			}

			public void showMorePopupWindow(int x, int y) {
				int location[] = new int[2];
				pigPenTextView.getLocationOnScreen(location);
				popupWindow = new PigpenPopwindow(getActivity(), pigPenTextView,1);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				// Height runs from just below the label to the bottom of the screen. For example,
				// a 1920 px screen with the label top at 300 and a height of 60 gives 1920 − 300 −
				// 60 = 1560.
				popupWindow.setHeight(getActivity().getWindowManager()
						.getDefaultDisplay().getHeight()
						- location[1]
						- pigPenTextView.getHeight());
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				// Anchored at the label's screen x and directly under its bottom edge, matching
				// the height computed above.
				popupWindow.showAtLocation(
						(LinearLayout) pigPenTextView.getParent(),
						Gravity.NO_GRAVITY, location[0], location[1]
								+ pigPenTextView.getHeight());
				WindowManager.LayoutParams lp = getActivity().getWindow()
						.getAttributes();
				// Closing the popup resets window alpha to 1, undoing any dimming applied while it
				// was open.
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = getActivity()
								.getWindow().getAttributes();
						lp.alpha = 1f;
						getActivity() .getWindow()
								.setAttributes(lp);

					}
				});

			}
			
			
			
			/**
			 * Shows a toast and returns false when NetworkUtil reports no connection, so search()
			 * sends no request.
			 */
			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}

			/**
			 * Undoes onMore's increment so the same page is asked for again, e.g. pageNum 3 falls
			 * back to 2. It still posts the state so the pull-down view ends its loading
			 * indicator.
			 */
			private void onSearchFailed() {
				if (current_did_state == WHAT_DID_MORE) {
					--pageNum;
				}
				mUIHandler.sendEmptyMessage(current_did_state);
			}

			void search() {
				if (!isOnLine()) {
					onSearchFailed();
					return;
				}
				// The body is built at call time, so it carries the current pageNum, pigpen key
				// and the activity's static tgsex and start_time.
				NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/selectPigDetails",
						makeSearchRequestData(bean),
						searchRspListener, errorListener, getActivity());
			}
			
			 private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						if (response != null) {
							String str = response.toString();
							System.out.println("String str" + "=" + str);
							JSONArray array =null;
							JSONObject object2 =null;
							try {
								 array = new JSONArray(response.toString());
								 // Element 0 of the reply array is the response header; element 1
								 // carries the payload.
								 object2 = array.optJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ResponceHeader response1 = new Gson().fromJson(object2.toString(), ResponceHeader.class);

							// "0000" marks success. Only then is element 1's data.rows read, and
							// any missing level along that path yields null.
							if (response1.getRspCode().equals("0000")) {
								JSONObject jsonObject=array.optJSONObject(1);
								JSONObject object=jsonObject == null ? null : jsonObject.optJSONObject("data");
								JSONArray array2=object == null ? null : object.optJSONArray("rows");
								if (array2 != null && array2.length() > 0) {
									Type listType = new TypeToken<List<SownInformation>>() {
									}.getType();
									List<SownInformation> depList = new Gson().fromJson(String.valueOf(array2), listType);
									showDepartment(depList);
								} else {
									// An empty page on a fresh load still redraws the list with
									// only the label row. On load-more nothing is appended, and
									// the server's description is toasted in both cases.
									if (current_did_state == WHAT_DID_LOAD_DATA) {
										showDepartment(new ArrayList<SownInformation>());
									}
									Toast.makeText(ctx, response1.getRspDesc(), Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(ctx, response1.getRspDesc(), Toast.LENGTH_SHORT).show();
							}
							// Posted after success and error branches alike, so the pull-down view
							// always leaves its loading state once a non-null reply arrives.
							mUIHandler.sendEmptyMessage(current_did_state);
						}
					}
				};

			private Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
					onSearchFailed();
				}
			};

			/**
			 * Created while ViewHold is built on the main thread, so messages are handled there
			 * and can safely touch mPullDownView.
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
					default:
						break;
					}
				}
			};

			/**
			 * Load-more adds the new rows with false. A fresh load builds a label row as a
			 * SownInformation with pigpen, ear tag and breed captions, puts it before the rows,
			 * and passes true.
			 */
			private void showDepartment(List<SownInformation> list) {
				if (current_did_state == WHAT_DID_MORE) { // 如果是加载
					adapter.addDatas(list, false);
				} else {
					List<SownInformation> temp = new ArrayList<SownInformation>();
					SownInformation sownInformation =new SownInformation();
					sownInformation.setPigpen("存栏位置");
					sownInformation.setEarCard("耳牌号");
					sownInformation.setBreed("品种");
					temp.add(sownInformation);
					temp.addAll(list);
					adapter.addDatas(temp, true);
				}
			}
			
			/**
			 * Gson turns the two-element list into a JSON array of header then body, the same
			 * order the reply parser reads back.
			 */
			String makeSearchRequestData(PigPenInformationBean requestBody) {
				List<Object> request = new ArrayList<Object>();
				request.add(makeRequestHead());
				request.add(makeSearchRequestBody());
				return new Gson().toJson(request);
			}

			/**
			 * Only the device IMEI from MyApplication is filled in; code, time, token and
			 * transaction id are sent as empty strings.
			 */
			RequestHeader makeRequestHead() {
				RequestHeader requestHead = new RequestHeader();
				requestHead.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
				requestHead.reqCode = "";
				requestHead.reqTime = "";
				requestHead.tokenId = "";
				requestHead.transactionId = "";
				return requestHead;
			}

			/**
			 * Writes into the shared bean rather than a copy, so fields not set here, such as
			 * pk_pigpen, keep their last values.
			 */
			PigPenInformationBean makeSearchRequestBody() {
				bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
				bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
				bean.setPage_size(pageSize);
				bean.setPage_num(pageNum);
				bean.setTgsex(tgsex);
				bean.setStart_time(start_time);
				return bean;
			}

			/**
			 * Called by the pull-down view to load more: switches to append mode, moves to the
			 * next page and requests it.
			 */
			public void onMore() {
				current_did_state = WHAT_DID_MORE;
				++pageNum;
				search();
			}

			/**
			 * Starts a new search for the given pigpen key: back to page 1 in replace mode, so the
			 * reply rebuilds the list with its label row.
			 */
			public void chengeSearch(String id) {
				current_did_state = WHAT_DID_LOAD_DATA;
				pageNum = 1;//设置当前页面为1
				bean.setPk_pigpen(id);
				search();
				
			}

		}
	}
}
