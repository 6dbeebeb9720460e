/*
 * Feeds a ListView with BuyPigBean records from buyPigs, each shown in an introduction_list_item
 * row. The rows carry the same eleven fields as BuyPigAdapter plus a twelfth text field filled
 * from getStran. No type flag is taken, so this adapter never hides the delete and edit buttons.
 * addDatas fills the list and redraws it, and the row buttons pass the shown bean to the delete
 * and edit delegates set by the caller.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.BuyPigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 引进记录适配器
 */
public class IntroductionAdapter extends BaseAdapter {

    /**
     * Read by getCount and getItem; direct changes appear only after notifyDataSetChanged.
     */
    public List<BuyPigBean> buyPigs = new ArrayList<BuyPigBean>();
    private LayoutInflater layoutInflater;
    /**
     * Both are called with no null check, so setDeleDelegate and setEditDelegate must run before
     * the buttons are usable.
     */
    MyDeleDelegate myDeleDelegate;
    MyEditDelegate myEditDelegate;
    public interface MyDeleDelegate {
        public void removeItem(BuyPigBean weeklyWeight);
    }
    public interface MyEditDelegate {
        public void editItem(BuyPigBean weeklyWeight);
    }
    public IntroductionAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return buyPigs.size();
    }

    @Override
    public Object getItem(int position) {
        // Position must be in 0 to getCount()-1, or ArrayList throws IndexOutOfBoundsException.
        return buyPigs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new rows are inflated and looked up; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.introduction_list_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mEditTextBreed = (TextView) convertView.findViewById(R.id.tv_breed);
            viewHolder.mEditTextVType = (TextView) convertView.findViewById(R.id.tv_vtype);
            viewHolder.mEditTextTgsex = (TextView) convertView.findViewById(R.id.tv_tgsex);
            viewHolder.mEditTextStaff = (TextView) convertView.findViewById(R.id.tv_voperatorid);
            viewHolder.mEditTextDate = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.mEditTextPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.mEditTextCount = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.mEditTextWeight = (TextView) convertView.findViewById(R.id.tv_towgt);
            viewHolder.mEditTextDays = (TextView) convertView.findViewById(R.id.tv_days);
            viewHolder.mEditTextUserName = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.mEditTextNikeName = (TextView) convertView.findViewById(R.id.tv_nikename);
            // This holder field has no counterpart in BuyPigAdapter and is filled from getStran
            // below.
            viewHolder.mEditTextStran = (TextView) convertView.findViewById(R.id.tv_stran);
            viewHolder.mButtonDeleDelete=(Button)convertView.findViewById(R.id.btn_delete);
            viewHolder.mButtonEditDelete=(Button)convertView.findViewById(R.id.btn_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BuyPigBean item = (BuyPigBean) getItem(position);
        // Replaced on every call because a recycled row may now show a different position; the
        // closure captures this call's item.
        viewHolder.mButtonDeleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDeleDelegate.removeItem(item
                );
            }
        });
        viewHolder.mButtonEditDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myEditDelegate.editItem(item
                );
            }
        });
        viewHolder.mEditTextBreed.setText(item.getBreed());
        viewHolder.mEditTextVType.setText(item.getVtype());
        viewHolder.mEditTextTgsex.setText(item.getTgsex());
        viewHolder.mEditTextStaff.setText(item.getVoperator());
        viewHolder.mEditTextDate.setText(item.getDbilldate());
        viewHolder.mEditTextPrice.setText(item.getPrice());
        viewHolder.mEditTextCount.setText(item.getNumber());
        viewHolder.mEditTextWeight.setText(item.getTowgt());
        viewHolder.mEditTextDays.setText(item.getDays());
        viewHolder.mEditTextUserName.setText(item.getUsername());
        viewHolder.mEditTextNikeName.setText(item.getNikename());
        // Every field is rewritten on each call, so a recycled row keeps no text from the bean it
        // showed before.
        viewHolder.mEditTextStran.setText(item.getStran());

        return convertView;
    }

    /**
     * isClear true replaces the rows and false appends: 3 rows plus 2 beans gives 5 with false and
     * 2 with true. A null data list makes addAll throw.
     */
    public void addDatas(List<BuyPigBean> data, boolean isClear) {
        if (isClear)
            buyPigs.clear();
        buyPigs.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleDelegate(MyDeleDelegate deleDelegate) {
        this.myDeleDelegate = deleDelegate;
    }
    public void setEditDelegate(MyEditDelegate editDelegate) {
        this.myEditDelegate= editDelegate;
    }
    static class ViewHolder {
        private TextView mEditTextBreed;// 畜种
        private TextView mEditTextPrice;// 单价
        private TextView mEditTextWeight;// 平均体重
        private TextView mEditTextStaff;// 操作人
        private TextView mEditTextDays;// 天数
        private TextView mEditTextVType;// 品类
        private TextView mEditTextCount;// 头数
        private TextView mEditTextTgsex;// 体格性别
        private TextView mEditTextDate;// 时间
        private TextView mEditTextUserName;// 用户名
        private TextView mEditTextNikeName;// 昵称
        private TextView mEditTextStran;// 种源信息
        public Button mButtonDeleDelete;
        public  Button  mButtonEditDelete;
    }
}
