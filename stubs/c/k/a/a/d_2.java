/*
 * Stand-in for an image-loading library under its shortened name (the library itself can't be
 * had here): d() is the shared loader, h(url) starts a request, a(radius) rounds its corners
 * (radius in dp; a radius past half the view's size gives a circle) and g(imageView) loads it
 * into the view. The loading itself hands on to the served Glide.
 */
package c.k.a.a;

import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    public static d_2 d() {
        return INSTANCE;
    }

    public Request h(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;
        private float radius;

        Request(String url) {
            this.url = url;
        }

        public Request a(float radius) {
            this.radius = radius;
            return this;
        }

        public void g(ImageView imageView) {
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(imageView).load(url);
            int px = Math.round(radius * Resources.getSystem().getDisplayMetrics().density);
            if (px > 0) {
                builder = builder.transform(new RoundedCorners(px));
            }
            builder.into(imageView);
        }
    }
}
