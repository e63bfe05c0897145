/*
 * A RecyclerView that lays out its items in a vertical staggered grid. When a column width is
 * given, it picks the number of columns from its measured width on each measure pass.
 */
package com.evvivan.wifipassword.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView to support grid layout in phone and tablet
 */
public class AutoRecyclerView extends RecyclerView  {

    /** Staggered grid whose span count follows the measured width */
    private StaggeredGridLayoutManager layoutManager;

    /** Minimum new column width */
    private int columnWidth = -1;

    public AutoRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads android:columnWidth from XML, leaving -1 when the attribute is absent or the view is
     * built in code; the grid starts with one span.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
    }

    public StaggeredGridLayoutManager getStaggeredLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division sets the span count: 1080 pixels wide with 300-pixel columns gives
            // 3, and 250 pixels wide gives 0, which max raises to 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            layoutManager.setSpanCount(spanCount);
        }
    }
}
