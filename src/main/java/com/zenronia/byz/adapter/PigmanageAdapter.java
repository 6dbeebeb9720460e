/*
 * Binds pig archive records to the rows of a pig-management list, filling each row through a
 * cached ViewHolder. Most of getView builds the state line. By default it joins the record's state
 * with the number of days between a reference date and today. For the states "已配" and "已孕" it
 * replaces that text with a pregnancy day count and an expected date computed by DateSub. The
 * owner loads records through addDatas, which redraws the list.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.util.DateSub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @useful 猪总管理adapter
 */

public class PigmanageAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    /**
     * Rows in display order; getCount and getItem read from this list directly.
     */
    public List<PigArchivesBean> pigArchives = new ArrayList<PigArchivesBean>();

    public PigmanageAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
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
        // Every row reports id 0; nothing in this adapter uses item ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookups run only when no recycled row is passed in. A reused row
        // brings its holder along through the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.pig_manage_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTextViewCfarm = (TextView) convertView.findViewById(R.id.tv_cfarm);
            viewHolder.mTextViewPk_pigpen = (TextView) convertView.findViewById(R.id.tv_clwz);
            viewHolder.mTextViewPk_breedr = (TextView) convertView.findViewById(R.id.tv_pk_breed);
            viewHolder.mTextViewPk_vtype = (TextView) convertView.findViewById(R.id.pk_vtype);

            viewHolder.mTextViewPk_state = (TextView) convertView.findViewById(R.id.tv_pk_state);

            viewHolder.tv_birth =(TextView) convertView.findViewById(R.id.tv_birth);
            viewHolder.tv_curpt = (TextView) convertView.findViewById(R.id.tv_curpt);
            viewHolder.tv_zc = (TextView) convertView.findViewById(R.id.tv_zc);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PigArchivesBean pigArchivesBean = (PigArchivesBean) getItem(position);


        viewHolder.mTextViewCfarm.setText(pigArchivesBean.getCfarm());
        viewHolder.mTextViewPk_breedr.setText(pigArchivesBean.getPk_breed());
        viewHolder.mTextViewPk_vtype.setText(pigArchivesBean.getPk_vtype());
        // Today is formatted as a yyyy-MM-dd string and used as the end date for every
        // DateSub.getDaySub call below. A new formatter is created for each row.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = sDateFormat.format(new Date());

        String daySub;
        // The default text is the state, then a day count, then "天". The days are counted from the
        // dynamic date, or from birth when the dynamic date is null or empty.
        if (pigArchivesBean.getDynamicdate()== null ||pigArchivesBean.getDynamicdate().equals("")){
            daySub = pigArchivesBean.getPk_state()+ DateSub.getDaySub(pigArchivesBean.getBirth(),nowDate)+"天";
        }else {
            daySub = pigArchivesBean.getPk_state()+ DateSub.getDaySub(pigArchivesBean.getDynamicdate(),nowDate)+"天";
        }
        // For "已配" the default text is replaced. Days are counted from the dynamic date, or from
        // dbilldate when the dynamic date is null or empty. The expected date comes from passing
        // that same start date to DateAdd with 115 - 1 = 114.
        if (pigArchivesBean.getPk_state().equals("已配")) {

            if (pigArchivesBean.getDynamicdate()== null ||pigArchivesBean.getDynamicdate().equals("")){
                String daysub1 = DateSub.getDaySub(pigArchivesBean.getDbilldate(), nowDate);
                String datePre = DateSub.DateAdd(115 - 1, pigArchivesBean.getDbilldate());
                daySub="怀孕"+ daysub1+"天,预产期:"+datePre;
            }else {
                String daysub1 = DateSub.getDaySub(pigArchivesBean.getDynamicdate(), nowDate);
                String datePre = DateSub.DateAdd(115 - 1, pigArchivesBean.getDynamicdate());
                daySub="怀孕"+ daysub1+"天,预产期:"+datePre;
            }

        } else if (pigArchivesBean.getPk_state().equals("已孕")) {
            // For "已孕", breeddate is the start date when it is present, with an offset of 114.
            // When breeddate is null or empty, dbilldate is used with 85 - 1 = 84 instead. Any
            // state other than "已配" and "已孕" keeps the default text.
            if (pigArchivesBean.getBreeddate() == null||pigArchivesBean.getBreeddate().equals("")){
                String daysub1 = DateSub.getDaySub(pigArchivesBean.getDbilldate(), nowDate);
                String datePre = DateSub.DateAdd(85 - 1, pigArchivesBean.getDbilldate());
                daySub="怀孕"+ daysub1+"天,预产期:"+datePre;
            }else {
                String daysub1 = DateSub.getDaySub(pigArchivesBean.getBreeddate(), nowDate);
                String datePre = DateSub.DateAdd(115 - 1, pigArchivesBean.getBreeddate());
                daySub="怀孕"+ daysub1+"天,预产期:"+datePre;
            }


        }

        // Set after all the branches, so exactly one of the texts built above is shown.
        viewHolder.mTextViewPk_state.setText(daySub);
        viewHolder.mTextViewPk_pigpen.setText(pigArchivesBean.getPk_pigpen());

        //出生日期，流程状态，在场状态
        viewHolder.tv_birth.setText(pigArchivesBean.getBirth());
        viewHolder.tv_curpt.setText(pigArchivesBean.getCurpt());
        viewHolder.tv_zc.setText(pigArchivesBean.getPk_prest());


        return convertView;
    }

    /**
     * A null list is treated as empty, so addDatas(null, true) clears all rows. With isClear false
     * the list is appended to the current rows.
     */
    public void addDatas(List<PigArchivesBean> list, boolean isClear) {
        if (list == null) {
            list = new ArrayList<PigArchivesBean>();
        }
        if (isClear) {
            pigArchives.clear();
        }
        pigArchives.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, looked up once for each inflated row.
     */
    static class ViewHolder {
        public TextView mTextViewCfarm;
        public TextView mTextViewPk_pigpen;
        public TextView mTextViewPk_breedr;
        public TextView mTextViewPk_vtype;


        public TextView mTextViewPk_state;
        public TextView tv_birth;
        public TextView tv_curpt;
        public TextView tv_zc;
    }
}
