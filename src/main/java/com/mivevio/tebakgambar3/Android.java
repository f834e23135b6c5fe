/*
 * Implements the game's IAndroid platform interface on top of one AndroidLauncher activity: store
 * links, toasts, connectivity checks, screenshots, email and share intents, camera capture, image
 * encoding and key-value preferences. Camera capture is split across two calls: openCamera stores
 * the callback, target size and JPEG quality in fields and starts the capture activity, and the
 * launcher later forwards the result to onActivityResult, which reads those fields. The nested
 * layout listener, registered in the constructor, turns each window layout pass into a keyboard
 * height ratio for the IKeyboard listeners added through addListener. printScreen and combine
 * share one PNG file in external storage and overwrite it on every call.
 */
package com.mivevio.tebakgambar3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.melleria.interfaces.IAndroid;
import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.IKeyboard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Android implements IAndroid {
    /**
     * Request code passed to startActivityForResult in openCamera;
     * AndroidLauncher.onActivityResult compares against it before forwarding, so both sides must
     * see the same value.
     */
    public static int CAMERA_REQUEST = 1888;
    /**
     * Activity-private preferences used by the SharedPreference methods; getToken reads the
     * default shared preferences instead, which is a separate store.
     */
    private SharedPreferences prefs;
    private AndroidLauncher activity;
    private ICallback callback;
    /**
     * These three are set by openCamera and read later by onActivityResult; imageQuality is also
     * the JPEG quality in combine and stays 0 until openCamera has run.
     */
    private int imageWidth;
    private int imageHeight;
    private int imageQuality;
    /**
     * Static, so it is shared by every instance; it stays null until openCamera runs, and
     * onActivityResult does nothing while it is null.
     */
    private static Uri imageUri;
    private AndroidGlobalLayoutListener globalLayoutListener;

    public Android(AndroidLauncher activity) {
        this.activity = activity;
        prefs = activity.getPreferences(Context.MODE_PRIVATE);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The height is read once here, and the listener compares every later visible frame with
        // this fixed value.
        int screenHeight = display.getHeight();
        globalLayoutListener = new AndroidGlobalLayoutListener(activity, screenHeight);
        // Registration is skipped silently when the window or decor view is absent, and then
        // keyboard listeners never receive calls.
        if (activity.getWindow() != null && activity.getWindow().getDecorView() != null && activity.getWindow().getDecorView().getRootView() != null) {
            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    }

    @Override
    public String getApplicationVersion() throws Exception {
        PackageManager manager = activity.getPackageManager();
        PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
        return info.versionName;
    }

    @Override
    public void openGooglePlay(String packagename) {
        // A null argument opens this app's own store page: the market scheme is tried first, and
        // the web page is the fallback when no activity can handle it.
        if (packagename == null) {
            String appPackageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else {
            // A non-null argument is parsed as a full URI, not a package name, and an
            // ActivityNotFoundException here is not caught.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packagename)));
        }
    }

    @Override
    public void alert(String alert) {
        // Toasts must be created on the UI thread, so posting here lets the game call alert from
        // the libGDX render thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, alert, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean hasInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Returns true as soon as any network reports CONNECTED; a missing service, a null
            // array or no connected entry gives false.
            NetworkInfo info[] = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Bitmap printScreen() {
        Bitmap bitmap = null;
        try {
            // Reads from y = 250 up to the top edge, flipped so that row 0 is the top; the byte
            // count is width * (height - 250) * 4, which matches the RGBA8888 pixmap built below.
            // It reads the framebuffer, so it must run on the GL thread.
            byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 250, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() - 250, true);
            FileHandle fh = Gdx.files.external("tebakgambar3.png");
            if (!fh.exists()) {
                fh.file().createNewFile();
            }
            Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() - 250, Pixmap.Format.RGBA8888);
            BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
            // Encodes the pixels to PNG, overwrites the shared external file, and then decodes
            // that file back into an Android Bitmap.
            PixmapIO.writePNG(fh, pixmap);
            pixmap.dispose();
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeFile(fh.file().getAbsolutePath(), options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void sendEmail(Map<String, String> map, ICallback callback) {
        // Missing map keys are appended as the text null by string concatenation.
        String message = "";
        message += "Nama : " + map.get("name") + "\n";
        message += "Petunjuk Pendek 1 : " + map.get("clue1") + "\n";
        message += "Petunjuk Pendek 2 : " + map.get("clue2") + "\n";
        message += "Petunjuk Pendek 3 : " + map.get("clue3") + "\n";
        message += "Petunjuk Pendek 4 : " + map.get("clue4") + "\n";
        message += "Petunjuk Panjang : " + map.get("clue") + "\n";

        message += "\n\n";
        message += "Dengan mengirim email ini saya menyadari bahwa\n";
        message += "1. Di ikutsertakan soal ini di tentukan oleh pihak MiveVio sepenuhnya\n";
        message += "2. Pihak MiveVio barhak untuk mengubah content yang di kirim, untuk di sesuaikan dgn aplikasi\n";
        message += "3. Soal yang terpilih akan di cantumkan pada aplikasi sebagai tanda partisipasi\n";
        message += "Terima kasih atas pertisipasinya\n";

        Map<String, Object> rmap = new HashMap<String, Object>();
        try {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"kirimsoal@example.com"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Soal Tebakkata 2");
            email.putExtra(Intent.EXTRA_TEXT, message);
            email.setType("message/rfc822");
            // The success text is stored as soon as the chooser starts, not when a mail is
            // actually sent; the callback is always called exactly once, with either the success
            // or the failure message.
            activity.startActivity(Intent.createChooser(email, "Pilih Email Client :"));
            rmap.put("jsonresult", "Terima kasih atas partisipasinya");
        } catch (Exception e) {
            rmap.put("jsonresult", "Gagal mengirim email\nPastikan mobile anda terhubung dengan internet");
        }
        callback.callback(rmap);
    }

    @Override
    public boolean isKeyboardShown() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Reports whether the input method is accepting text for the focused view; it says nothing
        // about the keyboard's size.
        return imm.isAcceptingText();
    }

    @Override
    public void openCamera(int width, int height, int quality, ICallback callback) {
        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        System.out.println("OPEN CAMERA");
        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        // Stored for onActivityResult; a second call before the result arrives replaces the
        // earlier callback, size and quality.
        this.callback = callback;
        imageWidth = width;
        imageHeight = height;
        imageQuality = quality;
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture app writes its full-size JPEG to this fixed file in the external storage
        // root, and onActivityResult later decodes it from imageUri's path.
        File photo = new File(Environment.getExternalStorageDirectory(), "tebakgambar3.jpg");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        imageUri = Uri.fromFile(photo);
        System.out.println("Setup imageUri " + imageUri);
        System.out.println("Setup imageUri path " + imageUri.getPath());
        activity.startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    @Override
    public void addListener(IKeyboard keyboardListener) {
        globalLayoutListener.getListener().add(keyboardListener);
    }

    @Override
    public void removeListener(IKeyboard keyboardListener) {
        globalLayoutListener.getListener().remove(keyboardListener);
    }

    /**
     * AndroidLauncher calls this only for CAMERA_REQUEST with RESULT_OK, so a cancelled capture
     * never reaches the callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        if (imageUri != null) {
            System.out.println("imageUri " + imageUri);
            // Decoding runs on the calling thread; everything that touches GL is posted to the
            // libGDX render thread, because a Texture can only be created there.
            final Bitmap ophoto = BitmapFactory.decodeFile(imageUri.getPath(), options);
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Crops and scales the photo as in getResizedBitmap; a 3000x4000 photo with
                    // width 300 becomes 300x300.
                    Bitmap photo = getResizedBitmap(ophoto, imageWidth, imageHeight);
                    // An empty texture of the bitmap's size is allocated first, the bitmap pixels
                    // are uploaded into it directly, and the binding is then reset to 0.
                    Texture texture = new Texture(photo.getWidth(), photo.getHeight(), Pixmap.Format.RGBA8888);
                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureObjectHandle());
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo, 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                    TextureRegion textureRegion = new TextureRegion(texture, 0, 0, photo.getWidth(), photo.getHeight());
                    TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(textureRegion);
                    ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                    // The same JPEG bytes at imageQuality feed both the Base64 string and the
                    // pixmap, so all three results show the same cropped image; photo is recycled
                    // only after the texture upload and compress are done.
                    photo.compress(Bitmap.CompressFormat.JPEG, imageQuality, byteArrayOS);
                    String encodedstr = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
                    photo.recycle();
                    Pixmap pixmap = new Pixmap(byteArrayOS.toByteArray(), 0, byteArrayOS.toByteArray().length);
                    // The texture and pixmap go to the callback and are not disposed here, so the
                    // receiver owns them.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("PHOTO", textureRegionDrawable);
                    map.put("ENCODE", encodedstr);
                    map.put("PIXMAP", pixmap);
                    callback.callback(map);
                }
            });
        }
    }

    @Override
    public String combine(Pixmap... pixmaps) throws Exception {
        // Lays the inputs side by side from left to right, aligned at the top: the width is the
        // sum and the height the maximum. For 200x100 and 300x150 the canvas is 500x150, and the
        // second pixmap is drawn at x = 200.
        int totWidth = 0;
        int totHeight = 0;
        for (Pixmap p : pixmaps) {
            totWidth += p.getWidth();
            if (totHeight <= p.getHeight()) {
                totHeight = p.getHeight();
            }
        }
        Pixmap combine = new Pixmap(totWidth, totHeight, Pixmap.Format.RGBA8888);
        int x = 0;
        int y = 0;
        for (Pixmap p : pixmaps) {
            combine.drawPixmap(p, x, y);
            x += p.getWidth();
        }
        // Writes the same external PNG as printScreen, then reads it back so that Bitmap's JPEG
        // encoder can produce the result.
        FileHandle fh = Gdx.files.external("tebakgambar3.png");
        if (!fh.exists()) {
            fh.file().createNewFile();
        }
        PixmapIO.writePNG(fh, combine);
        combine.dispose();
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(fh.file().getAbsolutePath(), options);
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, byteArrayOS);
        String encodedstr = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        return encodedstr;
    }

    @Override
    public TextureRegionDrawable toTextureRegionDrawable(String base64) {
        // Expects Base64 of an image format that Pixmap can decode, such as the strings from
        // onActivityResult or combine; the pixmap is disposed once the texture holds its pixels.
        // It creates a Texture, so it must run on the GL thread.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion textureRegion = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
        return new TextureRegionDrawable(textureRegion);
    }

    /**
     * Center-crops to a square whose side is the shorter edge, recycles the input, then scales
     * uniformly by newWidth / side, so both result sides come out at about newWidth.
     */
    private Bitmap getResizedBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        int xgap, ygap, widthHeight;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            xgap = 0;
            // For a portrait image, equal bands are trimmed from the top and bottom: for
            // 3000x4000, ygap = (4000 - 3000) / 2 = 500 and the square side is 3000.
            ygap = (bitmap.getHeight() - bitmap.getWidth()) / 2;
            widthHeight = bitmap.getWidth();
        } else {
            xgap = (bitmap.getWidth() - bitmap.getHeight()) / 2;
            ygap = 0;
            widthHeight = bitmap.getHeight();
        }
        Matrix cropMatrix = new Matrix();
        cropMatrix.postScale(1f, 1f);
        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, xgap, ygap, widthHeight, widthHeight, cropMatrix, false);
        // The input bitmap is recycled here, so callers must not use it afterwards; the same holds
        // for cropBitmap below.
        bitmap.recycle();
        int width = cropBitmap.getWidth();
        int height = cropBitmap.getHeight();
        float scaleWidth = newWidth / width;
        Matrix resizeMatrix = new Matrix();
        // With a side of 3000 and newWidth 300, scaleWidth = 0.1, which gives a 300x300 bitmap.
        resizeMatrix.postScale(scaleWidth, scaleWidth);
        Bitmap resizedBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, width, height, resizeMatrix, false);
        cropBitmap.recycle();
        return resizedBitmap;
    }

    @Override
    public String getToken() {
        // Reads the default shared preferences, not the activity-private prefs that the other
        // preference methods use; returns null when no token is stored.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        return pref.getString("token", null);
    }

    @Override
    public void share(String name) {
        String extraText;
        // A null name leaves the quotes in the message empty.
        if (name == null) {
            extraText = "Main Tebak Foto yuuk, jgn lupa add aku ya '" + "\n\n" + "https://play.google.com/store/apps/details?id=com.mivevio.tebakgambar3";
        } else {
            extraText = "Main Tebak Foto yuuk, jgn lupa add aku ya '" + name + "'\n\n" + "https://play.google.com/store/apps/details?id=com.mivevio.tebakgambar3";
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
        shareIntent.setType("text/plain");
        // The intent is limited to one fixed package, so the chooser offers only that app.
        shareIntent.setPackage("com.whatsapp");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, "send"));
    }

    @Override
    public void addSharePreference(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    @Override
    public String getSharePreference(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    @Override
    public void delSharePreference(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    @Override
    public boolean isSharePreference(String key) {
        return prefs.contains(key);
    }

    /**
     * Receives every layout pass of the activity window and reports what share of the screen
     * height lies below the visible frame.
     */
    private static class AndroidGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private AndroidApplication androidApplication;
        private int screenHeight;
        /**
         * addListener and removeListener change this list directly through getListener.
         */
        private List<IKeyboard> listeners = new ArrayList<IKeyboard>();

        private AndroidGlobalLayoutListener(AndroidApplication androidApplication, int sheight) {
            this.androidApplication = androidApplication;
            this.screenHeight = sheight;
        }

        @Override
        public void onGlobalLayout() {
            Window window = androidApplication.getWindow();
            if (window != null) {
                View currentFocus = window.getCurrentFocus();
                // Without a focused view, no ratio is reported for this pass.
                if (currentFocus != null) {
                    View rootView = currentFocus.getRootView();
                    if (rootView != null) {
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);
                        int libgdxscreen = rect.bottom;
                        // With screenHeight 1920 and a visible bottom of 1200, keyboardsize is 720
                        // and ratio is 0.375; with no keyboard the bottom is near screenHeight, so
                        // the ratio is near 0.
                        int keyboardsize = (screenHeight - libgdxscreen);
                        double ratio = (double) keyboardsize / screenHeight;
                        for (IKeyboard keyboard : listeners) {
                            // Null entries in the list are skipped.
                            if (keyboard != null) {
                                keyboard.screenResize(ratio);
                            }
                        }
                    }
                }
            }
        }

        public List<IKeyboard> getListener() {
            return listeners;
        }
    }
}
