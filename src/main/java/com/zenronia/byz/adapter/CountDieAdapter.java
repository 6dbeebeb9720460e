/*
 * Fills a grid of tiles, each showing a name and a sum taken from two parallel string lists at the
 * same position. addDatas clears or appends to both lists together, while getCount follows the
 * name list alone. getView reuses tiles through a ViewHolder and sets each tile to half of the
 * width left after fixed margins, with a 16:9 shape.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计数据网格适配器
 *
 */
public class CountDieAdapter extends BaseAdapter {
    /**
     * Tile names; the size of this list decides how many tiles the grid shows.
     */
    List<String> datanameList = new ArrayList<String>();
    /**
     * Tile sums, matched to datanameList by index. This list must hold at least as many entries as
     * the name list, because getView reads it at every name position.
     */
    public List<String> datasumList = new ArrayList<String>();

    private LayoutInflater layoutInflater;
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;
    List<String> iconNames;
    List<Integer> icons;
    Context ctx;

    public interface MyDeleteDelegate {
        void deleteItem(WeanBean bean);
    }

    public interface MyEditDelegate {
        void editsItem(WeanBean bean);
    }

    public CountDieAdapter(Context context) {
        super();
        layoutInflater = LayoutInflater.from(context);
        ctx = context;
    }

    @Override
    public int getCount() {
        return datanameList.size();
    }

    @Override
    public Object getItem(int position) {
        return datanameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.pigpeninformation_grid_item, parent, false);
            holder = new ViewHolder();
            holder.grid_item = (LinearLayout) convertView.findViewById(R.id.grid_item);
            holder.sumtext = (TextView) convertView.findViewById(R.id.sumtext);
            holder.nametext = (TextView) convertView.findViewById(R.id.nametext);
            holder.biaoqian=(ImageView)convertView.findViewById(R.id.biaoqian);
            holder.content=(RelativeLayout)convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.sumtext.setText(datasumList.get(position));

        // An empty sum hides the tile's content block. biaoqian stays hidden in both branches.
        if (!"".equals(datasumList.get(position))) {
           holder.biaoqian.setVisibility(View.GONE);
           holder.content.setVisibility(View.VISIBLE);
        }else{
            holder.biaoqian.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
        }

        // gridview每个item的宽度

        int itemWidth = (ScreenUtils.getScreenWidth(ctx) - AndroidUtils.dp2px(ctx, 10 * 2) * 2 - AndroidUtils
                .dp2px(ctx, 2)) / 2;
        // The width is the screen width minus twice a 20 dp margin and a 2 dp gap, then halved;
        // the height is 9/16 of the width, using integer division. For example, on a 1080 px
        // screen where dp2px gives 60 px for 20 dp and 6 px for 2 dp, the width is (1080 - 120 -
        // 6) / 2 = 477 and the height is 4293 / 16 = 268.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth,itemWidth*9/16);

        holder.grid_item.setLayoutParams(lp);
        // Leading and trailing whitespace is trimmed from the name before it is shown.
        holder.nametext.setText(datanameList.get(position).trim());
        return convertView;
    }

    static class ViewHolder {
        public LinearLayout grid_item;
        ImageView biaoqian;
        public TextView sumtext;
        public TextView nametext;
        RelativeLayout content;

    }

    /**
     * Both lists are cleared or appended to in the same call, so their indices stay aligned as
     * long as the two arguments have the same length.
     */
    public void addDatas(List<String> datanameList, List<String> datasumList, boolean isClear) {
        if (isClear) {
            this.datanameList.clear();
            this.datasumList.clear();
        }
        this.datanameList.addAll(datanameList);
        this.datasumList.addAll(datasumList);

        notifyDataSetChanged();
    }

    public void setDeleteDelegate(MyDeleteDelegate delete) {
        myDeleteDelegate = delete;
    }

    public void setEditDelegate(MyEditDelegate edit) {
        myEditDelegate = edit;
    }

}
