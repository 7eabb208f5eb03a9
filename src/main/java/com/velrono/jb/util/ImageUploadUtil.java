/*
 * Picks an image from the device, shrinks and encodes it, and posts it to the image upload
 * endpoint. pick starts the system chooser, the caller's onActivityResult hands the returned Uri
 * to upload, and upload turns it into Base64 JPEG text with toBase64 before sending it with the
 * stored credentials. The reply's path reaches the OnUploadListener only when the reply code is
 * 100; read failures, other codes and network errors end in a toast.
 */
package com.velrono.jb.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import com.velrono.jb.Url;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 从系统相册选图片,缩小成JPEG后以Base64上传到/app/image_upload.htm,回调图片地址
* */
public class ImageUploadUtil {

    public interface OnUploadListener {
        void onUpload(String path);
    }

    // 打开系统相册,结果回到activity的onActivityResult
    public static void pick(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void upload(final Context context, Uri uri, final OnUploadListener listener) {
        String image;
        try {
            // The image is read and encoded on the calling thread before any request starts.
            image = toBase64(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
            // A read failure stops here, so no request is sent.
            return;
        }
        // Uses the same "user" preferences and keys as MyCollectGoodsFragment; missing keys are
        // sent as empty strings.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        map.put("userId", sp.getString("user_id", ""));
        map.put("verify", sp.getString("verify", ""));
        map.put("token", sp.getString("token", ""));
        map.put("image", image);
        new RequestPostModelImpl().RequestPost(1, Url.UPLOADiMAGE, map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.getInt("code") == 100) {
                        listener.onUpload(js.getString("path"));
                    } else {
                        Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 长边缩到800像素以内,JPEG压缩
    private static String toBase64(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the image size, without allocating pixels, so the sample
        // factor can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sample = 1;
        // Doubles the sample until both sides fit within 800, e.g. 3000×2000 gives 1500×1000 at 2
        // and 750×500 at 4, so the sample is 4.
        while (options.outWidth / sample > 800 || options.outHeight / sample > 800) {
            sample *= 2;
        }
        // Fresh options make the second pass decode pixels; the stream is opened again because the
        // first one was read and closed.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = resolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100; NO_WRAP below keeps the Base64 text on one line, so it goes as a
        // single form value.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
