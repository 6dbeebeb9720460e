/*
 * Binds a pig's history records to RecyclerView rows, one row per PigHistoryVoBean in mList.
 * onBindViewHolder reads the record's type string, 1 to 8. A switch on it fills up to eight label
 * and value pairs, and setVisiable shows just enough two-pair rows. Then a type icon is chosen,
 * with type 3 picking its icon from typeName text. The icon's tag and the billDate text are what
 * BoarHistoryItemDecoration reads. setStartTime moves the single start-time marker and rebinds
 * every row. mList is the caller's own list object, so changes to it appear after a notify.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PigHistoryVoBean;

import java.util.List;

//生猪历程adapter
public class BoarHisttoryRecycleviewAdapter extends
		RecyclerView.Adapter<BoarHisttoryRecycleviewAdapter.BViewHolder> {

	private Context mContext;

	private List<PigHistoryVoBean> mList;

	/**
	 * Indexed by type - 1 for every type except 3, which picks its own icons below.
	 */
	private int[] icon = { R.drawable.icon_yinzhong_text,// 引种
			R.drawable.icon_peizhong_text,// 配种
			R.drawable.pregnancy,// 孕检
			R.drawable.icon_fenmian_text,// 分娩
			R.drawable.icon_wean_text,// 断奶
			R.drawable.icon_sitao_text,// 死淘
			R.drawable.icon_xiaoshou_text,// 销售
			R.drawable.icon_beibiao_text // 背膘
	};

	public BoarHisttoryRecycleviewAdapter(Context context,
			List<PigHistoryVoBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onBindViewHolder(BViewHolder holder, int position) {
		PigHistoryVoBean item = mList.get(position);

		// Only pairs 1 to 4 are cleared; pairs 5 to 8 keep a recycled holder's text until a
		// farrowing or weaning record overwrites them.
		holder.key1.setText("");
		holder.value1.setText("");
		holder.key2.setText("");
		holder.value2.setText("");
		holder.key3.setText("");
		holder.value3.setText("");
		holder.key4.setText("");
		holder.value4.setText("");
		// Reset because case 1 hides zuhe4 and the holder may be reused for another type.
		holder.zuhe4.setVisibility(View.VISIBLE);

		// type：1引种 2配种 3孕检 4分娩 5断奶 6死淘 7销售 8测定
		switch (mList.get(position).getType().trim()) {
		case "1":
			// 引种3行，最多6个参数
			// 引种类型:${KIND}|操作人:${NIKENAME}|出生日期:${BIRTH}
			setVisiable(holder.type, 3);
			holder.key1.setText("引种类型:");
			holder.value1.setText(item.getKind());
			holder.key2.setText("操作人:");
			holder.value2.setText(item.getNikeName());
			holder.key3.setText("出生日期:");
			holder.value3.setText(item.getBirth());
			holder.zuhe4.setVisibility(View.GONE);
			break;
		case "2":
			// 配种3行，最多6个参数
			// 公猪耳号：${AMOUNT}|胎次:${PARIT}|操作人:${NIKENAME}
			setVisiable(holder.type, 3);
			holder.key1.setText("公猪耳号:");
			holder.value1.setText(item.getAmount());
			holder.key2.setText("胎次:");
			holder.value2.setText(item.getParit());
			// Only breeding records show 0 for a null or empty parity.
			if(item.getParit()==null||item.getParit().equals("")){
				holder.value2.setText("0");
			}
			holder.key3.setText("操作人:");
			holder.value3.setText(item.getNikeName());

			break;
		case "3":
			// 孕检3行，最多6个参数
			// 妊检结果:${KIND}|胎次:${PARIT}|操作人:${NIKENAME}
			setVisiable(holder.type, 3);
			holder.key1.setText("妊检结果:");
			holder.value1.setText(item.getKind());
			holder.key2.setText("胎次:");
			holder.value2.setText(item.getParit());
			holder.key3.setText("操作人:");
			holder.value3.setText(item.getNikeName());
			break;
		case "4":
			// 分娩8个参数,四行
			// 胎次:${PARIT} 合格仔数:${IHEGE} 木乃伊数:${IMUMY}
			// 死仔数：${IDITH} 弱仔数：${IWEAK} 畸形数：${IDERM}
			// 总仔数：${INCNT} 操作员：${NIKENAME}

			setVisiable(holder.type, 8);

			holder.key1.setText("胎次:");
			holder.value1.setText(item.getParit());// 胎次

			holder.key2.setText("合格仔数:");
			holder.value2.setText(item.getIhege());// 合格仔数

			holder.key3.setText("木乃伊数:");
			holder.value3.setText(item.getImumy());// 木乃伊数

			holder.key4.setText("死仔数:");
			holder.value4.setText(item.getIdith());// 死仔数

			holder.key5.setText("弱仔数:");
			holder.value5.setText(item.getIweak());// 弱仔数

			holder.key6.setText("畸形数:");
			holder.value6.setText(item.getIderm());// 畸形数

			holder.key7.setText("总仔数:");
			holder.value7.setText(item.getIncnt());// 总仔数

			holder.key8.setText("操作员:");
			holder.value8.setText(item.getNikeName());// 操作员
			break;
		case "5":
			// 断奶6个参数
			// 胎次:${PARIT} 分娩断奶数:${WNCNT} 寄养数:${FOSTERLING}
			// 总断奶头数:${DUANNAIZONGSHU} 断奶窝重:${WEAWT} 操作员${NIKENAME}

			setVisiable(holder.type, 6);

			holder.key1.setText("胎次:");
			holder.value1.setText(item.getParit());

			holder.key2.setText("分娩断奶数:");
			holder.value2.setText(item.getWncnt());

			holder.key3.setText("寄养数:");
			holder.value3.setText(item.getFosterling());

			holder.key4.setText("总断奶头数:");
			holder.value4.setText(item.getDuannaizongshu());

			holder.key5.setText("断奶窝重:");
			holder.value5.setText(item.getWeawt());

			holder.key6.setText("操作员:");
			holder.value6.setText(item.getNikeName());

			break;
		case "6":
			// 死淘3个参数
			// 胎次:${PARIT} 死淘类型:${KIND} 操作员:${NIKENAME}

			setVisiable(holder.type, 3);

			holder.key1.setText("胎次:");
			holder.value1.setText(item.getParit());

			holder.key2.setText("死淘类型:");
			holder.value2.setText(item.getKind());

			holder.key3.setText("操作员:");
			holder.value3.setText(item.getNikeName());
			break;
		case "7":
			// 销售4个参数
			// 单价:${PRICE} 重量:${TOWGT} 金额:${AMOUNT} 操作人:${NIKENAME}

			setVisiable(holder.type, 4);

			holder.key1.setText("单价:");
			holder.value1.setText(item.getPrice());

			holder.key2.setText("重量:");
			holder.value2.setText(item.getTowgt());

			holder.key3.setText("金额:");
			holder.value3.setText(item.getAmount());

			holder.key4.setText("操作人:");
			holder.value4.setText(item.getNikeName());
			break;
		case "8":
			// 测定3个参数
			// 测定类型:$SNAME 测定值:${VAL} 操作人:${NIKENAME}
			setVisiable(holder.type, 3);
			holder.key1.setText("测定类型:");
			holder.value1.setText(item.getDer_typename());

			holder.key2.setText("测定值:");
			holder.value2.setText(item.getDer_val());

			holder.key3.setText("操作人:");
			holder.value3.setText(item.getNikeName());
			break;

		default:
			break;
		}
		// The decoration parses this same string as yyyy-MM-dd to count days.
		holder.timeDate.setText(item.getBillDate());
		// Like the switch and the tag, this parse trims. The type must be a number
		// from 1 to 8, or parseInt or icon[type - 1] throws.
		int type = Integer.parseInt(item.getType().trim());
		if (type == 3) {
			// A null typeName throws here; any text other than the four listed falls back to
			// icon_renjian_text.
			if (item.getTypeName().equals("空怀")) {
				holder.typeName.setImageDrawable(mContext.getResources()
						.getDrawable(R.drawable.icon_konghuai_text));
			} else if (item.getTypeName().equals("返情")) {
				holder.typeName.setImageDrawable(mContext.getResources()
						.getDrawable(R.drawable.icon_fanqing_text));
			} else if (item.getTypeName().equals("流产")) {
				holder.typeName.setImageDrawable(mContext.getResources()
						.getDrawable(R.drawable.icon_liuchan_text));
			} else if (item.getTypeName().equals("已孕")) {
				holder.typeName.setImageDrawable(mContext.getResources()
						.getDrawable(R.drawable.icon_yiyun_text));
			} else {
				holder.typeName.setImageDrawable(mContext.getResources()
						.getDrawable(R.drawable.icon_renjian_text));
			}
		} else {
			holder.typeName.setImageDrawable(mContext.getResources()
					.getDrawable(icon[type - 1]));
		}

		// The decoration uses an Integer tag as an index into its eight-icon array, and type - 1
		// gives 0 to 7.
		holder.typeName.setTag(Integer.parseInt(item.getType().trim()) - 1);// 控制图片的固定路径
		// Both branches are needed because a recycled holder may still show the marker.
		if (item.isIsstarttime()) {
			holder.starttime.setVisibility(View.VISIBLE);
		} else {
			holder.starttime.setVisibility(View.GONE);
		}

	}

	/**
	 * 只将指定位置标记为起始时间，并刷新列表
	 * 
	 * @param position
	 *            起始时间所在的位置
	 */
	public void setStartTime(int position) {
		// If position is out of range, the get below throws after every flag is already cleared,
		// leaving no marker.
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setIsstarttime(false);
		}
		mList.get(position).setIsstarttime(true);
		// A full refresh rebinds both the old and the new marker rows.
		this.notifyDataSetChanged();
	}

	/**
	 * 动态控制显示隐藏
	 * 
	 * @param Content
	 *            最外层的liner
	 * @param rowNum
	 *            几个参数，和ui对照查看最大的行数
	 */
	private void setVisiable(LinearLayout Content, int rowNum) {
		int maxIndex;
		// Two pairs share a row, so rowNum pairs need rowNum / 2 rows rounded up: 8 gives maxIndex
		// 3 and shows rows 0 to 3; 3 gives (3 + 1) / 2 - 1 = 1 and shows rows 0 and 1.
		if (rowNum % 2 == 0) {
			maxIndex = (rowNum / 2) - 1;
		} else {
			maxIndex = ((rowNum + 1) / 2) - 1;
		}
		// Every child of Content must be a LinearLayout or the cast throws; rows past maxIndex are
		// set GONE so that a recycled holder drops rows a longer record showed.
		for (int i = 0; i < Content.getChildCount(); i++) {
			LinearLayout item = (LinearLayout) Content.getChildAt(i);
			if (i <= maxIndex) {
				item.setVisibility(View.VISIBLE);
			} else {
				item.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public BViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the root's layout_ attributes from the XML are not applied.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.boarhistory_item, null, false);
		BViewHolder holder = new BViewHolder(view);
		// Fills the @Bind fields through the holder's ViewBinder before onBindViewHolder uses
		// them.
		ButterKnife.bind(holder, view);
		return holder;
	}

	/**
	 * The fields are package-private so that ButterKnife's binder can assign them directly.
	 */
	class BViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.typeName)
		ImageView typeName;
		@Bind(R.id.starttime)
		ImageView starttime;

		@Bind(R.id.timeDate)
		TextView timeDate;
		/**
		 * Holds the two-pair rows that setVisiable shows or hides.
		 */
		@Bind(R.id.type)
		LinearLayout type;

		// 第四组，在adapter判断是不是需要显示zuhe4
		@Bind(R.id.zuhe4)
		LinearLayout zuhe4;

		@Bind(R.id.key1)
		TextView key1;
		@Bind(R.id.value1)
		TextView value1;
		@Bind(R.id.key2)
		TextView key2;
		@Bind(R.id.value2)
		TextView value2;
		@Bind(R.id.key3)
		TextView key3;
		@Bind(R.id.value3)
		TextView value3;
		@Bind(R.id.key4)
		TextView key4;
		@Bind(R.id.value4)
		TextView value4;

		// 分娩8个参数 特殊的部分
		@Bind(R.id.key5)
		TextView key5;
		@Bind(R.id.value5)
		TextView value5;
		@Bind(R.id.key6)
		TextView key6;
		@Bind(R.id.value6)
		TextView value6;
		@Bind(R.id.key7)
		TextView key7;
		@Bind(R.id.value7)
		TextView value7;
		@Bind(R.id.key8)
		TextView key8;
		@Bind(R.id.value8)
		TextView value8;
		@Bind(R.id.key9)
		TextView key9;
		@Bind(R.id.value9)
		TextView value9;

		public BViewHolder(View itemView) {
			super(itemView);
		}
	}
}
