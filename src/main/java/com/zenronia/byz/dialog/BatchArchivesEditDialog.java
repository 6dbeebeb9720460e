/*
 * Shows a three-option popup (modify, delete, cancel) for one batch archive record. The owner must
 * call setBean before the user taps anything, because both actions read the bean it stores. Modify
 * starts BatcharchivesManageAddActivity with the record in the extras. Delete passes the record to
 * removeItem, reached through the host activity cast to BatcharchivesShowActivity. Every option
 * ends by dismissing the dialog.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.BatcharchivesManageAddActivity;
import com.zenronia.byz.activity.BatcharchivesShowActivity;
import com.zenronia.byz.model.BatchArchivesBean;

public class BatchArchivesEditDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    LinearLayout linearLayout; // 整个菜单的布局

    BatchArchivesBean batchArchivesBean;

    private TextView mModifyView; // 修改

    private TextView mDeleteView; // 删除

    private TextView cancel; // 取消

    /**
     * Inflates the menu layout and routes all three text views to this dialog's onClick. The
     * activity is kept as the launch context for modify and as the cast target for delete.
     */
    public BatchArchivesEditDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;

        setContentView(R.layout.pig_archives_dialog);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        mModifyView = (TextView) findViewById(R.id.tv_modify);
        mDeleteView = (TextView) findViewById(R.id.tv_delete);
        cancel = (TextView) findViewById(R.id.tv_cancel);

        mModifyView.setOnClickListener(this);
        mDeleteView.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }
    Context mContext;
    /**
     * 设置猪只档案信息
     *
     * @param pigArchivesBean
     */
    public void setBean(final BatchArchivesBean pigArchivesBean, final Context context) {
        // Until this runs, batchArchivesBean is null, so modify would send a null extra and delete
        // would pass null to removeItem.
        batchArchivesBean = pigArchivesBean;
        mContext = context;

    }

    @Override
    public void onClick(View v) {
        // Each case is matched by view id, so the ids in pig_archives_dialog must be tv_modify,
        // tv_delete and tv_cancel for the taps to do anything.
        switch (v.getId()) {
            case R.id.tv_modify: // 修改
                modify();
                BatchArchivesEditDialog.this.dismiss();
                break;
            case R.id.tv_delete: // 删除
                delete();
                BatchArchivesEditDialog.this.dismiss();
                break;
            case R.id.tv_cancel: // 取消
                BatchArchivesEditDialog.this.dismiss();
                break;

            default:
                break;
        }
    }

    void modify() {
        Intent intent = new Intent(activity, BatcharchivesManageAddActivity.class);
        Bundle bundle = new Bundle();
        // The record is stored under the key "bean", and the started activity has to read that
        // same key.
        bundle.putSerializable("bean", batchArchivesBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * This works only when the dialog was built with a BatcharchivesShowActivity; any other
     * activity makes the cast throw ClassCastException.
     */
    void delete() {
        ((BatcharchivesShowActivity)activity).fragment.viewHold.removeItem(batchArchivesBean);
    }
}
