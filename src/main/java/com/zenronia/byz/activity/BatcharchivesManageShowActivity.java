/*
 * Shows a paged list of pig batch archives plus a horizontal strip of category counts, with text
 * or QR-code search and an action that ends a batch. The activity only hosts a fragment, and the
 * fragment builds a ViewHold that owns every view, request and listener. On creation ViewHold
 * fires one list query and one count query; later queries come from pull-to-load-more, from text
 * changes in the search box, or from a batch end succeeding. Each request is a JSON array of
 * header then body, and each reply is read the same way. The paging fields current_did_state and
 * curentPage are shared by the refresh, load-more and failure paths and by mUIHandler, which tells
 * the pull-down view which kind of load has finished.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BatcharchivesManageAdapter;
import com.zenronia.byz.adapter.PigRecycleViewAdapter;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BatchArchivesListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a single BatcharchivesManageFragment in R.id.container and relays the scanner result back
 * to it.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BatcharchivesManageShowActivity extends ActionBarActivity {
    /**
     * Static handle to the live activity; onDestroy clears it only when it still points at this
     * instance, so a newer instance created before the old one is destroyed keeps its handle.
     */
    public static BatcharchivesManageShowActivity instance = null;
    /**
     * The fragment that onActivityResult forwards scan results to; it must be set before any
     * result arrives.
     */
    public BatcharchivesManageFragment fragment = null;

    /**
     * On a fresh start the fragment is created and added; after recreation the manager has already
     * restored it, so it is looked up instead of being added a second time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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

    /**
     * Ends the page-view measurement started in onResume, using the same page label so the two
     * calls pair up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //商品猪统计（页面end）
        StatService.onPageEnd(this, "商品猪档案主页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //商品猪统计（页面start）
        StatService.onPageStart(this, "商品猪档案主页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Request code 1 matches the code ViewHold uses to start the capture screen through this
     * activity, so the scan result arrives here rather than in the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 二维码扫码
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // Writing the scan text into the search box fires its TextWatcher, which
                    // schedules a new search one second later.
                    fragment.viewHold.setScan(bundle.getString("result"));
                }
                break;
        }
    }

    /**
     * Holds no state of its own beyond viewHold, which exists only after onCreateView has run.
     */
    public static class BatcharchivesManageFragment extends Fragment {
        public ViewHold viewHold;

        public BatcharchivesManageFragment() {
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A new ViewHold is built on every view creation, and its constructor starts the
            // network queries at once.
            View rootView = inflater.inflate(
                    R.layout.fragment_batcharchivesmanage, container, false);
            viewHold = new ViewHold(rootView, inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;
        }

        /**
         * Acts as click listener, pull-down listener and batch-end callback for the list adapter,
         * keeping all screen state in its fields.
         */
        public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener, BatcharchivesManageAdapter.BatchedEnd {
            ImageButton ib_home;
            //扫码
            private ImageView ib_sacn;
            ImageButton ib_back;
            EditText edit_search;
            PullDownViewNoWithRefresh mPullDownView;
            private ListView pulldownview;
            TextView tv_title;
            BatcharchivesManageAdapter adapter;
            /**
             * Captured when the ViewHold is constructed, which happens inside onCreateView, so it
             * is the host activity at that moment.
             */
            Activity ctx = getActivity();
            /**
             * Single request bean reused by every query; makeSearchRequestBody overwrites its
             * fields before each send, and the delayed search replaces it with a fresh one.
             */
            BatchArchivesBean bean = new BatchArchivesBean();
            private List<BatchArchivesBean> archivesBeans;
            private RecyclerView gridView;
            private PigRecycleViewAdapter listAdapter;
            //当前加载状态（加载、刷新或更多）
            public int current_did_state = WHAT_DID_LOAD_DATA;
            //当前页大小
            int curentPage = 1;
            //返回数据大小
            int pageNum = 10;
            /**
             * Compared against the current time in searchhhandler; it is read there and not
             * written anywhere in ViewHold.
             */
            private long mill;
            private final static int WHAT_DID_LOAD_DATA = 0;
            private final static int WHAT_DID_REFRESH = 1;
            private final static int WHAT_DID_MORE = 2;
            private PopupWindow popupWindow;
            private ListView dialogListView;
            private LinearLayout dialogLayout;
            private String[] type_name = {"总数", "哺乳数", "保育数", "育肥数","残次数","后备数"};
            ProgressDialog progressDialog;
            private HorizontalScrollView scrollview;
            private String regnm = "";
            private String regnm_flg = "0";
            /**
             * Batch number passed in by the launching screen; it seeds both the request bean and
             * the search box.
             */
            private String bthno="";

            /**
             * The bean gets its batch number before initView, because initView sends the first
             * queries straight away.
             */
            public ViewHold(View view, LayoutInflater inflater) {
                bthno = getActivity().getIntent().getStringExtra("bthno");
                bean.setBthno(bthno);
                initView(view, inflater);
            }

            /**
             * Called by the activity with the scanned text; the search box's watcher then triggers
             * the search.
             */
            public void setScan(String str) {
                edit_search.setText(str);
            }

            /**
             * Wires views and listeners, then sends the first list and count queries with page 1
             * and size 10.
             */
            void initView(View view, LayoutInflater inflater) {
                ib_sacn = (ImageView) view.findViewById(R.id.ib_sacn);
                ib_sacn.setOnClickListener(this);
                archivesBeans = new ArrayList<>();
                gridView = (RecyclerView) view.findViewById(R.id.grid);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_title.setText("商品猪管理");
                ib_back = (ImageButton) view.findViewById(R.id.ib_back);
                ib_home = (ImageButton) view.findViewById(R.id.ib_home);
                edit_search = (EditText) view.findViewById(R.id.edit_search);
                // The text is set before searchListener is attached, so filling in the batch
                // number does not itself schedule a search.
                edit_search.setText(bthno);
                mPullDownView = (PullDownViewNoWithRefresh) view.findViewById(R.id.pulldownview);
                adapter = new BatcharchivesManageAdapter(getActivity());
                adapter.setBatchedEnd(this);
                pulldownview = mPullDownView.getListView();
                pulldownview.setAdapter(adapter);
                mPullDownView.setOnPullDownListener(this);
                ib_home.setImageDrawable(getResources().getDrawable(R.drawable.add_bg));
                // Lets the pull-down view call onMore automatically when the list reaches its end.
                mPullDownView.enableAutoFetchMore(true, 1);
                ib_back.setOnClickListener(this);
                ib_home.setOnClickListener(this);
                edit_search.setOnClickListener(this);
                // Both queries go out in parallel; the list reply updates the adapter and the pull
                // view, while the count reply only rebuilds the category strip.
                search(makeSearchRequestBody(curentPage, pageNum));
                searchPigSum(makeSearchRequestBody(curentPage, pageNum));
                pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rows whose batch number is the empty string are not opened.
                        String bthNo = adapter.pigArchives.get(position).getBthno();
                        if (!"".equals(bthNo)) {
                            Intent intent = new Intent(getActivity(), BatcharchivesShowActivity.class);
                            intent.putExtra("bthno", bthNo);
                            startActivity(intent);
                        }
                    }
                });
                searchListener();
            }

            /**
             * Every text change posts its own delayed searchhhandler; nothing cancels an earlier
             * post, so each run checks the activity is still attached.
             */
            private void searchListener() {
                edit_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count,
                            int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // A Handler created on the UI thread, so the delayed search runs there and
                        // may touch the views.
                        Handler handler = new Handler();
                        handler.postDelayed(new searchhhandler(), 1000);
                    }
                });
            }

            /**
             * edit_search is also registered here but has no case, so clicks on it fall through to
             * default and do nothing.
             */
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                    case R.id.ib_home:
                        MyApplication myApplication = (MyApplication) getActivity().getApplication();
                        String role = myApplication.getRole().trim();
                        // The role string must hold an integer, since parseInt throws on anything
                        // else; visitors get a toast instead of the add screen.
                        if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                            ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
                        } else {
                            Intent intent = new Intent(getActivity(), BatcharchivesManageAddActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.ib_sacn:
                        Intent intent = new Intent();
                        intent.setClass(ctx, MipcaActivityCapture.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Started from the activity, not the fragment, so the result with code 1
                        // lands in the activity's onActivityResult.
                        ctx.startActivityForResult(intent, 1);
                        break;
                    default:
                        break;
                }

            }

            /**
             * Rebuilds the category strip from the count reply: each element supplies a count and
             * a comma-separated statePrest pair.
             */
            private void setGridView(JSONArray array) {
                archivesBeans.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject js = array.optJSONObject(i);
                    // The pair is split on commas: for "a,b", pk_vtype becomes "a" and pk_pk_vtype
                    // becomes "b"; a value without a comma has no index 1 and throws.
                    String[] pk_pk_vtype=js.optString("statePrest").split(",");
                    BatchArchivesBean archivesBean = new BatchArchivesBean();
                    archivesBean.setPk_vtype(pk_pk_vtype[0]);
                    archivesBean.setIncnt(js.optString("cnt"));
                    archivesBean.setPk_pk_vtype(pk_pk_vtype[1]);
                    archivesBeans.add(archivesBean);
                }
                // A fresh adapter and layout manager are made on each call, so a repeated count
                // reply replaces the strip instead of adding to it.
                listAdapter=new PigRecycleViewAdapter(getActivity());
                listAdapter.addDatas(archivesBeans, true);
                LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                gridView.setLayoutManager(layoutManager);
                gridView.setAdapter(listAdapter);
                listAdapter.setOnClick(new PigRecycleViewAdapter.onClick() {
                    @Override
                    public void setonclick(int position) {
                         // Position 0 opens nothing and asks the user to choose another category;
                         // other positions open the detail screen for that category.
                         if(position==0){
                            ToastUtil.showToast(getActivity(),"请选择其他类别！");
                        }else {
                             Intent intent=new Intent(getActivity(),BatchsManageDetailActivity.class);
                             // The start and end times are forwarded only when the launching
                             // intent carried extras.
                             Bundle bundle=getActivity().getIntent().getExtras();
                             if(bundle!=null){
                                 intent.putExtra("starttime",bundle.getString("starttime"));
                                 intent.putExtra("endtime",bundle.getString("endtime"));
                             }
                             intent.putExtra("pk_pk_vtype",
                                     archivesBeans.get(position).getPk_pk_vtype());
                             startActivity(intent);
                        }
                    }
                });
            }

            /**
             * Shows a toast and returns false when there is no connection, letting callers stop
             * before sending.
             */
            boolean isOnLine() {
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }

            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            /**
             * Only valid after showProgress, because progressDialog is null until then.
             */
            private void stopProgress() {
                progressDialog.cancel();
            }

            /**
             * Undoes the page increment from onMore, for example page 3 back to 2, so the next
             * load-more asks for the same page again; the message then stops the pull view's
             * loading indicator.
             */
            private void onSearchFailed() {
                if (current_did_state == WHAT_DID_MORE) {
                    --curentPage;
                }
                mUIHandler.sendEmptyMessage(current_did_state);
            }

            /**
             * The bean parameter is not read; the request serializes the field bean, which the
             * caller's makeSearchRequestBody has just filled and returned.
             */
            void search(BatchArchivesBean bean) {
                if (!isOnLine()) {
                    onSearchFailed();
                    return;
                }
                // Replies go to searchRspListener; transport errors go to searchErrorListener,
                // which also rolls back paging.
                NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectBatch",
                        makeSearchRequestData(this.bean), searchRspListener, searchErrorListener,
                        getActivity());
            }

            /**
             * When offline this returns without a toast-driven rollback, since the count query
             * does not touch paging state.
             */
            void searchPigSum(BatchArchivesBean bean) {
                if (!isOnLine()) {
                    return;
                }
                NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/selectByPigBatchSum",
                        makeSearchRequestData(this.bean), searchPigSumRspListener, errorListener,
                        getActivity());
            }

            /**
             * Replies are parsed with Gson into BatchArchivesListRsp; a null object is ignored and
             * leaves the list unchanged.
             */
            void handleRsp(JSONObject responseJson) {
                if (null == responseJson)
                    return;
                BatchArchivesListRsp rsp = new Gson()
                        .fromJson(responseJson.toString(), BatchArchivesListRsp.class);

                // 加载更多时追加，其余情况清空后重新填充
                boolean flag = true;
                // Load and refresh replace the adapter's rows, while load-more appends the new
                // page to them.
                switch (current_did_state) {
                    case WHAT_DID_LOAD_DATA:
                    case WHAT_DID_REFRESH:
                        flag = true;
                        break;
                    case WHAT_DID_MORE:
                        flag = false;
                        break;
                }
                adapter.addDatas(rsp.batchArchivesList, flag);
            }

            /**
             * Element 0 of the reply is the header and element 1 the body, matching the order
             * built in makeSearchRequestData.
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {
                    if (response == null)
                        return;
                    JSONObject headJsonObject = null;
                    JSONArray jsonArray = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        // The reply is re-parsed from its string form; if parsing fails,
                        // headJsonObject stays null.
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader header = new Gson()
                            .fromJson(headJsonObject.toString(), ResponceHeader.class);
                    // "0000" marks success, and only then is the body handed to handleRsp.
                    if (header.getRspCode().equals("0000")) {
                        handleRsp(jsonArray.optJSONObject(1));
                    } else {
                        // An empty code with the no-data description is treated as success with an
                        // empty body, not shown as an error.
                        if (header.getRspCode().equals("") && header.getRspDesc().equals("查询无数据")) {
                            handleRsp(new JSONObject());
                        } else {
                            Toast.makeText(ViewHold.this.ctx, header.getRspDesc(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    // Sent after success and failure alike so the pull view stops its indicator;
                    // only a null reply returns before this.
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            };
            /**
             * Returns early when the fragment is detached, because setGridView needs the activity
             * for its adapter and intents.
             */
            private Response.Listener<JSONArray> searchPigSumRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (response == null || getActivity() == null)
                        return;
                    JSONObject headJsonObject = null;
                    JSONArray jsonArray = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader header = new Gson()
                            .fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (header.getRspCode().equals("0000")) {
                        JSONObject body = jsonArray.optJSONObject(1);
                        // The counts sit under "data" in the body; a missing body or array leaves
                        // the current strip as it is.
                        JSONArray array = body == null ? null : body.optJSONArray("data");
                        if (array != null) {
                            setGridView(array);
                        }
                    }
                }
            };
            /**
             * Shared by the count query and the batch-end request; it only reports the error and
             * does not touch paging.
             */
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    HandleResponse.handleErroResponse(error, ViewHold.this.ctx);

                }
            };
            /**
             * Used only for list queries, so a failed load-more also has its page rolled back.
             */
            private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    HandleResponse.handleErroResponse(error, ViewHold.this.ctx);
                    onSearchFailed();
                }
            };
            /**
             * Built on the UI thread while ViewHold is constructed, so notify calls always run
             * there whatever thread posts the message.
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
            };

            /**
             * Builds the JSON array [header, bean], the order the server's reply also follows.
             */
            String makeSearchRequestData(BatchArchivesBean bean) {
                Collection<Object> paramas = new ArrayList<Object>();
                paramas.add(makeRequestHead());
                paramas.add(bean);
                return new Gson().toJson(paramas);
            }

            /**
             * Only the device IMEI is filled in; the other header fields are sent as empty
             * strings.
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
             * Same [header, bean] layout as the search request, used for the batch-end call.
             */
            String makebatchEndRequestData(BatchArchivesBean bean) {
                Collection<Object> paramas = new ArrayList<Object>();
                paramas.add(makeRequestHead());
                paramas.add(bean);
                return new Gson().toJson(paramas);
            }

            /**
             * Mutates and returns the shared bean, so the caller and the field refer to the same
             * object.
             */
            BatchArchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
                Bundle b=getActivity().getIntent().getExtras();
                if(b!=null){
                    // Time range filters come from the launching intent and are reapplied on every
                    // request.
                    bean.setStart_time(b.getString("starttime"));
                    bean.setEnd_time(b.getString("endtime"));
                }
                bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
                bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
                // The page index goes into page_size and the count into page_num: after one
                // onMore, page_size is 2 and page_num is 10.
                bean.setPage_size(curentPage);
                bean.setPage_num(pageNum);
                bean.setRegnm_flg(regnm_flg);
                // The current search box text is read on every request, so paging keeps the active
                // filter.
                regnm = edit_search.getText().toString().trim();
                bean.setRegnm(regnm);
                return bean;
            }

            /**
             * Resets to page 1 in the load state, so the reply replaces the rows and notifyDidLoad
             * is called.
             */
            public void onRefresh() {
                current_did_state = WHAT_DID_LOAD_DATA;
                curentPage = 1;
                search(makeSearchRequestBody(curentPage, pageNum));
            }

            /**
             * Advances the page before sending; if the request fails, onSearchFailed steps it
             * back.
             */
            @Override
            public void onMore() {
                current_did_state = WHAT_DID_MORE;
                ++curentPage;
                search(makeSearchRequestBody(curentPage, pageNum));
            }

            /**
             * Swaps in an already-fetched list and request bean without a network call, resets
             * paging to page 1, and sends the load-more message to end that indicator.
             */
            public void getSearchResult(List<BatchArchivesBean> batchArchivesBeen,
                                                 BatchArchivesBean bean) {
                this.bean = bean;
                curentPage = 1;
                adapter.pigArchives = batchArchivesBeen;
                adapter.notifyDataSetChanged();
                mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
            }

            /*
            批次结束
             */
            void batchedEnd(BatchArchivesBean batchArchivesBean) {
                // The user id is stamped onto the item right before sending, and the success reply
                // triggers onRefresh.
                if (!isOnLine()) {
                    return;
                }
                batchArchivesBean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
                NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/updatePDBatch",
                        makebatchEndRequestData(batchArchivesBean), batchEndRspListener, errorListener,
                        ctx);
            }

            /**
             * 响应批次结束的监听接口
             *
             * @param item
             */
            @Override
            public void batchedEndItem(BatchArchivesBean item) {
                // Adapter callback for ending a batch; visitors are refused, everyone else must
                // confirm in a dialog first.
                MyApplication myApplication = (MyApplication) getActivity().getApplication();
                String role = myApplication.getRole().trim();
                if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                    ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
                } else {
                    showbatchEndDialog(item);
                }
            }

            /**
             * Reuses the delete-confirm layout, replacing its message with the end-batch question.
             */
            private void showbatchEndDialog(final BatchArchivesBean item) {
                View dialogView = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
                TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
                TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_no);
                TextView tv_modify = (TextView) dialogView.findViewById(R.id.tv_modify);
                tv_modify.setText(getResources().getString(R.string.is_batch_end));
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                final AlertDialog dialog = builder.create();
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button sends the request; cancelling just closes the
                        // dialog.
                        batchedEnd(item);
                        dialog.dismiss();
                    }
                });
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setView(dialogView);
                dialog.show();
            }

            /**
             * Shows the server's description on success and failure; only success reloads the list
             * from page 1.
             */
            private Response.Listener<JSONArray> batchEndRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (response == null)
                        return;
                    JSONObject headJsonObject = null;
                    JSONArray jsonArray = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader header = new Gson()
                            .fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (header.getRspCode().equals("0000")) {
                        Toast.makeText(ViewHold.this.ctx, header.getRspDesc(), Toast.LENGTH_SHORT)
                                .show();
                        // The toast uses the captured ctx, but onRefresh needs the fragment
                        // attached, so a detached fragment stops here.
                        if (getActivity() == null) {
                            return;
                        }
                        onRefresh();
                    } else {
                        Toast.makeText(ViewHold.this.ctx, header.getRspDesc(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            };


            // 输入变化后延迟执行的搜索
            class searchhhandler implements Runnable {
                /**
                 * Skips the search if the fragment is detached by the time the one-second delay
                 * ends.
                 */
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    // mill is never updated, so the difference is the full current time and this
                    // check passes on each run.
                    if ((System.currentTimeMillis() - mill) >= 1000) {
                        // A fresh bean drops the batch number set in the constructor, so searches
                        // typed by the user are no longer limited to the launching batch.
                        bean = new BatchArchivesBean();
                        current_did_state = WHAT_DID_LOAD_DATA;
                        curentPage = 1;
                        regnm = edit_search.getText().toString().trim();
                        bean.setRegnm(regnm);
                        search(makeSearchRequestBody(curentPage, pageNum));
                    }
                }
            }
        }

    }
}
