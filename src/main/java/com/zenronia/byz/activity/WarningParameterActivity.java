/*
 * Hosts a fragment that loads the warning and reminder parameters of the current pig farm and lets
 * a leader edit and save them. When the fragment's view is built, ViewHold wires the tabs and
 * pager and at once posts a search: a JSON array of a request header and a bean holding the farm
 * key. A "0000" reply has its "data" object parsed into one WorkParameterBean, which is handed to
 * a WorkRemindFragment and a WorkWarningFragment as the two pager pages. Saving checks both pages,
 * merges their data into one bean and posts it to the update endpoint. onResume and onPause record
 * page statistics under the same label.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.fragment.WorkRemindFragment;
import com.zenronia.byz.fragment.WorkWarningFragment;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WorkParameterBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarningParameterActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment itself, so it is only added on
        // a fresh start; adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new WarningCustomizationFragment())
                    .commit();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "预警参数设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计Activity界面的方法
        StatService.onPageStart(this, "预警参数设置");
    }

    public static class WarningCustomizationFragment extends Fragment {
       /**
        * Rebuilt on each onCreateView, which also starts a new search request.
        */
       public ViewHold viewHold;
        public WarningCustomizationFragment() {
        }
        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_work_parameter, container, false);
            viewHold = new ViewHold(view,inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(), view);
            return view;
        }

        /**
         * Holds the views and request state of the parameter screen. fragment1 and fragment2 stay
         * null until a search succeeds, and save does nothing while they are null.
         */
        private class ViewHold implements View.OnClickListener {
            WorkParameterBean bean;
            ViewPager viewPager;
            SubFragmentPagerAdapter adapter;
            Activity ctx;

            TextView mSettingImageButton;
            ImageButton mBackImageButton;
            TextView mTitleTextView;
            TabWidget myTabWidget;
            TextView mTab1;
            TextView mTab2;
            WorkRemindFragment fragment1;
            WorkWarningFragment fragment2;
            List<Fragment> datas;
            ProgressDialog progressDialog;

            public ViewHold(View view,LayoutInflater inflater2) {
                initView(view,inflater2);
            }

            void initView(View view, LayoutInflater inflater) {
                ctx = getActivity();
                bean = new WorkParameterBean();
                mTitleTextView = (TextView) view.findViewById(R.id.tv_title);
                mBackImageButton = (ImageButton) view.findViewById(R.id.ib_back);
                mSettingImageButton = (TextView) view.findViewById(R.id.ib_setting);
                mTitleTextView.setText(getResources().getString(R.string.warning_customization));
                myTabWidget = (TabWidget) view.findViewById(R.id.myNoticeTabWidget);
                mTab1 = (TextView) view.findViewById(R.id.tab1);
                mTab2 = (TextView) view.findViewById(R.id.tab2);
                viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                // With only two pages, a limit of 2 keeps both child fragments in place while the
                // other tab is shown.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setPageMargin(0);
                adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(adapter);

                mTab1.setOnClickListener(this);
                mTab2.setOnClickListener(this);
                mBackImageButton.setOnClickListener(this);
                mSettingImageButton.setOnClickListener(this);

                // Keeps the tab highlight in step when the user swipes between pages.
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                        setCurrentIndex(index);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Runs as soon as the views are wired; the pages are only created once the reply
                // arrives in handleRsp.
                search(makeSearchRequestBody());
            }
            /**
             * Each child fragment gets its own Bundle holding the same bean under "Bean". Both go
             * to the adapter in order (remind page at index 0, warning page at index 1), and the
             * first tab is then selected.
             */
            public void initData(WorkParameterBean bean1){
                datas = new ArrayList<>();
                fragment1 = new WorkRemindFragment();
                fragment2 = new WorkWarningFragment();
              Bundle bundle1 = new Bundle();
                bundle1.putSerializable("Bean",bean1);
                fragment1.setArguments(bundle1);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("Bean",bean1);
                fragment2.setArguments(bundle2);
                datas.add(fragment1);
                datas.add(fragment2);
                adapter.addDatas(datas, true);
                setCurrentIndex(0);
            }
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tab1:
                    // The tab's position among the TabWidget's children is used as the page index,
                    // so the tab order in the layout must match the page order.
                    case R.id.tab2:{
                        setCurrentIndex(myTabWidget.indexOfChild(v));
                    }
                        break;
                    case R.id.ib_back: {
                        getActivity().finish();
                    }
                        break;
                    // The role from the application is parsed as an integer; only BZD_LEADER_ROLE
                    // may save, and any other role gets the limits toast.
                    case R.id.ib_setting: {
                        MyApplication myApplication=(MyApplication)(getActivity().getApplication());
                        String role=myApplication.getRole();
                        if(Integer.parseInt(role)== CommonConfigs.BZD_LEADER_ROLE){
                        save();
                        }else{
                            ToastUtil.showToast(getActivity(),R.string.limits);
                        }
                    }
                    default:
                        break;
                }
            }

            /**
             * Moves both the tab focus and the pager, so tab clicks, swipes and initData all leave
             * them agreeing.
             */
            public void setCurrentIndex(int index) {
                myTabWidget.focusCurrentTab(index);
                viewPager.setCurrentItem(index);
            }
            /**
             * The server expects a two-element JSON array: header first, bean second, as in
             * [{"imei":...}, {"PK_PIGFARM":...}].
             */
            String makeSearchRequestData(WorkParameterBean bean){
                Collection<Object>    datas = new ArrayList<Object>();
                datas.add(makeRequestHead());
                datas.add(bean);
                Gson gson = new Gson();
                return gson.toJson(datas);
            }
            /**
             * Only imei is filled from the application; the other header fields are sent as empty
             * strings.
             */
            RequestHeader makeRequestHead(){
                RequestHeader head = new RequestHeader();
                head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                head.reqCode = "";
                head.reqTime = "";
                head.tokenId = "";
                head.transactionId = "";
                return head;
            }
            /**
             * Sets the farm key on the shared bean field and returns that same object.
             */
            WorkParameterBean makeSearchRequestBody(){
                bean.PK_PIGFARM= ((MyApplication) ctx.getApplication()).getPk_pigfarm();
                return bean;
            }
            boolean isOnLine(){
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }
            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                        .getString(R.string.loading));
            }
            /**
             * The null check matters because the search reply also calls this although search
             * never shows a dialog.
             */
            private void stopProgress() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
            /**
             * When offline, the toast is shown and no request is sent, so the pages are never
             * created.
             */
            void search(WorkParameterBean pigArchivesBean){
                if (!isOnLine()) {
                    return;
                }
                String requetUrl = "http://app.example:9999/control/baseParam/init";
                NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeSearchRequestData(pigArchivesBean), searchRspListener, errorListener, getActivity());
            }
            /**
             * Both pages must exist (after a successful search) and both checkData calls must
             * pass; otherwise nothing is sent and no dialog appears.
             */
            void save(){
                if (fragment1 != null && fragment2 != null
                        && fragment1.viewHold.checkData() && fragment2.viewHold.checkData()) {
                    showProgress();
                    String requetUrl = "http://app.example:9999/control/baseParam/updateRemindWarn";
                    NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(getData1()), saverspListener, errorListener, ctx);
                }
            }
            String makeRequestData(WorkParameterBean easyReportBean) {
                Collection<Object> datas = new ArrayList<Object>();
                datas.add(makeRequestHead());
                datas.add(easyReportBean);
                Gson gson = new Gson();
                return gson.toJson(datas);
            }
            /**
             * The remind page's data forms the base. The fields LXT, LXTSONS, SOWTAGE, SOWDAGE and
             * LIVEDS are copied from the warning page, and the farm key and operator id come from
             * the application.
             */
            private WorkParameterBean getData1() {
                List<WorkParameterBean> beanList=new ArrayList<WorkParameterBean>();
                WorkParameterBean bean1=new WorkParameterBean();
                WorkParameterBean bean2=new WorkParameterBean();
                bean1=fragment1.viewHold.getData();
                bean2=fragment2.viewHold.getData();
                bean1.LXT=bean2.LXT;
                bean1.LXTSONS=bean2.LXTSONS;
                bean1.SOWTAGE=bean2.SOWTAGE;
                bean1.SOWDAGE=bean2.SOWDAGE;
                bean1.LIVEDS=bean2.LIVEDS;
                bean1.PK_PIGFARM= ((MyApplication)ctx.getApplication()).getPk_pigfarm();
                bean1.OPERID= ((MyApplication)ctx.getApplication()).getUserId_2();
                 return bean1;
            }
            /**
             * Element 0 of the reply is read as the response header; "0000" shows a success toast,
             * and any other code shows the server's rspDesc.
             */
            private Response.Listener<JSONArray> saverspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                   stopProgress();
                    if (response != null) {
                        JSONObject headJsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            JSONArray array = new JSONArray(response.toString());
                            headJsonObject = array.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                        if (responceHeader.getRspCode().equals("0000")) {
                           ToastUtil.showToast(ctx, "提交成功");
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            /**
             * Element 0 is the header and element 1 the body; only a "0000" code passes the body
             * on to handleRsp.
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONArray childJsonArray = null;
                        JSONObject headJsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            childJsonArray = new JSONArray(response.toString());
                            headJsonObject = childJsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                        if (responceHeader.getRspCode().equals("0000")) {
                            handleRsp(childJsonArray.optJSONObject(1));
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            /**
             * Shared by search and save: it closes any loading dialog and lets HandleResponse
             * report the Volley error.
             */
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };
            /**
             * Reads the body's "data" object into one bean and builds the pages from it; a null
             * body leaves the screen without pages.
             */
            void handleRsp(JSONObject bodyJsonObject) {
                WorkParameterBean dataBean;
                if (bodyJsonObject != null) {
                    JSONObject data = bodyJsonObject.optJSONObject("data");
                    Type type = new TypeToken<WorkParameterBean>() {}.getType();
                    Gson gson = new Gson();
                    dataBean = gson.fromJson(data.toString(), type);
                    initData(dataBean);
                }
            }
        }
    }
}
