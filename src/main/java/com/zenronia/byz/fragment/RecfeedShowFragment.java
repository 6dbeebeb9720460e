/*
 * Shows a paged list of feed records in a pull-down list and lets the user edit or delete each
 * one. The fragment builds its inner ViewHold when the view is created and starts the first load
 * once the activity exists, so ViewHold holds all the working state: the query bean, the current
 * page and current_did_state, which records whether the running search is an initial load, a
 * refresh or a load-more. Each search posts a JSON array of request header plus query bean. The
 * response listener then fills or extends the adapter and posts current_did_state to mUIHandler,
 * so the pull-down view ends the matching animation. A delete goes through a confirm dialog,
 * remembers the chosen item and drops it from the adapter once the server accepts.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import com.zenronia.byz.activity.RecfeedAddNewActivity;
import com.zenronia.byz.adapter.RecfeedAdapter;
import com.zenronia.byz.model.RecfeedBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecfeedShowFragment extends Fragment {

	/**
	 * Created in onCreateView and first used in onActivityCreated, so it is null until the view
	 * exists.
	 */
	public ViewHold	viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Inflated with a null root, so the layout's root layout params are not resolved against a
		// parent.
		View rootview = inflater.inflate(R.layout.produce_operate_show, null);
		viewHold = new ViewHold(rootview);
		return rootview;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The first search runs here rather than in onCreateView because initData reads the host
		// activity's intent extras.
		viewHold.initData();
	}

	/**
	 * Acts as the pull-down listener and as the adapter's delete and edit delegate, so every list
	 * gesture and row action ends up in one of its methods.
	 */
	public class ViewHold implements PullDownView.OnPullDownListener, RecfeedAdapter.MyDeleteDelegate,
			RecfeedAdapter.MyEditDelegate {
		/**
		 * The three values below serve both as current_did_state and as mUIHandler message codes,
		 * so each one picks which PullDownView notify call ends the running gesture.
		 */
		private static final int					WHAT_DID_LOAD_DATA	= 0;
		private static final int					WHAT_DID_REFRESH	= 1;
		private static final int					WHAT_DID_MORE		= 2;

		ProgressDialog								progressDialog;
		Activity									ctx;
		ListView									listView;
		PullDownView								mPullDownView;
		RecfeedBean									bean;
		RecfeedAdapter								adapter;
		RecfeedBean									deleteItem;
		/**
		 * The 1-based page is sent as the bean's pageNum. onMore advances it, and onSearchFailed
		 * rolls back a failed load-more.
		 */
		int											curentPage			= 1;																					// 默认请求第几页
		/**
		 * Sent as the bean's pageSize on every search.
		 */
		int											pageNum				= 10;																				// 默认每页显示几条

		/**
		 * Reads element 0 as a ResponceHeader. When its code equals "0000", it reads element 1 as
		 * an object holding a "data" array of records.
		 */
		private Response.Listener<JSONArray>		searchRspListener	= new Response.Listener<JSONArray>() {

																			@Override
																			public void onResponse(JSONArray response) {
																				stopProgress();

																				if (response != null) {
																					JSONArray array=null;
																					System.out.println("String str="
																							+ response.toString());
																					JSONObject headJsonObject = null;

																					try {
																						 // Re-parses the response text into a new array,
																						 // which stays null if parsing throws.
																						 array = new JSONArray(
																								response.toString());
																						headJsonObject = array
																								.optJSONObject(0);
																					} catch (JSONException e) {
																						e.printStackTrace();
																					}
																					ResponceHeader responceHeader = new Gson()
																							.fromJson(headJsonObject
																									.toString(),
																									ResponceHeader.class);
																					if (responceHeader.getRspCode()
																							.equals("0000")) {
																						JSONArray	jsonArray=new JSONArray();

																						// Becomes null when element 1 is missing or has no
																						// "data" array, and the next check treats that as an
																						// empty page.
																						jsonArray = array.optJSONObject(1) == null ? null : array.optJSONObject(1)
																								.optJSONArray("data");
																						if (jsonArray != null && jsonArray.length() > 0) {

																							handleRsp(jsonArray);

																						} else {
																							// An empty page on a load or refresh clears the
																							// list, while an empty load-more keeps the rows
																							// already shown.
																							if (current_did_state != WHAT_DID_MORE)
																								adapter.addDatas(new ArrayList<RecfeedBean>(), true);
																							Toast.makeText(
																									ctx,
																									"查无数据",
																									Toast.LENGTH_SHORT)
																									.show();
																						}
																					}
																					// Posted for every non-null response, whatever its
																					// code, so the pull-down view always leaves its
																					// loading state.
																					mUIHandler
																							.sendEmptyMessage(current_did_state);
																				}
																			}
																		};

		/**
		 * Parses the header the same way as the search listener. On "0000" it removes deleteItem,
		 * which removeItem set before the request, using List.remove(Object), so the first element
		 * equal to it goes.
		 */
		private Response.Listener<JSONArray>		deleteRspListener	= new Response.Listener<JSONArray>() {

																			@Override
																			public void onResponse(JSONArray response) {
																				stopProgress();

																				if (response != null) {
																					System.out.println("String str="
																							+ response.toString());
																					JSONObject headJsonObject = null;
																					try {

																						headJsonObject = new JSONArray(
																								response.toString())
																								.optJSONObject(0);
																					} catch (JSONException e) {
																						e.printStackTrace();
																					}
																					ResponceHeader responceHeader = new Gson()
																							.fromJson(headJsonObject
																									.toString(),
																									ResponceHeader.class);
																					if (responceHeader.getRspCode()
																							.equals("0000")) {
																						adapter.items.remove(deleteItem);
																						adapter.notifyDataSetChanged();
																						Toast.makeText(
																								ctx,
																								responceHeader
																										.getRspDesc(),
																								Toast.LENGTH_SHORT)
																								.show();
																					}else						
																					Toast.makeText(ctx,
																							responceHeader.getRspDesc(),
																							Toast.LENGTH_SHORT).show();
																				}
																			}
																		};

		/**
		 * Used only for delete requests, and it always signals WHAT_DID_LOAD_DATA whatever the
		 * current state is.
		 */
		private Response.ErrorListener				errorListener		= new Response.ErrorListener() {

																			@Override
																			public void onErrorResponse(
																					VolleyError error) {
																				stopProgress();
																				HandleResponse
																						.handleErroResponse(error,
																								ctx);
																				mUIHandler
																						.sendEmptyMessage(WHAT_DID_LOAD_DATA);
																			}
																		};

		public ViewHold(View container) {
			// Runs from onCreateView while the fragment is attached, so getActivity returns the
			// host here.
			ctx = getActivity();

			initView(container);
		}

		void initView(View container) {
			bean = new RecfeedBean();
			mPullDownView = (PullDownView) container.findViewById(R.id.pulldownview);

			adapter = new RecfeedAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);

			listView = mPullDownView.getListView();

			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);

			adapter.setDeleteDelegate(this);
			adapter.setEditDelegate(this);


		}

		/**
		 * Copies the starttime and endtime extras into the query bean when the intent has extras,
		 * then resets to page 1 as an initial load.
		 */
		public void initData() {
			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle != null) {
				bean.start_time = bundle.getString("starttime");
				bean.end_time = bundle.getString("endtime");
			}
			current_did_state = WHAT_DID_LOAD_DATA;
			curentPage =1;
			search(makeSearchRequestBody(curentPage,pageNum));
		}

		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * For example, a load-more for page 3 that fails leaves curentPage at 2, so the next pull
		 * asks for page 3 again. The state is then posted so the gesture's animation stops.
		 */
		private void onSearchFailed() {
			if (current_did_state == WHAT_DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
		}

		/**
		 * Unlike errorListener, search failures go through onSearchFailed so the page counter and
		 * the matching notify call stay in step.
		 */
		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				onSearchFailed();
			}
		};

		/**
		 * When offline it still calls onSearchFailed, so a load-more page is rolled back and the
		 * gesture ends.
		 */
		void search(RecfeedBean bean) {
			if (!isOnLine()) {
				onSearchFailed();
				return;
			}
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//feed/feedList",
					makeSearchRequestData(bean), searchRspListener, searchErrorListener, ctx);
		}

		/**
		 * When offline it returns after isOnLine's toast, without a progress dialog or request.
		 */
		void delete(RecfeedBean bean) {
			if (!isOnLine()) {
				return;
			}
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//feed/delFeed",
					makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
		}

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		/**
		 * showProgress overwrites the field on each call, so only the most recent dialog is
		 * cancelled here.
		 */
		private void stopProgress() {
			if (progressDialog != null)
				progressDialog.cancel();
		}

		/**
		 * The request is a JSON array with the header object first and the query bean second.
		 */
		String makeSearchRequestData(RecfeedBean bean) {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(bean);
			return new Gson().toJson(collection);
		}

		/**
		 * Only imei comes from the application; every other header field is sent as an empty
		 * string.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		/**
		 * Mutates and returns the shared bean, so farm, user and paging fields persist across
		 * searches. For example, onMore from page 1 sends pageNum 2 and pageSize 10.
		 */
		RecfeedBean makeSearchRequestBody(int curentPage2, int pageNum2) {
			bean.pk_pigfarm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
			bean.userid = ((MyApplication) ctx.getApplication()).getUserId_2();
			bean.pageSize = pageNum2;
			bean.pageNum = curentPage2;
			return bean;
		}

		/**
		 * Same layout as the search payload, with the item to delete as the second element.
		 */
		String makeDeleteRequestData(RecfeedBean bean) {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(bean);
			return new Gson().toJson(collection);
		}

		/**
		 * A load or refresh replaces the adapter's contents, while a load-more appends the parsed
		 * page to them.
		 */
		void handleRsp(JSONArray jsonArray) {
			boolean isclear;
			if (jsonArray != null) {
				Type type = new TypeToken<List<RecfeedBean>>() {
				}.getType();
				Gson gson = new Gson();
				List<RecfeedBean> pigpenList = gson.fromJson(jsonArray.toString(), type);
				if (current_did_state == WHAT_DID_MORE) {
					isclear = false;
				} else
					isclear = true;

				adapter.addDatas(pigpenList, isclear);

			}
		}

		// refresh
		@Override
		public void onRefresh() {
			// Starts from a fresh bean so fields left by getSearchResult or earlier searches drop,
			// and only the date range carries over.
			RecfeedBean oldBean = bean;
			bean=new RecfeedBean();
			bean.start_time = oldBean.start_time;
			bean.end_time = oldBean.end_time;
			current_did_state = WHAT_DID_REFRESH;
			curentPage=1;
			search(makeSearchRequestBody(curentPage,pageNum));	
		}

		// load more
		@Override
		public void onMore() {
			// The page is advanced before the request, and onSearchFailed undoes this if the
			// search fails.
			current_did_state = WHAT_DID_MORE;
			curentPage=curentPage+1;
			search(makeSearchRequestBody(curentPage,pageNum));	
		}

		@Override
		public void editsItem(RecfeedBean item) {
			// Passes the row as the Serializable extra "bean", which RecfeedSownoFragment reads to
			// decide whether to open in edit mode.
			Intent intent = new Intent(ctx, RecfeedAddNewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", item);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			ctx.finish();
		}

		@Override
		public void deleteItem(RecfeedBean item) {
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role = myApplication.getRole();
			// Users whose role equals CommonConfigs.VISITOR_ROLE get a toast instead of the
			// confirm dialog.
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor);
			} else {
				removeItem(item);
			}

		}

		public void removeItem(final RecfeedBean bean) {
			// Stored before the dialog so deleteRspListener knows which row to remove when the
			// server answers.
			deleteItem = bean;
			LayoutInflater inflater = ctx.getLayoutInflater();
			final View dialogView = inflater.inflate(R.layout.produce_operate_delete_dialog, null);
			TextView okTextView = (TextView) dialogView.findViewById(R.id.tv_ok);
			TextView noEditText = (TextView) dialogView.findViewById(R.id.tv_no);
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

			final AlertDialog dialog = builder.create();
			okTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					delete(bean);
					dialog.dismiss();
				}
			});
			noEditText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setView(dialogView);
			dialog.show();
		}
		
		/**
		 * handleRsp, the search listener and onSearchFailed read this to tell load, refresh and
		 * load-more apart, and each entry point sets it before calling search.
		 */
		public int	current_did_state	= WHAT_DID_LOAD_DATA;

		/**
		 * A Handler made with no Looper binds to the constructing thread's looper, which is the
		 * main thread in onCreateView, so the notify calls run on the UI thread.
		 */
		private Handler								mUIHandler			= new Handler() {

																			@Override
																			public void handleMessage(Message msg) {
																				switch (msg.what) {
																				case WHAT_DID_LOAD_DATA: {
																					mPullDownView.notifyDidLoad();
																					break;
																				}
																				case WHAT_DID_REFRESH: {
																					mPullDownView.notifyDidRefresh();
																					break;
																				}

																				case WHAT_DID_MORE: {
																					mPullDownView.notifyDidMore();
																					break;
																				}
																				}
																			}
																		};

		/**
		 * Swaps in a caller-supplied query bean. initData then writes the intent dates over it and
		 * reloads from page 1.
		 */
		public void getSearchResult(RecfeedBean bean) {
			this.bean=bean;
			initData();
		}


	}

}
