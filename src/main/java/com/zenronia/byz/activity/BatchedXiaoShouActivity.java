/*
 * Drives a screen for picking sows in bulk. The activity hosts one fragment, whose ViewHold builds
 * a three-row condition form (pen location, pig state, sow ear tag) and a paged pull-down list of
 * results fetched as a JSON array through NetRequestUtil with Volley listeners. When ViewHold is
 * built it already sends a first query with an empty bean, and onActivityCreated then posts a
 * message that fills the form rows. The search button validates the form and restarts at page 1,
 * and onMore asks for the next page. Both listeners update the results adapter and post
 * current_did_state to mUIHandler, which tells the pull-down view which load ended. Tapping next
 * packs the checked ear tags into a list and starts BatchedConfirmActivity.
 */
package com.zenronia.byz.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BatchedBreedingAdapter;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.fragment.ProduceOperateBaseFragment;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BatchedBreedingBean;
import com.zenronia.byz.model.BatchedBreedingListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchedXiaoShouActivity extends ActionBarActivity
{
    /**
     * Static handle to the live screen; set in onCreate and reset in onDestroy.
     */
    public static BatchedXiaoShouActivity instance = null;

    public BatchedBreedingMainFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // After recreation the fragment manager restores the fragment itself, so adding one here
        // would stack a second copy; in that case the fragment field stays null.
        if (savedInstanceState == null)
        {
            fragment = new BatchedBreedingMainFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Destroying an older instance after a newer one has registered must not clear the newer
        // reference.
        if (instance == this)
        {
            instance = null;
        }
    }

    public static class BatchedBreedingMainFragment extends ProduceOperateBaseFragment
    {
        /**
         * Codes for handler below; only LOAD_VIEW_MSG has a case there, and any other code falls
         * to default.
         */
        public static final int LOAD_VIEW_MSG = 0;

        public static final int LOAD_RESET_MSG = 1;

        public ViewHold viewHold;

        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);
            // viewHold already exists because onCreateView runs before onActivityCreated; posting
            // defers the form fill until the current callback returns.
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View rootview = inflater.inflate(R.layout.batched_operate, container, false);

            // Building ViewHold ends in search(), so the first network request starts while the
            // view is still being created.
            viewHold = new ViewHold(rootview, inflater);

            UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
            return rootview;
        }

        /**
         * Bound to the looper of the thread that builds the fragment; both onActivityCreated and
         * reset() route here to rebuild the form rows.
         */
        private Handler handler = new Handler()
        {
            public void handleMessage(android.os.Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case LOAD_VIEW_MSG:
                        // Passing true replaces the form rows with new blank items, which is how
                        // reset() clears what the user entered.
                        viewHold.initData(true);
                        break;

                    default:
                        break;
                }
            };
        };

        /**
         * Owns the view references, paging counters, request bean and Volley listeners for one
         * search screen; it listens to its own buttons and to the pull-down view's load-more
         * events.
         */
        public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener
        {
            public List<ProduceOperateItem> items = null;

            final String	name1	= "存栏位置";
            final String	name2	= "猪只状态";
            final String	name3	= "耳牌号(母)";

            private RelativeLayout checkalltTextView;

            private TextView nextTextView;

            private TextView resetTextView;

            ListView listview;

            /**
             * One-based page index: reset to 1 by a button search, raised by onMore and lowered
             * again if that load fails.
             */
            int curentPage = 1;

            /**
             * Page size sent with every request.
             */
            int pageNum = 10;

            /**
             * Rebuilt on each next tap with one map per checked row under key "sowno"; an
             * ArrayList of HashMaps can be put in a Bundle as Serializable.
             */
            ArrayList<Object> cfarmList = new ArrayList<Object>();

            // 是否有数据标记
            Boolean isGone = false;

            /**
             * Replaced by showProgress on each search and cancelled in stopProgress.
             */
            ProgressDialog	progressDialog;

            PullDownViewNoWithRefresh mPullDownView;
            ListView	pulldownListView;

            // 查询RequestListener
            private Response.Listener<JSONArray> searchRspListener;
            /**
             * Shared by every search; its handling depends on current_did_state at the moment the
             * reply arrives.
             */
            private Response.ErrorListener errorListener;

            // 母猪列表Adapter
            BatchedBreedingAdapter batchedBreedingAdapter;

            ProduceOperateAdapter adapter;

            // 条件查询参数
            String pk_pigPen;// 存栏位置

            String pk_state;// 猪只状态

            /**
             * Request body reused for every page: checkData writes the conditions,
             * makeSearchRequestBody adds farm, user and paging before each send, and reset() swaps
             * in a fresh one.
             */
            BatchedBreedingBean bean;

            private CheckBox bottomCheckBox;

            private Button searcButton;

            /**
             * Field initializers and the instance initializer block run before this body, so the
             * listeners, arrays and mUIHandler already exist when initView calls search().
             */
            public ViewHold(View rootview, LayoutInflater inflater)
            {
                initView(rootview, inflater);
            }

            // 查询条件项: 名称、编辑类型、数据类型
            private String[] names =      new String[]{name1, name2, name3};
            /**
             * Parallel to names: index i of names, editTypes and types together makes one form
             * row, passed unchanged to ProduceOperateItem.
             */
            private int[]    editTypes =  new int[]{4, 4, 0};
            private int[]    types =      new int[]{1, 36, 0};

            void initView(View rootview, LayoutInflater inflater)
            {
                // 创造一个默认搜索bean
                bean = new BatchedBreedingBean();

                // Qualified because an unqualified initView(rootview) would resolve only within
                // ViewHold, whose initView takes two arguments, and would not compile.
                BatchedBreedingMainFragment.this.initView(rootview);

                mTitleTextView.setText(getResources().getString(R.string.title_batched_breeding));

                // mPullDownView
                mPullDownView = (PullDownViewNoWithRefresh) rootview.findViewById(R.id.pulldownview);
                // Result list inside the pull-down widget, separate from the form list found
                // below.
                pulldownListView = mPullDownView.getListView();
                // adapter
                batchedBreedingAdapter = new BatchedBreedingAdapter(getActivity());
                pulldownListView.setAdapter(batchedBreedingAdapter);

                // set monitor
                mPullDownView.setOnPullDownListener(this);

                // enable auto fetch more
                mPullDownView.enableAutoFetchMore(true, 1);

                // Holds the three condition rows; checkData reads the ear tag row from it by child
                // position.
                listview = (ListView)rootview.findViewById(R.id.listview);

                // tab1 is a layout around the check-all box, so clicks are caught on the layout
                // and the box is toggled in code.
                checkalltTextView = (RelativeLayout)rootview.findViewById(R.id.tab1);
                nextTextView = (TextView)rootview.findViewById(R.id.tab2);
                resetTextView = (TextView)rootview.findViewById(R.id.tab3);

                bottomCheckBox = (CheckBox)rootview.findViewById(R.id.checkbox_buttom);

                searcButton = (Button)rootview.findViewById(R.id.btn_search);

                checkalltTextView.setOnClickListener(this);
                nextTextView.setText("下一步");
                // 搜索
                searcButton.setOnClickListener(this);

                nextTextView.setOnClickListener(this);
                resetTextView.setOnClickListener(this);

                adapter = new ProduceOperateAdapter(getActivity());
                listview.setAdapter(adapter);

                // First query with the default bean; the condition check in checkData applies only
                // to the search button path.
                search();
            }


            /**
             * Builds a fresh item list each call; with isClear true the adapter drops its old rows
             * first.
             */
            public void initData(boolean isClear)
            {
                items = new ArrayList<ProduceOperateItem>();
                getData();
                adapter.addDatas(items, isClear);
            }


            /**
             * Appends one item per entry of names, so editTypes and types must be at least as long
             * as names or indexing throws.
             */
            public void getData()
            {
                for (int i = 0; i < names.length; i++)
                {
                    ProduceOperateItem item = new ProduceOperateItem();
                    item.name = names[i];
                    item.editType = editTypes[i];
                    item.type = types[i];
                    items.add(item);
                }

            }

            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.tab1:
                        // 全选
                        bottomCheckBox.setChecked(!bottomCheckBox.isChecked());
                        batchedBreedingAdapter.isCheckall(bottomCheckBox.isChecked());
                        break;
                    case R.id.tab2:
                        // 下一步--确认选中母猪
                        getCfarm();
                        break;
                    case R.id.tab3:
                        // 重置查询条件
                        reset();
                        break;
                    case R.id.btn_search:
                        // 条件检查,组装bean
                        if (checkData())
                        {
                            // 参数初始化,再进行查询
                            current_did_state = WHAT_DID_LOAD_DATA;
                            // A new query starts from page 1; LOAD_DATA makes handleRsp replace
                            // the list, and isGone true lets a server error empty it too.
                            curentPage = 1;
                            pageNum = 10;
                            isGone = true;
                            // 发送请求
                            search();
                        }
                        break;
                    default:
                        break;

                }
            }

            void reset()
            {
                // Clears only the stored conditions and the form; the shown results stay until the
                // next search.
                pk_pigPen = "";// 存栏位置
                pk_state = "";// 猪只状态
                bean = new BatchedBreedingBean();
                handler.sendEmptyMessage(LOAD_VIEW_MSG);
            }

            // 获取选中
            private void getCfarm()
            {
                // Cleared first so repeated next taps do not pile up entries.
                cfarmList.clear();
                // 循环遍历批量list
                if (batchedBreedingAdapter.checks != null)
                {
                    // checks and items are parallel: checks.get(i) says whether items.get(i) is
                    // selected.
                    for (int i = 0; i < batchedBreedingAdapter.checks.size(); i++)
                    {
                        if (batchedBreedingAdapter.checks.get(i))
                        {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("sowno", batchedBreedingAdapter.items.get(i).getSowno());
                            cfarmList.add(map);
                        }
                    }
                }
                if (cfarmList.size() > 0)
                {
                    // 列表中含有选中母猪
                    // 进入下一页
                    Intent intent = new Intent(getActivity(), BatchedConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cfarmList", cfarmList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // 全选初始化

                    bottomCheckBox.setChecked(false);
                    batchedBreedingAdapter.isCheckall(bottomCheckBox.isChecked());
                }
                else
                {
                    ToastUtil.showToast(getActivity(), "请选择母猪耳牌号！");
                }
            }

            // 条件检查,组装bean
            boolean checkData()
            {
                boolean result = true;
                // 获取界面上的条件参数
                // 存栏位置
                if(((BaseDataInfo)adapter.hashMap.get(0)).getId()!=null&&!((BaseDataInfo)adapter.hashMap.get(0)).getId().equals(""))
                {
                    pk_pigPen = ((BaseDataInfo)adapter.hashMap.get(0)).getId();
                }
                // 猪只状态
                if(((BaseDataInfo)adapter.hashMap.get(1)).getId()!=null&&!((BaseDataInfo)adapter.hashMap.get(1)).getId().equals(""))
                {
                    pk_state = ((BaseDataInfo)adapter.hashMap.get(1)).getId();
                }
                // 耳牌号码
                EditText    sownoEditText;
                // ListView children are only the rows on screen, so child 2 is the ear tag row
                // only while all three rows are visible.
                sownoEditText = (EditText) ((RelativeLayout) listview.getChildAt(2)).findViewById(R.id.et_value);

                String sowno = sownoEditText.getText().toString().trim();
                // Example: pen and state blank and ear tag "  ", which trims to "", gives false
                // with a toast; filling any one of the three passes.
                if((pk_pigPen == null || pk_pigPen.trim().equals("")) && (sowno == null || sowno.trim().equals("")) && (pk_state == null || pk_state.trim().equals("")) )
                {
                    result = false;
                    ToastUtil.showToast(getActivity(), "请至少输入一个查询条件!");
                }
                // 将请求参数组装进bean中
                else
                {
                    // All three are written, so a blank condition reaches the bean as an empty
                    // string, or as null if never set.
                    bean.setPk_pigpen(pk_pigPen);
                    bean.setSowno(sowno);
                    bean.setPk_pig_type(pk_state);
                }
                return result;

            }


            boolean isOnLine()
            {
                boolean result = true;
                if (!NetworkUtil.checkNetConn(getActivity()))
                {
                    result = false;
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                }
                return result;
            }

            /**
             * When offline only a toast appears: no dialog and no request, so callers must end any
             * pending load state themselves.
             */
            void search()
            {
                if (isOnLine())
                {
                    // 弹出进度条
                    showProgress();
                    NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/BatchSelectService", makeSearchRequestData(bean), searchRspListener, errorListener, getActivity());
                }

            }

            /**
             * Serializes a two-element JSON array of header then body; the reply is read the same
             * way, header at index 0 and body at index 1.
             */
            String makeSearchRequestData(BatchedBreedingBean bean)
            {
                Collection collection = new ArrayList<>();
                collection.add(makeRequestHead());
                collection.add(makeSearchRequestBody(curentPage, pageNum));
                Gson gson = new Gson();
                return gson.toJson(collection);

            }


            RequestHeader makeRequestHead()
            {
                RequestHeader requestHeader = new RequestHeader();
                // Only the IMEI from the application is filled; the other header fields are sent
                // as empty strings.
                requestHeader.imei = ((MyApplication)getActivity().getApplicationContext()).getImei();
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

            BatchedBreedingBean makeSearchRequestBody(int curentPage, int pageNum)
            {

                // Farm and user are re-read from the application on every page, then the paging
                // values are copied into the shared bean.
                bean.setPk_pigfarm(((MyApplication)getActivity().getApplication()).getPk_pigfarm());
                bean.setUser_id(((MyApplication)getActivity().getApplication()).getUserId_2());
                bean.setPage_size(curentPage);
                bean.setPage_num(pageNum);

                return bean;
            }

            private void showProgress()
            {
                // Each call creates and shows a new dialog and overwrites the field.
                progressDialog = ProgressDialog.show(getActivity(), "", getActivity().getResources().getString(R.string.loading));
            }

            private void stopProgress()
            {
                // Once the screen is gone the dialog has closed with its window; closing it again would throw.
                if (getActivity() != null)
                {
                    progressDialog.cancel();
                }
            }

            /**
             * These codes serve both as current_did_state values and as mUIHandler message codes.
             */
            private static final int WHAT_DID_LOAD_DATA = 0;
            private static final int WHAT_DID_REFRESH = 1;
            private static final int WHAT_DID_MORE = 2;

            {
                // Set in an instance initializer, so both listeners exist before the constructor
                // starts the first search.
                searchRspListener = new Response.Listener<JSONArray>()
                        {
                            @Override
                            public void onResponse(JSONArray response)
                            {
                                // 取消等待框
                                stopProgress();
                                // The reply can arrive after the fragment is detached; without an
                                // activity there is no context for toasts or adapter updates.
                                if (getActivity() == null)
                                {
                                    return;
                                }

                                if (response != null)
                                {
                                    JSONArray jsonArray = null;
                                    JSONObject headJsonObject = null;
                                    System.out.println("String str=" + response.toString());
                                    try
                                    {
                                        // optJSONObject returns null rather than throwing if index
                                        // 0 is not an object.
                                        jsonArray = new JSONArray(response.toString());
                                        headJsonObject = jsonArray.optJSONObject(0);
                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }

                                    Gson gson = new Gson();
                                    ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                                    // "0000" marks success; the body object at index 1 is handed
                                    // to handleRsp.
                                    if (responceHeader.getRspCode().equals("0000"))
                                    {
                                        // 查询成功
                                        handleRsp(jsonArray.optJSONObject(1));
                                    }
                                    else
                                    {
                                        // 后台返回错误信息
                                        Toast.makeText(getActivity(), responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                                        // Only after a button search is the list emptied on a
                                        // server error; during a load-more the rows already shown
                                        // stay.
                                        if(isGone)
                                        {
                                            List<BatchedBreedingBean> breedList  = new ArrayList<BatchedBreedingBean>();
                                            batchedBreedingAdapter.addDatas(breedList, true);
                                        }
                                    }

                                    // Sent in both branches so the pull-down view leaves its
                                    // loading state whatever the result code.
                                    mUIHandler.sendEmptyMessage(current_did_state);
                                }
                            }
                        };

                // 查询ResponseErrorListener
                errorListener = new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        stopProgress();
                        if (getActivity() == null)
                        {
                            return;
                        }
                        HandleResponse.handleErroResponse(error, getActivity());
                        if (current_did_state == WHAT_DID_MORE)
                        {
                            // Undoes the increment from onMore, so a retry asks for the same page:
                            // page 2, onMore makes 3, failure puts it back to 2.
                            curentPage --;
                        }
                        mUIHandler.sendEmptyMessage(current_did_state);
                    }
                };
            }

            void handleRsp(JSONObject bodyJsonObject)
            {
                if (bodyJsonObject != null)
                {
                    Gson gson = new Gson();
                    BatchedBreedingListRsp listRsp = gson.fromJson(bodyJsonObject.toString(), BatchedBreedingListRsp.class);
                    // Only a load-more appends; any other state replaces. Example: after a button
                    // search, page 1 replaces the list, then page 2 from onMore is added below it.
                    boolean isclear = current_did_state == WHAT_DID_MORE ? false : true;

                    batchedBreedingAdapter.addDatas(listRsp.breedList, isclear);

                }
            }


            /**
             * Set to LOAD_DATA by the search button and to MORE by onMore; read by both listeners
             * to choose clear or append and which notify to send.
             */
            public int current_did_state = WHAT_DID_LOAD_DATA;
            /**
             * Maps each state code to the pull-down view's matching done call.
             */
            private Handler		mUIHandler	=	new Handler(){
                @Override
                public void handleMessage(Message msg)
                {
                    switch (msg.what)
                    {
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
            public void onMore()
            {
                current_did_state = WHAT_DID_MORE;
                // Offline, the widget is told at once that the load ended and the page number is
                // left unchanged.
                if (!isOnLine())
                {
                    mUIHandler.sendEmptyMessage(current_did_state);
                    return;
                }
                curentPage ++;
                // false keeps a server error during this load from wiping the rows already shown.
                isGone = false;
                // 重新发请求
                search();
            }
        }
    }

}
