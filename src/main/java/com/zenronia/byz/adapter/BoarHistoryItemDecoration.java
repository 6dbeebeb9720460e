/*
 * Draws a timeline in a 120 px column left of each history item, with a 50 px gap above each item.
 * For each visible child, onDraw reads an Integer tag from an ImageView in the item layout to pick
 * an icon. Every entry except the first gets an up arrow and a line above its icon. Every entry
 * except the last gets a line below and the day count to the next entry, computed by daysBetween
 * from the two billDate strings. mlist is indexed by adapter position, so it must hold the
 * adapter's items in the same order.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PigHistoryVoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 生猪历程左边轨迹控件
 */
public class BoarHistoryItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Bitmap mIcon;//覆盖物图片 光标
    private Bitmap mIconsample;//测量图片高度
    private Bitmap mjiantou;//覆盖物图片 箭头
    private Paint mPaint;//画竖分割线
    private Paint cPaint;//画圈圈
    private Paint jPaint;// /画箭头
    private Paint mPaint1;//画天数
    private int circle_radius;//圆的半径
    private int itemView_topinterval;//垂直间距
    private int jiantou_radius;//箭头半径
    private int text_offset;//文字距离中线距离
    private int itemView_leftinterval;//左右间距
    private List<PigHistoryVoBean> mlist;
    /**
     * Indexed by the item's tag, so the tag must be 0 to 7; a type of 1 to 8 minus one fits that
     * range.
     */
    int[] icon={
            R.drawable.transfer_pigpen,
            R.drawable.breeding,
            R.drawable.pregnancy,
            R.drawable.farrow,
            R.drawable.wean,
            R.drawable.dielimt,
            R.drawable.sale,
            R.drawable.icon_set_beibiao
    };
    int jiantouR=R.drawable.icon_up_arrow;//箭头

    public BoarHistoryItemDecoration(Context context, List<PigHistoryVoBean> list) {
        mContext = context;
        mlist=list;
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.gray_747474));
        mPaint.setStrokeWidth(1);
        mPaint.setAlpha(200);
        cPaint=new Paint();
        jPaint=new Paint();
        mPaint1=new Paint();
        mPaint1.setColor(context.getResources().getColor(R.color.gray_747474));
        // The text size is parsed from a string resource, so a non-numeric value throws
        // NumberFormatException here.
        mPaint1.setTextSize(Float.valueOf(context.getResources().getString(R.string.historySize)));
        itemView_leftinterval=120;
        itemView_topinterval=50;
        mIconsample= BitmapFactory.decodeResource(context.getResources(),R.drawable.breeding);

        mjiantou= BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_up_arrow);
        // Every icon is placed as if it were as tall as the breeding icon: circle_radius is half
        // that height, and the line ends are set from it.
        circle_radius=mIconsample.getHeight()/2;
        jiantou_radius=mjiantou.getHeight()/2;
        text_offset=26;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The left space holds the track; the top gap holds the arrow, the lower line end and the
        // day text of the entry above.
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);

    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            LinearLayout layout = (LinearLayout) child.findViewById(R.id.linearLayout1);
            LinearLayout layoutchild= (LinearLayout) layout.getChildAt(0);
            ImageView type= (ImageView) layoutchild.getChildAt(0);

            // Integer division: 120 / 2 = 60, the middle of the left column.
            float centerx = itemView_leftinterval / 2;
            // The icon is drawn with its top at centery, so it covers centery to centery + 2 *
            // circle_radius; the upper line ends at its top and the lower line starts at its
            // bottom.
            float centery = child.getTop()+circle_radius;
            int index=parent.getChildAdapterPosition(child);
            // A null or non-Integer tag makes this cast throw, and a value outside 0..7 overruns
            // icon.
            mIcon= BitmapFactory.decodeResource(mContext.getResources(), icon[(int)type.getTag()]);
            c.drawBitmap(mIcon, centerx-circle_radius, centery, cPaint);

            if(index!=0)
            {
                // The arrow's top sits 50 + 80 = 130 px above the child's top; half its height is
                // used to centre it on x = 60.
                c.drawBitmap(mjiantou,centerx-jiantou_radius,child.getTop()-itemView_topinterval-80,jPaint);
            }


            //画线 上
            float upLine_up_x = centerx;
            // With a 50 px gap and text_offset 26, this starts at child.getTop() + 2.
            float upLine_up_y = child.getTop() - itemView_topinterval + text_offset+text_offset;
            float upLine_bottom_x =centerx;
            float upLine_bottom_y =centery ;
            if(index!=0) {
                c.drawLine(upLine_up_x, upLine_up_y, upLine_bottom_x, upLine_bottom_y, mPaint);
            }
            //画线 下
            float bottomLine_up_x = centerx;
            float bottom_up_y = centery + circle_radius * 2;
            float bottomLine_bottom_x = centerx;
            // Ends 26 px below this child, inside the next item's 50 px top gap.
            float bottomLine_bottom_y = child.getBottom() + text_offset;
            // The last entry has no successor, so it gets no lower line and no day count.
            if(index!=mlist.size()-1) {
                c.drawLine(bottomLine_up_x, bottom_up_y, bottomLine_bottom_x, bottomLine_bottom_y, mPaint);
            }

            //画天数
            if(index!=mlist.size()-1) {
                String days = "0天";
                try {
                    //时间倒换，看上面的画的线，都是新的在前面，后面的应该是前一个时间
                    days = daysBetween(mlist.get(index + 1).getBillDate(), mlist.get(index).getBillDate())+"天";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //测量天数文字长度
                Rect rect = new Rect();
                mPaint1.getTextBounds(days, 0, days.length(), rect);
                int textwidth = rect.width();
                //左移动箭头和文字距离
                float Text_x=centerx-jiantou_radius-textwidth/2;
                // The baseline is at bottom + 52, which is 2 px below the next child's top, the
                // same point where that child's upper line starts.
                float Text_y=bottomLine_bottom_y+text_offset;
                if(index!=mlist.size()-1){
                    c.drawText(days, Text_x, Text_y, mPaint1);
                }

            }
        }
    }

    /**
     * Whole days from smdate to bdate, both "yyyy-MM-dd" in the default time zone. A day is
     * 1000*3600*24 = 86,400,000 ms, and the quotient is rounded to the nearest whole day. A bdate ten days after
     * smdate gives 10; the reverse order gives -10.
     */
    public static int  daysBetween(String smdate,String bdate) throws ParseException{
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        // Across a daylight-saving change the difference is off by an hour, which the rounding
        // absorbs.
        long between_days=Math.round((time2-time1)/(1000.0*3600*24));
        // The long reaches int through its text, so a span beyond the int range throws
        // NumberFormatException instead of wrapping.
        return Integer.parseInt(String.valueOf(between_days));
    }
}
