package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.R;
import com.zenronia.byz.db.UserConsultDBDao;
import com.zenronia.byz.model.BzdPageInfo;
import com.zenronia.byz.model.Consult;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.UserConsultMsg;
import com.zenronia.byz.opensource.xmpppush.ServiceManager;
import com.zenronia.byz.util.AESClientUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UpdateManager;
import com.zenronia.byz.view.BadgeView;
import com.zenronia.byz.view.CircularImage;
import com.zenronia.byz.view.MyTitleBar;
import com.zenronia.byz.view.PullDownView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUserConsultListActivity extends ActionBarActivity {

    public static HashMap<Integer,Object> hashMap;// 猪场id
    public  MyConsultFragment fragment = null;// 专家会诊Fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_consult);

        appUpdate();

        if (savedInstanceState == null) {
            fragment = new MyConsultFragment();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        hashMap =  new HashMap<Integer,Object>();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(MyUserConsultListActivity.this,"user_login_info");
        String farmList = sp.getString("loginData");
        try {
            int j = 0;
            JSONArray js = new JSONArray(farmList);
            for(int i=0;i<js.length();i++){
                JSONObject jsonObject = js.optJSONObject(i);
                if(jsonObject.opt("pk_pigfarm")!=null && !jsonObject.opt("pk_pigfarm").equals("")){
                    hashMap.put(j,jsonObject);
                    j++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtil sp2 = new SharedPreferencesUtil(MyUserConsultListActivity.this, "user_login_info");
        sp2.putInt(CommonConfigs.MAININTERFACE, 3);
        sp2.commit();
    }

    private void appUpdate() {
        // 自动更新
        UpdateManager um = new UpdateManager(MyUserConsultListActivity.this, true);
        um.checkSoftwareUpdate();
    }

    MyTitleBar myTitleBar;



    private void initTitleRightLayout() {

        myTitleBar.clearRightView();
    }


    ServiceManager serviceManager;



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 初始化推送
    void startPushService() {
        serviceManager = new ServiceManager(this);
        serviceManager.setNotificationIcon(R.drawable.notification);
        serviceManager.startService();
    }

    public void stopPushService() {
        if (serviceManager != null) {
            serviceManager.stopService();
        }
    }

    private long mExitTime;
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(MyUserConsultListActivity.this, "再按一次,退出系统",
                            Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    CommonConfigs.STAFF_LIST = null;// 离职人员
                    CommonConfigs.DIE_LIST = null;// 死亡猪
                    CommonConfigs.LIMT_LIST = null;// 淘汰猪
                    CommonConfigs.PIGPEN_LIST = null;
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    static class ViewHolder {
        CircularImage imageView;
        TextView expertName;
        TextView departmentName;
        TextView content;
        TextView cratetime;
        TextView count;
    }

    /**
     * 我的会诊
     */
    public static class MyConsultFragment extends Fragment implements PullDownView.OnPullDownListener, View.OnClickListener{
        SharedPreferencesUtil sp;
        UserConsultDBDao dao;

        Activity activity;
        ImageAdapter adapter;
        BzdPageInfo pageInfo = new BzdPageInfo();
        /**
         * ListView
         */

        PullDownView mPullDownView;

        ImageButton ib_back;
        TextView tv_title;
        ImageButton ll_setting;

        /**
         * ListView
         */

        ListView listView;

        /**
         * 进度条
         */
        ProgressBar mProgressBar;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            activity = getActivity();
            pageInfo.pageNumber = 1;
            pageInfo.pageSize = 10;

        }

        private void initview(View view){

            dao = new UserConsultDBDao(activity);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText("邦诊断");

            ib_back = (ImageButton) view.findViewById(R.id.ib_back);
            ll_setting = (ImageButton) view.findViewById(R.id.ll_setting);

            ib_back.setOnClickListener(this);
            ll_setting.setOnClickListener(this);

            mProgressBar = (ProgressBar) view.findViewById(R.id.progress_id);
            mPullDownView = (PullDownView) view.findViewById(R.id.consult_listview);

            adapter = new ImageAdapter(activity);
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setDivider(activity.getResources().getDrawable(R.drawable.list_lines));
            listView.setDividerHeight(1);
            listView.setAdapter(adapter);
            // listview设置滚动，监听dialog展示加载图
            mPullDownView.enableAutoFetchMore(true, 1);

            sp = new SharedPreferencesUtil(getActivity(), "user_login_info");
            
            initview();

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    clearBadgeView(position);
                    adapter.items.get(position).currentTime = System.currentTimeMillis();
                    ViewGroup viewgroup = (ViewGroup)view;
                    LinearLayout ll=(LinearLayout)viewgroup.getChildAt(0);
                    FrameLayout fl= (FrameLayout) ll.getChildAt(0);
                    ImageView img= (ImageView) fl.getChildAt(0);
                    BadgeView badgeView = (BadgeView)fl.getChildAt(1);
                    if (badgeView != null) {
                        badgeView.setVisibility(View.GONE);
                        fl.removeAllViews();
                        fl.addView(img, 0);
                        adapter.notifyDataSetChanged();
                    }
                    Intent intent = new Intent(getActivity(), MyUserConsultDetailActivity.class);
                    intent.putExtra("consult", adapter.items.get(position));
                    startActivity(intent);
                }
            });

        }

        private void initview(){
        // 初始化公共参数
            CommonConfigs.imei = TerminalUtil.getImei(getActivity());
            CommonConfigs.USER_ID = sp.getString("user_id_key");
            CommonConfigs.PK_PIG_FARM = sp.getString("pk_pig_farm_key");
            CommonConfigs.NIKE_NAME = sp.getString("nike_name_key");
            CommonConfigs.USER_NAME = sp.getString("user_name_key");
            CommonConfigs.IS_REGISTER_PIGFARM = sp.getString("register_pigfarm_key");
            CommonConfigs.USER_ICON_URL = sp.getString("user_icon_url_key");
            String role = sp.getString("role_key");
            if(!role.equals("")){
                CommonConfigs.ROLE = Integer.parseInt(role);
            }
        }
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.expertconsultlist, container, false);

            initview(view);

            activity = getActivity();
            return view;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            searchConsults();
        }

        public boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(activity)) {
                ToastUtil.showToast(activity, "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * 请求会诊列表
         */
        private void searchConsults() {

            if (isOnLine()) {
                String requetUrl = "http://api.example:9998/zb-mobile/getUserConsultList.do";
                NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,
                        makeRequestData(), rspListener,
                        errorListener,activity);
            }
        }
        /**
         * 响应成功的回调
         */
        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                mPullDownView.setVisibility(View.VISIBLE);
                if (null != response) {
                    System.out.println("String str=" + response.toString());
                    try {
                        JSONArray jsonArray = new JSONArray(response.toString());
                        JSONObject headJsonObject = jsonArray.optJSONObject(0);

                        String success = headJsonObject.optString("rspCode");
                        String rspDesc = headJsonObject.optString("rspDesc");

                        if(success.equals("0000")){
                            JSONObject bodyjson = jsonArray.optJSONObject(1);
                            JSONArray contentArray = bodyjson.optJSONArray("data");
                            Type listType = new TypeToken<List<Consult>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<Consult> data = gson.fromJson(String.valueOf(contentArray), listType);
                            showConsults(data);
                        }else{
                            ToastUtil.showToast(activity, rspDesc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };
        /**
         * 异常处理
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                HandleResponse.handleErroResponse(error, activity);
                if (current_did_state == WHAT_DID_MORE) {
                    pageInfo.pageNumber -= 1;
                }
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        };


        private void showConsults(List<Consult> data){
            if(current_did_state == WHAT_DID_MORE){
                adapter.addDatas(data, false);
            }else{
                adapter.addDatas(data, true);
            }
        }
        String makeRequestData() {
            Collection<Object> objects = new ArrayList<Object>();// request集合
// 添加头信息
            objects.add(makeRequestHead());
            objects.add(makeRequestBody());
            Gson gson = new Gson();
            return gson.toJson(objects);
        }
        /**
         * 提交消息的Header
         *
         * @return
         */
        RequestHeader makeRequestHead() {
            RequestHeader requestHead = new RequestHeader();
            requestHead.imei = CommonConfigs.imei;
            requestHead.reqCode = "";
            requestHead.reqTime = String.valueOf(System.currentTimeMillis());
            requestHead.tokenId = "";
            requestHead.transactionId = "";
            requestHead.asign = AESClientUtil.genSign(CommonConfigs.USER_ID, String.valueOf(System.currentTimeMillis()));
            requestHead.userId = CommonConfigs.USER_ID;
            return requestHead;
        }

        /**
         * 提交消息的Body
         *
         * @return
         */
        private class CousultsRequestBody {

        }
        // 解析每页请求字段
        BzdPageInfo makeRequestBody() {
            return pageInfo;
        }

        private class ImageAdapter extends BaseAdapter {

            public List<Consult> items = new ArrayList<Consult>();

            private LayoutInflater inflater;
            private DisplayImageOptions options;

            ImageAdapter(Context context) {
                inflater = LayoutInflater.from(context);

                options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.user_icon)
                        .showImageForEmptyUri(R.drawable.user_icon)
                        .showImageOnFail(R.drawable.user_icon)
                        .cacheInMemory(true).cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            public void addDatas(List<Consult> data, boolean isClear) {
                if (isClear) {
                    items.clear();
                }
                items.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                ViewHolder holder;
                if (view == null) {
                    view = inflater.inflate(R.layout.myconsultlist_item, parent, false);
                    holder = new ViewHolder();
                    assert view != null;
                    holder.imageView = (CircularImage) view
                            .findViewById(R.id.img_headpic);
                    holder.expertName = (TextView) view.findViewById(R.id.tv_expertName);
                    holder.departmentName = (TextView) view.findViewById(R.id.tv_departmentName);
                    holder.content = (TextView) view.findViewById(R.id.tv_content);
                    holder.cratetime = (TextView) view.findViewById(R.id.tv_time);

                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                Consult item = items.get(position);

                ImageLoader.getInstance().displayImage(item.farmpic,
                        holder.imageView, options,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri,
                                                         View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view,
                                                        FailReason failReason) {
                                super.onLoadingFailed(imageUri, view,
                                        failReason);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view,
                                                          Bitmap loadedImage) {
                            }
                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri,
                                                         View view, int current,
                                                         int total) {
                            }
                        });

                holder.expertName.setText(item.userName);
                holder.departmentName.setVisibility(View.GONE);
                holder.content.setText(item.content);
                holder.cratetime.setText(DateFormat.convertTimeToFormat(item.createTime));

                showBadgeView(holder.imageView, item.userId);
                return view;
            }
        }

        public void showBadgeView(ImageView imageView, String uid) {
            try {
                if (imageView.getParent() instanceof FrameLayout) {
                    FrameLayout badgeParent = (FrameLayout) imageView.getParent();
                    for (int i = badgeParent.getChildCount() - 1; i >= 0; i--) {
                        if (badgeParent.getChildAt(i) instanceof BadgeView) {
                            badgeParent.removeViewAt(i);
                        }
                    }
                }
                dao.startReadableDatabase();
                UserConsultMsg userConsultMsg = dao.queryUserDatasById(uid);
                if (userConsultMsg != null && userConsultMsg.getCount() > 0) {
                    BadgeView badgeView = new BadgeView(activity);
                    badgeView.setBadgeCount(userConsultMsg.getCount());
                    badgeView.setTargetView(imageView);
                    badgeView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            } finally {
                if (dao != null) {
                    dao.closeDatabase();
                }
            }

        }

        public void clearBadgeView(int position) {
            try {
                Consult user = adapter.items.get(position);
                dao.startReadableDatabase();
                dao.deleteByUserId(user.userId);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (dao != null) {
                    dao.closeDatabase();
                }
            }
        }


        //下拉刷新
        public int current_did_state = WHAT_DID_LOAD_DATA;

        @Override
        public void onRefresh() {
            current_did_state = WHAT_DID_REFRESH;
            pageInfo.pageNumber = 1;
            searchConsults();
        }

        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            pageInfo.pageNumber += 1;
            searchConsults();
        }
        // 为PullDownView加载数据
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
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

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ib_back:
                    getActivity().finish();
                    break;
                case R.id.ll_setting:
                    Intent intent_setting = new Intent(getActivity(),UserInfoActivity.class);
                    intent_setting.putExtra("isLeader", true);
                    startActivity(intent_setting);
                    break;
            }
        }
    }

}
