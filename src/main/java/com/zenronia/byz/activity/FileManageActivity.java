/*
 * Shows a paged, searchable list of archive records from a remote service, with delete and edit
 * actions on each row. The activity hosts one fragment, and that fragment's ViewHold holds all the
 * state and logic. ViewHold builds a two-element JSON array (request header, then a shared query
 * bean), posts it through NetRequestUtil, and reads the reply as a header at index 0 and a body at
 * index 1. A Handler then tells the pull-down list view that the load, refresh or load-more has
 * ended. Page number and load mode live in ViewHold fields that every request reads when its reply
 * arrives, so they must be set before search() is called.
 */
package com.zenronia.byz.activity;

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
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.adapter.FileManageAdapter;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BeanFileManageTab1;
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
 * Hosts the fragment and keeps a static reference to the current instance for code that needs the
 * running activity.
 */
public class FileManageActivity extends ActionBarActivity {

    /**
     * Stays null when the activity is recreated from saved state, because the fragment manager
     * restores the old fragment and no new one is made.
     */
    public BatcharchivesManageFragment fragment = null;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity.
     */
    public static FileManageActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Adding the fragment only on a fresh start avoids a second copy stacking in the container
        // after a configuration change.
        if (savedInstanceState == null) {
            fragment = new BatcharchivesManageFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        }

        instance = this;
    }

    /**
     * Static nested class, so the fragment manager can create it again on its own during state
     * restore.
     */
    public static class BatcharchivesManageFragment extends Fragment {

        public ViewHold viewHold;

        @Override
        public void onActivityCreated(
                @Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater,
                @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.activity_filemanageactivity, container, false);
            // ViewHold is rebuilt on every onCreateView, and its constructor starts the first
            // search right away.
            viewHold = new ViewHold(rootView, inflater);
            // Applies the translucent status bar styling to the inflated root view.
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;
        }

        /**
         * Handles button clicks, pull-down refresh and load-more, and the adapter's per-row delete
         * and edit callbacks, so all paging state stays in one object.
         */
        public class ViewHold implements View.OnClickListener,
                PullDownViewNoWithRefresh.OnPullDownListener,
                com.zenronia.byz.adapter.FileManageAdapter.BatchedEnd,
                com.zenronia.byz.adapter.FileManageAdapter.FarmUpdate {

            /**
             * Mode of the request in flight. It decides whether the reply replaces or appends list
             * data and which pull-down notification the handler sends.
             */
            public int current_did_state = WHAT_DID_LOAD_DATA;

            /**
             * Fixed page size sent with every search.
             */
            int pageSize = 10;
            /**
             * One-based page index. It goes up on load-more, goes back down if that load fails,
             * and returns to 1 on search or refresh.
             */
            int pageNum = 1;

            /**
             * One query bean reused by every search. makeSearchRequestBody overwrites its paging
             * and filter fields before each request.
             */
            BeanFileManageTab1 bean;

            PullDownViewNoWithRefresh mPullDownView;

            FileManageAdapter adapter;
            private static final int WHAT_DID_LOAD_DATA = 0;
            private static final int WHAT_DID_REFRESH = 1;
            private static final int WHAT_DID_MORE = 2;

            EditText edit_search;

            private ImageButton ib_back, ib_home;

            private ListView pulldownview;
            private TextView tv_search;

            private TextView tv_title;

            private List<BatchArchivesBean> archivesBeans;

            private LinearLayout dialogLayout;
            private ListView dialogListView;
            private PopupWindow popupWindow;// 标记弹出窗口
            ProgressDialog progressDialog;
            /**
             * Read once when ViewHold is built inside onCreateView, while the fragment is
             * attached, so it holds the hosting activity for later dialogs and toasts.
             */
            Activity ctx = getActivity();

            public ViewHold(View container, LayoutInflater inflater) {
                initView(container, inflater);
            }

            /**
             * Binds the views, wires the adapter callbacks, and fires the first page request. The
             * adapter must exist before that request, since the reply writes into it.
             */
            void initView(View container, LayoutInflater inflater) {
                bean = new BeanFileManageTab1();
                tv_title = (TextView) container.findViewById(R.id.tv_title);
                tv_title.setText("档案管理");
                ib_back = (ImageButton) container.findViewById(R.id.ib_back);
                ib_home = (ImageButton) container.findViewById(R.id.ib_home);
                ib_back.setOnClickListener(this);
                ib_home.setOnClickListener(this);

                ib_home.setImageDrawable(getResources().getDrawable(
                        R.drawable.add_bg));
                tv_search = (TextView) container
                        .findViewById(R.id.tv_search);
                tv_search.setOnClickListener(this);

                archivesBeans = new ArrayList<>();
                edit_search = (EditText) container
                        .findViewById(R.id.edit_search);
                mPullDownView = (PullDownViewNoWithRefresh) container
                        .findViewById(R.id.pulldownview);
                // The adapter reports row delete and edit actions back through the BatchedEnd and
                // FarmUpdate callbacks registered here.
                adapter = new FileManageAdapter(getActivity());
                adapter.setBatchedEnd(this);
                adapter.setfarmUpdate(this);
                pulldownview = mPullDownView.getListView();
                pulldownview.setAdapter(adapter);

                mPullDownView.setOnPullDownListener(this);
                ib_home.setImageDrawable(getResources().getDrawable(
                        R.drawable.add_bg));
                mPullDownView.enableAutoFetchMore(true, 1);
                ib_back.setOnClickListener(this);
                ib_home.setOnClickListener(this);
                // .初始化
                search(makeSearchRequestBody());

                pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int arg2, long arg3) {
                    }
                });
            }

            /* 初始化用户搜索操作 */

            void initSearch() {

                // A user-started search goes back to page 1 in load mode, so the reply replaces
                // the whole list and does not append to it.
                pageNum = 1;
                current_did_state = WHAT_DID_LOAD_DATA;
                search(makeSearchRequestBody());

            }

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                // The bundle is filled only in the add-button branch. The other branches ignore
                // it.
                switch (v.getId()) {

                case R.id.tv_search:
                    initSearch();
                    break;

                case R.id.ib_back:
                    getActivity().finish();
                    break;

                case R.id.ib_home:

                    // Opens the add screen with mode 22. farmUpdate opens the same screen with
                    // mode 11.
                    bundle.putInt("mode", 22);
                    ActivityJumpUtil.jumpToTargetUI(getActivity(),
                            FileManageAddActivity.class, bundle);
                    break;

                }

            }

            /**
             * Shows a toast as a side effect when offline, so callers only need to check the
             * result.
             */
            boolean isOnLine() {
                boolean isOnline = NetworkUtil.checkNetConn(getActivity());
                if (!isOnline) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                }
                return isOnline;
            }

            /**
             * Needs ctx to be an attached activity, because it reads a string resource from it.
             */
            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx, "",
                        ctx.getResources().getString(R.string.loading));
            }

            /**
             * Must follow showProgress. progressDialog is null until showProgress has run once.
             */
            private void stopProgress() {
                progressDialog.cancel();
            }

            // 请求
            void search(BeanFileManageTab1 pigArchivesBean) {
                // Offline searches still go through onSearchFailed, so the pull-down view is told
                // the load ended and does not keep spinning.
                if (!isOnLine()) {
                    onSearchFailed();
                    return;
                }
                // The body is built from the field bean, which makeSearchRequestBody has just
                // filled with the current page and filter.
                NetRequestUtil
                        .makeJSONArrayHttpRequest(
                                "http://api.example:9999/control//developPigpen/selectPigpenList",
                                makeSearchRequestData(bean),
                                searchRspListener, searchErrorListener,
                                getActivity());
            }

            /**
             * Undoes the page increment of a failed load-more, so the next try asks for the same
             * page again. For example, pageNum 3 goes to 4 in onMore, and a failure brings it back
             * to 3.
             */
            private void onSearchFailed() {
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum = pageNum - 1;
                }
                // Signals completion with the current mode so the matching notify call ends the
                // pull-down animation.
                mUIHandler.sendEmptyMessage(current_did_state);
            }

            // 响应处理
            void handleRsp(JSONObject bodyJsonObject) {
                // Nothing happens for a null body. An empty JSONObject has no "data" array, so
                // getJSONArray throws, the error is caught, and a null list is passed on.
                if (bodyJsonObject != null) {
                    List<BeanFileManageTab1> pigpenList = null;
                    Type type = new TypeToken<List<BeanFileManageTab1>>() {
                    }.getType();
                    try {
                        // Gson maps the "data" array into row beans through the TypeToken. Any
                        // parse error leaves pigpenList null.
                        pigpenList = new Gson().fromJson(
                                bodyJsonObject.getJSONArray("data").toString(),
                                type);
                    } catch (JsonSyntaxException | JSONException e) {
                        e.printStackTrace();
                    }
                    // Only load-more appends. Both initial load and refresh clear the old rows
                    // first.
                    boolean isclear = current_did_state == WHAT_DID_MORE ? false
                            : true;
                    adapter.addDatas(pigpenList, isclear);
                }
            }

            /**
             * Handles search replies. Element 0 is the header and element 1 the body, and the
             * pull-down view is notified after every non-null reply, whatever the header code.
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (response != null) {
                        JSONObject headJsonObject = null;
                        JSONArray jsonArray = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            // Re-parses the response text into a new array before reading the
                            // header object at index 0.
                            jsonArray = new JSONArray(response.toString());
                            headJsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The header object is turned into ResponceHeader, whose code and
                        // description pick the branch below.
                        ResponceHeader responceHeader = new Gson().fromJson(
                                headJsonObject.toString(), ResponceHeader.class);

                        // Code "0000" renders the body. An empty code with the given no-data
                        // description goes through handleRsp with an empty object. Any other
                        // header only shows its description as a toast.
                        if (responceHeader.getRspCode().equals("0000")) {
                            handleRsp(jsonArray.optJSONObject(1));

                        } else if (responceHeader.getRspCode().equals("")
                                && responceHeader.getRspDesc().equals("查询无数据")) {
                            handleRsp(new JSONObject());
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Sent even after a toast-only reply, so the list's loading state always
                        // ends.
                        mUIHandler.sendEmptyMessage(current_did_state);
                    }
                }
            };

            /**
             * Error handler used by delete requests. It reports the Volley error and leaves the
             * list state alone.
             */
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    HandleResponse.handleErroResponse(error, ctx);

                }// 网络失败处理
            };

            /**
             * Error handler used by search requests. It also rolls back paging and ends the
             * pull-down animation through onSearchFailed.
             */
            private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    HandleResponse.handleErroResponse(error, ctx);
                    onSearchFailed();
                }// 网络失败处理
            };

            // /-------------------------------------下拉处理--------------------------------
            /* 用于重新下拉刷新或加载时提交数据信息 */
            String makeSearchRequestData(BeanFileManageTab1 bean) {
                // Gson serializes the list as a JSON array: header first, query bean second.
                Collection<Object> collection = new ArrayList<>();
                collection.add(makeRequestHead());
                collection.add(bean);
                String str = new Gson().toJson(collection);
                return str;
            }

            /**
             * Only the imei comes from the application object. The other header fields are sent as
             * empty strings.
             */
            RequestHeader makeRequestHead() {
                RequestHeader requestHeader = new RequestHeader();
                requestHeader.imei = ((MyApplication) ctx
                        .getApplicationContext()).getImei();
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

            // /-------------------------------------删除处理--------------------------------
            /* 删除请求提交的数据 */
            String makeDeleteRequestData(BeanFileManageTab1 bean) {
                // Same two-element layout as the search payload, but with the row bean being
                // deleted in place of the query bean.
                Collection<Object> collection = new ArrayList<>();
                collection.add(makeRequestHead());
                collection.add(bean);
                String str = new Gson().toJson(collection);
                return str;
            }

            // 搜索请求
            BeanFileManageTab1 makeSearchRequestBody() {
                // Writes the current user, page number, page size and trimmed search text into the
                // shared bean. It must be called again after any paging change so the request
                // carries the new values.
                bean.setOPERID(CommonConfigs.USER_ID);
                bean.setPAGENUM(pageNum);
                bean.setPAGESIZE(pageSize);
                // The trimmed text of the search box becomes the SERINO filter. An empty box sends
                // an empty filter.
                String sERINO = edit_search.getText().toString().trim();
                bean.setSERINO(sERINO);
                return bean;
            }

            /**
             * Resets to page 1 in load mode, so the list is replaced. deleteRspListener also calls
             * this to reload after a delete.
             */
            public void onRefresh() {
                current_did_state = WHAT_DID_LOAD_DATA;
                pageNum = 1;
                search(makeSearchRequestBody());
            }

            // 加载更多
            @Override
            public void onMore() {
                // Sets the mode and increments the page before building the body, so the request
                // asks for the next page and the reply is appended.
                current_did_state = WHAT_DID_MORE;
                pageNum = pageNum + 1;
                search(makeSearchRequestBody());
            }

            // 删除
            void deletePigpen(BeanFileManageTab1 item) {
                // When offline, the toast from isOnLine is the only feedback, and no request is
                // sent.
                if (!isOnLine()) {
                    return;
                }
                // Delete replies go to deleteRspListener, and failures go to errorListener, which
                // leaves paging untouched.
                NetRequestUtil
                        .makeJSONArrayHttpRequest(
                                "http://api.example:9999/control//developPigpen/deletePigpen",
                                makeDeleteRequestData(item),
                                deleteRspListener, errorListener,
                                ctx);
            }

            // 删除
            @Override
            public void batchedEndItem(BeanFileManageTab1 item) {
                // The role string is read and trimmed, but the permission check below compares
                // only the row's OPERID with CommonConfigs.USER_ID.
                MyApplication myApplication = (MyApplication) getActivity()
                        .getApplication();
                myApplication.getRole().trim();// 获取角色

                // Only rows whose OPERID equals the current user id get the delete dialog. All
                // other rows show a permission toast.
                if (item.getOPERID().equals(CommonConfigs.USER_ID)) {
                    showDeleteDialog(item);
                } else {
                    ToastUtil.showToast(getActivity(), "暂无此权限");
                }
            }

            /* 删除确认对话框 */
            private void showDeleteDialog(final BeanFileManageTab1 item) {

                // Inflates a custom layout with confirm and cancel texts and sets it as the body
                // of a plain AlertDialog.
                View view = ctx.getLayoutInflater().inflate(
                        R.layout.produce_operate_delete_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                // The dialog is made before the listeners so both click handlers can close it.
                final AlertDialog dialog = builder.create();
                TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
                View.OnClickListener okistener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the delete request, then closes the dialog without waiting for the
                        // reply.
                        deletePigpen(item);
                        dialog.dismiss();
                    }
                };
                okTextView.setOnClickListener(okistener);
                TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
                View.OnClickListener nolistener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                };
                noEditText.setOnClickListener(nolistener);
                TextView tv_edit = (TextView) view
                        .findViewById(R.id.tv_modify);
                tv_edit.setText("是否删除?");
                dialog.setView(view);
                dialog.show();
            }

            /* 删除响应处理 */
            private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Parses the header the same way the search listener does. Only the header
                    // decides the outcome, and the body is not read.
                    if (response != null) {
                        JSONObject headJsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            JSONArray jsonArray = new JSONArray(
                                    response.toString());
                            headJsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader responceHeader = new Gson().fromJson(
                                headJsonObject.toString(), ResponceHeader.class);
                        // Both branches show the header description as a toast. Only code "0000"
                        // goes on to reload the list.
                        if (responceHeader.getRspCode().equals("0000")) {
                            Toast.makeText(ctx, responceHeader.getRspDesc(),
                                    Toast.LENGTH_SHORT).show();
                            // Skips the reload if the fragment has been detached while the request
                            // was pending, since onRefresh calls getActivity.
                            if (getActivity() == null) {
                                return;
                            }
                            onRefresh();
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

            // 响应处理handler

            private Handler mUIHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // msg.what carries the load mode that was current when the request finished,
                    // and it chooses which completion callback the pull-down view gets.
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
                    default:
                        break;
                    }
                };
            };

            // 修改
            @Override
            public void farmUpdate(BeanFileManageTab1 item) {
                // Uses the same owner check as delete: only rows whose OPERID matches the current
                // user can be edited.
                MyApplication myApplication = (MyApplication) getActivity()
                        .getApplication();
                myApplication.getRole().trim();// 获取角色

                if (item.getOPERID().equals(CommonConfigs.USER_ID)) {
                    Bundle bundle = new Bundle();
                    // Mode 11 plus the row's serial number and farm abbreviation are passed to the
                    // add screen.
                    bundle.putInt("mode", 11);
                    bundle.putString("serino", item.getSERINO());
                    bundle.putString("farmname", item.getPIGFARM_ABBR());
                    ActivityJumpUtil.jumpToTargetUI(getActivity(),
                            FileManageAddActivity.class, bundle);

                } else {
                    ToastUtil.showToast(getActivity(), "暂无此权限");
                }

            }
        }
    }

    /**
     * Ends the page-view statistics session that onResume started.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "档案管理(片区)");
    }

    /**
     * Starts the page-view statistics session under the same page name onPause uses, so the two
     * calls pair up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "档案管理(片区)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a newer instance has already replaced the static reference, it is left as it is.
        if (instance == this) {
            instance = null;
        }
    }

}
