/*
 * Binds a list of pig archive records to the rows of a list view, one record per row, and sends
 * row button taps back to the owner through callback interfaces. The owner loads records into the
 * shared public list through addDatas, which triggers a redraw. getView then reads the record at
 * each position and fills a recycled row through a cached ViewHolder. The edit and boar-history
 * callbacks have to be registered through their setters before a row button is tapped, because the
 * click handlers call them directly. The sex, vtype and prest fields decide which parts of a row
 * are shown and whether its edit button is enabled.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PigArchivesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @useful 猪档案adapter
 */
public class PigArchivesAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Backing list for every row, in display order. It is public, so if outside code changes it
     * directly, the list view needs notifyDataSetChanged before it shows the change.
     */
    public List<PigArchivesBean> pigArchives = new ArrayList<>();

    MyOperateDelegate myOperateDelegate;
    MyEditDelegate myEditDelegate;
    MyEditBoarHistory myEditBoarHistory;
    /**
     * Kept so that colour resources can be resolved for the edit button text.
     */
    Context ctx;

    public PigArchivesAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.ctx = context;
    }

    @Override
    public int getCount() {
        return pigArchives.size();
    }

    @Override
    public Object getItem(int position) {
        return pigArchives.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; nothing in this adapter relies on item ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse. The layout is inflated, its
        // child views are looked up once, and they are cached in a ViewHolder stored as the tag;
        // recycled rows skip these lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.pig_archives_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTextViewCfarm = (TextView) convertView.findViewById(R.id.tv_cfarm);
            viewHolder.mTextViewPk_pigpen = (TextView) convertView.findViewById(R.id.tv_clwz);
            viewHolder.mTextViewPk_breedr = (TextView) convertView.findViewById(R.id.tv_pk_breed);

            viewHolder.mTextViewTgsex = (TextView) convertView.findViewById(R.id.tv_tgsex);
            viewHolder.mTextViewPk_pigpen = (TextView) convertView.findViewById(R.id.tv_clwz);
            viewHolder.mTextViewPk_vtype = (TextView) convertView.findViewById(R.id.pk_vtype);
            viewHolder.mTextViewBirth = (TextView) convertView.findViewById(R.id.tv_birth);
            viewHolder.mTextViewInfrm = (TextView) convertView.findViewById(R.id.tv_infrm);

            viewHolder.mTextViewIngrp = (TextView) convertView.findViewById(R.id.tv_ingrp);
            viewHolder.mTextViewCurpt = (TextView) convertView.findViewById(R.id.tv_curpt);
            viewHolder.mTextViewPk_prest = (TextView) convertView.findViewById(R.id.tv_pk_prest);
            viewHolder.mTextViewPk_state = (TextView) convertView.findViewById(R.id.tv_pk_state);
            //母猪类型的操作日期
            viewHolder.layout_operation_time = (LinearLayout) convertView.findViewById(R.id.layout_operation_time);
            viewHolder.tv_operation_time = (TextView) convertView.findViewById(R.id.tv_operation_time);
            viewHolder.mButtonEdit = (Button) convertView.findViewById(R.id.btn_edit);
            viewHolder.mbuttonboarhistory = (Button) convertView.findViewById(R.id.btn_boarhistory);
            viewHolder.lichang = (ImageView) convertView.findViewById(R.id.lichang);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are attached again on every bind because a recycled row still holds the
        // handler of the record it showed before. The final local lets the anonymous handler
        // capture the record for this position.
        final PigArchivesBean pigArchivesBean = (PigArchivesBean) getItem(position);
        viewHolder.mButtonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myEditDelegate.editsItem(pigArchivesBean);
            }
        });
        // Only rows whose trimmed sex equals "母" show the boar-history button and get its handler.
        // Other rows hide the button, so a handler left over from an earlier record cannot be
        // tapped.
        if (pigArchivesBean.getTgsex().trim().equals("母")) {
            viewHolder.mbuttonboarhistory.setVisibility(View.VISIBLE);

            viewHolder.mbuttonboarhistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myEditBoarHistory.BoarHistoryItem(pigArchivesBean);
                }
            });
        } else {
            viewHolder.mbuttonboarhistory.setVisibility(View.GONE);
        }
        viewHolder.mTextViewCfarm.setText(pigArchivesBean.getCfarm());
        viewHolder.mTextViewPk_breedr.setText(pigArchivesBean.getPk_breed());
        viewHolder.mTextViewPk_vtype.setText(pigArchivesBean.getPk_vtype());
        viewHolder.mTextViewTgsex.setText(pigArchivesBean.getTgsex());
        viewHolder.mTextViewBirth.setText(pigArchivesBean.getBirth());
        viewHolder.mTextViewInfrm.setText(pigArchivesBean.getInfrm());
        viewHolder.mTextViewIngrp.setText(pigArchivesBean.getIngrp());
        viewHolder.mTextViewCurpt.setText(pigArchivesBean.getCurpt());
        viewHolder.mTextViewPk_prest.setText(pigArchivesBean.getPk_prest());

        // Both branches set visibility because a recycled row may still show the marker from its
        // last record. A null prest counts as not equal to "离场".
        if (pigArchivesBean.getPk_prest() != null && pigArchivesBean.getPk_prest().equals("离场")) {
            viewHolder.lichang.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lichang.setVisibility(View.GONE);
        }
        viewHolder.mTextViewPk_state.setText(pigArchivesBean.getPk_state());
        viewHolder.mTextViewPk_pigpen.setText(pigArchivesBean.getPk_pigpen());

        // The operation-date block is visible only when the trimmed vtype equals "生产母猪".
        // tv_operation_time is still filled with the dynamic date in either case.
        if (!pigArchivesBean.getPk_vtype().trim().equals("生产母猪")) {
            viewHolder.layout_operation_time.setVisibility(View.GONE);
        } else {
            viewHolder.layout_operation_time.setVisibility(View.VISIBLE);
        }
        // A record whose trimmed prest is "离场" gets a disabled edit button coloured
        // produce_title_text. Every other row re-enables the button and restores maincolor, which
        // undoes a disabled state carried over by reuse.
        if (pigArchivesBean.getPk_prest() != null && pigArchivesBean.getPk_prest().trim().equals("离场")) {
            viewHolder.mButtonEdit.setEnabled(false);
            viewHolder.mButtonEdit.setTextColor(ContextCompat.getColor(ctx, R.color.produce_title_text));
        } else {
            viewHolder.mButtonEdit.setEnabled(true);
            viewHolder.mButtonEdit.setTextColor(ContextCompat.getColor(ctx, R.color.maincolor));
        }
        viewHolder.tv_operation_time.setText(pigArchivesBean.getDynamicdate());
        return convertView;
    }

    /**
     * With isClear true the current rows are replaced by data; with false, data is appended after
     * them. In both cases notifyDataSetChanged makes the list view redraw.
     */
    public void addDatas(List<PigArchivesBean> data, boolean isClear) {
        if (isClear) {
            pigArchives.clear();
            pigArchives.addAll(data);
        } else {
            pigArchives.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views so getView can rebind a recycled row without calling
     * findViewById again.
     */
    static class ViewHolder {
        public TextView mTextViewCfarm;
        public TextView mTextViewPk_pigpen;
        public TextView mTextViewPk_breedr;
        public TextView mTextViewPk_yz_pd_archives;
        public TextView mTextViewTgsex;
        public TextView mTextViewPk_vtype;
        public TextView mTextViewBirth;
        public TextView mTextViewInfrm;
        public TextView mTextViewIngrp;
        public TextView mTextViewCurpt;
        public TextView mTextViewPk_prest;
        public TextView mTextViewPk_state;
        public Button mButtonEdit;
        public Button mbuttonboarhistory;
        public ImageView lichang;
        public LinearLayout layout_operation_time;
        public TextView tv_operation_time;
    }

    public void setOperateDelegate(MyOperateDelegate myOperateDelegate) {
        this.myOperateDelegate = myOperateDelegate;
    }

    public void setEditDelegate(MyEditDelegate myEditDelegate) {
        this.myEditDelegate = myEditDelegate;
    }

    public void setEditBoarHistory(MyEditBoarHistory boarHistory) {
        this.myEditBoarHistory = boarHistory;
    }

    /**
     * Each of these interfaces hands a single record back to the owner: editsItem runs on an edit
     * tap and BoarHistoryItem on a boar-history tap.
     */
    public interface MyOperateDelegate {
        public void operateItem(PigArchivesBean pigArchivesBean);
    }

    public interface MyEditDelegate {
        public void editsItem(PigArchivesBean pigArchivesBean);
    }

    public interface MyEditBoarHistory {
        public void BoarHistoryItem(PigArchivesBean pigArchivesBean);
    }
}
