/*
 * Shows a paged, pull-to-refresh list of batch archive records for the batch number passed in the
 * host activity's intent, and lets the user edit, operate on, delete or end a batch. The fragment
 * creates a ViewHold once its view is inflated, and ViewHold starts the first load when the
 * activity is created. ViewHold wires the pull-down list, the adapter and two bottom dialogs.
 * Every server call posts a JSON array of a request header followed by a bean, and each reply is
 * read as a header at index 0 and a body at index 1. Search replies and failures post a message to
 * a UI handler, which tells the pull-down view whether a load, refresh or more has finished, so
 * current_did_state must be set before each search.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zenronia.byz.activity.BatcharchivesShowActivity;
import com.zenronia.byz.adapter.BatchArchivesAdapter;
import com.zenronia.byz.dialog.BatchArchivesEditDialog;
import com.zenronia.byz.dialog.BatchArchivesOperateDialog;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BatchArchivesListRsp;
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
 * The bthno field holds the batch number shared between ViewHold's setup and its re-search; all
 * list and paging state lives in viewHold.
 */
public class BatchArchivesShowFragment extends Fragment {
    /**
     * Created in onCreateView and first used in onActivityCreated, so it is set only after the
     * view has been inflated.
     */
    public ViewHold viewHold;
    String bthno;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        View rootView = inflater.inflate(R.layout.produce_operate_show, null);
        // The ViewHold constructor calls getActivity, which returns the host here because
        // onCreateView runs while the fragment is attached.
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here rather than in the constructor, once both the view and the
        // activity exist.
        viewHold.initData();
    }

    /**
     * Owns the list, the paging counters and the dialogs. It acts as both the pull-down listener
     * and the adapter's three row delegates, so scroll gestures and row actions all lead back to
     * its search, delete and end-batch calls.
     */
    public class ViewHold implements PullDownView.OnPullDownListener, BatchArchivesAdapter.MyOperateDelegate, BatchArchivesAdapter.MyEditDelegate, BatchArchivesAdapter.BatchedEndDelegate {

        /**
         * Message codes for mUIHandler; current_did_state holds one of them to record which kind
         * of search is in flight.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;

        PullDownView mPullDownView;

        public BatchArchivesAdapter adapter;
        ListView listView;
        BatchArchivesOperateDialog batchArchivesOperateDialog;
        BatchArchivesEditDialog batchArchivesEditDialog;
        ProgressDialog progressDialog;
        BatchArchivesBean deleteItem;
        BatchArchivesBean bean;

        /**
         * One-based page index sent with each search. onMore raises it before the request, and it
         * is lowered again when that request cannot be sent or fails: with page 3 loaded, onMore
         * makes it 4, and an error brings it back to 3.
         */
        int curentPage = 1;
        int pageNum = 10;
        /**
         * Sent as the search bean's regnm_flg on every search; nothing in this class changes it.
         */
        private String regnm_flg = "1";
        private Dialog batchEnDialog;

        /**
         * Handles search replies: the first array element is the response header and the second is
         * the list body.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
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
                    // Only the header code "0000" leads to the body being applied; any other code
                    // just shows the server's description.
                    if (responceHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonArray.optJSONObject(1));
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                    // Sent after both success and failure codes, so the pull-down view ends the
                    // load, refresh or more animation that started this search; a null response
                    // sends no message.
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };
        /**
         * Handles the delete reply; removeItem set deleteItem before the request, so the row can
         * be dropped locally.
         */
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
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
                    if (responceHeader.getRspCode().equals("0000")) {
                        // The list is updated in place after a successful delete and is not
                        // fetched again.
                        adapter.batchArchives.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        /**
         * Handles the end-batch reply; on success it reloads from page 1 so the ended batch shows
         * its new state.
         */
        private Response.Listener<JSONArray> batchEndRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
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
                    if (responceHeader.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        // A reply can arrive after the fragment is detached; onRefresh needs the
                        // activity for the network check and the application, so it stops here.
                        if (getActivity() == null) {
                            return;
                        }
                        onRefresh();

                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * Failure path shared by the delete and end-batch requests and wrapped by the search one:
         * it closes the progress dialog, reports the error, and always sends the plain load
         * notification, whatever gesture started the request.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };
        /**
         * Search-only wrapper that first undoes the page increment from onMore, so the next
         * attempt asks for the same page.
         */
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (current_did_state == WHAT_DID_MORE) {
                    curentPage--;
                }
                errorListener.onErrorResponse(error);
            }
        };
        /**
         * Holds one of the WHAT_DID_ codes; set before each search and read by searchRspListener
         * and handleRsp to choose the notification and whether rows are appended or replaced.
         */
        public int current_did_state = 0;
        /**
         * Bound to the thread that builds ViewHold, the main thread during onCreateView, so the
         * pull-down view calls run on the UI thread.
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
         * Host activity captured at construction; requests, toasts, dialogs and application
         * lookups all go through it.
         */
        Activity ctx;


        /**
         * Must run while the fragment is attached, since both ctx and initView use getActivity.
         */
        public ViewHold(View container) {
            this.ctx = getActivity();
            initView(container);
        }

        /**
         * Dialogs are built first. The intent extra bthno is then stored as the shared search
         * bean's regnm before any search runs.
         */
        void initView(View container) {
            initDialog();
            bthno = getActivity().getIntent().getStringExtra("bthno");
            bean = new BatchArchivesBean();
            bean.setRegnm(bthno);
            mPullDownView = (PullDownView) container.findViewById(R.id.pulldownview);
            adapter = new BatchArchivesAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            // The adapter calls back into this object for the operate, edit and end-batch row
            // actions.
            adapter.setOperateDelegate(this);
            adapter.setEditDelegate(this);
            adapter.setBatchedEndDelegate(this);
        }

        /**
         * Both dialogs get the same window setup; each one's attributes are read before the layout
         * and gravity calls and written back after them.
         */
        void initDialog() {
            batchArchivesOperateDialog = new BatchArchivesOperateDialog(getActivity(), R.style.myDialog);
            Window dialogWindow = batchArchivesOperateDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置窗口宽度为充满全屏
            dialogWindow.setGravity(Gravity.BOTTOM);  //设置窗口显示在底部中间
            batchArchivesOperateDialog.setCanceledOnTouchOutside(true);
            dialogWindow.setAttributes(lp);

            batchArchivesEditDialog = new BatchArchivesEditDialog(getActivity(), R.style.myDialog);
            Window editDialogWindow = batchArchivesEditDialog.getWindow();
            WindowManager.LayoutParams editLp = editDialogWindow.getAttributes();
            editDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置窗口宽度为充满全屏
            editDialogWindow.setGravity(Gravity.BOTTOM);  //设置窗口显示在底部中间
            batchArchivesEditDialog.setCanceledOnTouchOutside(true);
            editDialogWindow.setAttributes(editLp);
        }

        /**
         * Called from onActivityCreated; marks this as a plain load, so handleRsp replaces the
         * rows and the handler sends notifyDidLoad.
         */
        public void initData() {
            current_did_state = WHAT_DID_LOAD_DATA;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * Checks connectivity before each request and shows a toast when offline, so callers only
         * need to return.
         */
        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * The caller must set current_did_state first. When offline, an onMore page increment is
         * undone and the view is told the load finished so its indicator stops. Searches show no
         * progress dialog.
         */
        void search(BatchArchivesBean bean) {
            if (!isOnLine()) {
                if (current_did_state == WHAT_DID_MORE) {
                    curentPage--;
                }
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
                return;
            }
            NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/SelectBatch", makeSearchRequestData(bean), searchRspListener, searchErrorListener, this.ctx);
        }

        /**
         * Starts a fresh search for a new batch number. It resets to page 1, hides the activity's
         * scroll view when hosted by BatcharchivesShowActivity, and empties the list at once so
         * old rows are gone while the request runs. The name goes into the bean's bthno, while the
         * regnm set in initView keeps its value.
         */
        public void reRearch(String name) {
            bthno = name;
            bean.setBthno(bthno);
            current_did_state = WHAT_DID_LOAD_DATA;
            curentPage = 1;
            if (ctx instanceof BatcharchivesShowActivity) {
                BatcharchivesShowActivity batcharchivesShowActivity = (BatcharchivesShowActivity) getActivity();
                batcharchivesShowActivity.scrollview.setVisibility(View.GONE);
            }
            adapter.batchArchives.clear();
            adapter.notifyDataSetChanged();
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * Shows a progress dialog that deleteRspListener or errorListener closes; the current user
         * id is set on the bean before it is sent.
         */
        void delete(BatchArchivesBean bean) {
            if (!isOnLine()) {
                return;
            }
            showProgress();
            bean.setUser_id(((MyApplication) this.ctx.getApplication()).getUserId_2());
            NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/DeleteBatch", makeDeleteRequestData(bean), deleteRspListener, errorListener, this.ctx);
        }

        /**
         * Same flow as delete, but the reply goes to batchEndRspListener, which refreshes the list
         * on success.
         */
        void batchedEnd(BatchArchivesBean item) {
            if (!isOnLine()) {
                return;
            }
            showProgress();
            item.setUser_id(((MyApplication) this.ctx.getApplication()).getUserId_2());
            NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/updatePDBatch", makebatchEndRequestData(item), batchEndRspListener, errorListener, this.ctx);
        }


        /**
         * The isShowing check keeps a repeated tap from calling show on a dialog that is already
         * open.
         */
        public void openOperateDialog() {
            if (!batchArchivesOperateDialog.isShowing()) {
                batchArchivesOperateDialog.show();
            }
        }

        public void openEditDialog() {
            if (!batchArchivesEditDialog.isShowing()) {
                batchArchivesEditDialog.show();
            }
        }

        /**
         * Replaces the field each time, so stopProgress closes only the most recent dialog.
         */
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null && progressDialog != null) {
                progressDialog.cancel();
            }

        }

        /**
         * Serialises the header and bean as a two-element JSON array, the shape every listener
         * here reads back.
         */
        String makeSearchRequestData(BatchArchivesBean bean) {
            Collection<Object> collection = new ArrayList<>();
            collection.add(makeRequestHead());
            collection.add(bean);
            Gson gson = new Gson();
            return gson.toJson(collection);
        }

        /**
         * Only imei is filled in, from the application; the other header fields are sent as empty
         * strings.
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
         * Changes the shared bean in place, so the filter set by initView, reRearch or
         * getSearchResult carries over. The page index goes into page_size and the row count into
         * page_num: after three more-loads from page 1, the request sends page_size 4 and page_num
         * 10.
         */
        BatchArchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) this.ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) this.ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            bean.setRegnm_flg(regnm_flg);
            return bean;
        }

        /**
         * Builds the same header-plus-bean array as makeSearchRequestData, for the delete
         * endpoint.
         */
        String makeDeleteRequestData(BatchArchivesBean bean) {
            Collection<Object> collection = new ArrayList<>();
            collection.add(makeRequestHead());
            collection.add(bean);
            Gson gson = new Gson();
            return gson.toJson(collection);
        }

        /**
         * Builds the same header-plus-bean array, for the end-batch endpoint.
         */
        String makebatchEndRequestData(BatchArchivesBean bean) {
            Collection<Object> collection = new ArrayList<>();
            collection.add(makeRequestHead());
            collection.add(bean);
            Gson gson = new Gson();
            return gson.toJson(collection);
        }

        /**
         * A null body leaves the list unchanged. A more-load appends the new rows, while a load or
         * refresh replaces them: with 10 rows shown, a refresh returning 10 leaves 10, and onMore
         * returning 10 makes 20.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                BatchArchivesListRsp listRsp = new Gson().fromJson(bodyJsonObject.toString(), BatchArchivesListRsp.class);
                boolean isclear;
                if (current_did_state == WHAT_DID_MORE) {
                    isclear = false;
                } else {
                    isclear = true;
                }
                adapter.addDatas(listRsp.batchArchivesList, isclear);
                // When hosted by BatcharchivesShowActivity and at least one row came back, the
                // first row's mode list is handed to the activity through setgonestate.
                if (ctx instanceof BatcharchivesShowActivity) {
                    if (listRsp.batchArchivesList != null && !listRsp.batchArchivesList.isEmpty()
                            && listRsp.batchArchivesList.get(0).getModeShowList() != null) {
                        BatcharchivesShowActivity batcharchivesShowActivity = (BatcharchivesShowActivity) ctx;
                        batcharchivesShowActivity.setgonestate(listRsp.batchArchivesList.get(0).getModeShowList());
                    }
                }
            }
        }

        /**
         * A pull-down refresh goes back to page 1, and handleRsp then replaces all rows.
         */
        @Override
        public void onRefresh() {
            current_did_state = WHAT_DID_REFRESH;
            curentPage = 1;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * The page is raised before the request; searchErrorListener or the offline branch in
         * search lowers it again on failure.
         */
        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            curentPage++;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * Visitors get a toast instead of the dialog. The role string is trimmed and parsed as an
         * int, so a non-numeric role throws NumberFormatException.
         */
        @Override
        public void editsItem(BatchArchivesBean item) {
            MyApplication myApplication = (MyApplication) (getActivity().getApplication());
            String role = myApplication.getRole().trim();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            } else {
                batchArchivesEditDialog.setBean(item, getActivity());
                openEditDialog();
            }
        }

        /**
         * No role check here; the dialog is loaded with the item's modes before it is shown.
         */
        @Override
        public void operateItem(BatchArchivesBean item) {
            batchArchivesOperateDialog.loadModeList(item);
            openOperateDialog();
        }

        /**
         * Keeps the bean in deleteItem so deleteRspListener can remove it once the server
         * confirms. Tapping ok sends the delete, while tapping no only closes the dialog.
         */
        public void removeItem(final BatchArchivesBean bean) {
            this.deleteItem = bean;
            LayoutInflater inflater = ctx.getLayoutInflater();
            View view = inflater.inflate(R.layout.produce_operate_delete_dialog, null);
            final TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
            TextView noTextView = (TextView) view.findViewById(R.id.tv_no);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            final AlertDialog dialog = builder.create();
            okTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(bean);
                    dialog.dismiss();
                }
            });
            noTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setView(view);
            dialog.show();
        }

        /**
         * Replaces both the search bean and the adapter's whole list with the caller's values,
         * then sends the more-finished notification to the pull-down view.
         */
        public void getSearchResult(List<BatchArchivesBean> pigArchivesBeans, BatchArchivesBean bean) {
            this.bean = bean;
            adapter.batchArchives = pigArchivesBeans;
            adapter.notifyDataSetChanged();
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }

        @Override
        public void batchedEndItem(BatchArchivesBean item) {
            showbatchEndDialog(item);
        }

        /**
         * Reuses the delete confirmation layout with its title changed to the end-batch question;
         * tapping ok sends the end-batch request.
         */
        private void showbatchEndDialog(final BatchArchivesBean item) {
            LayoutInflater inflater = ctx.getLayoutInflater();
            View view = inflater.inflate(R.layout.produce_operate_delete_dialog, null);
            final TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
            TextView noTextView = (TextView) view.findViewById(R.id.tv_no);
            TextView titleEditText = (TextView) view.findViewById(R.id.tv_modify);
            titleEditText.setText(getResources().getString(R.string.is_batch_end));
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            final AlertDialog dialog = builder.create();
            okTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    batchedEnd(item);
                    dialog.dismiss();
                }
            });
            noTextView.setOnClickListener(new View.OnClickListener() {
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
