/*
 * Shows the current farm's immune plan list and lets a user edit, delete or add plans. The
 * activity only hosts MianYiShowFragment, whose inner ViewHold owns the list, its adapter and the
 * network callbacks. Each time the fragment resumes, it sends a search request built as a JSON
 * array of a request header followed by a body bean. The response is read as an array whose
 * element 0 is a header with a response code and whose element 1 is a body holding a "data" list.
 * Edit and delete proceed only for the leader role; a delete asks for confirmation, posts the
 * bean, then searches again so the list reflects the removal.
 */
package com.zenronia.byz.activity;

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
import com.zenronia.byz.adapter.ImmuneParatemerAdapter;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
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
public class ImmuneParatemerEidtActivity extends ActionBarActivity {
    /**
     * Static handle to the live activity. onDestroy clears it only while it still points to this
     * instance, so an older instance being destroyed cannot null out a newer one.
     */
    public static ImmuneParatemerEidtActivity instance = null;
    /**
     * Assigned only on a fresh start. When the activity is recreated from saved state it stays
     * null, because the fragment manager restores the fragment itself.
     */
    public MianYiShowFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // The fragment is added only on first creation. On recreation the manager has already
        // restored it, and adding it again would put a second fragment in the container.
        if (savedInstanceState == null) {
            fragment = new MianYiShowFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page span under the same label that onResume starts, so time on this
        // screen is counted between resume and pause.
        StatService.onPageEnd(this, "免疫计划设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "免疫计划设置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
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
     * A static nested class with a public empty constructor, which lets the framework re-create
     * the fragment on its own after a configuration change or process restore.
     */
    public static class MianYiShowFragment extends Fragment {
        public MianYiShowFragment.ViewHold viewHold;

        public MianYiShowFragment() {
        }

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.immune_paratemer__edit, null);
            // Constructing ViewHold binds every view and sets up the adapter callbacks and the
            // title bar at once. This must happen before onResume, which uses viewHold.
            viewHold = new MianYiShowFragment.ViewHold(v);
            UtilsStyle.setTranslateStatusBar(getActivity(), v);
            return v;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Reloads the list on every resume, so plans added or edited in the add screen show up
            // on return.
            viewHold.initData();
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * Holds the list view, its adapter, the bean reused as the search body, the progress
         * dialog and the Volley listeners shared by both requests.
         */
        public class ViewHold {
            ListView myListview;
            ImmuneParatemerAdapter adapter;
            /**
             * Reused on every search. makeSearchRequestBody overwrites its farm key and pig type
             * each time rather than building a fresh bean.
             */
            ImmuneNewBean bean;

            /**
             * Captured when ViewHold is built inside onCreateView, where the fragment is already
             * attached, so getActivity is non-null at that point.
             */
            Activity ctx = MianYiShowFragment.this.getActivity();
            ProgressDialog progressDialog;

            public ViewHold(View v) {
                initView(v);
            }

            void initView(View v) {
                bean = new ImmuneNewBean();
                adapter = new ImmuneParatemerAdapter(MianYiShowFragment.this.getActivity());
                // Row callbacks from the adapter. Both handlers read the role from the application
                // and proceed only when it parses to BZD_LEADER_ROLE; any other role gets the
                // limits toast.
                adapter.setEditOrDelete(new ImmuneParatemerAdapter.deleteorEdit() {
                    @Override
                    public void editItem(ImmuneNewBean bean, int i) {
                        MyApplication application = (MyApplication) getActivity().getApplication();
                        String role = application.getRole();
                        TLog.i("权限-------" + role);
                        // The role is held as a string, so a non-numeric value makes parseInt
                        // throw NumberFormatException.
                        if (Integer.parseInt(role) != CommonConfigs.BZD_LEADER_ROLE) {
                            ToastUtil.showToast(MianYiShowFragment.this.getActivity(), R.string.limits);
                        } else {
                            Intent addIntent = new Intent(getActivity(), ImmuneParatemerAddActivity.class);
                            // Every field of the tapped bean is copied as a string extra, keyed by
                            // its field name, so the add screen opens pre-filled for editing.
                            Bundle bundle=new Bundle();
                            bundle.putString("DAYS",bean.getDAYS());
                            bundle.putString("DOSE",bean.getDOSE());
                            bundle.putString("UNIT",bean.getUNIT());
                            bundle.putString("PK_PIGFARM",bean.getPK_PIGFARM());
                            bundle.putString("IMMUNETYPE",bean.getIMMUNETYPE());
                            bundle.putString("VACCINNAME",bean.getVACCINNAME());
                            bundle.putString("IMMUNENAME",bean.getIMMUNENAME());
                            bundle.putString("VACCIN_ID",bean.getVACCIN_ID());
                            bundle.putString("IMMUNE_ID",bean.getIMMUNE_ID());
                            bundle.putString("TS",bean.getTS());
                            bundle.putString("OPERID",bean.getOPERID());
                            // These three values are read straight from public fields, since no
                            // getters are used for them.
                            bundle.putString("IMMUNE_CURPTSTR",bean.IMMUNE_CURPTSTR);
                            bundle.putString("IMMUNE_CURPT",bean.IMMUNE_CURPT);

                            bundle.putString("IMMUNE_SIX",bean.IMMUNE_SIX);

                            addIntent.putExtras(bundle);
                            MianYiShowFragment.this.getActivity().startActivity(addIntent);
                        }
                    }

                    @Override
                    public void deleteItem(final ImmuneNewBean bean, int i) {
                        MyApplication application = (MyApplication) getActivity().getApplication();
                        String role = application.getRole();
                        if (Integer.parseInt(role) != CommonConfigs.BZD_LEADER_ROLE) {
                            ToastUtil.showToast(MianYiShowFragment.this.getActivity(), R.string.limits);
                        } else {
                            // Deletion waits for confirmation. Only the positive button calls
                            // deleteData, and the empty negative listener just lets the dialog
                            // close.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ViewHold.this.ctx);
                            builder.setTitle("温馨提示");
                            builder.setMessage("请问您是否要删除此条免疫计划?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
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

                myListview = (ListView) v.findViewById(R.id.myListview);
                myListview.setAdapter(adapter);
                // The title bar is wired from the fragment's own inflated view, because this
                // layout carries the title bar inside the fragment.
                initTitleBar("免疫计划-显示", v);

            }

            private void initTitleBar(String msg, View v) {
                TextView title = (TextView) v.findViewById(R.id.tv_title);
                title.setText(msg);
                ImageButton ib_back = (ImageButton) v.findViewById(R.id.ib_back);
                // The home button is reused as the add button and given the add image.
                ImageButton ib_add = (ImageButton) v.findViewById(R.id.ib_home);
                ib_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MianYiShowFragment.this.getActivity().finish();
                    }
                });
                ib_add.setImageResource(R.drawable.add_bg);
                ib_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication application = (MyApplication) getActivity().getApplication();
                        // The role is trimmed before parsing here. There are three outcomes: a
                        // visitor gets the visitor toast, a leader opens a blank add screen, and
                        // any other role gets the limits toast.
                        String role = application.getRole().trim();
                        if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                            ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
                        } else {
                            MyApplication application1 = (MyApplication) getActivity().getApplication();
                            String role1 = application1.getRole();
                            if (Integer.parseInt(role1) == CommonConfigs.BZD_LEADER_ROLE) {
                                Intent addIntent = new Intent(getActivity(), ImmuneParatemerAddActivity.class);
                                MianYiShowFragment.this.getActivity().startActivity(addIntent);
                            } else {
                                ToastUtil.showToast(MianYiShowFragment.this.getActivity(), R.string.limits);
                            }
                        }
                    }
                });
            }



            /**
             * Checks connectivity first and only toasts when offline. Otherwise it shows the
             * progress dialog, which the delete listener or the error listener cancels.
             */
            public void deleteData(ImmuneNewBean bean) {
                if (!NetworkUtil.checkNetConn(MianYiShowFragment.this.getActivity())) {
                    ToastUtil.showToast(MianYiShowFragment.this.getActivity(), "网络未连接,请检查网络配置!");
                } else {
                    showProgress();
                    // The body is a two-element array of the header and the bean being deleted.
                    // deleteRspListener handles the reply.
                    NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/immunePlanService/delImmunePlan", makedeleteRequestData(bean), deleteRspListener, errorListener, this.ctx);
                }
            }

            public void search() {
                if (!NetworkUtil.checkNetConn(MianYiShowFragment.this.getActivity())) {
                    ToastUtil.showToast(MianYiShowFragment.this.getActivity(), "网络未连接,请检查网络配置!");
                } else {
                    // Unlike delete, a search shows no progress dialog. Its reply goes to
                    // searchRspListener and any failure goes to the shared errorListener.
                    NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/immunePlanService/selectImmuneList", makeSearchRequestData(), searchRspListener, errorListener, this.ctx);
                }
            }

            public void initData() {
                this.search();
            }

            private void showProgress() {
                // Kept in a field so stopProgress can cancel it. Each call replaces the previous
                // reference.
                this.progressDialog = ProgressDialog.show(this.ctx, "", this.ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                // Once the screen is gone the dialog has closed with its window; closing it again would throw.
                if (getActivity() != null && progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            /**
             * Gson turns the two-item list into a JSON array, for example [{header fields}, {bean
             * fields}]. The server reads position 0 as the header and position 1 as the payload.
             */
            String makedeleteRequestData(ImmuneNewBean bean) {
                Collection col = new ArrayList();
                col.add(makeRequestHead());
                col.add(bean);
                return new Gson().toJson(col);
            }


            String makeSearchRequestData() {
                Collection col = new ArrayList();
                col.add(makeRequestHead());
                col.add(makeSearchRequestBody());
                return new Gson().toJson(col);
            }

            RequestHeader makeRequestHead() {
                RequestHeader requestHead = new RequestHeader();
                // Only the device IMEI is filled in. The code, time, token and transaction fields
                // are sent as empty strings.
                requestHead.imei = ((MyApplication) this.ctx.getApplicationContext()).getImei();
                requestHead.reqCode = "";
                requestHead.reqTime = "";
                requestHead.tokenId = "";
                requestHead.transactionId = "";
                return requestHead;
            }

            ImmuneNewBean makeSearchRequestBody() {
                // The farm key comes from the application, so each search is limited to the farm
                // currently selected there.
                bean.PK_PIGFARM = ((MyApplication) this.ctx.getApplication()).getPk_pigfarm();
                bean.PIG_TYPE = "";
                return bean;
            }

            /**
             * The body's "data" string is parsed as a JSON list of ImmuneNewBean. If the key is
             * absent, optString yields an empty string, and a null parse result is replaced with
             * an empty list before it reaches the adapter.
             */
            void handleRsp(JSONObject bodyObj) {
                if (bodyObj != null) {
                    Type listType = new TypeToken<List<ImmuneNewBean>>() {
                    }.getType();
                    List<ImmuneNewBean> allList = new Gson().fromJson(bodyObj.optString("data").toString(), listType);
                    if (allList == null) {
                        allList = new ArrayList<ImmuneNewBean>();
                    }
                    adapter.addDatas(allList, true);
                }
            }


            /**
             * Cancels any open dialog first. It then treats array element 0 as the response header
             * and element 1 as the body.
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONArray jsonArray = null;
                        JSONObject headJson = null;
                        System.out.println("String str=" + response.toString());
                        //解析
                        try {
                            // If parsing throws, headJson and jsonArray stay null and the
                            // exception is only printed.
                            jsonArray = new JSONArray(response.toString());
                            headJson = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        ResponceHeader header = gson.fromJson(headJson.toString(), ResponceHeader.class);
                        // Only response code "0000" passes the body on. Any other code leaves the
                        // list as it was.
                        if (header.getRspCode().equals("0000")) {
                            handleRsp(jsonArray.optJSONObject(1));

                        }
                    }
                }
            };
            private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONArray jsonArray = null;
                        JSONObject headJson = null;
                        System.out.println("String str=" + response.toString());
                        //解析
                        try {
                            jsonArray = new JSONArray(response.toString());
                            headJson = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        ResponceHeader header = gson.fromJson(headJson.toString(), ResponceHeader.class);
                        // On success the list is refreshed, but only while the fragment is still
                        // attached, because search needs the activity for its connectivity check
                        // and requests. Any other code shows the server's description text.
                        if (header.getRspCode().equals("0000")) {
                            stopProgress();
                            if (getActivity() != null) {
                                search();
                            }
                            ToastUtil.showToast(ctx, "删除成功");
                        } else {
                            Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            /**
             * Shared by search and delete. It cancels any open dialog and leaves the error message
             * to HandleResponse.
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
