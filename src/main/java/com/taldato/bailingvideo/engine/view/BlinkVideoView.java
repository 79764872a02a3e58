/*
 * Shows decoded video frames on a SurfaceView by forwarding them to an EglRenderer, and tracks the
 * current frame size to drive layout. Each renderFrame first updates frameWidth, frameHeight and
 * frameRotation under frameLock. It reports the first frame and resolution changes to
 * RendererEvents, then posts a surface resize and relayout to the main thread. onMeasure asks
 * VideoLayoutMeasure for a size based on those dimensions, and the SurfaceHolder callbacks create
 * and release the EGL surface. init must run on the main thread before frames arrive, and after
 * setIsLocal if that flag is wanted.
 */
package com.taldato.bailingvideo.engine.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.taldato.bailingvideo.core.stack.util.CommonUtil;
import com.taldato.bailingvideo.core.stack.util.LogUtil;
import com.blink.EglBase;
import com.blink.EglRenderer;
import com.blink.GlRectDrawer;
import com.blink.Logging;
import com.blink.RendererCommon;
import com.blink.ThreadUtils;
import com.blink.VideoRenderer;

import java.util.concurrent.CountDownLatch;

public class BlinkVideoView extends SurfaceView implements SurfaceHolder.Callback, VideoRenderer.Callbacks {
    private static final String logTag = "SurfaceViewRenderer";
    public int frameHeight;
    private int frameRotation;
    public int frameWidth;
    private boolean hardwareScalerEnabled;
    private boolean isLocal = false;
    private RendererCommon.RendererEvents rendererEvents;
    private OnSizeChangedListener sizeChangedListener;
    private int surfaceHeight;
    private int surfaceWidth;
    private String userId;
    private final double aspectThreshold = 8.0d;
    private boolean firstFrameReported;
    /**
     * Guards the frame dimensions and the first-frame flag, which renderFrame writes and the
     * main-thread layout code reads.
     */
    private final Object frameLock = new Object();
    private final RendererCommon.VideoLayoutMeasure layoutMeasure = new RendererCommon.VideoLayoutMeasure();
    private final EglRenderer eglRenderer;
    private final String resourceName;
    /**
     * Cleared after the first report in onMeasure and never set back, so that report happens at
     * most once per view.
     */
    private boolean pendingSizeReport = true;

    public interface OnSizeChangedListener {
        void onSizeChanged(Size size);
    }

    public class Size {
        public int height;
        public int width;

        public Size(int width2, int height2) {
            this.width = width2;
            this.height = height2;
        }

        /**
         * Integer division of height by width: 720 wide and 1280 high gives 1, while 1280 by 720
         * gives 0. A zero width returns 0.
         */
        public int getAspectRatio() {
            if (this.width == 0) {
                return 0;
            }
            return this.height / this.width;
        }
    }

    /**
     * Builds a log prefix of the form "<entry name>: " from the view id; an id with no resource
     * entry gives an empty prefix.
     */
    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId()) + ": ";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void logMessage(String message) {
        Logging.d(logTag, this.resourceName + message);
    }

    private void handleFrame(VideoRenderer.I420Frame frame) {
        synchronized (this.frameLock) {
            // The flag is reset only by init, so onFirstFrameRendered fires once per init.
            if (!this.firstFrameReported) {
                this.firstFrameReported = true;
                LogUtil.debug(logTag, "Reporting first rendered frame for user:: " + this.userId);
                if (this.rendererEvents != null) {
                    this.rendererEvents.onFirstFrameRendered();
                }
            }
            // Compares the rotated dimensions and the rotation with the stored ones. The event
            // then reports frame.width and frame.height as delivered, with the rotation passed
            // separately.
            if (!(this.frameWidth == frame.rotatedWidth() && this.frameHeight == frame.rotatedHeight() && this.frameRotation == frame.rotationDegree)) {
                logMessage("Reporting frame resolution changed to " + frame.width + "x" + frame.height + " with rotation " + frame.rotationDegree);
                if (this.rendererEvents != null) {
                    this.rendererEvents.onFrameResolutionChanged(frame.width, frame.height, frame.rotationDegree);
                }
                // Notify the size listener only when the aspect ratio changes noticeably
                if (this.frameWidth != 0 && this.frameHeight != 0 && this.sizeChangedListener != null) {
                    // Skipped for the first frame, whose old dimensions are still 0; that initial
                    // size reaches the listener through onMeasure instead.
                    try {
                        double aspectR = CommonUtil.divide((double) this.frameWidth, (double) this.frameHeight);
                        double bspectR = CommonUtil.divide((double) frame.rotatedWidth(), (double) frame.rotatedHeight());
                        double baspectDiff = 0.0d;
                        if (aspectR != bspectR) {
                            if (aspectR > bspectR) {
                                baspectDiff = aspectR - bspectR;
                            } else {
                                baspectDiff = bspectR - aspectR;
                            }
                            // The threshold is the larger of divide(8, new height) and divide(8,
                            // new width), so smaller frames need a bigger aspect jump. With plain
                            // quotients, going from 640x360 to 642x360 moves the ratio by about
                            // 0.0056, under 8/360≈0.022, so there is no callback. Going from
                            // 640x480 to 1280x720 moves it by about 0.444, which does call back.
                            bspectR = CommonUtil.divide(8.0d, (double) frame.rotatedHeight());
                            aspectR = CommonUtil.divide(8.0d, (double) frame.rotatedWidth());
                            if (baspectDiff > Math.max(aspectR, bspectR)) {
                                // Posted so that the listener runs on the UI thread, with the new
                                // rotated size.
                                post(new Runnable() {
                                    public void run() {
                                        BlinkVideoView.this.sizeChangedListener.onSizeChanged(new Size(frame.rotatedWidth(), frame.rotatedHeight()));
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Stored only after the comparison above, which needs the old values.
                this.frameWidth = frame.rotatedWidth();
                this.frameHeight = frame.rotatedHeight();
                this.frameRotation = frame.rotationDegree;
                // updateSurfaceSize asserts the main thread, so the resize is posted;
                // requestLayout then lets onMeasure use the new frame size.
                post(new Runnable() {
                    public void run() {
                        BlinkVideoView.this.updateSurfaceSize();
                        BlinkVideoView.this.requestLayout();
                    }
                });
            }
        }
    }

    /**
     * With the hardware scaler off, or with any frame or view dimension still 0, the buffer
     * follows the layout size. Otherwise the frame is cropped to the view's aspect ratio and
     * capped at the view size. A 1280x720 frame in a 1080x1080 view is wider than the layout, so
     * the width becomes 720*1.0=720 and the height stays 720, giving a 720x720 buffer.
     * setFixedSize runs only when the result differs from the cached surfaceWidth and
     * surfaceHeight.
     */
    private void updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread();
        synchronized (this.frameLock) {
            int drawnFrameWidth;
            int drawnFrameHeight;
            if (!this.hardwareScalerEnabled || this.frameWidth == 0 || this.frameHeight == 0 || getWidth() == 0 || getHeight() == 0) {
                // Zeroing the cache makes the next enabled pass call setFixedSize, even if it asks
                // for the same size as before.
                this.surfaceHeight = 0;
                this.surfaceWidth = 0;
                getHolder().setSizeFromLayout();
            } else {
                float layoutAspectRatio = ((float) getWidth()) / ((float) getHeight());
                float frameAspectRatio = ((float) this.frameWidth) / ((float) this.frameHeight);
                if (frameAspectRatio > layoutAspectRatio) {
                    drawnFrameWidth = (int) (((float) this.frameHeight) * layoutAspectRatio);
                    drawnFrameHeight = this.frameHeight;
                } else {
                    drawnFrameWidth = this.frameWidth;
                    drawnFrameHeight = (int) (((float) this.frameWidth) / layoutAspectRatio);
                }
                drawnFrameWidth = Math.min(getWidth(), drawnFrameWidth);
                drawnFrameHeight = Math.min(getHeight(), drawnFrameHeight);
                LogUtil.trace("updateSurfaceSize. Layout size: " + getWidth() + "x" + getHeight() + ", frame size: " + this.frameWidth + "x" + this.frameHeight + ", requested surface size: " + drawnFrameWidth + "x" + drawnFrameHeight + ", old surface size: " + this.surfaceWidth + "x" + this.surfaceHeight);
                if (!(drawnFrameWidth == this.surfaceWidth && drawnFrameHeight == this.surfaceHeight)) {
                    this.surfaceWidth = drawnFrameWidth;
                    this.surfaceHeight = drawnFrameHeight;
                    getHolder().setFixedSize(drawnFrameWidth, drawnFrameHeight);
                }
            }
        }
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        this.eglRenderer.addFrameListener(listener, scale);
    }

    public void addFrameListenerWithDrawer(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawer) {
        this.eglRenderer.addFrameListener(listener, scale, drawer);
    }

    public void disableFpsReduction() {
        this.eglRenderer.disableFpsReduction();
    }

    /**
     * Stores userId for log messages, then initializes with the plain EGL config and a
     * GlRectDrawer.
     */
    public void init(EglBase.Context context, RendererCommon.RendererEvents rendererEvents, String userId) {
        this.userId = userId;
        init(context, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    /**
     * Clears the stored frame state, so the next frame counts both as the first frame and as a
     * resolution change. isLocal is passed to the renderer only here, so setIsLocal must come
     * before init to reach it.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        synchronized (this.frameLock) {
            this.firstFrameReported = false;
            this.frameWidth = 0;
            this.frameHeight = 0;
            this.frameRotation = 0;
        }
        this.eglRenderer.setIsLocal(this.isLocal);
        this.eglRenderer.init(sharedContext, configAttributes, drawer);
    }

    /**
     * Returns 0x0 before the first frame and right after init.
     */
    public Size getSize() {
        return new Size(this.frameWidth, this.frameHeight);
    }

    public void pauseVideo() {
        this.eglRenderer.pauseVideo();
    }

    public void release() {
        this.eglRenderer.release();
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        this.eglRenderer.removeFrameListener(listener);
    }

    public void setScalingTypes(RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) {
        ThreadUtils.checkIsOnMainThread();
        this.layoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Gives the renderer the view's width-to-height ratio before recomputing the surface
        // buffer size.
        this.eglRenderer.setLayoutAspectRatio(((float) (right - left)) / ((float) (bottom - top)));
        updateSurfaceSize();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils.checkIsOnMainThread();
        Point size;
        synchronized (this.frameLock) {
            // Measured under frameLock, so the width and height come from the same frame.
            size = this.layoutMeasure.measure(widthSpec, heightSpec, this.frameWidth, this.frameHeight);
        }
        setMeasuredDimension(size.x, size.y);
        // Reports the frame size to the listener directly, already on the main thread, the first
        // time a measure pass sees nonzero frame dimensions.
        if (!(this.frameHeight == 0 || this.frameWidth == 0 || this.sizeChangedListener == null || !this.pendingSizeReport)) {
            this.sizeChangedListener.onSizeChanged(new Size(this.frameWidth, this.frameHeight));
            this.pendingSizeReport = false;
        }
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        // handleFrame runs first, so the new size and rotation are recorded before the renderer
        // receives the frame.
        handleFrame(frame);
        this.eglRenderer.renderFrame(frame);
    }

    public void setEnableHardwareScaler(boolean enabled) {
        ThreadUtils.checkIsOnMainThread();
        this.hardwareScalerEnabled = enabled;
        // Takes effect at once by recomputing the buffer size.
        updateSurfaceSize();
    }

    public void setFpsReduction(float fps) {
        this.eglRenderer.setFpsReduction(fps);
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setMirror(boolean mirror) {
        this.eglRenderer.setMirror(mirror);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        this.layoutMeasure.setScalingType(scalingType);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ThreadUtils.checkIsOnMainThread();
        logMessage("surfaceChanged: format: " + format + " size: " + width + "x" + height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ThreadUtils.checkIsOnMainThread();
        this.eglRenderer.createEglSurface(holder.getSurface());
        // The cached size is reset after the new surface is attached, so updateSurfaceSize applies
        // setFixedSize to it afresh.
        this.surfaceHeight = 0;
        this.surfaceWidth = 0;
        updateSurfaceSize();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ThreadUtils.checkIsOnMainThread();
        // Blocks the main thread until the renderer signals that the EGL surface is released,
        // because SurfaceHolder requires that the surface is no longer used once surfaceDestroyed
        // returns.
        final CountDownLatch completionLatch = new CountDownLatch(1);
        this.eglRenderer.releaseEglSurface(new Runnable() {
            public void run() {
                completionLatch.countDown();
            }
        });
        ThreadUtils.awaitUninterruptibly(completionLatch);
    }

    public BlinkVideoView(Context context) {
        super(context);
        // resourceName is computed first because the EglRenderer takes it as its name; the view
        // then registers itself for the surface callbacks.
        this.resourceName = getResourceName();
        this.eglRenderer = new EglRenderer(this.resourceName);
        getHolder().addCallback(this);
    }

    public BlinkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resourceName = getResourceName();
        this.eglRenderer = new EglRenderer(this.resourceName);
        getHolder().addCallback(this);
    }
}
