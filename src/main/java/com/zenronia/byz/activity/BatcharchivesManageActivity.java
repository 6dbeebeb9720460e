/*
 * Shows a paged list of batch archives with four count summaries, and lets the user search, add,
 * open or end a batch. The activity hosts one fragment whose ViewHold binds the views and sends
 * each Volley request as a JSON array of a request header followed by the shared bean field. Each
 * reply is a JSON array with a header first and a body second. Paging state lives in curentPage
 * and current_did_state: onRefresh and onMore set them before search, and the reply and error
 * handlers read them to choose append or replace and which pull-down notify call to post through
 * mUIHandler.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BatcharchivesManageAdapter;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BatchArchivesListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatcharchivesManageActivity extends ActionBarActivity {
	/**
	 * Static handle to the live activity; set in onCreate and cleared in onDestroy only when it
	 * still points at this instance, so a newer activity's handle survives an older one being
	 * destroyed.
	 */
	public static BatcharchivesManageActivity instance = null;
	public BatcharchivesManageFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On a fresh start the fragment is added; after recreation the fragment manager has
		// already restored it, so it is looked up instead of adding a second copy.
		if (savedInstanceState == null) {
			fragment = new BatcharchivesManageFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (BatcharchivesManageFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
		instance = this;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the one the edit_search click uses with the activity's
		// startActivityForResult, so search results arrive here rather than in the fragment.
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {

				// Replaces the whole list and the shared bean with what the search screen
				// returned; the page counter goes back to 1 so a later onMore asks for page 2 of
				// the new criteria.
				List<BatchArchivesBean> bs = (List<BatchArchivesBean>) data
						.getSerializableExtra("pigArchivesList");
				fragment.viewHold.bean = (BatchArchivesBean) data
						.getSerializableExtra("bean");
				fragment.viewHold.curentPage = 1;
				fragment.viewHold.adapter.pigArchives = bs;
				fragment.viewHold.adapter.notifyDataSetChanged();
				// WHAT_DID_MORE ends the pull-down view's load-more state
				// after the list is swapped.
				fragment.viewHold.mUIHandler.sendEmptyMessage(BatcharchivesManageFragment.ViewHold.WHAT_DID_MORE);
				// Reloads the four counts with the new bean so they match the filtered list.
				fragment.viewHold.searchPigSum(fragment.viewHold.bean);
			}
			break;
		default:
			break;
		}
	}

	public static class BatcharchivesManageFragment extends Fragment {

		public BatcharchivesManageFragment() {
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
					R.layout.fragment_batcharchivesmanage, container, false);
			// ViewHold is built once per view creation; onActivityResult dereferences it, so it
			// must run after onCreateView.
			viewHold = new ViewHold(rootView, inflater);
			return rootView;
		}

		public class ViewHold implements View.OnClickListener,
				PullDownViewNoWithRefresh.OnPullDownListener,
				BatcharchivesManageAdapter.BatchedEnd {
			TextView tv_title;
			ImageButton ib_back, ib_home;
			TextView sum_total, lactation_sum, conservation_sum, fatten_sum;
			EditText edit_search;
			PullDownViewNoWithRefresh mPullDownView;
			private ListView pulldownview;
			BatcharchivesManageAdapter adapter;
			private String[] more = { "请选择",  "批量配种" };
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_REFRESH = 1;
			private static final int WHAT_DID_MORE = 2;
			/**
			 * Which pull-down phase the current request belongs to; it decides both append versus
			 * replace in handleRsp and which notify call mUIHandler makes.
			 */
			public int current_did_state = WHAT_DID_LOAD_DATA;
			/**
			 * One-based page number sent as the page_size field of the bean.
			 */
			int curentPage = 1;
			int pageNum = 10;
			/**
			 * Captured when ViewHold is built inside onCreateView, while the fragment is attached;
			 * later requests and toasts use this activity.
			 */
			Activity ctx = BatcharchivesManageFragment.this.getActivity();

			public ViewHold(View container, LayoutInflater inflater) {
				initView(container, inflater);
			}

			void initView(View container, LayoutInflater inflater) {
				tv_title = (TextView) container.findViewById(R.id.tv_title);
				tv_title.setText("商品猪管理");
				ib_back = (ImageButton) container.findViewById(R.id.ib_back);
				ib_home = (ImageButton) container.findViewById(R.id.ib_home);
				sum_total = (TextView) container.findViewById(R.id.sum_total);
				lactation_sum = (TextView) container
						.findViewById(R.id.lactation_sum);
				conservation_sum = (TextView) container
						.findViewById(R.id.conservation_sum);
				fatten_sum = (TextView) container.findViewById(R.id.fatten_sum);
				edit_search = (EditText) container
						.findViewById(R.id.edit_search);
				mPullDownView = (PullDownViewNoWithRefresh) container
						.findViewById(R.id.pulldownview);
				adapter = new BatcharchivesManageAdapter(
						BatcharchivesManageFragment.this.getActivity());
				adapter.setBatchedEnd(this);
				pulldownview = mPullDownView.getListView();
				pulldownview.setAdapter(adapter);
				mPullDownView.setOnPullDownListener(this);
				ib_home.setImageDrawable(getResources().getDrawable(
						R.drawable.add_bg));
				mPullDownView.enableAutoFetchMore(true, 1);

				ib_back.setOnClickListener(this);
				ib_home.setOnClickListener(this);
				edit_search.setOnClickListener(this);
				// Both first requests send the same bean, filled for page 1 with 10 rows.
				search(makeSearchRequestBody(curentPage, pageNum));
				searchPigSum(makeSearchRequestBody(curentPage, pageNum));
				pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped row's bthno is passed to the detail screen; a row whose value
						// is an empty string opens nothing.
						String value = adapter.pigArchives.get(position)
								.getBthno();
						if (!"".equals(value)) {
							Intent intent = new Intent(
									BatcharchivesManageFragment.this
											.getActivity(),
									BatcharchivesShowActivity.class);
							intent.putExtra("bthno", value);
							startActivity(intent);
						}
					}
				});
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ib_back:
					BatcharchivesManageFragment.this.getActivity().finish();
					break;
				case R.id.edit_search:
					Intent intent = new Intent(
							ctx,
							BatcharchivesManageSearchActivity.class);
					BatcharchivesManageFragment.this.getActivity()
							.startActivityForResult(intent, 1);
					break;
				case R.id.ib_home:
					Intent intent1 = new Intent(
							BatcharchivesManageFragment.this.getActivity(),
							BatcharchivesManageAddActivity.class);
					startActivity(intent1);
					break;
				default:
					break;
				}
			}

			/**
			 * Only shows a toast when there is no connection; callers still send their request
			 * afterwards.
			 */
			void isOnLine() {
				if (!NetworkUtil
						.checkNetConn(BatcharchivesManageFragment.this
								.getActivity())) {
					ToastUtil.showToast(
							BatcharchivesManageFragment.this.getActivity(),
							"网络未连接,请检查网络配置!");
				}
			}

			/**
			 * The payload is built from the bean field; every caller passes the object
			 * makeSearchRequestBody returned, which is that same field.
			 */
			void search(BatchArchivesBean pigArchivesBean) {
				isOnLine();
				NetRequestUtil.makeJSONArrayHttpRequest(
						"https://www.farm-erp.example/BYZ_PC/SelectBatch",
						makeSearchRequestData(bean), searchRspListener,
						searchErrorListener,
						BatcharchivesManageFragment.this.getActivity());
			}

			/**
			 * Fills the four count views through searchPigSumRspListener; failures only go to the
			 * shared error handler and post no pull-down notify.
			 */
			void searchPigSum(BatchArchivesBean pigArchivesBean) {
				isOnLine();
				NetRequestUtil.makeJSONArrayHttpRequest(
						"https://www.farm-erp.example/BYZ_PC/selectByPigBatchSum",
						makeSearchRequestData(bean), searchPigSumRspListener,
						errorListener,
						BatcharchivesManageFragment.this.getActivity());
			}

			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null, bodyJsonObject = null;
					if (response != null) {
						String str = response.toString();
						System.out.println("String str=" + str);
						try {
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Gson gs = new Gson();
						ResponceHeader responceHeader = gs.fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						if (responceHeader.getRspCode().equals("0000")) {
							bodyJsonObject = jsonArray.optJSONObject(1);
							handleRsp(bodyJsonObject);
						}
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};
			private Response.Listener<JSONArray> searchPigSumRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null, bodyJsonObject = null;
					if (response != null) {
						String str = response.toString();
						System.out.println("String str=" + str);
						try {
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Gson gs = new Gson();
						ResponceHeader responceHeader = gs.fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						if (responceHeader.getRspCode().equals("0000")) {
							bodyJsonObject = jsonArray.optJSONObject(1);
							JSONObject jsonObject = bodyJsonObject
									.optJSONObject("data");
							sum_total.setText(jsonObject.optString("pigSum"));
							lactation_sum.setText(jsonObject
									.optString("lactation"));
							conservation_sum.setText(jsonObject
									.optString("conservation"));
							fatten_sum.setText(jsonObject.optString("fatten"));
						}
					}
				}
			};
			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
				}
			};
			/**
			 * Error path for list requests: a failed load-more rolls the page back, e.g. a failed
			 * request for page 3 leaves curentPage at 2 so the next onMore asks for page 3 again.
			 */
			private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
					if (current_did_state == WHAT_DID_MORE)
						curentPage -= 1;
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			};

			/**
			 * Appends the parsed rows only while loading more pages; for an initial load or
			 * refresh the adapter list is replaced.
			 */
			void handleRsp(JSONObject bodyJsonObject) {
				if (bodyJsonObject != null) {
					Gson gs = new Gson();
					BatchArchivesListRsp pigArchivesListRsp = gs.fromJson(
							bodyJsonObject.toString(),
							BatchArchivesListRsp.class);
					// Loading more pages appends; any other load replaces the list
					boolean isclear = true;
					if (current_did_state == WHAT_DID_MORE)
						isclear = false;
					adapter.addDatas(pigArchivesListRsp.batchArchivesList,
							isclear);
				}
			}

			/**
			 * Serialises a two-element JSON array: the request header first, then the bean's
			 * fields.
			 */
			String makeSearchRequestData(BatchArchivesBean bean) {
				Collection cs = new ArrayList<Object>();
				cs.add(makeRequestHead());
				cs.add(bean);
				return new Gson().toJson(cs);
			}

			/**
			 * Only the IMEI comes from the application; the other header fields are sent as empty
			 * strings.
			 */
			RequestHeader makeRequestHead() {
				RequestHeader header = new RequestHeader();
				header.imei = ((MyApplication) ctx.getApplicationContext())
						.getImei();
				header.reqCode = "";
				header.reqTime = "";
				header.tokenId = "";
				header.transactionId = "";
				return header;
			}

			String makebatchEndRequestData(BatchArchivesBean bean) {
				Collection cs = new ArrayList<Object>();
				cs.add(makeRequestHead());
				cs.add(bean);
				return new Gson().toJson(cs);
			}

			/**
			 * Single shared query object: makeSearchRequestBody mutates it in place, and
			 * onActivityResult and getSearchResult swap it for the search screen's bean.
			 */
			BatchArchivesBean bean = new BatchArchivesBean();

			/**
			 * Writes the farm key and user id from the application plus the two paging values into
			 * the shared bean and returns it; curentPage goes to page_size and pageNum to page_num
			 * as given.
			 */
			BatchArchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
				bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
						.getPk_pigfarm());
				bean.setUser_id(((MyApplication) ctx.getApplication())
						.getUserId_2());
				bean.setPage_size(curentPage);
				bean.setPage_num(pageNum);
				return bean;
			}

			/**
			 * Created while ViewHold is built in onCreateView, so it is bound to that thread's
			 * looper; each message only ends the matching pull-down state.
			 */
			Handler mUIHandler = new Handler() {
				public void handleMessage(android.os.Message msg) {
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
			 * Resets to page 1 in load-data mode so handleRsp replaces the list and the reply
			 * posts WHAT_DID_LOAD_DATA.
			 */
			public void onRefresh() {
				current_did_state = WHAT_DID_LOAD_DATA;
				curentPage = 1;
				search(makeSearchRequestBody(curentPage, pageNum));
			}

			@Override
			public void onMore() {
				current_did_state = WHAT_DID_MORE;
				curentPage += 1;
				search(makeSearchRequestBody(curentPage, pageNum));
			}

			/**
			 * Replaces the query bean and list directly, then ends any load-more state; it does
			 * not reset curentPage.
			 */
			public void getSearchResult(
					List<BatchArchivesBean> batchArchivesBeans,
					BatchArchivesBean bean) {
				this.bean = bean;
				adapter.pigArchives = batchArchivesBeans;
				adapter.notifyDataSetChanged();
				mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
			}

			/**
			 * Stamps the current user id onto the chosen item and sends it to the batch-end
			 * endpoint; the list reloads only when the reply's rspCode is "0000".
			 */
			void batchedEnd(BatchArchivesBean item) {
				isOnLine();
				item.setUser_id(((MyApplication) ctx.getApplication())
						.getUserId_2());
				NetRequestUtil.makeJSONArrayHttpRequest(
						"https://www.farm-erp.example/BYZ_PC/updatePDBatch",
						makebatchEndRequestData(item), batchEndRspListener,
						errorListener, ctx);
			}

			private LinearLayout dialogLayout;
			private PopupWindow popupWindow;
			private ListView dialogListView;

			/**
			 * Adapter callback for a row's end action; it shows a confirmation dialog first and
			 * sends nothing by itself.
			 */
			@Override
			public void batchedEndItem(BatchArchivesBean item) {
				showbatchEndDialog(item);
			}
			private Response.Listener<JSONArray> batchEndRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					if (response != null) {
						String str = response.toString();
						System.out.println("String str=" + str);
						try {
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Gson gs = new Gson();
						ResponceHeader responceHeader = gs.fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						if (responceHeader.getRspCode().equals("0000")) {
							Toast.makeText(ctx, responceHeader.getRspDesc(),
									Toast.LENGTH_SHORT).show();
							onRefresh();
						} else {
							Toast.makeText(ctx, responceHeader.getRspDesc(),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			};

			/**
			 * The dialog uses a custom layout set with setView; the confirm button sends the
			 * batch-end request before dismissing, and cancel only dismisses.
			 */
			private void showbatchEndDialog(final BatchArchivesBean item) {
				View view = ctx.getLayoutInflater().inflate(
						R.layout.produce_operate_delete_dialog, null);
				final TextView okTextView = (TextView) view
						.findViewById(R.id.tv_ok);
				final TextView noEditText = (TextView) view
						.findViewById(R.id.tv_no);
				TextView titleEditText = (TextView) view
						.findViewById(R.id.tv_modify);
				titleEditText
						.setText(getResources().getString(R.string.is_batch_end));
				final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				final AlertDialog dialog = builder.create();
				okTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						batchedEnd(item);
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
