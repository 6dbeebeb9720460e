/*
 * Builds an operation menu at run time from one batch record's mode list. Each mode becomes a
 * centred, clickable row followed by a 1px spacer view, and a fixed cancel row is appended last.
 * The rows exist only after loadModeList runs, because the constructor just inflates the layout
 * and finds the container. A tap matches the mode's type string. Types 07, 08 and 09 build an
 * explicit intent for DielimtAddActivity, TransferGroupAddActivity or SaleAddActivity, filled from
 * the same bean. Every tap dismisses the dialog, and an activity is started only when the intent
 * has a target.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.DielimtAddActivity;
import com.zenronia.byz.activity.SaleAddActivity;
import com.zenronia.byz.activity.TransferGroupAddActivity;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.ModeBean;
import com.zenronia.byz.util.DensityUtil;

public class BatchArchivesOperateDialog extends Dialog {

    Activity activity;
    LinearLayout linearLayout; // 整个菜单的布局
    private TextView cancel; // 取消


    /**
     * The activity is the parent for every view created in loadModeList and the context used to
     * start the chosen screen.
     */
    public BatchArchivesOperateDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;

        setContentView(R.layout.pig_archives_operate_dialog);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
    }

    public void loadModeList(final BatchArchivesBean bean) {

        // A null bean or a null mode list returns before removeAllViews, so rows built by an
        // earlier call stay on screen.
        if (bean == null || bean.getModeShowList() == null) return;
        // Clearing first lets the same dialog be reloaded for another record without doubling the
        // rows.
        linearLayout.removeAllViews();

        // The padding of 22 is in raw pixels, while setTextSize(float) treats 16 as scaled sp.
        int paddingValue = 22;
        int fontValue = 16;
        for (int i = 0; i < bean.getModeShowList().size(); i++) {

            // modeBean is final, so each anonymous listener captures the mode of its own row and
            // not the last one in the loop.
            final ModeBean modeBean = bean.getModeShowList().get(i);
            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setPadding(0, paddingValue, 0, paddingValue);
            textView.setLayoutParams(linearParams);
            textView.setTextColor(activity.getResources().getColor(R.color.produce_title_text));
            textView.setBackgroundResource(R.drawable.ll_userinfo_selector);
            textView.setText(modeBean.name);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(fontValue);
            linearLayout.addView(textView);

            // A full-width view one pixel high goes after every mode row as a spacer; no
            // background is set on it here.
            View view = new View(activity);
            LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(linearParams1);
            linearLayout.addView(view);

            textView.setOnClickListener(new View.OnClickListener() {
                int flag = -1;

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Types 01 to 05 only set flag and leave the intent without a component, so
                    // tapping those rows just closes the dialog. modeBean.type must not be null,
                    // since equals is called on it.
                    if (modeBean.type.equals("01")) {
                        flag = 0;
                    } else if (modeBean.type.equals("02")) {
                        flag = 1;
                    } else if (modeBean.type.equals("03"))
                        flag = 2;
                    else if (modeBean.type.equals("04"))
                        flag = 3;
                    else if (modeBean.type.equals("05"))
                        flag = 5;
                    else if (modeBean.type.equals("08")) {
                        // cfarm is filled from getBthno(), and the row also carries the batch key,
                        // region name, incnt and getPk_pk_vtype() under the keys shown.
                        flag = 9;
                        intent.setClass(activity, TransferGroupAddActivity.class);
                        intent.putExtra("cfarm", bean.getBthno());
                        intent.putExtra("pk_otbth", bean.getPk_yz_pd_batch());
                        intent.putExtra("pigpen", bean.getRegnm());
                        intent.putExtra("incnt", bean.getIncnt());
                        intent.putExtra("pk_pigtype", bean.getPk_pk_vtype());
                    }
                    else if (modeBean.type.equals("07")) {
                        // Type 07 passes only the getBthno() value, under the key cfarm.
                        flag = 4;
                        intent.setClass(activity, DielimtAddActivity.class);
                        intent.putExtra("cfarm", bean.getBthno());
                    }
                    else if (modeBean.type.equals("09")){
                        flag = 10;
                        intent.setClass(activity,  SaleAddActivity.class);
                        intent.putExtra("cfarm", bean.getBthno());
                        intent.putExtra("pigpen", bean.getRegnm());
                        intent.putExtra("pk_pigpen", bean.getPk_regnm());
                        intent.putExtra("pigtype", bean.getPk_vtype());
                        intent.putExtra("skip", true);
                    }

                    // Dismissing before the start closes the menu whether or not an activity is
                    // launched.
                    BatchArchivesOperateDialog.this.dismiss();
                    // getComponent is non-null only after setClass, which happens for types 07, 08
                    // and 09; any other or unknown type starts nothing.
                    if (intent.getComponent() != null) {
                        BatchArchivesOperateDialog.this.activity.startActivity(intent);
                    }

                }
            });
        }


        // The cancel row is added after the loop, so it is always last, even when the mode list is
        // empty.
        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setPadding(0, paddingValue, 0, paddingValue);
        textView.setLayoutParams(linearParams);
        // topMargin is set after setLayoutParams, but it changes the same params object, so the
        // 10dp gap still applies at layout time.
        linearParams.topMargin = DensityUtil.dip2px(activity, 10.0F);
        textView.setTextColor(activity.getResources().getColor(R.color.produce_title_text));
        textView.setBackgroundResource(R.drawable.ll_userinfo_selector);
        textView.setText("取消");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(fontValue);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BatchArchivesOperateDialog.this.dismiss();
            }
        });
        linearLayout.addView(textView);

    }
}
