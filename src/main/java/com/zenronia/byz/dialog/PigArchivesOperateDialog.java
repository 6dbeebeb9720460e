/*
 * A dialog that builds its menu at run time from a pig archive's list of modes. loadModeList
 * clears the layout and then adds one centred row per ModeBean, each followed by a 1-pixel
 * divider, and finally a cancel row. Tapping a row maps the mode's type code to an entry activity
 * and passes along the archive's farm and pen values. The dialog is dismissed before that activity
 * starts.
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
import com.zenronia.byz.activity.BreedingAddActivity;
import com.zenronia.byz.activity.DielimtAddActivity;
import com.zenronia.byz.activity.FarrowAddActivity;
import com.zenronia.byz.activity.PregnancyAddActivity;
import com.zenronia.byz.activity.SaleAddActivity;
import com.zenronia.byz.activity.TransferGroupAddActivity;
import com.zenronia.byz.activity.TransferPigpenAddActivity;
import com.zenronia.byz.activity.WeanAddActivity;
import com.zenronia.byz.model.ModeBean;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.util.DensityUtil;

public class PigArchivesOperateDialog extends Dialog {
	Activity activity;
	private TextView cancel;
	LinearLayout linearLayout;
	public PigArchivesOperateDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity=activity;
		setContentView(R.layout.pig_archives_operate_dialog);
		linearLayout=(LinearLayout)findViewById(R.id.linearLayout);
	}

	/**
	 * A null bean or a null mode list leaves the earlier rows in place, because this return comes
	 * before removeAllViews.
	 */
	public void loadModeList(final PigArchivesBean bean){
		if(bean==null||bean.getModeShowList()==null)return;
		// Clearing first means calling this again for another bean swaps the rows instead of
		// adding to them.
		linearLayout.removeAllViews();
		// textTag is vertical padding in pixels and fontSize is in sp, the unit setTextSize uses
		// by default; the cancel row reuses both.
		int textTag=22;
		int fontSize=16;
		for(int i=0;i<bean.getModeShowList().size();i++){
			final ModeBean modeBean=bean.getModeShowList().get(i);
			TextView textview=new TextView(activity);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textview.setPadding(0, textTag,0, textTag);
			textview.setLayoutParams(params);
			textview.setTextColor(activity.getResources().getColor(R.color.produce_title_text));
			textview.setBackgroundResource(R.drawable.ll_userinfo_selector);
			textview.setText(modeBean.name);
			textview.setGravity(Gravity.CENTER);
			textview.setTextSize(fontSize);
			linearLayout.addView(textview);
			View line=new View(activity);
			// A row that fills the width and is 1 pixel tall serves as the divider after each
			// mode.
			LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			line.setLayoutParams(params1);
			linearLayout.addView(line);
			textview.setOnClickListener(new View.OnClickListener() {
				// flag only records which branch ran; the intent alone decides which activity
				// opens.
				int flag=-1;//0:BreedingAddActivity // 1:PregnancyAddActivity // 2:FarrowAddActivity // 3:WeanAddActivity
				//4:DielimtAddActivity/SaleAddActivity // 5:TransferPigpenAddActivity // 9:TransferGroupAddActivity
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					// Each type code picks one activity and adds the extras cfarm, pigpen and
					// pk_pigpen. Code "01" also adds tgsex, and code "09" also adds pigtype; for
					// example, "04" opens WeanAddActivity with just the three common extras.
					if(modeBean.type.equals("01")){
						flag=0;
						intent.setClass(PigArchivesOperateDialog.this.activity, BreedingAddActivity.class);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("tgsex", bean.getPk_tgsex());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					}else if(modeBean.type.equals("02")){
						flag=1;
						intent.setClass(PigArchivesOperateDialog.this.activity, PregnancyAddActivity.class);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					}else if(modeBean.type.equals("03")){
						flag=2;
						intent.setClass(PigArchivesOperateDialog.this.activity, FarrowAddActivity.class);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					}else if(modeBean.type.equals("04")){
						flag=3;
						intent.setClass(PigArchivesOperateDialog.this.activity, WeanAddActivity.class);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					}
					else if(modeBean.type.equals("05")){
						flag=5;
						intent.setClass(PigArchivesOperateDialog.this.activity, TransferPigpenAddActivity.class);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					}
					else if(modeBean.type.equals("08")){
						flag=9;
						intent.setClass(PigArchivesOperateDialog.this.activity, TransferGroupAddActivity.class);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					}
					else if(modeBean.type.equals("07")){
						flag=4;
						intent.setClass(PigArchivesOperateDialog.this.activity, DielimtAddActivity.class);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					}
					else if(modeBean.type.equals("09")){
						flag=4;
						intent.setClass(PigArchivesOperateDialog.this.activity, SaleAddActivity.class);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
						intent.putExtra("pigtype", "淘汰猪");
					}
					// The dialog is dismissed before the chosen activity starts.
					dismiss();
					activity.startActivity(intent);
				}
			});
		}
		TextView cancel=new TextView(activity);
		LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cancel.setPadding(0, textTag,0, textTag);
		cancel.setLayoutParams(params1);
		// The margin is written to params1 after the view has taken it; the view holds that same
		// object, so the gap above cancel still shows.
		params1.topMargin=DensityUtil.dip2px(activity, 10f);
		cancel.setTextColor(activity.getResources().getColor(R.color.produce_title_text));
		cancel.setBackgroundResource(R.drawable.ll_userinfo_selector);
		cancel.setText("取消");
		cancel.setGravity(Gravity.CENTER);
		cancel.setTextSize(fontSize);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Added last, so cancel always sits below every mode row.
		linearLayout.addView(cancel);
	}
}
