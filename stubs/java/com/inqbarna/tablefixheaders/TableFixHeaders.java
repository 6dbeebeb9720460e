/*
 * Shows a table whose header row (row -1) and first column (column -1) stay fixed while the body
 * scrolls under them. Each layout pass first returns every child to a pool kept by view type. It
 * then asks the adapter only for the cells that overlap the view, passing pooled views back as
 * convertView. Dragging shifts the scroll offsets, which onLayout clamps to the body's size, and
 * each move rebuilds the cells with a fresh layout. Scrolling follows the finger only, with no
 * fling or momentum after release.
 */
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the fixed-header table library's view, which no registry serves: a ViewGroup
 * (inflated from the report layouts) that shows the cells its BaseTableAdapter gives. The header
 * row (row -1) stays at the top, the first column (column -1) at the left and the corner (-1, -1)
 * in place, while the body scrolls under them by dragging. Only the cells in view are made, and
 * views are handed back to the adapter as convertView by view type. It lays out again when the
 * adapter calls notifyDataSetChanged. Only the members the app calls (setAdapter).
 */
public class TableFixHeaders extends ViewGroup {

	private static final int BODY = 0;
	private static final int HEADER_ROW = 1;
	private static final int FIRST_COLUMN = 2;
	private static final int CORNER = 3;

	private BaseTableAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
			invalidate();
		}
	};

	private final List<Cell> cells = new ArrayList<Cell>();
	private final SparseArray<List<View>> recycled = new SparseArray<List<View>>();

	// How far the body is scrolled, in pixels.
	private int offsetX;
	private int offsetY;

	private final int touchSlop;
	private float lastX;
	private float lastY;

	// Sizes of the fixed column and header row, from the last layout; used to clip when drawing.
	private int fixedWidth;
	private int fixedHeight;

	private static class Cell {
		final View view;
		final int type;
		final int region;

		Cell(View view, int type, int region) {
			this.view = view;
			this.type = type;
			this.region = region;
		}
	}

	public TableFixHeaders(Context context) {
		this(context, null);
	}

	public TableFixHeaders(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public void setAdapter(BaseTableAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offsetX = 0;
		offsetY = 0;
		cells.clear();
		recycled.clear();
		removeAllViews();
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int totalWidth = 0;
		int totalHeight = 0;
		if (adapter != null) {
			totalWidth = adapter.getWidth(-1);
			for (int column = 0, count = adapter.getColumnCount(); column < count; column++) {
				totalWidth += adapter.getWidth(column);
			}
			totalHeight = adapter.getHeight(-1);
			for (int row = 0, count = adapter.getRowCount(); row < count; row++) {
				totalHeight += adapter.getHeight(row);
			}
		}
		setMeasuredDimension(size(widthMeasureSpec, totalWidth), size(heightMeasureSpec, totalHeight));
	}

	private static int size(int measureSpec, int wanted) {
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.EXACTLY:
			return specSize;
		case MeasureSpec.AT_MOST:
			return Math.min(wanted, specSize);
		default:
			return wanted;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (Cell cell : cells) {
			List<View> pool = recycled.get(cell.type);
			if (pool == null) {
				pool = new ArrayList<View>();
				recycled.put(cell.type, pool);
			}
			pool.add(cell.view);
		}
		cells.clear();
		removeAllViewsInLayout();
		if (adapter == null) {
			return;
		}

		int width = r - l;
		int height = b - t;
		int rowCount = adapter.getRowCount();
		int columnCount = adapter.getColumnCount();
		int[] widths = new int[columnCount];
		int[] heights = new int[rowCount];
		int bodyWidth = 0;
		int bodyHeight = 0;
		for (int column = 0; column < columnCount; column++) {
			widths[column] = adapter.getWidth(column);
			bodyWidth += widths[column];
		}
		for (int row = 0; row < rowCount; row++) {
			heights[row] = adapter.getHeight(row);
			bodyHeight += heights[row];
		}
		fixedWidth = adapter.getWidth(-1);
		fixedHeight = adapter.getHeight(-1);
		offsetX = Math.max(0, Math.min(offsetX, bodyWidth - (width - fixedWidth)));
		offsetY = Math.max(0, Math.min(offsetY, bodyHeight - (height - fixedHeight)));

		// Body first, then the fixed row and column over it, the corner last.
		int top = fixedHeight - offsetY;
		for (int row = 0; row < rowCount && top < height; row++) {
			if (top + heights[row] > fixedHeight) {
				int left = fixedWidth - offsetX;
				for (int column = 0; column < columnCount && left < width; column++) {
					if (left + widths[column] > fixedWidth) {
						addCell(row, column, left, top, widths[column], heights[row], BODY);
					}
					left += widths[column];
				}
				addCell(row, -1, 0, top, fixedWidth, heights[row], FIRST_COLUMN);
			}
			top += heights[row];
		}
		int left = fixedWidth - offsetX;
		for (int column = 0; column < columnCount && left < width; column++) {
			if (left + widths[column] > fixedWidth) {
				addCell(-1, column, left, 0, widths[column], fixedHeight, HEADER_ROW);
			}
			left += widths[column];
		}
		addCell(-1, -1, 0, 0, fixedWidth, fixedHeight, CORNER);
	}

	private void addCell(int row, int column, int left, int top, int width, int height, int region) {
		int type = adapter.getItemViewType(row, column);
		View convertView = null;
		List<View> pool = recycled.get(type);
		if (pool != null && !pool.isEmpty()) {
			convertView = pool.remove(pool.size() - 1);
		}
		View view = adapter.getView(row, column, convertView, this);
		if (view == null) {
			return;
		}
		LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(width, height);
		}
		addViewInLayout(view, -1, params, true);
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		view.layout(left, top, left + width, top + height);
		cells.add(new Cell(view, type, region));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		long drawingTime = getDrawingTime();
		for (Cell cell : cells) {
			canvas.save();
			switch (cell.region) {
			case BODY:
				canvas.clipRect(fixedWidth, fixedHeight, width, height);
				break;
			case HEADER_ROW:
				canvas.clipRect(fixedWidth, 0, width, fixedHeight);
				break;
			case FIRST_COLUMN:
				canvas.clipRect(0, fixedHeight, fixedWidth, height);
				break;
			default:
				break;
			}
			drawChild(canvas, cell.view, drawingTime);
			canvas.restore();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
				lastX = ev.getX();
				lastY = ev.getY();
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			offsetX += Math.round(lastX - ev.getX());
			offsetY += Math.round(lastY - ev.getY());
			lastX = ev.getX();
			lastY = ev.getY();
			requestLayout();
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
