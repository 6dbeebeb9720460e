/*
 * Shows a pull-down list of material pickup records, loading ten rows per page on first display,
 * on pull-to-refresh and on fetch-more, and lets the user edit or delete a row. The inner ViewHold
 * keeps a shared query bean, the page counter and current_did_state; that state decides whether a
 * reply replaces or appends rows and which PullDownView notification the UI handler sends.
 * Requests go out as a JSON array of header and bean, and replies come back as header and body.
 * Deletions are confirmed in a dialog and sent with the current user id, and on success the row is
 * removed from the local list. getSearchResult lets a caller install results and criteria obtained
 * elsewhere.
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
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.WlacquisitionAddActivity;
import com.zenronia.byz.adapter.WlacquisitionAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WlacquisitionBean;
import com.zenronia.byz.model.WlacquisitionListRsp;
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

public class WlacquisitionShowFragment extends Fragment {
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.produce_operate_show, null);
		viewHold = new ViewHold(rootView);
		return rootView;
	}

	/**
	 * Receives pull-down gestures and the adapter's edit and delete callbacks, and owns all
	 * request and paging state.
	 */
	public class ViewHold implements PullDownView.OnPullDownListener,
			WlacquisitionAdapter.MyDeleteDelegate, WlacquisitionAdapter.MyEditDelegate {
		PullDownView mPullDownView;
		ListView listView;
		WlacquisitionAdapter adapter;
		/**
		 * bean is the query sent for each page; deleteItem remembers the row waiting for delete
		 * confirmation so the success callback can drop it from the list.
		 */
		WlacquisitionBean bean,deleteItem;
		/**
		 * The last requested page; fetch-more raises it before sending, and a failed search lowers
		 * it again.
		 */
		int curentPage = 1;
		int pageNum = 10;

		public ViewHold(View container) {
			initView(container);
		}

		/**
		 * Field initializers run before the constructor body, so this is read during onCreateView,
		 * when the fragment already has its host activity.
		 */
		Activity ctx = getActivity();

		void initView(View container) {
			bean = new WlacquisitionBean();
			mPullDownView = (PullDownView) container
					.findViewById(R.id.pulldownview);
			adapter = new WlacquisitionAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			adapter.setDeleteDelegate(this);
			adapter.setEditDelegate(this);
		}

		/**
		 * Marks the request as the first load, so the reply replaces rows and the handler calls
		 * notifyDidLoad.
		 */
		public void initData() {
			current_did_state = LOAD_VIEW_STATE;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * Example: on page 2, fetch-more raises the counter to 3; if that request fails the
		 * counter goes back to 2, so the next fetch asks for page 3 again. The current state is
		 * then posted so the pull-down view still gets its completion notice without data.
		 */
		private void onSearchFailed() {
			if (current_did_state == DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
		}

		/**
		 * Searches show no progress dialog; completion is reported only through mUIHandler. When
		 * offline, isOnLine shows a toast and onSearchFailed runs.
		 */
		void search(WlacquisitionBean bean) {
			if (!isOnLine()) {
				onSearchFailed();
				return;
			}
			NetRequestUtil.makeJSONArrayHttpRequest(
					"http://server.example:9999/control/SelectWlacquisitionServlet",
					makeSearchRequestData(bean), searchRspListener,
					searchErrorListener, ctx);
		}

		/**
		 * When offline it returns after isOnLine's toast and leaves the list unchanged. The user
		 * id is written onto the row bean itself before it is serialized.
		 */
		void delete(WlacquisitionBean bean) {
			if (!isOnLine()) {
				return;
			}
			showProgress();
			bean.setUser_id(((MyApplication) ctx.getApplication())
					.getUserId_2());
			NetRequestUtil.makeJSONArrayHttpRequest(
					"http://server.example:9999/control/DeleteWlacquisitionServlet",
					makeDeleteRequestData(bean), deleteRspListener,
					errorListener, ctx);
		}

		private ProgressDialog progressDialog;

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}

		/**
		 * The null check covers search replies that arrive before any delete has created a dialog.
		 */
		private void stopProgress() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * Header then bean, in the same two-element array layout the delete request uses.
		 */
		String makeSearchRequestData(WlacquisitionBean bean) {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(bean);
			return new Gson().toJson(collection);
		}

		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		/**
		 * Writes farm, user and paging values into the shared bean and returns it, so criteria
		 * installed by getSearchResult travel with every later page.
		 */
		WlacquisitionBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		String makeDeleteRequestData(WlacquisitionBean bean) {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(bean);
			return new Gson().toJson(collection);
		}

		/**
		 * Element 0 of the reply is read as the header; only a "0000" code applies the body at
		 * element 1. In both cases the current state is posted so the pull-down view is told the
		 * request has finished.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					// 解析返回数据
					System.out.println("String str=" + response.toString());

					try {
						jsonArray = new JSONArray(response.toString());
						if (jsonArray.length() > 0) {
							headJsonObject = jsonArray.optJSONObject(0);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					ResponceHeader responceHeader = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);

					if (responceHeader.getRspCode().equals("0000")) {
						JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
						handleRsp(bodyJsonObject);
					}

					mUIHandler.sendEmptyMessage(current_did_state);

				}
			}

		};
		
		/**
		 * The delete reply is judged only by its header: a "0000" code removes deleteItem from the
		 * adapter list and redraws it, and both outcomes show the server's description.
		 */
		private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					JSONObject headJsonObject = null;
					// 解析返回数据
					System.out.println("String str=" + response.toString());

					try {
						JSONArray jsonArray = new JSONArray(response.toString());
						if (jsonArray.length() > 0) {
							headJsonObject = jsonArray.optJSONObject(0);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					ResponceHeader responceHeader = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);

					if (responceHeader.getRspCode().equals("0000")) {
						// List.remove matches deleteItem through the bean's equals; if nothing
						// matches, the list is left as it is.
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();

						Toast.makeText(ctx, responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ctx, responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}

				}
			}
		};

		/**
		 * First load and refresh pass isclear true, so the page replaces the list; fetch-more
		 * passes false, so it is appended. A null body leaves the list as it was.
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				WlacquisitionListRsp listRsp = new Gson().fromJson(
						bodyJsonObject.toString(), WlacquisitionListRsp.class);
				boolean isclear;
				if (current_did_state == DID_MORE) {
					isclear = false;
				} else {
					isclear = true;
				}
				adapter.addDatas(listRsp.wlacquisitionList, isclear);
			}

		}

		/**
		 * Used for delete failures; after reporting, it posts the first-load state so the view
		 * receives notifyDidLoad.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				stopProgress();
				HandleResponse.handleErroResponse(volleyError, ctx);
				mUIHandler.sendEmptyMessage(LOAD_VIEW_STATE);
			}
		};

		/**
		 * Search failures go through onSearchFailed, which also undoes a fetch-more page step.
		 */
		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				stopProgress();
				HandleResponse.handleErroResponse(volleyError, ctx);
				onSearchFailed();
			}
		};

		/**
		 * These codes are also the values of current_did_state, so the state can be posted to the
		 * handler unchanged.
		 */
		private static final int LOAD_VIEW_STATE = 0;
		private static final int DID_REFRESH = 1;
		private static final int DID_MORE = 2;
		public int current_did_state = LOAD_VIEW_STATE;
		/**
		 * Maps each state to the matching PullDownView notification; other codes are ignored.
		 */
		private Handler mUIHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case LOAD_VIEW_STATE:
					mPullDownView.notifyDidLoad();
					break;
				case DID_REFRESH:
					mPullDownView.notifyDidRefresh();
					break;
				case DID_MORE:
					mPullDownView.notifyDidMore();
					break;
				}
			}
		};

		/**
		 * Starts again from page 1 with a fresh bean, so criteria installed by getSearchResult are
		 * dropped.
		 */
		@Override
		public void onRefresh() {
			bean = new WlacquisitionBean();
			current_did_state = DID_REFRESH;
			curentPage = 1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		/**
		 * Keeps the current bean, so paging continues the same query; onSearchFailed steps the
		 * counter back if the request fails.
		 */
		@Override
		public void onMore() {
			current_did_state = DID_MORE;
			curentPage++;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		/**
		 * Passes the row as the "bean" extra; it is started through the fragment with request code
		 * 1, so the result is delivered to this fragment.
		 */
		@Override
		public void editsItem(WlacquisitionBean item) {
			Intent intent = new Intent(ctx,
					WlacquisitionAddActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", item);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
		}

		/**
		 * The role string must parse as an integer, or parseInt throws. The visitor role only gets
		 * a toast; any other role gets the confirmation dialog.
		 */
		@Override
		public void deleteItem(WlacquisitionBean item) {
			String role = ((MyApplication) getActivity().getApplication())
					.getRole();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(),R.string.visitor);
			} else {
				removeItem(item);
			}
		}
		/**
		 * deleteItem is stored before the dialog opens; confirming sends the delete and closes the
		 * dialog, and cancelling only closes it.
		 */
		public void removeItem(final	WlacquisitionBean bean) {
			deleteItem = bean;
			View view = ctx.getLayoutInflater().inflate(
					R.layout.produce_operate_delete_dialog, null);
			TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
			TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
			final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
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
			dialog.setView(view);
			dialog.show();
		}

		/**
		 * Takes a list and a criteria bean of the same kinds the search fragment returns as "list"
		 * and "bean". Keeping the bean and resetting the page to 1 lets later fetch-more requests
		 * page through the same query. The list becomes the adapter's items directly, and DID_MORE
		 * is posted so the view receives notifyDidMore.
		 */
		public void getSearchResult(List<WlacquisitionBean> breedingBeans,
				WlacquisitionBean bean) {
			this.bean = bean;
			curentPage = 1;
			adapter.items = breedingBeans;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(DID_MORE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so viewHold is set when the first page is requested.
		viewHold.initData();
	}

}
