/*
 * Shows a sow's breeding records in a pull-to-refresh list that loads more rows on demand, and
 * lets the user edit or delete a row. The fragment only inflates the layout and hands it to the
 * inner ViewHold, which owns all list state; onActivityCreated then starts the first search. Each
 * search or delete goes to the local database operator in offline mode, and otherwise to a remote
 * service as a JSON array of request header plus bean. Replies are parsed into the adapter, and a
 * message carrying current_did_state tells the pull-down view which operation finished. For that
 * reason current_did_state and curentPage must be set before each search starts.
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
import com.zenronia.byz.activity.BreedingAddActivity;
import com.zenronia.byz.adapter.BreedingAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BREED_SERVICE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.BreedingListRsp;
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

/**
 * The fragment holds no list state itself; ViewHold is created in onCreateView and must exist
 * before onActivityCreated calls initData on it.
 */
public class BreedingShowFragment extends Fragment {
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The layout is inflated without a parent, so the root's layout parameters are not
		// resolved against container.
		View root_view = inflater.inflate(R.layout.produce_operate_show, null);

		viewHold = new ViewHold(root_view);

		return root_view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		viewHold.initData();
	}


	/**
	 * Serves as the pull-down listener and as the adapter's edit and delete delegate, so every
	 * user action on the list comes back here. The three WHAT_ constants are used both as Handler
	 * message codes and as values of current_did_state.
	 */
	public class ViewHold implements PullDownView.OnPullDownListener, BreedingAdapter.MyDeleteDelegate, BreedingAdapter.MyEditDelegate {

		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		ProgressDialog progressDialog;
		/**
		 * Captured while ViewHold is built inside onCreateView, when the fragment is already
		 * attached to its activity.
		 */
		Activity ctx = getActivity();
		ListView listView;
		PullDownView mPullDownView;

		BreedingAdapter adapter;
		/**
		 * Row picked in the confirm dialog; both delete callbacks remove this object from the
		 * adapter, so it must be set before delete runs.
		 */
		BreedingBean deleteItem;
		/**
		 * Page counter starting at 1. It grows before a load-more and shrinks again when that load
		 * fails, so after a failure it points back at the last page loaded.
		 */
		int curentPage = 1;
		int pageNum = 10;

		public ViewHold(View root_view) {
			initView(root_view);
		}

		/**
		 * Search filter shared by every request. It carries the sow number from the intent, the
		 * time range, farm, user and paging, and each search changes it in place.
		 */
		BreedingBean bean;

		void initView(View root_view) {


			// The intent extra named cfarm is stored as the sow number.
			String sown = getActivity().getIntent().getStringExtra("cfarm");
			bean = new BreedingBean();
			bean.setSowno(sown);



			mPullDownView = (PullDownView) root_view.findViewById(R.id.pulldownview);

			adapter = new BreedingAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			adapter.setDeleteDelegate(this);
			adapter.setEditDelegate(this);
		}

		public void initData() {
			// Without extras the time range stays unset, and the first search runs with only sow,
			// farm, user and paging.
			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle != null) {
				bean.setStart_time(bundle.getString("starttime"));
				bean.setEnd_time(bundle.getString("endtime"));
			}
			// Resets paging and marks the state as a plain load, so the reply replaces the list
			// and the handler calls notifyDidLoad.
			curentPage = 1;
			pageNum = 10;
			current_did_state = 0;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		/**
		 * 是否在线
		 */
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * Shared failure path for search. A failed load-more gives back its page, e.g. curentPage
		 * 3 drops to 2, and WHAT_DID_LOAD_DATA is sent whatever the state so the pull-down view
		 * stops waiting.
		 */
		private void onSearchFailed() {
			if (current_did_state == WHAT_DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
		}

		/**
		 * 查询
		 *
		 * @param bean
		 */
		void search(BreedingBean bean) {
			// In offline mode the local database is queried. The listener is registered before
			// op.search is called, and both of its callbacks close the progress dialog.
			if (MyApplication.getInstance().isOffline()) {
				showProgress();
				BREED_SERVICE_OP op = new BREED_SERVICE_OP(DBManager.getInstance());
				op.searchListen(new SqlQueryService() {
					@Override
					public void SqlQuerySucess(String reponse) {
						stopProgress();
						JSONObject bodyJsonObject = null;
						try {
							bodyJsonObject = new JSONObject(reponse);
							handleRsp(bodyJsonObject);
							// A JSON parse error skips this message, so in that case the pull-down
							// view is not notified.
							mUIHandler.sendEmptyMessage(current_did_state);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void SqlQueryFail(String message) {
						stopProgress();
						ToastUtil.showToast(ctx, message);
						onSearchFailed();
					}
				});
				makeSearchRequestData(bean);
				op.search(bean);
			} else {
				if (!isOnLine()) {
					onSearchFailed();
					return;
				}
				// The online search sends the [header, bean] array as JSON; searchRspListener and
				// searchErrorListener handle the result.
				NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/Selectservice", makeSearchRequestData(bean), searchRspListener, searchErrorListener, ctx);
			}

		}

		/**
		 * 删除
		 *
		 * @param bean
		 */
		void delete(BreedingBean bean) {
			if (MyApplication.getInstance().isOffline()) {
				showProgress();
				BREED_SERVICE_OP op = new BREED_SERVICE_OP(DBManager.getInstance());
				op.deleteListen(new SqlQueryService() {
					@Override
					public void SqlQuerySucess(String reponse) {
						stopProgress();
						// Removes the row stored by removeItem and shows the text the local
						// operator returned.
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, reponse, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void SqlQueryFail(String message) {
						stopProgress();
						ToastUtil.showToast(ctx, message);
					}
				});
				makeDeleteRequestData(bean);
				op.deleteRecord(bean);
			} else {
				if (!isOnLine()) {
					return;
				}
				showProgress();
				// The online delete stamps the current user id onto the bean before serialising
				// it.
				MyApplication myApplication = ((MyApplication) ctx.getApplication());
				String userId = myApplication.getUserId_2();
				bean.setUser_id(userId);
				NetRequestUtil.makeJSONArrayHttpRequest(
						"http://api.example:9999/control/Deleteservice", makeDeleteRequestData(bean),
						deleteRspListener, errorListener, ctx);
			}


		}

		/**
		 * Each call opens a new dialog, and only the latest one is kept in progressDialog.
		 */
		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx
					.getResources().getString(R.string.loading));
		}

		/**
		 * Does nothing when no dialog has been shown yet.
		 */
		private void stopProgress() {
			if (progressDialog != null)
				progressDialog.cancel();
		}


		/*
		 * 查询请求监听器
		 *
		 * */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);

					JSONObject headJsonObject = null;
					JSONArray array = null;

					try {
						// The reply is parsed again from its text; index 0 is the header and index
						// 1 the list body.
						array = new JSONArray(response.toString());
						headJsonObject = array.optJSONObject(0);

					} catch (JSONException e) {
						e.printStackTrace();
					}

					Gson gson = new Gson();
					// Only code 0000 counts as success and fills the list. Any other code on a
					// load-more gives the page back, e.g. 4 returns to 3. Either way the handler
					// is notified with current_did_state, so the pull-down view stops waiting.
					ResponceHeader header = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
					// 判断是否响应成功
					if (header.getRspCode().equals("0000")) {
						handleRsp(array.optJSONObject(1));
					} else if (current_did_state == WHAT_DID_MORE) {
						curentPage--;
					}

					mUIHandler.sendEmptyMessage(current_did_state);

				}
			}
		};


		/**
		 * 组装查询请求数据
		 */
		String makeSearchRequestData(BreedingBean bean) {
			// Serialised as a two-element JSON array, header first and bean second.
			Collection<Object> datas = new ArrayList<Object>();
			RequestHeader requestHeader = makeRequestHead();
			datas.add(requestHeader);
			datas.add(bean);
			Gson gson = new Gson();
			return gson.toJson(datas);
		}

		/**
		 * 组装请求头
		 */
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			// Only the device IMEI is filled in; the other header fields are sent as empty
			// strings.
			requestHeader.imei = (((MyApplication) ctx.getApplicationContext()).getImei());
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}


		/**
		 * Fills farm and user from the application object, writes the paging values into the
		 * shared bean, and returns that same bean instance.
		 */
		BreedingBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		/**
		 * 组装删除请求数据
		 */
		String makeDeleteRequestData(BreedingBean bean) {
			// Same [header, bean] layout as the search request; here the bean is the row being
			// deleted.
			Collection<Object> datas = new ArrayList<Object>();
			RequestHeader requestHeader = makeRequestHead();
			datas.add(requestHeader);
			datas.add(bean);
			Gson gson = new Gson();
			return gson.toJson(datas);
		}

		private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);

					JSONObject headJsonObject = null;
					JSONArray array = null;

					try {
						array = new JSONArray(response.toString());
						headJsonObject = array.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Gson gson = new Gson();
					ResponceHeader header = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
					// 判断删除是否响应--成功
					if (header.getRspCode().equals("0000")) {
						// Code 0000 removes the stored row from the adapter; in both branches the
						// header's description is shown as a toast.
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}

		};
		/**
		 * Used by delete and, through searchErrorListener, by search. It closes the dialog, lets
		 * HandleResponse report the Volley error, and sends WHAT_DID_LOAD_DATA so the pull-down
		 * view stops.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}

		};
		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Gives back the page that onMore took before the shared error handling runs.
				if (current_did_state == WHAT_DID_MORE) {
					curentPage--;
				}
				errorListener.onErrorResponse(error);
			}
		};

		/**
		 * A null body leaves the list untouched. A load-more appends the new rows, while a load or
		 * refresh replaces them.
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				BreedingListRsp breedingListRsp = new Gson().fromJson(bodyJsonObject.toString(), BreedingListRsp.class);
				boolean isclear;
				if (current_did_state == WHAT_DID_MORE) {
					isclear = false;
				} else {
					isclear = true;
				}
				adapter.addDatas(breedingListRsp.breedList, isclear);
			}
		}


		/**
		 * Starts at 0, the value of WHAT_DID_LOAD_DATA. It decides append versus replace in
		 * handleRsp and which notify call the handler makes, so it must be set before search is
		 * called.
		 */
		public int current_did_state = 0;

		@Override
		public void onRefresh() {
			// The bean keeps the sow the list was opened for and the last search. Farm, user and
			// paging are filled in below.
			current_did_state = WHAT_DID_REFRESH;
			curentPage = 1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}


		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			// The page counter advances before the request; a failed request gives it back.
			curentPage++;
			search(makeSearchRequestBody(curentPage, pageNum));

		}


		@Override
		public void editsItem(BreedingBean item) {
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role = myApplication.getRole().trim();
			// The role string is parsed as an integer, so a non-numeric role throws
			// NumberFormatException; the visitor role may not edit.
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE){
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
				return;
			}

			Intent intent = new Intent();
			intent.setClass(ctx, BreedingAddActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", item);
			intent.putExtras(bundle);
			// The row goes to BreedingAddActivity as a Serializable extra under the key bean, with
			// request code 1.
			startActivityForResult(intent, 1);
		}

		@Override
		public void deleteItem(BreedingBean item) {
			removeItem(item);
		}

		/**
		 *
		 *  删除确认提示
		 * @param bean
		 */
		public void removeItem(final BreedingBean bean) {
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role = myApplication.getRole().trim();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE){
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
				return;
			}
			// Saved before the dialog opens so the delete callbacks know which row to drop.
			deleteItem = bean;

			View item = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
			TextView tv_ok = (TextView) item.findViewById(R.id.tv_ok);
			TextView tv_no = (TextView) item.findViewById(R.id.tv_no);
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			final AlertDialog dialog = builder.create();
			tv_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming starts the delete and closes the dialog at once; the result
					// arrives later through the delete listeners.
					delete(bean);
					dialog.dismiss();
				}
			});

			tv_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.setView(item);
			dialog.show();

		}

		/**
		 * Maps a finished operation to the matching PullDownView notify call; any other message
		 * code is ignored.
		 */
		private Handler mUIHandler = new Handler() {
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

			;
		};

		/**
		 * Replaces the filter and the adapter's list with results supplied by the caller, then
		 * reports a finished load-more without running a search.
		 */
		public void getSearchResult(List<BreedingBean> beans, BreedingBean time) {
			this.bean = time;
			adapter.items = beans;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
		}


		/**
		 * WHAT_DID_REFRESH is sent once the search reply arrives. The reply replaces the list, and
		 * load-more goes on from its first page.
		 */
		public void getSearchResult(BreedingBean bean) {
			this.bean = bean;
			current_did_state = WHAT_DID_REFRESH;
			curentPage = 1;
			search(bean);
		}

	}
}
