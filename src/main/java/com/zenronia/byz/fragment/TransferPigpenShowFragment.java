/*
 * Shows a paged list of transfer records with pull-down refresh, automatic load-more, edit and
 * delete. Each resume reloads page 1, using the cfarm, starttime and endtime extras from the
 * activity's intent. current_did_state records whether the running search is a first load, a
 * refresh or a load-more. It decides both whether new rows replace or append and which
 * PullDownView completion mUIHandler signals. The shared bean carries filters and paging for every
 * search, and getSearchResult can swap in another bean and list. A delete asks for confirmation
 * and removes the row locally only after the server answers 0000.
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
import com.zenronia.byz.activity.TransferPigpenAddActivity;
import com.zenronia.byz.adapter.TransferPigpenAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.TransferPigpenListRsp;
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

public class TransferPigpenShowFragment extends Fragment {

	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Inflated without a parent, so layout params declared on the root element of the XML are
		// not applied.
		View rootView = inflater.inflate(R.layout.produce_operate_show, null);
		
		viewHold = new ViewHold(rootView);
		
		return rootView;
	}

	
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including return from the edit screen. The list therefore reloads
		// from page 1 and drops any pages appended earlier.
		viewHold.initData();
	}



	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	// 内部类ViewHold，ListView下拉刷新和上拉加载更多的实现
	public class ViewHold implements PullDownView.OnPullDownListener, TransferPigpenAdapter.MyDeleteDelegate  , TransferPigpenAdapter.MyEditDelegate {
		Activity ctx;
		ListView listView;
		TransferPigpenAdapter adapter;
		ProgressDialog progressDialog;
		TransferBean bean;

		public ViewHold(View container) {
			ctx = getActivity();
			initView(container);
		}

		void initView(View container) {
			// The ear tag filter is set once here; initData reads the time filters again on every
			// resume.
			String sown = getActivity().getIntent().getStringExtra("cfarm");
			bean = new TransferBean();
			bean.setIndno(sown);
			
			mPullDownView = ((PullDownView) container.findViewById(R.id.pulldownview));
			adapter = new TransferPigpenAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);

			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);

			adapter.setDeleteDelegate(this);
			adapter.setEditDelegate(this);
		}
				
		public void initData() {
			// With no extras the bean keeps the times it already has. A bundle that lacks these
			// keys sets them to null.
			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle != null) {
				bean.setStart_time(bundle.getString("starttime"));
				bean.setEnd_time(bundle.getString("endtime"));
			}
			
			// 设置当前页刷新状态
			current_did_state = WHAT_DID_LOAD_DATA;
			curentPage = 1;
			pageNum = 10;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		int curentPage = 1;
		int pageNum = 10;

		/**
		 * These constants serve both as Handler message codes and as search modes, so the message
		 * sent after a search matches the mode that started it.
		 */
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		PullDownView mPullDownView;  //下拉刷新和上拉显示更多

		/**
		 * 获取搜索结果成功的Handler
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (null != response) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					String str = response.toString();
					System.out.println("String str=" + str);
					try {
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
					if(responceHeader.getRspCode().equals("0000")){						
						handleRsp(jsonArray.optJSONObject(1));
					}else{
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			}
		};

		/**
		 * Removes the row held in deleteItem rather than one read from the reply, so deleteItem
		 * must still be the row confirmed in removeItem. Removal from adapter.items depends on the
		 * list finding that same object.
		 */
		private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (null != response) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					String str = response.toString();
					System.out.println("String str=" + str);
					try {
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
					if(responceHeader.getRspCode().equals("0000")){						
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		/**
		 * 通过volley返回错误的处理Handler
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error,ctx);
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		};

		/**
		 * Search failures go through onSearchFailed so that a failed load-more gives back its page
		 * number before the view is notified.
		 */
		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error,ctx);
				onSearchFailed();
			}
		};

		public int current_did_state = WHAT_DID_LOAD_DATA;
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
			};
		};

		/**
		 * 检查网络连接，未连接时提示
		 */
		boolean isOnLine(){
			if(!NetworkUtil.checkNetConn(getActivity())){
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * Undoes onMore's page step. For example, on page 2 onMore makes it 3; a failure returns
		 * it to 2, so the next pull asks for page 3 again. A first load or refresh keeps page 1.
		 */
		private void onSearchFailed() {
			if (current_did_state == WHAT_DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
		}
		
		/**
		 * 请求网络进行查询
		 */
		void search(TransferBean bean) {
			if (!isOnLine()) {
				onSearchFailed();
				return;
			}
			NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/SelectTransfer", makeSearchRequestData(bean), searchRspListener, searchErrorListener, ctx);
		}

		/**
		 * 请求网络进行删除
		 */
		void delete(TransferBean bean) {
			if (!isOnLine()) {
				return;
			}
			showProgress();
			// Farm and user ids are added to the row's own bean, and the whole row bean becomes
			// the delete body.
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/DeleteTransfer", makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
		}

		/**
		 * 显示加载进度条
		 */
		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		/**
		 * 取消显示加载进度条
		 */
		private void stopProgress() {
			// The null check covers the case where no delete has yet opened a dialog, since
			// searches never show one.
			if (null != progressDialog) {
				progressDialog.cancel();
			}
		}

		/**
		 * 获取查询请求参数
		 */
		String makeSearchRequestData(TransferBean bean) {
			Collection<Object> datas = new ArrayList<>();
			datas.add(makeRequestHead());
			datas.add(bean);
			String data = new Gson().toJson(datas);
			return data;
		}

		/**
		 * 获取请求head参数
		 */
		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		/**
		 * 获取请求body参数
		 */
		TransferBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());

			bean.setPage_size(pageNum);
			bean.setPage_num(curentPage);

			return bean;
		}

		/**
		 * 获取删除参数
		 */
		String makeDeleteRequestData(TransferBean bean) {
			Collection<Object> datas = new ArrayList<>();
			datas.add(makeRequestHead());
			datas.add(bean);
			String data = new Gson().toJson(datas);
			return data;
		}
		
		/**
		 * 请求返回后数据的解析
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (null != bodyJsonObject) {
				TransferPigpenListRsp operateListRsp = new Gson().fromJson(bodyJsonObject.toString(), TransferPigpenListRsp.class);
				boolean isclear = true;
				if (current_did_state == WHAT_DID_MORE) {
					isclear = false;
				}
				adapter.addDatas(operateListRsp.transferList, isclear);
			}
		}

		/**
		 * 下拉刷新的实现
		 */
		@Override
		public void onRefresh() {
			// Goes back to page 1 but keeps pageNum at 10, so after several load-mores a refresh
			// shows only the first 10 rows.
			current_did_state = WHAT_DID_REFRESH;
			curentPage = 1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		/**
		 * 上拉加载更多的实现
		 */
		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			// The page is advanced before the request is sent; onSearchFailed reverts it if the
			// request fails.
			curentPage++;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		/**
		 * 编辑监听
		 */
		@Override
		public void editsItem(TransferBean item) {
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			// Visitors are blocked by parsing the trimmed role string as an integer, so a
			// non-numeric role makes parseInt throw. Others open the add screen with the row,
			// using request code 1. On return, onResume reloads the list.
			String role = myApplication.getRole().trim();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
				return;
			}
			Intent intent = new Intent(ctx, TransferPigpenAddActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", item);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
		}

		/**
		 * 删除监听
		 */
		@Override
		public void deleteItem(TransferBean item) {
			removeItem(item);
		}
		
		/**
		 * Holds the row awaiting server confirmation. A second delete started before the first
		 * reply arrives overwrites it.
		 */
		TransferBean deleteItem;
		public void removeItem(final TransferBean bean) {
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role = myApplication.getRole().trim();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
				return;
			}
			// Saved before the dialog is built so that deleteRspListener knows which row to drop.
			deleteItem = bean;
			View view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
			TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
			TextView noEditText = (TextView) view.findViewById(R.id.tv_no);

			AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
			final AlertDialog dialog=builder.create();
			// Confirm sends the request and closes the dialog; the other button only closes it.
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
			// 显示对话框
			dialog.setView(view);
			dialog.show();
		}

		/**
		 * Replaces the filters and the list outright and resets paging to page 1, so the next
		 * load-more asks for page 2 with the new filters. WHAT_DID_MORE is then sent to finish the
		 * view's load-more state.
		 */
		public void getSearchResult(List<TransferBean> breedingBeans, TransferBean bean) {
			this.bean = bean;
			curentPage = 1;
			adapter.items = breedingBeans;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
		}

	}

}
