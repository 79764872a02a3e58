/*
 * Stand-in for the BasePopup library's BasePopupWindow (not served): a popup over the current
 * activity built on android.widget.PopupWindow. Subclasses give the content (onCreateContentView,
 * usually createPopupById); it is shown over a dimmed screen at the popup gravity, or below an
 * anchor view, and a tap outside the content closes it unless outside dismiss is off.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ActivityUtils;

public abstract class BasePopupWindow {
    private static final int DEFAULT_BACKGROUND = 0x88000000;

    private final Context mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private int mPopupGravity = Gravity.CENTER;
    private int mBackgroundColor = DEFAULT_BACKGROUND;
    private boolean mOutSideDismiss = true;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;

    public BasePopupWindow(Context context) {
        this(context, true);
    }

    /** createContentNow false: the subclass sets the content itself once its fields are ready */
    protected BasePopupWindow(Context context, boolean createContentNow) {
        mContext = context;
        if (createContentNow) {
            setContentView(onCreateContentView());
        }
    }

    public abstract View onCreateContentView();

    protected void setContentView(View contentView) {
        mContentView = contentView;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    /** Colour laid over the screen behind the popup; 0 for none. */
    public BasePopupWindow setBackground(int color) {
        mBackgroundColor = color;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mPopupGravity = gravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    protected void setShowAnimation(Animation animation) {
        mShowAnimation = animation;
    }

    protected void setDismissAnimation(Animation animation) {
        mDismissAnimation = animation;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /** Shows the popup over the whole screen of the activity, the content at the popup gravity. */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        FrameLayout shade = new FrameLayout(mContext);
        shade.setBackgroundColor(mBackgroundColor);
        detachContent();
        ViewGroup.LayoutParams contentLp = mContentView.getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                contentLp != null ? contentLp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                contentLp != null ? contentLp.height : ViewGroup.LayoutParams.WRAP_CONTENT, mPopupGravity);
        shade.addView(mContentView, lp);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutSideDismiss) {
                    dismiss();
                }
            }
        });
        // Taps on the content stay with the content.
        mContentView.setClickable(true);
        mPopupWindow = new PopupWindow(shade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.showAtLocation(windowView(), Gravity.NO_GRAVITY, 0, 0);
        startShowAnimation();
    }

    /** Shows the content next to anchor (below it). */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        detachContent();
        // In this stub an anchored popup gets no shade behind it, so setBackground has no effect
        // here. BasePopup draws its background colour behind anchored popups as well.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mOutSideDismiss);
        if (!mOutSideDismiss) {
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                }
            });
        }
        mPopupWindow.showAsDropDown(anchor, 0, 0, mPopupGravity);
        startShowAnimation();
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        final PopupWindow window = mPopupWindow;
        if (mDismissAnimation != null) {
            mDismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    window.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mContentView.startAnimation(mDismissAnimation);
        } else {
            window.dismiss();
        }
    }

    private void startShowAnimation() {
        if (mShowAnimation != null) {
            mContentView.startAnimation(mShowAnimation);
        }
    }

    private void detachContent() {
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
    }

    private View windowView() {
        Activity activity = mContext instanceof Activity ? (Activity) mContext : ActivityUtils.getTopActivity();
        return activity.getWindow().getDecorView();
    }
}
