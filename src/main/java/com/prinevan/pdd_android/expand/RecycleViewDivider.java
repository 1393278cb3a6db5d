/*
 * An item decoration for linear lists that reserves space after each item and paints the drawable
 * there. getItemOffsets and onDraw both ask hasDivider, so the reserved space and the drawing stay
 * in step; the last item gets a divider only when mShowLast is set. The divider's thickness is the
 * drawable's intrinsic height for vertical lists and its intrinsic width otherwise.
 */
package com.prinevan.pdd_android.expand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：在相邻条目之间绘制给定的 drawable
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    /**
     * 最后一条之后是否也画分割线
     */
    private final boolean mShowLast;

    /**
     * @param orientation LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param drawableId  分割线 drawable（shape 需带 size）
     * @param showLast    最后一条之后是否也画分割线
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId, boolean showLast) {
        mOrientation = orientation;
        // May be null; dividerSize then returns 0 and onDraw paints nothing.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mShowLast = showLast;
    }

    private int dividerSize() {
        if (mDivider == null) {
            return 0;
        }
        int size = mOrientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A drawable without an intrinsic size reports -1, which becomes 0 here.
        return Math.max(size, 0);
    }

    private boolean hasDivider(View child, RecyclerView parent, int itemCount) {
        int position = parent.getChildAdapterPosition(child);
        // With 5 items and mShowLast false, positions 0 to 3 qualify and 4 does not; a view with
        // no adapter position never qualifies.
        return position != RecyclerView.NO_POSITION && (mShowLast || position < itemCount - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state.getItemCount())) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = dividerSize();
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, itemCount)) {
                continue;
            }
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts just past the child's margin and adds its translation, so the line
                // follows an item while it animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
