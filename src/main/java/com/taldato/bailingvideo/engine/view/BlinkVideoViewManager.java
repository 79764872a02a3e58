/*
 * Keeps one shared EGL context and a table that maps each user id to the view showing that user's
 * video and the track feeding it. A view (bindRender, setLocalRender) and a track (setVideoTrack)
 * may arrive in either order. Whichever call completes the pair wraps the view in a VideoRenderer
 * and adds it to the track, after detaching any earlier one. releaseRender and releaseAll detach
 * and release the views and drop their entries; releaseAll also drops the EGL base, which
 * getEglBaseContext recreates on the next request.
 */
package com.taldato.bailingvideo.engine.view;

import com.taldato.bailingvideo.core.stack.util.LogUtil;
import com.blink.EglBase;
import com.blink.VideoRenderer;
import com.blink.VideoTrack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BlinkVideoViewManager {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    static volatile BlinkVideoViewManager instance;
    private EglBase eglBase = EglBase.create();
    private EglBase.Context eglBaseContext = this.eglBase.getEglBaseContext();
    private String logTag = "BlinkVideoViewManager";
    public String localUserId = "local_id";
    ConcurrentHashMap<String, RenderHolder> renderers = new ConcurrentHashMap<>();

    /**
     * videoRenderer is set only while the view is attached to the track; detachRenderer removes
     * and clears it.
     */
    public class RenderHolder {
        BlinkVideoView render;
        VideoTrack track;
        VideoRenderer videoRenderer;

        public RenderHolder(BlinkVideoView render, VideoTrack track) {
            this.render = render;
            this.track = track;
        }
    }

    private BlinkVideoViewManager() {
        LogUtil.info(this.logTag, "init BlinkVideoViewManager: " + getClass());
    }

    /**
     * Removes the renderer from the track when both exist, and clears the field in every case, so
     * a holder never keeps a stale renderer.
     */
    private void detachRenderer(RenderHolder holder) {
        if (holder.track != null && holder.videoRenderer != null) {
            holder.track.removeRenderer(holder.videoRenderer);
        }
        holder.videoRenderer = null;
    }

    public static BlinkVideoViewManager getInstance() {
        if (instance == null) {
            synchronized (BlinkVideoViewManager.class) {
                if (instance == null) {
                    instance = new BlinkVideoViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized, so concurrent callers after releaseAll create only one new EglBase.
     */
    public synchronized EglBase.Context getEglBaseContext() {
        if (this.eglBaseContext == null) {
            this.eglBase = EglBase.create();
            this.eglBaseContext = this.eglBase.getEglBaseContext();
        }
        return this.eglBaseContext;
    }

    public BlinkVideoView getLocalRender() {
        return getRemoteRender(this.localUserId);
    }

    public BlinkVideoView getRemoteRender(String userId) {
        LogUtil.info(this.logTag, "getRemoteRender::" + userId);
        // Returns null when the user has no entry, or has only a track so far.
        if (this.renderers == null || !this.renderers.containsKey(userId) || this.renderers.get(userId).render == null) {
            return null;
        }
        return this.renderers.get(userId).render;
    }

    public void releaseAll() {
        try {
            // Cleared so that the next getEglBaseContext builds a new EglBase after this one is
            // released below.
            this.eglBaseContext = null;
            if (this.renderers != null && this.renderers.size() > 0) {
                for (Map.Entry<String, RenderHolder> item : this.renderers.entrySet()) {
                    detachRenderer((RenderHolder) item.getValue());
                    BlinkVideoView render = ((RenderHolder) item.getValue()).render;
                    if (render != null) {
                        render.release();
                    }
                    LogUtil.info(this.logTag, "release render for : " + ((String) item.getKey()));
                }
                this.renderers.clear();
                LogUtil.info(this.logTag, "all renders released!");
            }
            if (this.eglBase != null) {
                this.eglBase.release();
                this.eglBase = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseRender(String userId) {
        if (this.renderers.containsKey(userId)) {
            detachRenderer(this.renderers.get(userId));
            if (this.renderers.get(userId).render != null) {
                this.renderers.get(userId).render.release();
            }
            // The whole entry is removed, track included, so a later bindRender for this user
            // shows nothing until setVideoTrack is called again.
            this.renderers.remove(userId);
            LogUtil.info(this.logTag, "release render for user=" + userId);
        }
    }

    public void setLocalRender(BlinkVideoView render) {
        // The local flag must be set before bindRender, because BlinkVideoView.init hands it to
        // its renderer.
        render.setIsLocal(true);
        bindRender(render, this.localUserId);
    }

    public void bindRender(BlinkVideoView render, String userId) {
        try {
            LogUtil.info(this.logTag, "init Render for user=" + userId + " ::baseContext=" + this.eglBaseContext);
            RenderHolder existing = this.renderers.get(userId);
            // Only a view that is not already bound to this user is initialized, so rebinding the
            // same view skips a second init.
            if (existing == null || existing.render != render) {
                render.init(getEglBaseContext(), null, userId);
            }
            // The local user's view is mirrored.
            if (userId.equals(this.localUserId)) {
                render.setMirror(true);
            }
            RenderHolder holder;
            if (this.renderers.containsKey(userId)) {
                holder = (RenderHolder) this.renderers.get(userId);
                detachRenderer(holder);
                holder.render = render;
            } else {
                holder = new RenderHolder(render, null);
                this.renderers.put(userId, holder);
            }
            VideoTrack track = holder.track;
            if (track != null) {
                // Any VideoRenderer from an earlier bind has been removed from the track above.
                holder.videoRenderer = new VideoRenderer(render);
                track.addRenderer(holder.videoRenderer);
            }
            LogUtil.info(this.logTag, "setRemoteRender for user = " + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoTrack(String userId, VideoTrack track) {
        RenderHolder holder;
        if (this.renderers.containsKey(userId)) {
            holder = (RenderHolder) this.renderers.get(userId);
            detachRenderer(holder);
            holder.track = track;
        } else {
            holder = new RenderHolder(null, track);
            this.renderers.put(userId, holder);
        }
        LogUtil.info(this.logTag, "setVideoTrack for user==" + userId);
        // A track set before any view waits in the holder until bindRender attaches a view.
        if (holder.render != null) {
            holder.videoRenderer = new VideoRenderer(holder.render);
            holder.track.addRenderer(holder.videoRenderer);
        }
    }
}
