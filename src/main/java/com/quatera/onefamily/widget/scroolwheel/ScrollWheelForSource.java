/*
 * Shows a ring of views as a vertical wheel in which one view sits in the center at full size and
 * the others sit above and below it, smaller and fainter. setViews stores the ring, reorders it so
 * views alternate between its front and its back, keeps the last visibleCount of them as children,
 * and builds resting scale and alpha lists. onLayout turns these into heights and y positions and
 * places every child. A finger drag shifts scale and alpha by the scroll distance. When a growing
 * view passes maxScale, the ring rotates one step and everything is rebuilt; lifting the finger
 * returns to rest.
 */
package com.quatera.onefamily.widget.scroolwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

public class ScrollWheelForSource extends RelativeLayout {
    /**
     * The full ring in its current rotation. shiftRing rotates it, and every rebuild starts from
     * it.
     */
    private LinkedList<View> ringViews;
    /**
     * Ring reordered so that items taken from the front and the back alternate. See arrangeViews.
     */
    private LinkedList<View> arrangedViews;
    /**
     * The tail of arrangedViews that is attached as children; child index equals list index.
     */
    private LinkedList<View> visibleViews;
    /**
     * Resting scale per child index, lowest first and maxScale last; alphas follows the same
     * pattern.
     */
    private LinkedList<Float> scales;
    private LinkedList<Float> alphas;
    /**
     * Scale and alpha computed from the current drag offset; they replace the resting values only
     * while a drag is in progress.
     */
    private LinkedList<Float> currentScales;
    private LinkedList<Float> currentAlphas;
    private LinkedList<Float> heights;
    /**
     * Top y of each child, read by the animation-end listeners as well as by layoutChildren.
     */
    LinkedList<Float> yPositions;
    private int visibleCount;
    private float anchorY;
    private float maxScale;
    private float scaleStep;
    private float maxAlpha;
    private float alphaStep;
    private float lastTouchY;
    /**
     * Sum of the drag deltas scrolled since the last reset. It is 0 at rest and is undone with
     * scrollBy(0, -scrollOffset).
     */
    private int scrollOffset;
    /**
     * Direction flags for shiftRing, matched by equality only.
     */
    private static final int FORWARD_SHIFT = 0x100;
    private static final int BACKWARD_SHIFT = 0x200;
    /**资料显示的个数*/
    public int displayCount = 4;
    private Scroller scroller;
    List<ImageView> images;

    private Context context;

    public ScrollWheelForSource(Context context) {
        super(context);
        // displayCount is already 4 when this runs, so five views are shown by default; changing
        // displayCount later does not change visibleCount.
        visibleCount = displayCount+1;
        maxScale = 1.1f;
        scaleStep = 0.4f;
        maxAlpha = 1.0f;
        alphaStep = 0.2f;
        lastTouchY = 0;
        scrollOffset = 0;
        this.context = context;
        scroller = new Scroller(context);
    }

    public ScrollWheelForSource(Context context, AttributeSet attrs) {
        super(context, attrs);
        visibleCount = displayCount+1;
        maxScale = 1.1f;
        scaleStep = 0.4f;
        maxAlpha = 1.0f;
        alphaStep = 0.2f;
        lastTouchY = 0;
        scrollOffset = 0;
        this.context = context;
        scroller = new Scroller(context);
    }

    public ScrollWheelForSource(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        visibleCount = displayCount+1;
        maxScale = 1.1f;
        scaleStep = 0.4f;
        maxAlpha = 1.0f;
        alphaStep = 0.2f;
        lastTouchY = 0;
        scrollOffset = 0;
        this.context = context;
        scroller = new Scroller(context);
    }

    /**
     * Applies only at the next rebuild (setViews or a ring shift). arrangedViews must then hold at
     * least this many views, or selectVisibleViews starts at a negative index.
     */
    public void setVisibleCount(int count) {
        visibleCount = count;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Read by buildPositions to offset the lower-side (odd index) children.
     */
    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    /**
     * The list is kept rather than copied, so a forward ring shift rotates the caller's list in
     * place. A backward shift replaces it with a new list.
     */
    public void setViews(LinkedList<View> views) {
        ringViews = views;
        rebuildLayout();
    }

    private void rebuildLayout() {
        arrangeViews();
        selectVisibleViews();
        attachVisibleViews();
        buildScales();
        buildAlphas();
    }

    /**
     * The steps are read right away by scrollByDelta, but the resting lists only change at the
     * next rebuild.
     */
    public void setScaleParams(float maxScale, float scaleStep, float maxAlpha, float alphaStep) {
        this.maxScale = maxScale;
        this.scaleStep = scaleStep;
        this.maxAlpha = maxAlpha;
        this.alphaStep = alphaStep;
    }

    private void buildAlphas() {
        alphas = new LinkedList<Float>();
        // For each level from the outermost (size/2) inward, two equal entries are added and the
        // extra last one is dropped. For five views with defaults this gives 0.6, 0.6, 0.8, 0.8,
        // 1.0.
        for (int i = visibleViews.size() / 2; i >= 0; i--) {
            alphas.add(maxAlpha - i * alphaStep);
            alphas.add(maxAlpha - i * alphaStep);
        }
        alphas.remove(alphas.size() - 1);
    }

    private void buildScales() {
        scales = new LinkedList<Float>();
        // Same pattern as buildAlphas. Defaults for five views give about 0.3, 0.3, 0.7, 0.7, 1.1,
        // so pairs share a size and the last child is the largest.
        for (int i = visibleViews.size() / 2; i >= 0; i--) {
            scales.add(maxScale - i * scaleStep);
            scales.add(maxScale - i * scaleStep);
        }
        scales.remove(scales.size() - 1);
    }


    /**
     * Every entry is twice child 0's measured height, one entry per visible view; the argument
     * does not change the result. A child must be attached and measured first.
     */
    private void buildHeights(LinkedList<Float> sectionScales) {
        heights = new LinkedList<Float>();
        float childHeight = getChildAt(0).getMeasuredHeight();
        for (int i = 0; i < visibleViews.size(); i++) {
            heights.add(childHeight * 2);
        }
    }

    private void buildPositions() {
        yPositions = new LinkedList<Float>();
        // Distance from anchorY to this view's bottom edge, added only to the lower-side
        // positions.
        float upMaxBottom = Math.abs(anchorY - getY() - getMeasuredHeight());
        float upTop = (getMeasuredHeight() - heights.get(heights.size() - 1)) / 2;
        float upBottom = upTop + heights.get(heights.size() - 1);
        float downHeight = 0;
        //创建滚轮label的位置
        for (int i = 0; i < visibleViews.size() - 1; i = i + 2) {
            downHeight = 0;
            for (int j = i; j < visibleViews.size() - 1; j = j + 2) {
                downHeight += heights.get(j) * (3f / 8f);
            }
            // Even indices go above the center. The outermost pair sums the most heights, so it
            // sits highest. Example: height 500 and entries of 100 give upTop 200; i=0 subtracts
            // 75 (y about getY()+190), and i=2 subtracts 37.5 (getY()+227.5).
            yPositions.add(upTop - downHeight + getY() + 65);
            downHeight = 0;
            for (int j = i + 1; j < visibleViews.size() - 1; j = j + 2) {
                downHeight += heights.get(j) * (3f / 32f);
            }
            // Odd indices go below the center, pushed down by 3/32 of each entry further out. With
            // the example numbers, i=0 gives 300+18.75-100+upMaxBottom+65.
            yPositions.add(upBottom + downHeight - heights.get(i + 1) + upMaxBottom + 65);
        }
        // The last entry belongs to the center (largest) child, so the list ends with one position
        // per child for an odd count.
        yPositions.add(getY() + upTop + 20 + 65);
        for (int i = 0; i < yPositions.size(); i++) {
            Log.e("_childYList-----------------", "" + yPositions.get(i));
        }
    }



    /**
     * Odd ring [A,B,C,D,E] becomes [A,E,B,D,C]; even [A,B,C,D] first moves A out, then gives
     * [A,B,D,C]. The middle item ends last, at the largest scale.
     */
    private void arrangeViews() {
        arrangedViews = new LinkedList<View>();
        LinkedList<View> temp = new LinkedList<View>();
        //复制视图
        copyList(ringViews, temp);
        if (temp.size() % 2 == 0) {
            arrangedViews.add(temp.get(0));
            temp.remove(0);
        }


        while (temp.size() > 1) {
            arrangedViews.add(temp.get(0));
            arrangedViews.add(temp.get(temp.size() - 1));
            temp.remove(0);
            temp.remove(temp.size() - 1);
        }

        if (temp.size() == 1) {
            arrangedViews.add(temp.get(0));
        }
    }

    private void selectVisibleViews() {
        visibleViews = new LinkedList<View>();
        for (int i = arrangedViews.size() - visibleCount; i < arrangedViews.size(); i++) {
            visibleViews.add(arrangedViews.get(i));
        }
    }

    private void attachVisibleViews() {
        removeAllViews();
        for (int i = 0; i < visibleViews.size(); i++) {
            addView(visibleViews.get(i));
        }
    }

    // Rotates the ring of views by one position in the given direction
    private void shiftRing(int shift) {
        LinkedList<View> temp = new LinkedList<View>();

        // Forward turns [A,B,C,D,E] into [B,C,D,E,A]. Any other value leaves the ring as it is.
        if (shift == FORWARD_SHIFT) {
            View v = ringViews.get(0);
            ringViews.remove(0);
            ringViews.add(v);
        }

        // Backward builds a new list with the old tail first, so [A,B,C,D,E] becomes [E,A,B,C,D].
        if (shift == BACKWARD_SHIFT) {
            View v = ringViews.get(ringViews.size() - 1);
            ringViews.remove(ringViews.size() - 1);
            temp.add(v);
            copyList(ringViews, temp);
            ringViews = temp;
        }
    }

    private void setChildScale(int index, float scale) {
        getChildAt(index).setScaleX(scale);
        getChildAt(index).setScaleY(scale);
    }


    /**
     * Centers the child horizontally: a width of 400 and a child of 100 give 150; getChildRight
     * then gives 250.
     */
    int getChildLeft(int index) {
        return (getMeasuredWidth() - getChildAt(index).getMeasuredWidth()) / 2;
    }

    int getChildRight(int index) {
        return getChildLeft(index) + getChildAt(index).getMeasuredWidth();
    }

    int getChildHeight(int index) {
        return getChildAt(index).getMeasuredHeight();
    }

    /**
     * Computed from the last child, which is the centered one.
     */
    private int getTopMargin() {
        return (getMeasuredHeight() - getChildAt(getChildCount() - 1).getMeasuredHeight()) / 2;
    }

    private int getBottomMargin() {
        return getTopMargin() + getChildAt(getChildCount() - 1).getMeasuredHeight();
    }

    /**
     * scrollBy moves the content while scrollOffset keeps the total, so both can be undone
     * together when a shift or finger-up resets the wheel.
     */
    private void scrollByDelta(int delta) {
        scrollBy(0, delta);
        scrollOffset += delta;

        if (scrollOffset < 0) {
            currentScales = computeScrollPositions(scrollOffset, scales, scaleStep, 0);
            currentAlphas = computeScrollPositions(scrollOffset, alphas, alphaStep, 1);
            applyCurrentTransform();
            // Index size-3 is the even entry that grows while scrolling down. From 0.7 at a rate
            // of 0.4/75 per pixel (entries of 100), it passes 1.1 after about 75 px, so the ring
            // rotates backward and the scroll is undone.
            if (currentScales.get(currentScales.size() - 3) > maxScale) {
                shiftRing(BACKWARD_SHIFT);
                arrangeViews();
                selectVisibleViews();
                attachVisibleViews();
                buildScales();
                buildAlphas();
                scrollBy(0, -scrollOffset);
                scrollOffset = 0;
                requestLayout();
            }
        }

        // This runs after the negative block as well, so a reset there is followed here by a pass
        // at offset 0 on the rebuilt lists.
        if (scrollOffset >= 0) {
            currentScales = computeScrollPositions(scrollOffset, scales, scaleStep, 0);
            currentAlphas = computeScrollPositions(scrollOffset, alphas, alphaStep, 1);
            applyCurrentTransform();
            // Index size-2 is the odd entry that grows while scrolling up. Once it would exceed
            // maxScale, the ring rotates forward and the wheel returns to offset 0.
            if (currentScales.get(currentScales.size() - 2) > maxScale) {
                shiftRing(FORWARD_SHIFT);
                arrangeViews();
                selectVisibleViews();
                attachVisibleViews();
                buildScales();
                buildAlphas();
                scrollBy(0, -scrollOffset);
                scrollOffset = 0;
                requestLayout();
            }
        }
    }

    private void applyCurrentTransform() {

        // Short lists leave the children as they are; otherwise each child needs a matching entry.
        if (currentScales.size() <= 2 || currentAlphas.size() <= 2) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            setChildScale(i, currentScales.get(i));
            getChildAt(i).setAlpha(currentAlphas.get(i));
        }
        // Children are laid out directly here instead of through requestLayout, so they follow the
        // finger on every move.
        buildHeights(currentScales);
        buildPositions();
        layoutChildren();
    }

    /**
     * Interpolates each resting value by distance t. Since division binds first, each divisor is h
     * - h/4; with equal entries of 100 the rate is step/75 per pixel. Results interleave even and
     * odd entries and end with the center value.
     */
    private LinkedList<Float> computeScrollPositions(int scrollOffset, LinkedList<Float> scales, float step, float initial) {

        LinkedList<Float> currentPositions = new LinkedList<Float>();
        LinkedList<Float> leftList = new LinkedList<Float>();
        LinkedList<Float> rightList = new LinkedList<Float>();
        float t = Math.abs(scrollOffset);
        float initScale = 0;
        int maxIndex = scales.size() - 1;

        if (scrollOffset < 0) {
            for (int i = 0; i < heights.size() - 1; i = i + 2) {
                // Scrolling down grows the even entries.
                float newScale = t * (step / (heights.get(i + 2) - heights.get(i) / 4));
                leftList.add(scales.get(i) + newScale);
            }
            for (int i = 1; i < heights.size(); i = i + 2) {
                float newScale = 0;
                // Index 1 stays at its resting value; the other odd entries shrink.
                if (i == 1) {
                    newScale = scales.get(1);
                } else {
                    newScale = scales.get(i) - (step / (heights.get(i - 2) - heights.get(i) / 4)) * t;
                }
                rightList.add(newScale);
            }
            // The center value shrinks at the same rate in both directions.
            initScale = scales.get(maxIndex) - (step / (heights.get(maxIndex - 1) - heights.get(maxIndex) / 4)) * t;
        }

        if (scrollOffset >= 0) {
            for (int i = 0; i < heights.size() - 1; i = i + 2) {
                float newScale = 0;
                // Scrolling up keeps index 0 fixed and shrinks the other even entries, while the
                // odd entries grow.
                if (i == 0) {
                    newScale = scales.get(0);
                } else {
                    newScale = scales.get(i) - (step / (heights.get(i - 2) - heights.get(i) / 4)) * t;
                }
                leftList.add(newScale);
            }

            for (int i = 1; i < heights.size(); i = i + 2) {
                // The last odd entry has no entry two steps ahead, so it uses the next one (the
                // center); with equal heights the rate is the same.
                if (i + 2 < heights.size()) {
                    float newScale = t * (step / (heights.get(i + 2) - heights.get(i) / 4));
                    rightList.add(scales.get(i) + newScale);
                } else {
                    float newScale = t * (step / (heights.get(i + 1) - heights.get(i) / 4));
                    rightList.add(scales.get(i) + newScale);
                }
            }
            initScale = scales.get(maxIndex) - (step / (heights.get(maxIndex) - heights.get(maxIndex - 1) / 4)) * t;
        }
        //构建currentPositions
        for (int i = 0; i < leftList.size(); i++){
            currentPositions.add(leftList.get(i));
            currentPositions.add(rightList.get(i));
        }
        currentPositions.add(initScale);
        return currentPositions;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curY = event.getY();

        // The delta is previous y minus current y, so moving the finger up gives a positive
        // offset. The method returns true for every action, so the view consumes the whole
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollByDelta((int) (lastTouchY - curY));
                lastTouchY = curY;
                break;
            case MotionEvent.ACTION_DOWN:
                if (null != scroller) {
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                }
                lastTouchY = curY;
                break;
            case MotionEvent.ACTION_UP:

                // Undoing the offset and requesting layout lets onLayout put back the resting
                // scales and alphas from any position.
                if (scrollOffset < 0) {
                    scrollBy(0, -scrollOffset);
                    scrollOffset = 0;
                    requestLayout();
                }
                if (scrollOffset > 0) {
                    scrollBy(0, -scrollOffset);
                    scrollOffset = 0;
                    requestLayout();
                }
                break;
        }

        return true;
    }

    @Override
    public void computeScroll() {
        // Follows the Scroller while it still reports progress, and redraws until it finishes.
        if (scroller.computeScrollOffset()) {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postInvalidate();
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes come straight from the specs whatever their mode, and children are measured
        // with the same specs.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // setViews must have run with views first: this needs scales and child 0's measured
        // height. Heights, then positions, then layout, because each step reads the one before;
        // the resting scale and alpha are applied last.
        buildHeights(scales);
        buildPositions();
        layoutChildren();

        for (int i = 0; i < getChildCount(); i++) {
            setChildScale(i, scales.get(i));
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(alphas.get(i));
        }
    }

    private void layoutChildren() {
        // Children are placed in above/below pairs; the guard covers an odd count, where the last
        // (center) child has no partner.
        for (int i = 0; i < getChildCount(); i = i + 2) {

            getChildAt(i).layout(getChildLeft(i), (int) Math.rint(yPositions.get(i)), getChildRight(i), (int) Math.rint(yPositions.get(i)) + getChildHeight(i));

            if (i + 1 < getChildCount()) {
                getChildAt(i + 1).layout(getChildLeft(i + 1), (int) Math.rint(yPositions.get(i + 1)), getChildRight(i + 1), (int) Math.rint(yPositions.get(i + 1)) + getChildHeight(i + 1));
            }
        }
    }

    /**
     * Appends src to dest in order and keeps what dest already holds, which lets the backward
     * shift put the tail first.
     */
    private void copyList(LinkedList src, LinkedList dest) {
        for (int i = 0; i < src.size(); i++) {
            dest.add(src.get(i));
        }
    }

    public void setImages(List<ImageView> images) {
        this.images = images;
    }
}
