/*
 * Lets the user pick a farmer from JSON records passed in a map keyed 0 to n-1, then hands the
 * chosen record to HezuoMainActivity. The displayed list has an extra prompt row at position 0, so
 * list position p maps to map key p-1. The mode decides the hand-off. Mode 0 calls userInfoadd on
 * the host activity. Mode 1 brings HezuoMainActivity to the front and passes the record through
 * its static instance, or as a JSON string extra when no instance exists. The confirm button only
 * closes the dialog, and in mode 0 it also finishes the host activity.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.HezuoMainActivity;
import com.zenronia.byz.adapter.HezuoCheckPigfarmAdapter;
import com.zenronia.byz.model.LoginInformationBean;
import com.zenronia.byz.util.CommonConfigs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HezuoCheckPigfarmDialog extends Dialog implements View.OnClickListener {
    int mode; //0为切换首页  1为跳转至此页面
    Activity ctx;
    TextView tv_confirm;
    ListView listView;
    HezuoCheckPigfarmAdapter adapter;

    /**
     * hashMap must hold a JSONObject under each key from 0 to size-1; both the loop and the click
     * handler cast values looked up by integer key.
     */
    public HezuoCheckPigfarmDialog(final Activity context, int theme, final HashMap<Integer, Object> hashMap, int mode) {
        super(context, theme);
        ctx = context;
        this.mode= mode;

        setContentView(R.layout.check_pigfarm_dialog);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview);
        List<LoginInformationBean> pigfarmList = new ArrayList<LoginInformationBean>();
        pigfarmList.clear();
        // This prompt row occupies position 0. That is why clicks at position 0 are ignored and
        // every other position subtracts one before reading the map.
        LoginInformationBean ini = new LoginInformationBean();
        ini.setPigfarm("请选择养户");
        pigfarmList.add(ini);
        adapter = new HezuoCheckPigfarmAdapter(context);
        listView.setAdapter(adapter);
        for (int i = 0; i < hashMap.size(); i++) {

            JSONObject bodyJsonObject = (JSONObject) hashMap.get(i);
            LoginInformationBean bean = new LoginInformationBean();
            // Each record's realname, userNo and phone fill the pigfarm, amount1 and amount2
            // fields of its row bean.
            bean.setPigfarm(bodyJsonObject.optString("realname"));
            bean.setAmount1(bodyJsonObject.optString("userNo"));
            bean.setAmount2(bodyJsonObject.optString("phone"));
            pigfarmList.add(bean);
        }

        adapter.addDatas(pigfarmList, true);



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if(position!=0) {
                    JSONObject bodyJsonObject = (JSONObject) hashMap.get(position-1);
                    // Mode 0 requires the host activity to be a HezuoMainActivity, because of the
                    // cast.
                    if (mode == 0) {
                        ((HezuoMainActivity) ctx).userInfoadd(bodyJsonObject);
                    }
                    if (mode == 1) {

                        if(HezuoMainActivity.instance != null){
                            String object = bodyJsonObject.toString();
                            Intent intent = new Intent(ctx, HezuoMainActivity.class);
                            // CLEAR_TOP combined with SINGLE_TOP reuses an existing
                            // HezuoMainActivity in the task and removes the activities above it,
                            // instead of creating another copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            ctx.startActivity(intent);
                            HezuoMainActivity.instance.userInfoadd(bodyJsonObject);
                        }else {
                            String object = bodyJsonObject.toString();
                            Intent intent = new Intent(ctx, HezuoMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // Intent extras cannot carry a JSONObject, so the record is sent as
                            // its JSON string under the "object" key.
                            intent.putExtra("object", object);

                            ctx.startActivity(intent);
                            // 新启动的页面通过 "object" 取得数据，此时 instance 可能尚未创建
                            if (HezuoMainActivity.instance != null) {
                                HezuoMainActivity.instance.userInfoadd(bodyJsonObject);
                            }
                        }
                    }
                    // Any real selection clears CommonConfigs.SOWNO, in either mode, before the
                    // dialog closes.
                    CommonConfigs.SOWNO = "";
                    dismiss();
                }
            }
        });

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv_confirm: {
                dismiss();
                // Mode 0 also finishes the host activity when the user closes the dialog without
                // choosing a farmer.
                if(mode==0){
                    ctx.finish();
                }
            }
            break;
        }
    }
}
