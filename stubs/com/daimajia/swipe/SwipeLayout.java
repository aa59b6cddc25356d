/*
 * Stand-in for the swipe library's SwipeLayout (the library is not served here). The last child
 * is the surface; the children added with addDrag are the bottoms, the actions, laid at their
 * edge. A horizontal drag on the surface moves it aside to show the bottom of that edge; on
 * release it opens when dragged past half the bottom's width, else closes. open and close work
 * by code too, and the listeners hear each step.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    public enum DragEdge { Left, Right }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);
        void onOpen(SwipeLayout layout);
        void onStartClose(SwipeLayout layout);
        void onClose(SwipeLayout layout);
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> bottoms = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge currentEdge;
    private int offset;
    private float downX, downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        place();
    }

    public void addDrag(DragEdge edge, View bottom) {
        if (bottom != null) bottoms.put(edge, bottom);
        place();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Opens toward the first edge added with addDrag. */
    public void open() {
        if (!bottoms.isEmpty()) open(bottoms.keySet().iterator().next());
    }

    public void open(DragEdge edge) {
        View bottom = bottoms.get(edge);
        if (bottom == null) return;
        if (offset == 0) for (SwipeListener l : listeners) l.onStartOpen(this);
        currentEdge = edge;
        // Unlike the library, whose open() animates the surface and calls onOpen once it settles,
        // this stub moves the surface at once and calls onOpen before returning.
        moveTo(edge == DragEdge.Left ? bottom.getWidth() : -bottom.getWidth());
        for (SwipeListener l : listeners) l.onOpen(this);
    }

    public void close() {
        if (offset == 0) return;
        for (SwipeListener l : listeners) l.onStartClose(this);
        moveTo(0);
        for (SwipeListener l : listeners) l.onClose(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                drag((int) (ev.getX() - downX));
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Moves the surface dx from closed, toward the edge whose bottom that uncovers. */
    private void drag(int dx) {
        DragEdge edge = dx > 0 ? DragEdge.Left : DragEdge.Right;
        View bottom = bottoms.get(edge);
        if (bottom == null || dx == 0) return;
        if (offset == 0) for (SwipeListener l : listeners) l.onStartOpen(this);
        currentEdge = edge;
        int limit = bottom.getWidth();
        moveTo(Math.max(-limit, Math.min(limit, dx)));
    }

    private void release() {
        // The stub always reports velocities of 0 and 0 here, whereas the library passes the real
        // release velocities from its drag helper and lets a fast fling decide between open and
        // close.
        for (SwipeListener l : listeners) l.onHandRelease(this, 0, 0);
        View bottom = bottoms.get(currentEdge);
        // Only the half-width rule decides here, so a quick short flick closes the row, unlike the
        // library, where release velocity also counts.
        if (bottom != null && Math.abs(offset) * 2 > bottom.getWidth()) open(currentEdge);
        else close();
        dragging = false;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        place();
        for (SwipeListener l : listeners) l.onUpdate(this, offset, 0);
    }

    /** Lays the surface at the offset and each bottom at its edge, pulled along in PullOut. */
    private void place() {
        View surface = getSurfaceView();
        if (surface == null) return;
        surface.setTranslationX(offset);
        for (Map.Entry<DragEdge, View> e : bottoms.entrySet()) {
            View bottom = e.getValue();
            int w = bottom.getWidth();
            boolean left = e.getKey() == DragEdge.Left;
            float base = left ? -bottom.getLeft() : getWidth() - w - bottom.getLeft();
            float pull = showMode == ShowMode.PullOut ? (left ? offset - w : offset + w) : 0;
            bottom.setTranslationX(base + pull);
            bottom.setVisibility(e.getKey() == currentEdge && offset != 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }
}
