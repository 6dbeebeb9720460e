/*
 * Shows a paged list of immunisation records in a pull-down list and lets non-visitor users delete
 * records after a confirm dialog. The work is done by the inner ViewHold class. Each search posts
 * a JSON array of a request header and the shared filter bean, then reads element 0 as the
 * response header and element 1 as the list body. current_did_state records whether the latest
 * request is the first load, a refresh or a load-more. After each attempt, that state tells the UI
 * handler which PullDownView notify call to make, and whether page data is added in append mode.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ImmuneAdapter;
import com.zenronia.byz.model.ImmuneBean;
import com.zenronia.byz.model.ImmuneListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmuneShowFragment extends Fragment {
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.produce_operate_show, null);
		// The holder is built here, not in the constructor, because it calls getActivity() and
		// needs the fragment attached to its activity.
		viewHold = new ViewHold(v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData is called only after the activity exists, so the first search and its network
		// check have a valid context.
		viewHold.initData();
	}

	/**
	 * Holds the view references, the paging state and the network callbacks. It also acts as the
	 * pull-down listener and the adapter's delete delegate.
	 */
	public class ViewHold implements PullDownView.OnPullDownListener, ImmuneAdapter.MyDeleteDelegate {
		PullDownView mPullDownView;
		ListView listView;
		ImmuneAdapter adapter;
		ProgressDialog progressDialog;
		Activity ctx;
		/**
		 * Shared filter bean; each search rewrites its farm, user and paging fields in place.
		 */
		ImmuneBean bean;
		/**
		 * Remembers the row the user confirmed, so deleteRspListener can drop that exact row once
		 * the server reports success.
		 */
		ImmuneBean deleteItem;
		/**
		 * curentPage is the 1-based page last requested, and pageNum is sent with it on every
		 * search.
		 */
		int curentPage = 1;
		int pageNum = 10;

		public ViewHold(View v) {
			ctx = getActivity();
			initView(v);
		}

		@SuppressWarnings("deprecation")
		void initView(View v) {
			bean = new ImmuneBean();
			mPullDownView = (PullDownView) v.findViewById(R.id.pulldownview);
			adapter = new ImmuneAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			adapter.setDeleteDelegate(this);
		}

		public void initData() {
			// Sets the load state, so the response sends WHAT_DID_LOAD_DATA and handleRsp passes
			// true to the adapter.
			current_did_state = 0;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		void search(ImmuneBean bean) {
			if (!isOnLine()) {
				// An offline load-more undoes the increment from onMore. Without this, the next
				// attempt would skip a page.
				if (current_did_state == WHAT_DID_MORE) {
					curentPage--;
				}
				// The notify call is still sent so the pull-down view does not stay in its loading
				// state.
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
				return;
			}
			NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/SelectMianyijiluServlet",
					makeSearchRequestData(bean), searchRspListener,
					searchErrorListener, ctx);
		}

		void delete(ImmuneBean bean) {
			if (!isOnLine()) {
				return;
			}
			showProgress();
			// The server gets the current user id, not whichever user the row was loaded with.
			bean.setUser_id(((MyApplication) ctx.getApplication())
					.getUserId_2());
			NetRequestUtil.makeJSONArrayHttpRequest(
					"http://api.example:9999/control/DeleteMianyijiluServlet", makeDeleteRequestData(bean),
					deleteRspListener, errorListener, ctx);
		}

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}

		private void stopProgress() {
			// Search responses also call this, even though only delete shows a dialog, so a null
			// check is needed.
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}

		String makeSearchRequestData(ImmuneBean bean) {
			Collection<Object> messages = new ArrayList<Object>();
			messages.add(makeRequestHead());
			messages.add(bean);
			Gson gson = new Gson();
			return gson.toJson(messages);
		}

		RequestHeader makeRequestHead() {
			RequestHeader requestHd = new RequestHeader();
			requestHd.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			requestHd.reqCode = "";
			requestHd.reqTime = "";
			requestHd.tokenId = "";
			requestHd.transactionId = "";
			return requestHd;
		}

		/**
		 * Writes the farm id, the user id and the two paging values onto the shared bean, then
		 * returns that same instance.
		 */
		ImmuneBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx
					.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		String makeDeleteRequestData(ImmuneBean bean) {
			Collection<Object> messages = new ArrayList<Object>();
			messages.add(makeRequestHead());
			messages.add(bean);
			Gson gson = new Gson();
			return gson.toJson(messages);
		}

		void handleRsp(JSONObject bodyJsonObject) {
			if (null != bodyJsonObject) {
				Gson gson = new Gson();
				ImmuneListRsp rsp = gson.fromJson(bodyJsonObject.toString(),
						ImmuneListRsp.class);
				// Passes false only for a load-more, so page 1 of a first load or refresh is
				// handled differently from a later page.
				adapter.addDatas(rsp.myList,current_did_state == WHAT_DID_MORE?false:true);
			}
		}

		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;

		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					JSONArray jsonArray = null;
					JSONObject responseHead = null;
					System.out.println("String str=" + response.toString());
					try {
						jsonArray = new JSONArray(response.toString());
						responseHead = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson = new Gson();
					ResponceHeader rsh = gson.fromJson(
							responseHead.toString(), ResponceHeader.class);
					// The list body in element 1 is only read when the header code is "0000". The
					// notify below is still sent on any other code, so the view leaves its loading
					// state.
					if (rsh.getRspCode().equals("0000")) {
						handleRsp(jsonArray.optJSONObject(1));
					}
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			}
		};

		private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					JSONObject responseHead = null;
					System.out.println("String str=" + response.toString());
					try {
						JSONArray jsonArray = new JSONArray(response.toString());
						responseHead = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson = new Gson();
					ResponceHeader rsh = gson.fromJson(
							responseHead.toString(), ResponceHeader.class);
					if (rsh.getRspCode().equals("0000")) {
						// The row is removed locally only after the server confirms. On any other
						// code the list is left as is, and only the server's description is shown.
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, rsh.getRspDesc(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ctx, rsh.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				// Sends the first-load notify on every network error, whatever request was
				// pending.
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		};
		// A failed load-more gives its page back, so the next one asks for it again.
		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (current_did_state == WHAT_DID_MORE) {
					curentPage--;
				}
				errorListener.onErrorResponse(error);
			}
		};

		public int current_did_state = WHAT_DID_LOAD_DATA;
		/**
		 * Maps each state constant to its PullDownView notify call. Created in the holder
		 * constructor during onCreateView, it runs its messages on the main thread.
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

		@Override
		public void onRefresh() {
			// A fresh bean drops any filter set by getSearchResult, and the page goes back to 1.
			bean = new ImmuneBean();
			current_did_state = WHAT_DID_REFRESH;
			curentPage = 1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			// The page is increased before the request. Both failure paths decrease it again.
			curentPage = curentPage + 1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		@Override
		public void deleteItem(ImmuneBean item) {
			MyApplication application = (MyApplication) getActivity()
					.getApplication();
			String userRole = application.getRole();
			// The stored role string is parsed as an int and compared with the visitor role.
			// Visitors get a toast instead of the confirm dialog.
			int role = Integer.parseInt(userRole);
			if (role == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor);
			} else {
				removeItem(item);
			}
		}

		public void removeItem(final ImmuneBean bean) {
			deleteItem = bean;
			View view = ctx.getLayoutInflater().inflate(
					R.layout.produce_operate_delete_dialog, null);
			final TextView btn1 = (TextView) view.findViewById(R.id.tv_ok);
			TextView btn2 = (TextView) view.findViewById(R.id.tv_no);
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			final AlertDialog dialog = builder.create();
			btn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					delete(bean);
					dialog.dismiss();
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setView(view);
			dialog.show();
		}

		/**
		 * Replaces the adapter's list with results fetched elsewhere and keeps their filter bean.
		 * Later load-more calls then page through the same filter, starting after page 1.
		 */
		public void getSearchResult(List<ImmuneBean> beans, ImmuneBean bean) {
			this.bean = bean;
			curentPage = 1;
			adapter.items = beans;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
		}
	}

}
