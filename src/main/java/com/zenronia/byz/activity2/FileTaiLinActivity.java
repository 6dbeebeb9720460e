/*
 * Hosts a fragment that shows a searchable, paged list of gestational-age records fetched from a
 * server, and lets an item be deleted and the list reloaded. ViewHold builds the request body from
 * the user id, page number, page size and the trimmed search text, then posts a JSON array of
 * header plus body. The response listener reads the header at index 0 and hands the body at index
 * 1 to the adapter. It then sends current_did_state to mUIHandler, which tells the pull-down list
 * which kind of load has finished. pageNum, current_did_state and the bean field are shared by
 * every search path, so each caller sets them before calling search.
 */
package com.zenronia.byz.activity2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.TailingManageAdapter;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BeanFileManageTab1;
import com.zenronia.byz.model.DevelopTailinShowBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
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

/**
 * 胎龄结构界面
 */
public class FileTaiLinActivity extends ActionBarActivity {
	public BatcharchivesManageFragment fragment = null;
	public FileTaiLinActivity() {
	}
	/**
	 * Static handle on the live activity, set in onCreate and cleared in onDestroy.
	 */
	public static FileTaiLinActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On recreation the fragment manager restores the earlier fragment itself, so adding one
		// here would duplicate it; fragment stays null in that case.
		if (savedInstanceState == null) {
			fragment = new BatcharchivesManageFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
		instance = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The label must match the one passed to onPageStart in onResume so the page time is
		// paired.
		StatService.onPageEnd(this, "胎龄结构(片区)");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "胎龄结构(片区)");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points at this instance, so a newer instance that has already
		// replaced it keeps its value.
		if (instance == this) {
			instance = null;
		}
	}
	public static class BatcharchivesManageFragment extends android.support.v4.app.Fragment {
		public ViewHold viewHold;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.activity_filemanageactivity, container, false);
			// Building ViewHold runs initView, which fires the first page request at once.
			viewHold = new ViewHold(rootView, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		/**
		 * Owns the list views and paging state, and serves as both the click listener and the
		 * pull-down listener for this screen.
		 */
		public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener {
			private TextView tv_search,tv_title;
			EditText edit_search;
			PullDownViewNoWithRefresh mPullDownView;
			TailingManageAdapter adapter;
			ProgressDialog progressDialog;
			private ImageButton ib_home, ib_back;
			Activity ctx;
			private List<BatchArchivesBean> archivesBeans;
			private LinearLayout dialogLayout;
			private PopupWindow popupWindow;
			private ListView dialogListView, pulldownview;
			DevelopTailinShowBean bean;
			/**
			 * Holds one of the WHAT_DID_* values; it is sent as the message code after every
			 * request so the matching notify method runs.
			 */
			public int current_did_state  = 0;
			int pageSize = 10;
			/**
			 * One-based page number, reset to 1 for a new search or refresh, raised by onMore and
			 * lowered again when a load-more request fails.
			 */
			int pageNum = 1;
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_REFRESH = 1;
			private static final int WHAT_DID_MORE = 2;
			public ViewHold(View container, LayoutInflater inflater) {
				ctx = getActivity();
				initView(container, inflater);
			}

			void initView(View container, LayoutInflater inflater) {
				bean = new DevelopTailinShowBean();
				tv_title = (TextView) container.findViewById(R.id.tv_title);
				tv_title.setText("胎龄结构");
				ib_back = (ImageButton) container.findViewById(R.id.ib_back);
				ib_home = (ImageButton) container.findViewById(R.id.ib_home);
				ib_home.setVisibility(View.GONE);
				ib_back.setOnClickListener(this);
				ib_home.setOnClickListener(this);
				ib_home.setImageDrawable(getResources().getDrawable(R.drawable.add_bg));
				tv_search = (TextView)container.findViewById(R.id.tv_search);
				tv_search.setOnClickListener(this);
				archivesBeans = new ArrayList<>();
				edit_search = (EditText) container.findViewById(R.id.edit_search);
				mPullDownView = (PullDownViewNoWithRefresh) container.findViewById(R.id.pulldownview);
				adapter = new TailingManageAdapter(getActivity());
				pulldownview = mPullDownView.getListView();
				pulldownview.setAdapter(adapter);
				mPullDownView.setOnPullDownListener(this);
				ib_home.setImageDrawable(getResources().getDrawable(R.drawable.add_bg));
				mPullDownView.enableAutoFetchMore(true, 1);
				ib_back.setOnClickListener(this);
				ib_home.setOnClickListener(this);
				// The first page loads with current_did_state still 0, so completion is reported
				// as a plain load.
				search(makeSearchRequestBody());
				pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					}
				});
			}

			/**
			 * Starts over from page 1 with the current search text, so the adapter replaces its
			 * rows instead of appending.
			 */
			void initSearch() {
				pageNum = 1;
				current_did_state = 0;
				search(makeSearchRequestBody());
			}

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				switch (v.getId()) {
					case R.id.tv_search:
						initSearch();
						break;
					case R.id.tv_title:
						bundle.putInt("mode", 11);
						ActivityJumpUtil.jumpToTargetUI(getActivity(), FileManageAddActivity.class, bundle);
						break;
					case R.id.ib_back:
						getActivity().finish();
						break;
					case R.id.ib_home:
						bundle = new Bundle();
						bundle.putInt("mode", 22);
						ActivityJumpUtil.jumpToTargetUI(getActivity(), FileManageAddActivity.class, bundle);
						break;
				}
			}

			/**
			 * Warns when offline; the callers send no request then.
			 */
			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}

			private void showProgress() {
				// stopProgress cancels this dialog, so it must only be called after showProgress
				// has run.
				progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
			}

			private void stopProgress() {
				progressDialog.cancel();
			}

			/**
			 * The response is an array whose element 0 is the header and element 1 holds the body
			 * with a "data" list.
			 */
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						JSONArray jsonArray = null;
						JSONObject headJsonObject = null;
						System.out.println("String str=" + response.toString());
						try {
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						// An empty code with the no-data description goes to handleRsp as an empty
						// object; its missing "data" key throws inside handleRsp, so a null list
						// reaches the adapter.
						if (responceHeader.getRspCode().equals("0000")) {
							handleRsp(jsonArray.optJSONObject(1));
						}else if (responceHeader.getRspCode().equals("")&&responceHeader.getRspDesc().equals("查询无数据")) {
							handleRsp(new JSONObject());
					} else {
							Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						}
						// Sent whatever the code is, so the pull-down view always leaves its
						// loading state once a response arrives.
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};

			/**
			 * Sends the shared bean field, which the caller has just filled through
			 * makeSearchRequestBody. When offline, onSearchFailed still notifies the pull-down
			 * view.
			 */
			void search(DevelopTailinShowBean pigArchivesBean) {
				if (!isOnLine()) {
					onSearchFailed();
					return;
				}
				NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control//developPigpen/searchTailinRecord",
						makeSearchRequestData(bean), searchRspListener, searchErrorListener, getActivity());
			}

			private void onSearchFailed() {
				// Undoes the increment made by onMore; for example, if page 3 fails, pageNum goes
				// back to 2 and the next pull asks for 3 again.
				if (current_did_state == WHAT_DID_MORE) {
					pageNum--;
				}
				mUIHandler.sendEmptyMessage(current_did_state);
			}

			/**
			 * Used only for delete requests, which have no paging state to roll back.
			 */
			private Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
				}
			};

			/**
			 * Unlike errorListener, this also rolls back paging and ends the pull-down loading
			 * state.
			 */
			private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
					onSearchFailed();
				}
			};


			void handleRsp(JSONObject bodyJsonObject) {
				if (bodyJsonObject != null) {
					Type type = new TypeToken<List<DevelopTailinShowBean>>() {
					}.getType();
					List<DevelopTailinShowBean> pigpenList = null;
					try {
						pigpenList = new Gson().fromJson(bodyJsonObject.getJSONArray("data").toString(), type);
					} catch (JsonSyntaxException | JSONException e) {
						e.printStackTrace();
					}
					// Load and refresh replace the adapter's rows, while load-more appends the new
					// page to them.
					boolean isclear = true;
					if (current_did_state == WHAT_DID_MORE)
						isclear = false;
					adapter.addDatas(pigpenList, isclear);
				}
			}
			/**
			 * Serialises a two-element array of header then bean, the same order the response
			 * listener expects back.
			 */
			String makeSearchRequestData(DevelopTailinShowBean bean) {
				Collection<Object> collection = new ArrayList<>();
				collection.add(makeRequestHead());
				collection.add(bean);
				return new Gson().toJson(collection);
			}

			RequestHeader makeRequestHead() {
				RequestHeader requestHeader = new RequestHeader();
				// Only the device IMEI is filled; the other header fields go out as empty strings.
				requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
				requestHeader.reqCode = "";
				requestHeader.reqTime = "";
				requestHeader.tokenId = "";
				requestHeader.transactionId = "";
				return requestHeader;
			}

			String makeDeleteRequestData(BeanFileManageTab1 bean) {
				Collection<Object> collection = new ArrayList<>();
				collection.add(makeRequestHead());
				collection.add(bean);
				return new Gson().toJson(collection);
			}

			/**
			 * Mutates and returns the shared bean rather than a new one, copying the current
			 * pageNum and the trimmed search text into it.
			 */
			DevelopTailinShowBean makeSearchRequestBody() {
				bean.OPERID = CommonConfigs.USER_ID;
				bean.PAGENUM = pageNum;
				bean.PAGESIZE = pageSize;
				String sERINO = edit_search.getText().toString().trim();
				bean.SERINO = sERINO;
				return bean;
			}

			/**
			 * Created when ViewHold is built on the main thread, so it posts to that thread's
			 * looper and the notify calls run on the UI thread.
			 */
			private Handler mUIHandler = new Handler() {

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
			 * Resets to the first page in the plain-load state, so the results replace the list.
			 */
			public void onRefresh() {
				current_did_state = 0;
				pageNum = 1;
				search(makeSearchRequestBody());
			}

			@Override
			public void onMore() {
				current_did_state = WHAT_DID_MORE;
				pageNum++;
				search(makeSearchRequestBody());
			}

			/**
			 * When offline, isOnLine has already shown a toast, so this returns without a request
			 * or any state change.
			 */
			void deletePigpen(final BeanFileManageTab1 item) {
				if (!isOnLine()) {
					return;
				}
				NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control//developPigpen/deletePigpen",
						makeDeleteRequestData(item), deleteRspListener, errorListener, ctx);
			}

			private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						JSONObject headJsonObject = null;
						System.out.println("String str=" + response.toString());
						try {
							JSONArray jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						if (responceHeader.getRspCode().equals("0000")) {
							Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
							// A successful delete reloads from page 1 so the removed row
							// disappears from the list.
							onRefresh();
						} else {
							Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						}
					}
				}
			};

			/**
			 * Shows a custom confirm view inside an AlertDialog; confirming starts the delete
			 * request and then closes the dialog.
			 */
			private void showDeleteDialog(final BeanFileManageTab1 item) {
				View view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);

				TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
				TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
				TextView title_textView = (TextView) view.findViewById(R.id.tv_modify);
				title_textView.setText("是否删除?");
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				// The dialog is created before the listeners are set so both click handlers can
				// capture and dismiss it.
				final AlertDialog dialog = builder.create();
				okTextView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						deletePigpen(item);
						dialog.dismiss();
					}
				});
				noEditText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setView(view);
				dialog.show();
			}
		}
	}
}
