/*
 * Floating view added to the window manager as an application window; show adds it and dismiss
 * removes it, and both check showing, so repeated calls change nothing more. Touches go through
 * handleTouch: a move of more than 10 px from the press point turns the gesture into a drag that
 * moves the window, and a release without a drag calls onExpand. dismiss calls onClose, and
 * closeTouchListener and openTouchListener switch whether touches are handled at all.
 */
package com.zallero.insurance.widget.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small floating button over the home screen (the bot's entry). It sits at the given position in
 * the activity's window, can be dragged while its touch listener is open, and a tap reports
 * onExpand. show adds it (with an optional text beside the logo) and dismiss removes it; both may
 * be called repeatedly.
 */
public class FloatWindow {
    /**
     * Starts with the application's icon at 48 dp square; callers may change its image.
     */
    public ImageView ivLogo;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private final LinearLayout rootView;
    private final TextView tvText;
    private final IOnItemClicked onItemClicked;
    /**
     * True from the addView in show until dismiss; drags only move the window while it is set.
     */
    private boolean showing;
    private boolean touchEnabled = true;
    /**
     * Press point in screen coordinates and window position at press time; each drag step is
     * measured from these, not from the previous event, so offsets do not build up.
     */
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    /**
     * Set once the pointer strays more than 10 px; it stays set for the rest of the gesture, even
     * if the pointer comes back.
     */
    private boolean moved;

    public FloatWindow(Context context, int x, int y, IOnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        ivLogo = new ImageView(context);
        ivLogo.setImageResource(context.getApplicationInfo().icon);
        // 48 dp in pixels, e.g. 144 px at density 3.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        rootView.addView(ivLogo, new LinearLayout.LayoutParams(size, size));
        tvText = new TextView(context);
        tvText.setVisibility(View.GONE);
        rootView.addView(tvText);
        // TYPE_APPLICATION makes this a window of an activity, so the context needs an activity's
        // window token. Not focusable, so key input stays with the activity, and no layout limits,
        // so the window may extend past the screen edges.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // x and y become offsets from the top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = x;
        layoutParams.y = y;
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event);
            }
        });
    }

    private boolean handleTouch(MotionEvent event) {
        // While disabled, touches are not consumed and reach whatever lies below.
        if (!touchEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = layoutParams.x;
                downY = layoutParams.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: pressed at raw (100, 200) with the window at (30, 400); moving to (115,
                // 205) gives dx 15 > 10, so the window goes to (45, 405).
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    moved = true;
                }
                // Only an attached window can be updated.
                if (moved && showing) {
                    layoutParams.x = downX + (int) dx;
                    layoutParams.y = downY + (int) dy;
                    windowManager.updateViewLayout(rootView, layoutParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release with no drag counts as a tap.
                if (!moved && onItemClicked != null) {
                    onItemClicked.onExpand();
                }
                return true;
            default:
                // Cancel and other actions are not consumed and leave moved as it is until the
                // next press.
                return false;
        }
    }

    /**
     * Adds the window if it is not showing; a non-empty text is shown beside the logo.
     */
    public void show(String text) {
        // The text is updated even when the window is already showing.
        if (text != null && text.length() > 0) {
            tvText.setText(text);
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvText.setVisibility(View.GONE);
        }
        if (!showing) {
            windowManager.addView(rootView, layoutParams);
            showing = true;
        }
    }

    public void dismiss() {
        if (showing) {
            // Removed synchronously; onClose fires only when a window was actually removed.
            windowManager.removeViewImmediate(rootView);
            showing = false;
            if (onItemClicked != null) {
                onItemClicked.onClose();
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Stops dragging and taps until openTouchListener.
     */
    public void closeTouchListener() {
        touchEnabled = false;
    }

    public void openTouchListener() {
        touchEnabled = true;
    }

    /**
     * Of these callbacks, this class calls only onExpand and onClose.
     */
    public interface IOnItemClicked {
        void onExpand();

        void onBackItemClick();

        void onBackItemClick(int id);

        void onClose();

        void onCloseItemClick();
    }
}
