/*
 * A small dialog with modify, delete and cancel actions for one pig archive record. Call setBean
 * before showing it, because both actions use the bean it stores. Modify opens
 * PigarchivesManageAddActivity with the bean; delete removes it from the host activity's fragment
 * list. Every action dismisses the dialog.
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
import com.zenronia.byz.activity.PigarchivesBoarShowActivity;
import com.zenronia.byz.activity.PigarchivesManageAddActivity;
import com.zenronia.byz.activity.PigarchivesSownShowActivity;
import com.zenronia.byz.model.PigArchivesBean;

/**
 * Clicks on all three text views come to this single onClick.
 */
public class PigArchivesEditDialog extends Dialog implements View.OnClickListener {
	private TextView mModifyView;
	private TextView mDeleteView;
	Context mContext;
	Activity activity;
	PigArchivesBean pigArchivesBean;
	LinearLayout linearLayout;
	private TextView cancel;
	/**
	 * The activity is kept for its type: modify and delete act only when it is
	 * PigarchivesBoarShowActivity or PigarchivesSownShowActivity.
	 */
	public PigArchivesEditDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity=activity;
		setContentView(R.layout.pig_archives_dialog);
		linearLayout=(LinearLayout)findViewById(R.id.linearLayout);
		mModifyView = (TextView) findViewById(R.id.tv_modify);
		mDeleteView = (TextView) findViewById(R.id.tv_delete);
		cancel = (TextView) findViewById(R.id.tv_cancel);
		mModifyView.setOnClickListener(this);
		mDeleteView.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	public void setBean(PigArchivesBean pigArchivesBean,Context mContext) {
		this.pigArchivesBean = pigArchivesBean;
		this.mContext=mContext;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The editor opens before the dialog is dismissed.
		case R.id.tv_modify://进入档案管理页面，进行舍栏编辑操作
			modify();
			dismiss();
			break;
		// Deletes the record straight from the list, without asking again.
		case R.id.tv_delete://直接删除当前舍栏档案
			delete();
			dismiss();
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		}
	}
	/**
	 * Both activity branches send the same intent, with the bean serialized under the key "bean";
	 * any other host activity gets nothing.
	 */
	void modify(){
		if(activity instanceof PigarchivesBoarShowActivity){
			Intent intent=new Intent(activity,PigarchivesManageAddActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("bean",pigArchivesBean);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else if(activity instanceof PigarchivesSownShowActivity){
			Intent intent=new Intent(activity,PigarchivesManageAddActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("bean",pigArchivesBean);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
	/**
	 * Removal goes through the host fragment's viewHold, so it only affects the list the host
	 * activity shows.
	 */
	void delete(){
		if(activity instanceof PigarchivesBoarShowActivity){
			((PigarchivesBoarShowActivity)activity).fragment.viewHold.removeItem(pigArchivesBean);
		}else if(activity instanceof PigarchivesSownShowActivity){
			((PigarchivesSownShowActivity)activity).fragment.viewHold.removeItem(pigArchivesBean);
		}
	}
}
