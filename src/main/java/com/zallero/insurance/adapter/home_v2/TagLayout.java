/*
 * Lays out children in rows from left to right, wrapping to a new row when the next child with its
 * margins would pass the view's width. onMeasure computes every child's rectangle into children,
 * and onLayout only applies them by index. Layout therefore depends on a prior measure with the
 * same child count.
 */
package com.zallero.insurance.adapter.home_v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TagLayout extends ViewGroup {
    /**
     * One {left, top, right, bottom} array per child, in child order, rebuilt on every measure.
     */
    private List<int[]> children = new ArrayList<>();

    public TagLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure casts every child's params to LinearLayout.LayoutParams, so children inflated
        // from XML get that type here, which keeps their margins readable.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count=getChildCount();
        for(int j=0;j<count;j++){
            View child=getChildAt(j);
            int[] child_parms=children.get(j);
            child.layout(child_parms[0],child_parms[1],child_parms[2],child_parms[3]);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure first sets a measured size from the specs, and the wrap test below reads
        // that width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        // 每次测量重新计算子控件位置
        children.clear();
        int t=0;//当前行的顶部
        int l=0;
        int reallyWidth=0;//真实宽度
        int reallyHeigh=0;//真实高度
        int h=0;//已排布行的底部位置
        final int count=getChildCount();
        for(int j=0;j<count;j++){
            View child=getChildAt(j);
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) child.getLayoutParams();
            int a=lp.topMargin+child.getMeasuredHeight()+lp.bottomMargin;

            if(j==0){
                reallyHeigh=a;
            }
            // With a width of 300 and children 100 wide plus a 10 margin on each side, each child
            // takes 120. l goes 0, 120, 240, and the third child wraps because 240 + 120 = 360 >
            // 300.
            boolean isNewLine=l+lp.leftMargin+child.getMeasuredWidth()+lp.rightMargin>getMeasuredWidth();
            if(isNewLine){
                reallyHeigh=h+a;
                t=h;
                l=0;
            }
            // h keeps the lowest bottom so far. A row with heights 40 and 60 gives h = 60, so the
            // next row starts at top 60.
            h=Math.max(t+a,h);
            reallyHeigh=h;

            children.add(new int[]{
                    l+lp.leftMargin,
                    t+lp.topMargin,
                    l+lp.leftMargin+child.getMeasuredWidth(),
                    t+lp.topMargin+child.getMeasuredHeight()
            });

            l += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            if (l > reallyWidth) {
                reallyWidth = l;
            }
        }
        int realWidth=widthMeasureSpec;
        int realHeight=heightMeasureSpec;
        // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED take the content size, even
        // beyond an AT_MOST limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            realHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            realHeight = reallyHeigh;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            realWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            realWidth = reallyWidth;
        }
        setMeasuredDimension(realWidth,realHeight);
    }
}
