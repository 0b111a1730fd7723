// Stand-in for PictureSelector (io.github.lucksiege v2 fork; the served v2.7.3-rc10 lacks members this fork has):
// the selection builder. Instead of the library's own album/camera/crop screens it starts the system picker
// (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) for result from a headless fragment,
// copies each result into the cache dir, centre-crops to withAspectRatio when cropping is on, JPEG-compresses when
// compression is on, reads video duration/size/cover frame, and answers on the main thread (cancel -> onCancel).
// The purely visual options are accepted and ignored: there is no picker UI of its own.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PictureSelectionModel {
    private static final String TAG = "PictureSelector";
    private static final int MAX_SIDE = 1920;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final boolean video, camera;
    private boolean compress, crop, gif, showCamera;
    private int aspectX, aspectY, selectionMode = PictureConfig.MULTIPLE, maxSelectNum = 9, maxVideoSelectNum = 1;
    private int recordVideoSecond, videoMinSecond;
    private String[] mimeTypes = {};

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.video = chooseMode == PictureMimeType.ofVideo();
        this.camera = camera;
    }

    public PictureSelectionModel isCompress(boolean v) { compress = v; return this; }
    public PictureSelectionModel isEnableCrop(boolean v) { crop = v; return this; }
    public PictureSelectionModel isGif(boolean v) { gif = v; return this; }
    public PictureSelectionModel isCamera(boolean v) { showCamera = v; return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { aspectX = x; aspectY = y; return this; }
    public PictureSelectionModel selectionMode(int v) { selectionMode = v; return this; }
    public PictureSelectionModel maxSelectNum(int v) { maxSelectNum = v; return this; }
    public PictureSelectionModel maxVideoSelectNum(int v) { maxVideoSelectNum = v; return this; }
    public PictureSelectionModel recordVideoSecond(int v) { recordVideoSecond = v; return this; }
    public PictureSelectionModel videoMinSecond(int v) { videoMinSecond = v; return this; }
    public PictureSelectionModel queryMimeTypeConditions(String... v) { mimeTypes = v; return this; }

    // Picker look and crop-screen options: no UI of its own, so nothing to apply.
    public PictureSelectionModel imageEngine(ImageEngine v) { return this; }
    public PictureSelectionModel setPictureUIStyle(PictureSelectorUIStyle v) { return this; }
    public PictureSelectionModel isOriginalImageControl(boolean v) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean v) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean v) { return this; }
    public PictureSelectionModel scaleEnabled(boolean v) { return this; }
    public PictureSelectionModel rotateEnabled(boolean v) { return this; }
    public PictureSelectionModel showCropFrame(boolean v) { return this; }
    public PictureSelectionModel showCropGrid(boolean v) { return this; }
    public PictureSelectionModel isDragFrame(boolean v) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean v) { return this; }
    public PictureSelectionModel isPreviewVideo(boolean v) { return this; }
    public PictureSelectionModel isPreviewImage(boolean v) { return this; }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean v) { return this; }
    public PictureSelectionModel isUseCustomCamera(boolean v) { return this; }
    public PictureSelectionModel setCircleDimmedBorderColor(int v) { return this; }
    public PictureSelectionModel setCircleStrokeWidth(int v) { return this; }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        activity.runOnUiThread(() -> launch(listener));
    }

    private void launch(OnResultCallbackListener<LocalMedia> listener) {
        Host host = new Host();
        host.model = this;
        host.listener = listener;
        Intent intent;
        if (camera) {
            intent = cameraIntent(host);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(mimeTypes.length == 1 ? mimeTypes[0] : video ? "video/*" : "image/*");
            if (mimeTypes.length > 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            if (selectionMode == PictureConfig.MULTIPLE) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            if (showCamera) {
                intent = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(host)});
            }
        }
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(host, TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
        try {
            host.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            host.finish(Activity.RESULT_CANCELED, null);
        }
    }

    /** Camera intent; a photo is written to a new MediaStore entry, else the camera's thumbnail is used. */
    private Intent cameraIntent(Host host) {
        if (video) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (recordVideoSecond > 0) intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            return intent;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            host.output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.w(TAG, "no MediaStore entry for the photo", e);
        }
        if (host.output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, host.output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    /** Headless fragment that starts the system picker/camera and receives its result. */
    public static class Host extends Fragment {
        PictureSelectionModel model;
        OnResultCallbackListener<LocalMedia> listener;
        Uri output;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            finish(resultCode, data);
        }

        void finish(int resultCode, Intent data) {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (model == null) return;
            Context ctx = model.activity.getApplicationContext();
            if (resultCode != Activity.RESULT_OK) {
                if (output != null) ctx.getContentResolver().delete(output, null, null);
                MAIN.post(listener::onCancel);
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (output != null) {
                uris.add(output);
            }
            Bitmap thumb = data != null && uris.isEmpty() ? data.getParcelableExtra("data") : null;
            PictureSelectionModel m = model;
            OnResultCallbackListener<LocalMedia> l = listener;
            WORKER.execute(() -> {
                List<LocalMedia> result = m.load(ctx, uris, thumb);
                MAIN.post(() -> l.onResult(result));
            });
        }
    }

    private List<LocalMedia> load(Context ctx, List<Uri> uris, Bitmap thumb) {
        File dir = new File(ctx.getCacheDir(), TAG);
        dir.mkdirs();
        String stamp = String.valueOf(System.currentTimeMillis());
        // Items past the limit are silently dropped here. The library's own album instead stops
        // the user from picking more than the limit.
        int max = camera || selectionMode == PictureConfig.SINGLE ? 1 : video ? maxVideoSelectNum : maxSelectNum;
        List<LocalMedia> result = new ArrayList<>();
        try {
            LocalMedia shot = thumb == null ? null : loadImage(ctx, dir, stamp, null, thumb);
            if (shot != null) result.add(shot);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera thumbnail not usable", e);
        }
        for (int n = 0; n < uris.size() && result.size() < max; n++) {
            try {
                LocalMedia media = video ? loadVideo(ctx, dir, stamp + "_" + n, uris.get(n)) : loadImage(ctx, dir, stamp + "_" + n, uris.get(n), null);
                if (media != null) result.add(media);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "not usable: " + uris.get(n), e);
            }
        }
        return result;
    }

    private LocalMedia loadImage(Context ctx, File dir, String name, Uri uri, Bitmap thumb) throws IOException {
        File file = new File(dir, name + ".jpg");
        if (thumb != null) {
            write(thumb, file, 100);
        } else {
            String mime = ctx.getContentResolver().getType(uri);
            if (!gif && "image/gif".equals(mime)) return null;
            file = copy(ctx, uri, new File(dir, name + "." + extension(mime, uri, "jpg")));
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        LocalMedia media = media(uri, file);
        media.setWidth(o.outWidth);
        media.setHeight(o.outHeight);
        if (!crop && !compress) return media;
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (compress && Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
        Bitmap bm = rotate(BitmapFactory.decodeFile(file.getPath(), o), file);
        if (crop && aspectX > 0 && aspectY > 0) {
            int w = bm.getWidth(), h = bm.getHeight();
            int cw = Math.min(w, h * aspectX / aspectY), ch = Math.min(h, w * aspectY / aspectX);
            bm = Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        media.setWidth(bm.getWidth());
        media.setHeight(bm.getHeight());
        if (compress) {
            File out = new File(dir, name + "_c.jpg");
            write(bm, out, 80);
            media.setCompressPath(out.getPath());
            media.setCompressed(true);
        } else {
            File out = new File(dir, name + "_crop.jpg");
            write(bm, out, 100);
            media.setRealPath(out.getPath());
            media.setSize(out.length());
        }
        bm.recycle();
        return media;
    }

    private LocalMedia loadVideo(Context ctx, File dir, String name, Uri uri) throws IOException {
        String mime = ctx.getContentResolver().getType(uri);
        File file = copy(ctx, uri, new File(dir, name + "." + extension(mime, uri, "mp4")));
        LocalMedia media = media(uri, file);
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(ctx, uri);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String w = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rot = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            boolean turned = "90".equals(rot) || "270".equals(rot);
            if (d != null) media.setDuration(Long.parseLong(d));
            if (w != null && h != null) {
                media.setWidth(Integer.parseInt(turned ? h : w));
                media.setHeight(Integer.parseInt(turned ? w : h));
            }
            Bitmap frame = r.getFrameAtTime();
            if (frame != null) {
                File cover = new File(dir, name + "_cover.jpg");
                write(frame, cover, 80);
                media.setVideoCover(cover.getPath());
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no video metadata for " + uri, e);
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
        if (media.getDuration() < videoMinSecond * 1000L) return null;
        return media;
    }

    private static LocalMedia media(Uri uri, File file) {
        LocalMedia media = new LocalMedia();
        long id = -1;
        try {
            if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) id = ContentUris.parseId(uri);
        } catch (RuntimeException ignored) {
        }
        media.setId(id > 0 ? id : System.nanoTime());
        media.setPath(uri != null ? uri.toString() : file.getPath());
        media.setRealPath(file.getPath());
        media.setSize(file.length());
        return media;
    }

    private static String extension(String mime, Uri uri, String fallback) {
        String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (ext == null) ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return ext == null || ext.isEmpty() ? fallback : ext;
    }

    private static File copy(Context ctx, Uri uri, File file) throws IOException {
        try (InputStream in = ctx.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        }
        return file;
    }

    private static void write(Bitmap bm, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /** Turns the bitmap upright according to the file's EXIF orientation (camera photos). */
    private static Bitmap rotate(Bitmap bm, File file) {
        int degrees;
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return bm;
            }
        } catch (IOException e) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
}
