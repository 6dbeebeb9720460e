/*
 * Loads a user's loan records page by page from a server and shows them in a pull-down list that
 * supports refresh and load-more. initDatas, onRefresh and onMore each set the shared load type
 * and page, then call search. search checks the network and runs loanApp.serachHistory with
 * CommonConfigs.USER_ID and pageInfo on a new thread. The reply comes back through mUIHandler,
 * which hands it to handlerSearch; that method parses it into LoanHistoryBean items appended to
 * loanHistorys, and the handler then tells the adapter and PullDownView that the load ended.
 * loanHistorys and pageInfo.currentPage carry the paging state between calls.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LoanHistoryAdapter;
import com.zenronia.byz.bean.LoanHistoryBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.ILoanApp;
import com.zenronia.byz.model.LoanApp;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanHistoryShowFragment extends Fragment implements PullDownView.OnPullDownListener {
    
    /**
     * 首次加载
     */
    private static final int WHAT_DID_LOAD_DATA = 0;
    /**
     * 下拉加载刷新
     */
    private static final int WHAT_DID_REFRESH = 1;
    /**
     * 更多
     */
    private static final int WHAT_DID_MORE = 2;
    /**
     * 条件查询
     */
    private static final int WHAT_SHOW_RESULT_BY_SEARCH = 3;
    /**
     * 删除
     */
    private static final int WHAT_DID_DELETE = 4;
    
    /**
     * Which kind of load is in flight; it is set before each search(). It is static, so every
     * instance shares it. search() copies it into msg.what when the request starts, and
     * handleMessage restores it from msg.what before handlerSearch reads it.
     */
    private static int WHAT_LOAD_DATA_TYPE = 0;
    
    ILoanApp loanApp;
    
    private PullDownView mPullDownView;
    private ListView mListView;
    private LoanHistoryAdapter loanHistoryAdapter;
    
    ProgressDialog progressDialog;
    
    List<LoanHistoryBean> items = new ArrayList<LoanHistoryBean>();
    
    final int MSG_SEARCH_SUCCESS = 101;
    final int MSG_SEARCH_FAIL = 102;
    
    /**
    * 最初的时候为 1,代表当前页码
    */
    int currentPage = 1;
    /**
     * 分页显示，设置为10条
     */
    int pageNum = 10;
    
    /**
     * Built once from pageNum and currentPage. Paging afterwards changes only
     * pageInfo.currentPage, so those two fields keep their first values.
     */
    PageInfo pageInfo = new PageInfo(pageNum, currentPage);
    
    /**
     * Holds the records of every page loaded since the last first load or refresh. Both replace it
     * with an empty list before searching, and handlerSearch appends each parsed page to it.
     */
    public List<LoanHistoryBean> loanHistorys = null;
    public LoanHistoryBean loanHistoryBean;
    
    public LoanHistoryShowFragment() {
        super();
    }
    
    public static LoanHistoryShowFragment newInstance() {
        LoanHistoryShowFragment frgment = new LoanHistoryShowFragment();
        return frgment;
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view = inflater.inflate(R.layout.breeding_show, null);
        initView(view);
        return view;
    }
    
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    void initView(View view) {
        mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
        loanHistoryAdapter = new LoanHistoryAdapter(getActivity());
        
        mPullDownView.setOnPullDownListener(this);
        
        mListView = mPullDownView.getListView();
        mListView.setAdapter(loanHistoryAdapter);
        
        mPullDownView.enableAutoFetchMore(true, 1);
        
        // Must exist before initDatas below, because the worker thread started by search calls it.
        loanApp = new LoanApp();
        
        loanHistoryBean = new LoanHistoryBean();
        
        initDatas();
        
    }
    
    void showDeleLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(getActivity(),"正在删除该数据,请稍候...");
    }
    
    void showSearchLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(getActivity(),"正在查询数据,请稍候...");
    }
    
    /**
     * Does nothing when no progress dialog was created or it is already closed, so handleMessage
     * can call it after every reply.
     */
    void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    /**
     * Returns false and shows a toast when NetworkUtil reports no connection. Through check, this
     * is the only gate search tests before a request.
     */
    public boolean isOnLine() {
        boolean flag = true;
        if (!NetworkUtil.checkNetConn(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            flag = false;
        }
        
        return flag;
    }
    
    boolean check() {
        return isOnLine();
    }
    
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * handleMessage runs there. This is how the worker thread in search gets its reply back to the
     * list and views.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what values 0 to 2 are load types, so a message of 3 or 4 leaves the shared
            // type unchanged.
            if (msg.what <= WHAT_DID_MORE) {
                WHAT_LOAD_DATA_TYPE = msg.what;
            }
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA:
                    handlerSearch((JSONObject)msg.obj);
                    loanHistoryAdapter.notifyDataSetChanged();
                    mPullDownView.notifyDidLoad(loanHistoryAdapter.getCount());
                    break;
                
                case WHAT_DID_REFRESH:
                    handlerSearch((JSONObject)msg.obj);
                    loanHistoryAdapter.notifyDataSetChanged();
                    mPullDownView.notifyDidRefresh();
                    break;
                
                case WHAT_DID_MORE:
                    // A failed load-more (no reply, or a status other than "1" such as a connection
                    // failure) gives its page back, so the next one asks for it again.
                    if (msg.obj == null || !((JSONObject) msg.obj).optString("status").equals("1")) {
                        pageInfo.currentPage--;
                    }
                    // A null obj also reaches handlerSearch, which reports it through searchFail.
                    handlerSearch((JSONObject)msg.obj);
                    loanHistoryAdapter.notifyDataSetChanged();
                    mPullDownView.notifyDidMore();
                    break;
                
                case WHAT_SHOW_RESULT_BY_SEARCH:
                    loanHistoryAdapter.addDatas(loanHistorys, true);
                    mPullDownView.notifyDidLoad(loanHistoryAdapter.getCount());
                    break;
                
            }
            
            // Runs for every message, so a dialog opened for any load closes when its reply
            // arrives.
            hideLoadingDialog();
            
        }
    };
    
    /**
     * Offline, a toast shows and the pull-down loader is hidden without a request, and a load-more
     * gives its page back. A null result posts an empty message, which handlerSearch reports as a
     * failure.
     */
    void search() {
        // 从服务器分页查询贷款记录
        if (check()) {
            // Read on the calling thread before the worker starts, so a later pull that changes
            // the static type cannot relabel this reply.
            final int loadType = WHAT_LOAD_DATA_TYPE;
            new Thread(new Runnable() {
                
                public void run() {
                    
                    // Runs off the UI thread and gets the shared pageInfo, so the page sent is
                    // whatever pageInfo.currentPage holds when the call reads it.
                    JSONObject result = loanApp.serachHistory(CommonConfigs.USER_ID,pageInfo);
                    if(result != null){
                        Message msg = mUIHandler.obtainMessage();
                        msg.obj = result;
                        // Uses the type captured when the request started.
                        msg.what = loadType;
                        mUIHandler.sendMessage(msg);
                    } else {
                        // The empty message leaves obj null, so handleMessage treats it as a
                        // failure; for a load-more this rolls the page back.
                        mUIHandler.sendEmptyMessage(loadType);
                    }
                    
                }
            }).start();
        } else {
            mPullDownView.hideLoading();
            if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
                pageInfo.currentPage--;
            }
        }
    }
    
    /**
     * Called from initView when the view is built. It marks the load as the first one and starts
     * an empty record list.
     */
    public void initDatas() {
        WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
        
        loanHistorys = new ArrayList<LoanHistoryBean>();
        
        search();
    }
    
    /**
     * Example: after three pages, pageInfo.currentPage is 3. A pull resets it to 1 and empties
     * loanHistorys, so the reply rebuilds the list from page 1.
     */
    @Override
    public void onRefresh() {
        // 更新最新
        WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
        
        loanHistorys = new ArrayList<LoanHistoryBean>();
        
        pageInfo.currentPage = 1;
        
        search();
    }
    
    /**
     * 加载更多数据
     */
    void loadMoreData() {
        // Advances before the request and is rolled back when the request fails or is skipped
        // offline, so the next load-more asks for the same page again.
        pageInfo.currentPage++;
        search();
    }
    
    /**
     * The type must be set before loadMoreData, because both the offline rollback in search and
     * the failure rollback in handleMessage test for WHAT_DID_MORE. Example: page 2 becomes 3; if
     * the reply fails it goes back to 2, and the next pull asks for 3 again.
     */
    @Override
    public void onMore() {
        WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
        loadMoreData();
    }
    
    /**
     * Expects status "1" for success, with result holding a JSON array as text. Element 0 carries
     * rspCode and rspDesc; element 1 carries loanrecordList. Any other status shows the result
     * text as a toast, or the generic failure when that text is empty. A null reply, or a
     * JSONException from a malformed array, also ends in searchFail.
     */
    void handlerSearch(JSONObject result) {
        
        if (result != null) {
            
            if(result.optString("status").equals("1")){
                try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    
                    if (jsonArray != null) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.optString("rspCode");
                        String rspDesc = jsonObject.optString("rspDesc");
                        
                        // Only rspCode "0000" yields records. Any other code shows rspDesc and
                        // adds nothing.
                        if(success.equals("0000")){
                            JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("loanrecordList");
                            
                            if(breedList != null){
                                // optString gives an empty string for a missing key, so a record
                                // with absent fields still becomes a bean.
                                for (int i = 0; i < breedList.length(); i++) {
                                    JSONObject breedJsonObject = breedList.getJSONObject(i);
                                    LoanHistoryBean bean = new LoanHistoryBean();                           
                                    bean.setPk_yz_dk_LoanRecord(breedJsonObject.optString("pk_yz_dk_LoanRecord"));
                                    bean.setApplyname(breedJsonObject.optString("applyname"));
                                    bean.setDappprovedate(breedJsonObject.optString("dapprovedate"));
                                    bean.setDbilldate(breedJsonObject.optString("dbilldate"));
                                    bean.setGrantdate(breedJsonObject.optString("grantdate"));
                                    bean.setGuarantee(breedJsonObject.optString("guarantee"));
                                    bean.setLoanname(breedJsonObject.optString("loanname"));
                                    bean.setMoneny(breedJsonObject.optString("money"));
                                    bean.setScale(breedJsonObject.optString("scale"));
                                    bean.setSdate(breedJsonObject.optString("sdate"));
                                    bean.setState(breedJsonObject.optString("state"));
                                    
                                    loanHistorys.add(bean);
                                }
                                // loanHistorys holds every page so far, so every load passes true.
                                loanHistoryAdapter.addDatas(loanHistorys, true);
                            }
                            
                        }else{
                            // The reply may arrive after the fragment has left its activity; in
                            // that case the toast is skipped.
                            if(getActivity() != null){
                                ToastUtil.showToast(getActivity(), rspDesc);
                            }
                        }
                        
                    } else {
                        searchFail();
                        
                    }
                } catch (JSONException e) {
                    searchFail();
                    e.printStackTrace();
                }
                
                
            }else{
                String errorDesc = result.optString("result");
                if(errorDesc != null && errorDesc.length() > 0){
                    if(getActivity() != null){
                        ToastUtil.showToast(getActivity(), errorDesc);
                    }
                }else{
                    searchFail();
                }
            }
            
        } else {
            searchFail();
        }
    }
    
    void deleteFail(){
        if(getActivity() != null){
            ToastUtil.showToast(getActivity(), "删除失败");
        }
    }
    
    /**
     * Shows the generic query failure only while attached to an activity.
     */
    void searchFail(){
        if(getActivity() != null){
            ToastUtil.showToast(getActivity(), "查询失败");
        }
    }
}
