/*
 * Flow layout for tag TextViews. setTags replaces every child with one inflated item_tag per
 * string, onMeasure runs the line-wrapping pass to find the height, and onLayout repeats the same
 * pass with the final width to place each child. Both passes must wrap in the same way, so a
 * change to the wrap rule has to be made in both.
 */
package com.pelridor.mahartv.utils.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridor.mahartv.R;

import java.util.List;

/**
 * Shows a list of names as tags that wrap onto as many lines as they need. A tap on a tag reports
 * its position and text to the listener.
 */
public class TagContainerLayout extends ViewGroup {

    private OnTagClickListener onTagClickListener;
    /**
     * Six dp, converted to pixels once, used both between tags on a line and between lines.
     */
    private final int spacing;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setTags(List<String> tags) {
        // Old tags and their listeners are dropped first. A null list then throws at size(), after
        // the old views are already gone.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            TextView tag = (TextView) View.inflate(getContext(), R.layout.item_tag, null);
            tag.setText(tags.get(i));
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    // The listener is read at click time, so one set after setTags still gets
                    // taps. With no listener, taps are ignored.
                    onTagClickListener.onTagClick(position, tag.getText().toString());
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag may be at most the usable width wide, and of any height.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // x > 0 puts a tag wider than the row on a line of its own, without first wrapping an
            // empty line. Example: width 300, spacing 10, tags 120 and 200 wide; after the first,
            // x = 130, and 130 + 200 > 300, so the second starts a new line.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Spacing follows every tag, but the wrap test checks only the next tag's own width.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Spacing is counted only between lines; none is added below the last line.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // The width always takes the full spec size, even when the tags are narrower.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the actual bounds, which can differ from the measured width if the parent lays the
        // view out at another size.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);
    }
}
