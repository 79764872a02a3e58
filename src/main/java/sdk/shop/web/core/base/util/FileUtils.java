package sdk.shop.web.core.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the web kit's image preview.
 */
public class FileUtils {

    /**
     * The image URLs of a JSON array, e.g. ["https://a/1.png","https://a/2.png"]; empty when
     * the text is no JSON array.
     */
    public static List<String> parseUrlList(String json) {
        List<String> urls = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urls;
    }

    /**
     * Downloads the image; null when it cannot be had. Not on the main thread.
     */
    public static Bitmap loadImage(Context context, String url) {
        Picasso picasso = new Picasso.Builder(context.getApplicationContext()).build();
        try {
            return picasso.load(url).get();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            picasso.shutdown();
        }
    }

    /**
     * Writes the bitmap as PNG to path, making its folders; false when there is no bitmap or the
     * file cannot be written.
     */
    public static boolean saveToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tells the media scanner of the saved file, so galleries show it.
     */
    public static void refreshGallery(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
