/*
 * Lists breeding-pig archive records in a paged, pull-to-load list, with a row of pen tabs built
 * from per-pen counts and a search box. The activity hosts one fragment, and the fragment's
 * ViewHold owns all the views, the shared query bean and the paging state. Each query is a
 * [header, bean] JSON pair, sent either to the HTTP service through Volley or, in offline mode, to
 * the local database helper. Both paths feed handleRsp, then mUIHandler, which ends the list's
 * loading state that matches current_did_state. Choosing a tab, a debounced text search or
 * scrolling to the bottom changes the bean and page number and runs the query again.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.PigmanageAdapter;
import com.zenronia.byz.dialog.CheckPigtypeDialog;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_ARCHIVESMANAGE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.PigArchivesListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PigarchivesManageDetailActivity extends ActionBarActivity {

    public PigarchivesManageFragment fragment = null;
    /**
     * Static handle to the most recently created activity; onDestroy clears it only when it still
     * points to the instance being destroyed.
     */
    public static PigarchivesManageDetailActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A fresh start adds a new fragment, while a recreated activity takes back the fragment
        // the manager restored, so that fragment is never added twice.
        if (savedInstanceState == null) {
            fragment = new PigarchivesManageFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        } else {
            fragment = (PigarchivesManageFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // Set after the fragment is in place, so code reaching instance can also reach fragment.
        instance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name string here must match the one passed to onPageStart so the statistics
        // service pairs the start and end events.
        StatService.onPageEnd(this, "种猪档案-舍栏明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "种猪档案-舍栏明细");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced instance, and that one must not be cleared.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 equals Activity.RESULT_FIRST_USER, which the scan button uses when it
        // starts the capture screen.
        switch (requestCode) {
            // 处理二维码扫描结果
            case 1:
                if (resultCode == RESULT_OK) {
                    // 处理扫描结果（在界面上显示）
                    Bundle bundle = data.getExtras();
                    // Writing the scanned text into the search box fires its TextWatcher, so a
                    // scan starts the same debounced search as typing.
                    fragment.viewHold.setScan(bundle.getString("result"));
                }
                break;
        }
    }

    public static class PigarchivesManageFragment extends Fragment {

        public ViewHold viewHold;

        public PigarchivesManageFragment() {
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_pigarchivesmanagedetail,
                    container, false);
            // ViewHold is built here, once the layout exists, because its constructor looks up
            // views and starts the first queries straight away.
            viewHold = new ViewHold(rootView, inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;
        }

        /**
         * Holds every view and all query state for the fragment, and serves as its click listener
         * and as the pull-down list's load-more listener.
         */
        public class ViewHold implements android.view.View.OnClickListener,
                PullDownViewNoWithRefresh.OnPullDownListener {
            private List<BatchArchivesBean> batchArchivesBeans;
            PigmanageAdapter adapter;
            private BYZ_ARCHIVESMANAGE_OP op;
            /**
             * Query bean shared by all requests: makeSearchRequestBody fills it in place and
             * returns it, and a tab switch or a text search replaces it with a new one so older
             * filters are dropped.
             */
            PigArchivesBean bean;
            /**
             * The popup menu lists these in this order, and showMorePopupWindow branches on a
             * tapped item's position in this array.
             */
            private String[] more = {"添加种猪信息", "批量配种", "批量转舍", "批量销售"};

            private long mill;
            private String[] type_name = {"总数", "母猪数", "公猪数"};
            /**
             * Tells handleRsp whether to append or replace rows, and tells mUIHandler which
             * loading state of the list to end.
             */
            public int current_did_state = WHAT_DID_LOAD_DATA;
            // 加载类型：刚进入

            private static final int WHAT_DID_LOAD_DATA = 0;
            // 加载类型：刷新
            private static final int WHAT_DID_REFRESH = 1;
            // 加载类型：更多
            private static final int WHAT_DID_MORE = 2;
            /**
             * One-based page number; onMore raises it and onSearchFailed lowers it again if that
             * load-more request fails.
             */
            int curentPage = 1;
            int pageNum = 10;
            private String pk_regnm;
            ProgressDialog progressDialog;
            private PopupWindow popupWindow;
            private LinearLayout dialogLayout;
            private ListView dialogListView;
            /**
             * "1" marks a query made for a pen tab and "0" one made from the search box; the
             * offline count listener builds tabs only while it is "1".
             */
            private String clFlg = "1";
            ImageButton ib_back;
            ImageButton ib_home;
            EditText edit_search;
            TextView tv_title;
            /**
             * Search text sent as the bean's cfarm; a tab switch resets it to empty.
             */
            private String cfarm = "";
            private String cfarm_flg = "0";
            private String channe123;
            private ImageView ib_sacn;
            private LinearLayout tab_layout; // 记录tableView
            private RadioGroup myRadioGroup;
            private List<BatchArchivesBean> archivesBeans;
            private HorizontalScrollView hs_activity_tabbar;
            /**
             * Left edge of the checked tab in pixels, used to scroll the tab bar.
             */
            private float mCurrentCheckedRadioLeft;
            PullDownViewNoWithRefresh mPullDownView;
            private ListView pulldownview;
            /**
             * Read when ViewHold is built in onCreateView, while the fragment is attached, so it
             * holds the host activity.
             */
            Activity ctx = PigarchivesManageFragment.this.getActivity();


            /**
             * Handles a list query answer, a JSON array whose element 0 is the header and element
             * 1 the body.
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (response != null) {
                        JSONArray jsonArray = null;
                        JSONObject headJsonObject = null;
                        JSONObject bodyJsonObject;
                        System.out.println("String str=" + response.toString());
                        try {
                            jsonArray = new JSONArray(response.toString());
                            headJsonObject = jsonArray.optJSONObject(0);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader responceHeader = new Gson().fromJson(
                                headJsonObject.toString(), ResponceHeader.class);
                        // On success the body is taken from element 1 and its rows go to the
                        // adapter.
                        if (responceHeader.getRspCode().equals("0000")) { // 查询成功
                            bodyJsonObject = jsonArray.optJSONObject(1);
                            handleRsp(bodyJsonObject);
                        } else if (responceHeader.getRspCode().equals("") && responceHeader.getRspDesc().equals("查询无数据")) {
                            // An empty code together with the matching description is treated as
                            // an empty result and passed on as an empty body object.
                            handleRsp(new JSONObject());
                        }
                        // Sent for every non-null response, whatever the code, so the list always
                        // leaves its loading state.
                        mUIHandler.sendEmptyMessage(current_did_state);
                    }
                }
            };
            /**
             * Handles the per-pen count answer, whose body carries the count rows under "datacl".
             */
            private Response.Listener<JSONArray> searchPigSumRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (response != null) {
                        JSONArray jsonArray = null;
                        JSONObject headJsonObject = null;
                        JSONObject bodyJsonObject;
                        System.out.println("String str=" + response.toString());
                        try {
                            jsonArray = new JSONArray(response.toString());
                            headJsonObject = jsonArray.optJSONObject(0);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader responceHeader = new Gson().fromJson(
                                headJsonObject.toString(), ResponceHeader.class);
                        if (responceHeader.getRspCode().equals("0000")) { // 查询成功
                            bodyJsonObject = jsonArray.optJSONObject(1);
                            JSONArray data = bodyJsonObject.optJSONArray("datacl");
                            // The count rows become the tab bar.
                            setGridView(data);
                        }
                    }
                }
            };
            private Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Count and menu errors are only reported; the list's loading state is not
                    // touched here.
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };
            // 更新UI
            private Handler mUIHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Built on the main thread in onCreateView, so each notify call runs on the UI
                    // thread even when it is sent from a callback; the message code picks which of
                    // the list's loading states to end.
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

            public ViewHold(View container, LayoutInflater inflater) {
                // The starting cfarm comes from the launching intent, but makeSearchRequestBody
                // later overwrites it with the cfarm field.
                Intent intent = PigarchivesManageFragment.this.getActivity().getIntent();
                String cfarm = intent.getStringExtra("cfarm");
                bean = new PigArchivesBean();
                bean.setCfarm(cfarm);
                // The database helper is created in both modes, though it is queried only while
                // the app is offline.
                op = new BYZ_ARCHIVESMANAGE_OP(DBManager.getInstance());
                initView(container, inflater);
            }

            public void setScan(String string) {
                edit_search.setText(string);
            }

            /**
             * Finds the views, wires the listeners and the adapter, and starts the first list
             * query and count query.
             */
            void initView(View container, LayoutInflater inflater) {
                ib_sacn = (ImageView) container.findViewById(R.id.ib_sacn);
                ib_sacn.setOnClickListener(this);
                tab_layout = (LinearLayout) container.findViewById(R.id.tab_layout);
                hs_activity_tabbar = (HorizontalScrollView) container.findViewById(R.id.hs_activity_tabbar);
                archivesBeans = new ArrayList<>();
                tv_title = (TextView) container.findViewById(R.id.tv_title);
                tv_title.setText("种猪管理");
                ib_back = (ImageButton) container.findViewById(R.id.ib_back);
                ib_home = (ImageButton) container.findViewById(R.id.ib_home);
                edit_search = (EditText) container.findViewById(R.id.edit_search);
                mPullDownView = (PullDownViewNoWithRefresh) container.findViewById(R.id.pulldownview);
                // The adapter is attached to the pull-down view's inner ListView, and item clicks
                // read rows back from adapter.pigArchives.
                adapter = new PigmanageAdapter(PigarchivesManageFragment.this.getActivity());
                pulldownview = mPullDownView.getListView();
                pulldownview.setAdapter(adapter);
                // The list calls onMore when it wants the next page.
                mPullDownView.setOnPullDownListener(this);
                //(true, 1) 滚动到底部时，自动显示更多。(false, 1)滚动默认不实现自动实现跟多
                mPullDownView.enableAutoFetchMore(true, 1);
                ib_home.setImageDrawable(PigarchivesManageFragment.this.getResources().getDrawable(R.drawable.add_bg));
                mPullDownView.enableAutoFetchMore(true, 1);//(true, 1) 滚动到底部时，自动显示更多。(false, 1)滚动默认不实现自动实现跟多
                ib_back.setOnClickListener(this);
                ib_home.setOnClickListener(this);
                edit_search.setOnClickListener(this);
                // The parent organisation id is read from the intent's "pk_regnm" extra and kept
                // on the bean for every later query.
                Intent intent = PigarchivesManageFragment.this.getActivity().getIntent();
                String pkFatherorg = intent.getStringExtra("pk_regnm");
                bean.setPkFatherorg(pkFatherorg);
                // Offline mode answers from the local database through listeners instead of
                // Volley, so the listeners are set before any query runs.
                if (MyApplication.getInstance().isOffline()) {
                    op.setSqlQueryListen(new SqlQueryService() {
                        @Override
                        public void SqlQuerySucess(String reponse) {
                            // The progress dialog shown before the first local query is closed on
                            // success and on failure alike.
                            stopProgress();
                            try {
                                // Local results arrive as a JSON string shaped like the server
                                // body, so they reuse handleRsp and the same UI notification.
                                JSONObject jsonObjectdata = new JSONObject(reponse);
                                handleRsp(jsonObjectdata);
                                mUIHandler.sendEmptyMessage(current_did_state);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void SqlQueryFail(String message) {
                            stopProgress();
                            ToastUtil.showToast(PigarchivesManageFragment.this.getActivity(), message);
                        }
                    });
                    // Local count results build the tab bar, but only while clFlg is still "1".
                    op.setSqlQuerysearchNumListen(new SqlQueryService() {
                        @Override
                        public void SqlQuerySucess(String reponse) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(reponse);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (clFlg.equals("1")) {
                                JSONArray data = jsonObject.optJSONArray("datacl");
                                setGridView(data);
                            }
                        }

                        @Override
                        public void SqlQueryFail(String message) {
                            ToastUtil.showToast(PigarchivesManageFragment.this.getActivity(), message);
                        }
                    });
                    // Both local queries are posted to run 100 ms later on this thread's looper,
                    // so they start after initView has returned.
                    showProgress();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            op.search(makeSearchRequestBody(curentPage, pageNum));
                            op.searchPigSum(makeSearchRequestBody(curentPage, pageNum));
                        }
                    }, 100);
                } else {
                    // Online, the list query and the count query are sent one after the other,
                    // each with its own listener.
                    search(makeSearchRequestBody(curentPage, pageNum));
                    searchPigSum(makeSearchRequestBody(curentPage, pageNum));
                }
                pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // The click position indexes the adapter's current rows.
                        String value = adapter.pigArchives.get(arg2).getCfarm();
                        String pk_tgsex = adapter.pigArchives.get(arg2).getPk_tgsex();
                        // A row with an empty cfarm opens nothing.
                        if (!"".equals(value)) {
                            // pk_tgsex "0" opens the sow detail screen and "1" the boar detail
                            // screen; any other value opens nothing.
                            if ("0".equals(pk_tgsex)) {
                                Intent intent = new Intent(PigarchivesManageFragment.this.getActivity(), PigarchivesSownShowActivity.class);
                                intent.putExtra("cfarm", value);
                                PigarchivesManageFragment.this.startActivity(intent);
                            } else if ("1".equals(pk_tgsex)) {
                                Intent intent = new Intent(PigarchivesManageFragment.this.getActivity(), PigarchivesBoarShowActivity.class);
                                intent.putExtra("cfarm", value);
                                PigarchivesManageFragment.this.startActivity(intent);
                            }
                        }
                    }
                });
                searchListener();
            }

            /**
             * Debounces typing in the search box: every text change posts a searchhhandler to run
             * one second later, and that runnable decides whether a search goes out.
             */
            private void searchListener() {
                edit_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Handler handler = new Handler();
                        // A new Handler is made for each change, so pending runnables are never
                        // cancelled; searchhhandler checks the elapsed time instead.
                        handler.postDelayed(new searchhhandler(), 1000);
                    }
                });
            }

            /**
             * Turns the count rows into tab beans and rebuilds the tabs.
             */
            private void setGridView(JSONArray data) {
                // Cleared first so rows from an earlier count answer are not kept.
                archivesBeans.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.optJSONObject(i);
                    // Each statePrest must hold at least two comma-separated parts, the label and
                    // the pen id.
                    String[] strings = jsonObject.optString("statePrest").split(",");
                    BatchArchivesBean archivesBean = new BatchArchivesBean();
                    // Example: statePrest "A,7" with cnt "12" gives the label "A", a line break,
                    // then "(12)", and the pen id "7".
                    archivesBean.setPk_vtype(strings[0] + "\n(" + jsonObject.optString("cnt") + ")");
                    archivesBean.setIncnt(jsonObject.optString("cnt"));
                    archivesBean.setPk_regnm(strings[1]);
                    archivesBeans.add(archivesBean);
                }
                initGroup(archivesBeans);
            }
            /**
             * Builds one radio button per count row inside a new horizontal RadioGroup, and checks
             * the first tab so its pen list loads.
             */
            private void initGroup(List<BatchArchivesBean> archivesBeans2) {
                // The counts may answer after the fragment is detached; the tabs are then not built.
                if (PigarchivesManageFragment.this.getActivity() == null) {
                    return;
                }
                myRadioGroup = new RadioGroup(PigarchivesManageFragment.this.getActivity());
                myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                myRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
                // The new group is added to tab_layout next to any group added earlier.
                tab_layout.addView(myRadioGroup);
                // Each tab is 90 dp wide with weight 17, and the loop index becomes its view id.
                for (int i = 0; i < archivesBeans2.size(); i++) {
                    String channel = archivesBeans2.get(i).getPk_vtype();
                    RadioButton radio = new RadioButton(PigarchivesManageFragment.this.getActivity());
                    radio.setButtonDrawable(android.R.color.transparent);
                    radio.setBackgroundResource(R.drawable.login_btn_submit3);
                    ColorStateList csl = PigarchivesManageFragment.this.getResources().getColorStateList(R.color.radiobtn_text_color);
                    radio.setTextColor(csl);
                    LinearLayout.LayoutParams l =
                            new LinearLayout.LayoutParams(SizeHelper.dp2px(PigarchivesManageFragment.this.getActivity(), 90), ViewGroup.LayoutParams.FILL_PARENT, 17);

                    // Screen density turns the 1 dp side margins into pixels.
                    float density = PigarchivesManageFragment.this.getResources().getDisplayMetrics().density;
                    // These RadioGroup params, not the LinearLayout ones set on the radio, are the
                    // ones addView uses.
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(SizeHelper.dp2px(PigarchivesManageFragment.this.getActivity(), 90), RadioGroup.LayoutParams.FILL_PARENT, 17);
                    params.setMargins((int) (1 * density), 0,
                            (int) (1 * density), 0);
                    radio.setPadding(0, AndroidUtils.dp2px(PigarchivesManageFragment.this.getActivity(), 7),0, AndroidUtils.dp2px(PigarchivesManageFragment.this.getActivity(), 7));
                    radio.setLayoutParams(l);
                    radio.setTextSize(14);
                    radio.setGravity(Gravity.CENTER);
                    radio.setText(channel);
                    // The tag holds the same label text, and it is read back when the tab is
                    // checked.
                    radio.setTag(channel);
                    // Ids 0, 1, 2 and so on match positions in archivesBeans, which the change
                    // listener depends on.
                    radio.setId(i);
                    myRadioGroup.addView(radio, params);
                }
                // Checking a tab starts a fresh first-page query for that pen.
                myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The checked button is found through the activity's view tree by its id.
                        int radioButtonId = group.getCheckedRadioButtonId();
                        RadioButton rb = (RadioButton) PigarchivesManageFragment.this.getActivity().findViewById(radioButtonId);
                        channe123 = (String) rb.getTag();
                        mCurrentCheckedRadioLeft = rb.getLeft();
                        // Scrolls so the checked tab sits about 120 dp from the left edge; at
                        // density 2, a tab whose left edge is 540 px scrolls the bar to 540 - 240
                        // = 300.
                        int width = SizeHelper.dp2px(PigarchivesManageFragment.this.getActivity(), 120);
                        hs_activity_tabbar.smoothScrollTo((int) mCurrentCheckedRadioLeft - width, 0);
                        // A new bean drops any cfarm or pen filter left from an earlier query.
                        bean = new PigArchivesBean();
                        current_did_state = WHAT_DID_LOAD_DATA;
                        curentPage = 1;
                        clFlg = "1";
                        cfarm = "";
                        // checkedId equals the tab's index, so it picks that tab's pen id;
                        // example: the third tab has id 2 and reads archivesBeans.get(2).
                        bean.setPkBdPigpen(archivesBeans.get(checkedId).getPk_regnm());
                        if (MyApplication.getInstance().isOffline()) {
                            op.search(makeSearchRequestBody(curentPage, pageNum));
                        } else {
                            search(makeSearchRequestBody(curentPage, pageNum));
                        }
                    }
                });
                // With no count rows there is no tab, so nothing is checked and no pen query is
                // sent.
                if (!archivesBeans2.isEmpty()) {
                    // Checking the first tab fires the listener above, which sends the first pen
                    // query.
                    myRadioGroup.check(myRadioGroup.getChildAt(0).getId());
                }

            }

            /**
             * Routes clicks from the back, add, scan and type views by view id.
             */
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ib_back:
                        PigarchivesManageFragment.this.getActivity().finish();
                        break;
                    // The add button opens the action menu, except for the visitor role.
                    case R.id.ib_home:
                        MyApplication myApplication = (MyApplication) PigarchivesManageFragment.this.getActivity().getApplication();
                        // The role string must parse as an integer, or parseInt throws.
                        String role = myApplication.getRole().trim();
                        if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                            ToastUtil.showToast(PigarchivesManageFragment.this.getActivity(), R.string.visitor_no_auth);
                            break;
                        }
                        // The menu is placed at the right of the screen, just below the button.
                        int x = 0;
                        int y = 0;
                        int top = ib_home.getTop();
                        int bottom = ib_home.getBottom();
                        // Example: a button bottom of 100 px gives y = 150; a 1080 px screen gives
                        // a popup width of 360 and x = 700.
                        y = bottom * 3 / 2;
                        WindowManager wm = PigarchivesManageFragment.this.getActivity().getWindowManager();
                        int screenWidth = wm.getDefaultDisplay().getWidth();
                        int popWidth = screenWidth / 3;
                        x = (popWidth * 2) - 20;
                        showMorePopupWindow(x, y);
                        break;
                    // The scan screen is started with request code Activity.RESULT_FIRST_USER,
                    // which the activity's onActivityResult handles as case 1.
                    case R.id.ib_sacn:
                        Intent intent = new Intent();
                        intent.setClass(ctx, MipcaActivityCapture.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Started from the activity, not the fragment, so the result goes to the
                        // activity's onActivityResult.
                        ctx.startActivityForResult(intent, Activity.RESULT_FIRST_USER);
                        break;
                    case R.id.edit_total_type:
                        CheckPigtypeDialog checkPigfarmDialog = new CheckPigtypeDialog(PigarchivesManageFragment.this.getActivity(), R.style.myDialog, batchArchivesBeans);
                        showDialog(checkPigfarmDialog);
                        break;
                }
            }


            /**
             * Shows the action menu as a popup one third of the screen wide, placed at (x, y) from
             * the top-left of the fragment's root layout.
             */
            public void showMorePopupWindow(int x, int y) {
                dialogLayout = (LinearLayout) LayoutInflater.from(PigarchivesManageFragment.this.getActivity()).inflate(R.layout.popupwindow_dialog, null);
                dialogListView = (ListView) dialogLayout.findViewById(R.id.lv_dialog);
                dialogListView.setAdapter(new ArrayAdapter<String>(PigarchivesManageFragment.this.getActivity(), R.layout.text,
                        R.id.tv_text, more));
                popupWindow = new PopupWindow(PigarchivesManageFragment.this.getActivity());
                // A background drawable is set so outside touches and the back key can dismiss the
                // popup.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setWidth(PigarchivesManageFragment.this.getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setContentView(dialogLayout);
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                // The anchor is looked up in the activity by the fragment layout's root id.
                popupWindow.showAtLocation((View) PigarchivesManageFragment.this.getActivity().findViewById(R.id.fragment_pigarchivesmanage),
                        Gravity.TOP | Gravity.LEFT, x, y);
                dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        // Each branch closes the popup, drops it and opens the screen for that
                        // position in the more array.
                        if (arg2 == 1) {
                            popupWindow.dismiss();
                            popupWindow = null;
                            Intent intent = new Intent(PigarchivesManageFragment.this.getActivity(), BatchedXiaoShouActivity.class);
                            PigarchivesManageFragment.this.startActivity(intent);

                        } else if (arg2 == 0) {
                            popupWindow.dismiss();
                            popupWindow = null;
                            Intent intent = new Intent(PigarchivesManageFragment.this.getActivity(), PigarchivesManageAddActivity.class);
                            // Adding a pig is started from the activity with request code 11,
                            // which the activity's onActivityResult does not handle.
                            PigarchivesManageFragment.this.getActivity().startActivityForResult(intent, 11);

                        } else if (arg2 == 2) {
                            popupWindow.dismiss();
                            popupWindow = null;
                            Intent intent = new Intent(PigarchivesManageFragment.this.getActivity(), BatchedZhuanSheBActivity.class);
                            PigarchivesManageFragment.this.startActivity(intent);
                        } else if (arg2 == 3) {
                            popupWindow.dismiss();
                            popupWindow = null;
                            Intent intent = new Intent(PigarchivesManageFragment.this.getActivity(), BatchedSalePage1Activity.class);
                            PigarchivesManageFragment.this.startActivity(intent);
                        }
                    }
                });
            }

            /**
             * Centers the dialog and sizes it to 70% of the screen; on a 1080 by 1920 screen that
             * is 756 px wide and 1344 px high.
             */
            void showDialog(Dialog dialog) {
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                lp.gravity = Gravity.CENTER;
                DisplayMetrics dm = new DisplayMetrics();
                PigarchivesManageFragment.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                lp.height = (int) ((dm.heightPixels) * 0.7); // 高度设置为屏幕的0.7
                lp.width = (int) ((dm.widthPixels) * 0.7); // 宽度设置为屏幕的0.7
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialogWindow.setAttributes(lp);
                dialog.show();
            }

            /**
             * Returns false and shows a toast when there is no network connection.
             */
            boolean isOnLine() {
                if (!NetworkUtil.checkNetConn(PigarchivesManageFragment.this.getActivity())) {
                    ToastUtil.showToast(PigarchivesManageFragment.this.getActivity(),
                            "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }

            /**
             * Undoes onMore's page increment, so after a failed load-more the next attempt asks
             * for the same page again; example: page 3 fails and curentPage goes back to 2.
             */
            private void onSearchFailed() {
                if (current_did_state == WHAT_DID_MORE) {
                    curentPage--;
                }
                // The list leaves its loading state even when the request fails.
                mUIHandler.sendEmptyMessage(current_did_state);
            }

            /**
             * Errors on the list query also reset the paging and loading state, unlike the general
             * errorListener.
             */
            private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    HandleResponse.handleErroResponse(error, ctx);
                    onSearchFailed();
                }
            };

            /**
             * Kept in a field so stopProgress can close it.
             */
            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            /**
             * Safe to call before showProgress, because progressDialog is checked for null.
             */
            private void stopProgress() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            /**
             * Sends the list query for the shared bean; with no network it goes straight to
             * onSearchFailed.
             */
            void search(PigArchivesBean pigArchivesBean) {
                if (!isOnLine()) {
                    onSearchFailed();
                    return;
                }
                // The body sent is built from the bean field, and makeSearchRequestBody returns
                // that same bean.
                NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/SelectArchives",
                        makeSearchRequestData(bean), searchRspListener, searchErrorListener,
                        PigarchivesManageFragment.this.getActivity());
            }

            /**
             * Sends the count query; with no network it returns without a message, since no list
             * paging state is involved.
             */
            void searchPigSum(PigArchivesBean pigArchivesBean) {
                if (!isOnLine()) {
                    return;
                }
                NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/selectByPigSum",
                        makeSearchRequestData(bean), searchPigSumRspListener, errorListener,
                        PigarchivesManageFragment.this.getActivity());
            }

            /**
             * Maps the body to PigArchivesListRsp and hands its rows to the adapter; a null body
             * changes nothing.
             */
            void handleRsp(JSONObject bodyJsonObject) {
                if (bodyJsonObject != null) {
                    PigArchivesListRsp listRsp = new Gson().fromJson(
                            bodyJsonObject.toString(), PigArchivesListRsp.class);
                    boolean isclear;
                    // A load-more answer appends rows, while a first load or a refresh replaces
                    // them.
                    if (current_did_state == WHAT_DID_MORE) {
                        // 更多数据，则不需要clear原来的

                        isclear = false;
                    } else {
                        isclear = true;
                    }
                    List<PigArchivesBean> pigArchivesList = listRsp.pigArchivesList;
                    adapter.addDatas(pigArchivesList, isclear);
                }
            }

            /**
             * 生成查询请求参数
             */
            String makeSearchRequestData(PigArchivesBean bean) {
                // The JSON array is [header, bean], the same order the response parsers read from
                // the server's answer.
                Collection<Object> requestDatas = new ArrayList<Object>();
                requestDatas.add(makeRequestHead());
                requestDatas.add(bean);
                return new Gson().toJson(requestDatas);
            }

            /**
             * Only the IMEI is filled in; the code, time, token and transaction id go out as empty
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
             * Fills the shared bean in place with the intent's time range, the farm and user ids,
             * paging values and the current search flags, then returns that same bean.
             */
            PigArchivesBean makeSearchRequestBody(int curentPage, int pageNum) {

                // Start and end times come from the launching intent's "starttime" and "endtime"
                // extras.
                Intent intent = PigarchivesManageFragment.this.getActivity().getIntent();
                if (intent != null) {

                    bean.setStart_time(intent.getStringExtra("starttime"));
                    bean.setEnd_time(intent.getStringExtra("endtime"));
                }
                bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
                bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
                bean.setPage_size(curentPage);
                bean.setPage_num(pageNum);
                // clFlg, cfarm and cfarm_flg are copied from the fields on every call, so a query
                // always uses the latest tab or search state.
                bean.setClFlg(clFlg);
                bean.setCfarm(cfarm);
                bean.setCfarm_flg(cfarm_flg);
                return bean;
            }

            /**
             * Debounced search runnable posted by the TextWatcher.
             */
            class searchhhandler implements Runnable {
                @Override
                public void run() {
                    // Runs only if at least 1000 ms have passed since the last search it started;
                    // mill starts at 0, so the first one always runs. Example: changes at 0 ms and
                    // 300 ms fire at 1000 and 1300; the first searches, and the second finds only
                    // 300 ms gone and does nothing.
                    if (System.currentTimeMillis() - mill >= 1000) {
                        // A new bean drops the pen filter of the selected tab.
                        bean = new PigArchivesBean();
                        mill = System.currentTimeMillis();
                        current_did_state = WHAT_DID_LOAD_DATA;
                        // The trimmed box text becomes the cfarm filter, and clFlg "0" marks the
                        // query as a text search.
                        cfarm = edit_search.getText().toString().trim();
                        curentPage = 1;
                        clFlg = "0";
                        if (MyApplication.getInstance().isOffline()) {
                            op.search(makeSearchRequestBody(curentPage, pageNum));
                        } else {
                            search(makeSearchRequestBody(curentPage, pageNum));
                        }
                    }
                }
            }
            /**
             * Called by the pull-down list to load the next page.
             */
            @Override
            public void onMore() {
                // WHAT_DID_MORE makes handleRsp append and mUIHandler end the more-loading state.
                current_did_state = WHAT_DID_MORE;
                curentPage = curentPage + 1;
                if (MyApplication.getInstance().isOffline()) {
                    op.search(makeSearchRequestBody(curentPage, pageNum));
                } else {
                    search(makeSearchRequestBody(curentPage, pageNum));
                }
            }
            /**
             * 获取查询结果
             *
             * @param pigArchivesBeans
             */
            public void getSearchResult(List<PigArchivesBean> pigArchivesBeans, PigArchivesBean bean) {
                // Replaces the query bean and the adapter's rows with those given by the caller,
                // redraws the list and ends the list's more-loading state.
                this.bean = bean;
                adapter.pigArchives = pigArchivesBeans;
                adapter.notifyDataSetChanged();
                mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
            }
        }
    }
}
