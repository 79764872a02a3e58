// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served by the registries.
// A layout around one content view: pulling the content down past the header calls the refresh
// listener, pulling it up at its end calls the load-more listener; finish* puts it back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;

    private final StateText header;
    private final StateText footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private SimpleMultiPurposeListener multiListener;

    private RefreshState state = RefreshState.None;
    private boolean noMoreData;

    private float downY;
    private boolean dragging;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        header = new StateText(context, true);
        footer = new StateText(context, false);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    /** The first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentHeight = content.getMeasuredHeight();
        }
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, offset + content.getMeasuredHeight());
        }
        header.layout(0, offset - headerHeight, width, offset);
        footer.layout(0, height + offset, width, height + offset + footerHeight);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
        if (offset >= 0 && multiListener != null) {
            multiListener.onHeaderMoving(header, dragging, offset * 1f / headerHeight, offset,
                    headerHeight, headerHeight * 2);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        header.onStateChanged(newState);
        footer.onStateChanged(newState);
        if (multiListener != null) {
            multiListener.onStateChanged(this, old, newState);
        }
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown() {
        View content = content();
        return isEnabled() && refreshListener != null && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return loadMoreListener != null && !noMoreData && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        if (state != RefreshState.None) {
            return dragging;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                float dy = (ev.getY() - downY) / 2f;
                dragging = true;
                if (dy > 0 && canPullDown()) {
                    moveTo((int) Math.min(dy, headerHeight * 2));
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < 0 && canPullUp()) {
                    moveTo((int) Math.max(dy, -footerHeight * 2));
                    setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (multiListener != null) {
                multiListener.onHeaderReleased(header, headerHeight, headerHeight * 2);
            }
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (state == RefreshState.PullDownToRefresh) {
            setState(RefreshState.PullDownCanceled);
            reset();
        } else if (state == RefreshState.PullUpToLoad) {
            setState(RefreshState.PullUpCanceled);
            reset();
        }
    }

    private void startRefresh() {
        moveTo(headerHeight);
        noMoreData = false;
        setState(RefreshState.Refreshing);
        if (multiListener != null) {
            multiListener.onHeaderStartAnimator(header, headerHeight, headerHeight * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiListener != null && multiListener != refreshListener) {
            multiListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveTo(-footerHeight);
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        moveTo(0);
        setState(RefreshState.None);
    }

    // ---------------------------------------------------------------- API

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.multiListener = listener;
        if (refreshListener == null) {
            refreshListener = listener;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    setState(RefreshState.RefreshFinish);
                    if (multiListener != null) {
                        multiListener.onHeaderFinish(header, true);
                    }
                    reset();
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    reset();
                }
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        footer.onStateChanged(state);
        return finishLoadMore();
    }

    /** The header and footer: one line telling the state. */
    private final class StateText extends TextView implements RefreshHeader {
        private final boolean isHeader;

        StateText(Context context, boolean isHeader) {
            super(context);
            this.isHeader = isHeader;
            setGravity(Gravity.CENTER);
            onStateChanged(RefreshState.None);
        }

        @Override
        public void onStateChanged(RefreshState newState) {
            if (isHeader) {
                switch (newState) {
                    case ReleaseToRefresh:
                        setText("释放立即刷新");
                        break;
                    case Refreshing:
                        setText("正在刷新...");
                        break;
                    case RefreshFinish:
                        setText("刷新完成");
                        break;
                    default:
                        setText("下拉可以刷新");
                        break;
                }
            } else if (noMoreData) {
                setText("没有更多数据了");
            } else {
                switch (newState) {
                    case ReleaseToLoad:
                        setText("释放立即加载");
                        break;
                    case Loading:
                        setText("正在加载...");
                        break;
                    default:
                        setText("上拉加载更多");
                        break;
                }
            }
        }
    }
}
