/*
 * Shows a farm's health-plan list and lets permitted users add or delete entries. The activity
 * only hosts MianYiShowFragment, whose ViewHold builds the list, the title bar and every network
 * call. Each time the fragment resumes, ViewHold posts a JSON array of a request header and a body
 * carrying the farm key, and the reply's second element fills the adapter. Deleting a row posts
 * the header with that row's bean, then reruns the same search so the list drops the removed
 * entry. The role string stored in MyApplication decides whether adding or deleting is allowed.
 */
package com.zenronia.byz.activity2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.zenronia.byz.adapter.BJPlanAdapter;
import com.zenronia.byz.model.BeanBJPlan;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BJPlanActivity extends ActionBarActivity {

    /**
     * Points at the most recently created instance; onDestroy clears it only while it still refers
     * to itself, so a newer instance created before the old one is destroyed keeps its reference.
     */
    public static BJPlanActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // 仅当savedInstanceState == null时添加fragment
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the earlier fragment into
            // R.id.container, so adding another here would stack two copies.
            fragment = new MianYiShowFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Assigned only when the fragment is first added in onCreate; after a restore from saved state
     * it stays null.
     */
    public MianYiShowFragment fragment = null;

    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "保健计划设置");
    }

    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // match the start and end of each visit.
        StatService.onPageStart(this, "保健计划设置");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    }

    /**
     * Static nested so the fragment manager can re-instantiate it without an enclosing activity
     * instance; all view state and requests live in ViewHold.
     */
    public static class MianYiShowFragment extends Fragment {

        public ViewHold viewHold;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.immune_paratemer__edit, null);
            viewHold = new ViewHold(view);
            UtilsStyle.setTranslateStatusBar(getActivity(), view);
            return view;

        }

        @Override
        public void onResume() {
            super.onResume();
            // Reloads the list on every resume, including the return from BJPlanAddActivity, so a
            // newly added plan shows up; viewHold is always set because onCreateView runs before
            // onResume.
            viewHold.initData();
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * Inner, not static, so it can call the fragment's getActivity(); it owns the adapter, the
         * progress dialog and the bean reused as the search body.
         */
        public class ViewHold {

            BJPlanAdapter adapter;
            ListView myListview;
            ProgressDialog progressDialog;
            /**
             * Reused by every search; makeSearchRequestBody overwrites PK_PIGFARM on it before
             * each request.
             */
            BeanBJPlan bean;

            public ViewHold(View view) {
                initView(view);
            }

            void initView(View view) {
                bean = new BeanBJPlan();
                adapter = new BJPlanAdapter(getActivity());
                // The bean parameter of this callback shadows the field, so the confirmed dialog
                // deletes the tapped row, not the search bean.
                adapter.setEditOrDelete(new BJPlanAdapter.deleteorEdit() {

                    public void deleteItem(BeanBJPlan bean, int pos) {


                        MyApplication myApplication2 = (MyApplication) getActivity().getApplication();
                        String role2 = myApplication2.getRole();
                        // Only the leader role may delete; any other role gets the limits toast
                        // and no dialog. Integer.parseInt throws NumberFormatException if the
                        // stored role is not numeric.
                        if (Integer.parseInt(role2) != CommonConfigs.BZD_LEADER_ROLE) {
                            ToastUtil.showToast(getActivity(), R.string.limits);
                        }
                        else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                            builder.setTitle("温馨提示");
                            builder.setMessage("请问您是否要删除此条保健计划?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only after confirmation; the negative button's empty
                                    // listener just lets the dialog dismiss with nothing sent.
                                    deleteData(bean);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.show();
                        }
                    }
                });
                myListview = (ListView) view.findViewById(R.id.myListview);
                myListview.setAdapter(adapter);

                initTitleBar("保健计划-显示", view);
            }

            private void initTitleBar(String name, View view) {
                TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);
                titleTextView.setText(name);
                ImageButton backImageButton = (ImageButton) view.findViewById(R.id.ib_back);
                ImageButton home = (ImageButton) view.findViewById(R.id.ib_home);
                backImageButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Back closes the hosting activity rather than popping the fragment.
                        getActivity().finish();
                    }
                });
                // The home button is repurposed as the add button.
                home.setImageResource(R.drawable.add_bg);
                home.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        MyApplication myApplication = (MyApplication) getActivity().getApplication();
                        String visitor_role = myApplication.getRole().trim();
                        // Two checks in order: a visitor gets the visitor-specific message, any
                        // other non-leader gets the generic limits message, and only the leader
                        // opens BJPlanAddActivity.
                        if (Integer.parseInt(visitor_role) == CommonConfigs.VISITOR_ROLE) {
                            ToastUtil.showToast(getActivity(),
                                    R.string.visitor_no_auth);

                        } else {
                            MyApplication myApplication2 = (MyApplication) getActivity().getApplication();
                            String role2 = myApplication2.getRole();
                            if (Integer.parseInt(role2) == CommonConfigs.BZD_LEADER_ROLE) {
                                Intent intent = new Intent(getActivity(), BJPlanAddActivity.class);
                                getActivity().startActivity(intent);
                            }
                            else {
                                ToastUtil.showToast(getActivity(), R.string.limits);
                            }
                        }
                    }
                });

            }

            /**
             * Field initializers run before the constructor body, so ctx already holds the
             * activity when initView runs; it keeps that reference even after the fragment
             * detaches, which the toasts in the listeners rely on.
             */
            Activity ctx = getActivity();

            public void deleteData(BeanBJPlan bean) {
                // Without a connection the request is never sent and the user only sees the toast.
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return;
                }
                // Only deletes show the dialog; searches run without one, which is why
                // stopProgress accepts a null dialog.
                showProgress();
                NetRequestUtil.makeJSONArrayHttpRequest(
                        "http://farm-service.example:9999/control//healthplan/healthplan_delete",
                        makedeleteRequestData(bean),
                        deleteRspListener,
                        errorListener, ctx);
            }

            public void search() {
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return;
                }
                NetRequestUtil.makeJSONArrayHttpRequest(
                        "http://farm-service.example:9999/control//healthplan/healthplan_select",
                        makeSearchRequestData(),
                        searchRspListener,
                        errorListener, ctx);
            }

            public void initData() {
                // Loading the screen is just a search; there is no cached data.
                search();
            }

            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                        .getString(R.string.loading));
            }

            private void stopProgress() {
                // Once the screen is gone the dialog has closed with its window; closing it again would throw.
                if (getActivity() != null && progressDialog != null) progressDialog.cancel();
            }

            String makedeleteRequestData(BeanBJPlan bean) {
                // The request is a two-element JSON array, header first and row second, e.g.
                // [{imei: ..., reqCode: "", ...}, {plan fields}], the same header-then-body shape
                // the replies are read in.
                Collection<Object> objs = new ArrayList<Object>();
                objs.add(makeRequestHead());
                objs.add(bean);
                return new Gson().toJson(objs);
            }

            String makeSearchRequestData() {
                Collection<Object> objs = new ArrayList<Object>();
                objs.add(makeRequestHead());
                objs.add(makeSearchRequestBody());
                return new Gson().toJson(objs);
            }

            RequestHeader makeRequestHead() {
                RequestHeader requestHeader = new RequestHeader();
                // Only imei carries a value; the other header fields go out as empty strings.
                requestHeader.imei = ((MyApplication) ctx
                        .getApplicationContext()).getImei();
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

            BeanBJPlan makeSearchRequestBody() {
                // The farm key is read fresh each time, so a search always targets the farm
                // currently stored in MyApplication.
                bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
                return bean;
            }

            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONArray jsonArray = null;
                        JSONObject jsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            // Rebuilds the array from its text and takes element 0 as the header;
                            // the plan list in element 1 is read only when the header's rspCode
                            // equals "0000".
                            jsonArray = new JSONArray(response.toString());
                            jsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader responceHeader = new Gson().fromJson(
                                jsonObject.toString(), ResponceHeader.class);
                        if (responceHeader.getRspCode().equals("0000")) {
                            handleRsp(jsonArray.optJSONObject(1));
                        }

                    }
                }
            };
            private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {

                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONArray jsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            jsonObject = new JSONArray(response.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader responceHeader = new Gson().fromJson(
                                jsonObject.optJSONObject(0).toString(), ResponceHeader.class);
                        // On the "0000" code the list is refreshed by a new search only while the
                        // fragment is still attached, because search calls getActivity(); the
                        // toast uses ctx, which stays set. Any other code shows the server's
                        // rspDesc instead.
                        if (responceHeader.getRspCode().equals("0000")) {
                            stopProgress();
                            if (getActivity() != null) {
                                search();
                            }
                            ToastUtil.showToast(ctx, "删除成功");
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            };

            void handleRsp(JSONObject jsonArray) {
                if (jsonArray != null) {
                    // A TypeToken keeps the element type BeanBJPlan that a raw List.class would
                    // lose, so Gson builds typed beans.
                    Type CharSequenceList = new TypeToken<List<BeanBJPlan>>() {
                    }.getType();
                    List<BeanBJPlan> data = new Gson().fromJson(
                            jsonArray.optString("data").toString(), CharSequenceList);
                    adapter.addDatas(data, true);

                }
            }

            /**
             * Shared by both requests; it closes the dialog if one was shown and hands the Volley
             * error to HandleResponse with the captured activity.
             */
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                }

            };

        }
    }

}
