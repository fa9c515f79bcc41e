/*
 * Static helpers for PNG encoding, clearing downloaded APK files, redirecting web intents to the
 * in-app WebView, countdown text, detail-page URLs and cache-key prefixes. loadStackedImages loads
 * images with Glide on an IO thread and then passes the drawables to stackDrawables on the main
 * thread. stackDrawables overlaps them into one bitmap for an ImageView. userCacheKey and
 * tagCacheKey choose their prefix through isDevBuild.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import app.util.ObjectUtils;
import app.download.DownloadHelper;
import app.mall.UrlConstants;

import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.tzall.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class AppUtils {
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling happens only after compress has written every byte; when recycle is true the
        // caller's bitmap can no longer be drawn.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 清除下载目录下apks文件夹中的文件。
     */
    public static void clearApkCache() {

        File fileDir = new File(DownloadHelper.downloadDir + File.separator + "apks");
        // listFiles gives null when the path is not a readable directory. Only entries directly
        // inside the apks folder are deleted, and the result of each delete is not checked.
        File[] files = fileDir.listFiles();
        if (ObjectUtils.isNotEmpty(files)) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 带有title和url参数的Intent改为跳转本地WebView。
     */
    public static Intent resolveWebIntent(Context context, Intent intent) {

        // Both extras must be present. The same intent object is retargeted in place and returned;
        // otherwise it comes back unchanged.
        if (intent.hasExtra("title") && intent.hasExtra("url")) {
            intent.setClass(context, WebViewActivity.class);
        }
        return intent;
    }

    /**
     * 计算倒计时时间
     */
    public static String formatCountdown(Context context, long timestamp) {

        String countDown = context.getResources().getString(R.string.surplus);
        try {
            long days = 0;
            // Example: 90061000 ms is 1 day with 3661000 ms left, which gives 1 hour and 1 minute.
            // The text is the surplus label, then "1" and the day label, then "01:01". Seconds are
            // dropped, and the day part appears only when at least one full day remains.
            if (timestamp >= 86400000) {
                days = timestamp / 86400000;
                countDown += days + context.getResources().getString(R.string.day);
            }
            timestamp = timestamp % 86400000;
            long hours = timestamp / 3600000;
            timestamp = timestamp % 3600000;
            long minutes = timestamp / 1000 / 60;

            // Hours and minutes are padded to two digits. Hours stays below 24 because the whole
            // days were removed first.
            countDown += hours > 9 ? hours : "0" + hours;
            countDown += ":";
            countDown += minutes > 9 ? minutes : "0" + minutes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countDown;
    }

    /**
     * Constant false, so userCacheKey and tagCacheKey always produce online_ prefixes and
     * checkVersion takes its non-dev branch.
     */
    public static final boolean isDevBuild() {
        return false;
    }

    /**
     * 利用H5加载列表Item的详情页。
     */
    public static void openHomeUrl(Context context, String id, String groupNo, int type) {

        String url;
        // type 0 builds the group-buying URL with groupNo appended, type 1 the chain detail URL,
        // and any other value the resell detail URL. In each case id replaces the {id}
        // placeholder.
        if (type == 0) {
            url = UrlConstants.groupBuyingDetailUrl
                    .replace("{id}", id) + "&&from=home&&groupNo=" + groupNo;
        } else if (type == 1) {
            url = UrlConstants.chainDetailUrl
                    .replace("{id}", id) + "&&from=home";
        } else {
            url = UrlConstants.resellDetailUrl
                    .replace("{id}", id);
        }
        // 页面跳转加载
        WebViewActivity.startWebView(context, null, url, null);
    }

    /**
     * 在后台加载多张图片，叠加绘制后设置到ImageView上。
     */
    public static void loadStackedImages(
            Context context,
            List<String> paths,
            int errorRes,
            ImageView IV) {

        Observable.just(paths)
                .map(new Function<List<String>, Drawable[]>() {
                    @Override
                    public Drawable[] apply(List<String> list) {
                        // 生成叠加的图片集合
                        Drawable[] drawables = new Drawable[list.size()];
                        // Each Glide request blocks in submit().get(), which is why this map runs
                        // on Schedulers.io(). Any exception puts the errorRes drawable into that
                        // slot, so every index is filled.
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                RequestBuilder<Drawable> glideRequest = Glide.with(context)
                                        .asDrawable()
                                        .error(errorRes);
                                glideRequest.load(list.get(i));
                                drawables[i] = glideRequest
                                        .transform(new CircleCrop())
                                        .submit()
                                        .get();
                            } catch (Exception e) {
                                drawables[i] = ContextCompat.getDrawable(context, errorRes);
                            }
                        }
                        return drawables;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Drawable[]>() {

                    @Override
                    public void accept(Drawable[] drawables) {

                        // Runs on the main thread, where stackDrawables can create views and IV
                        // can be updated.
                        Bitmap bitmap = stackDrawables(context, drawables);
                        // 设置头像
                        IV.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * 将多张图片错位叠加绘制成一张位图。
     * 这里图片尺寸是相同的。
     */
    public static Bitmap stackDrawables(Context context, Drawable[] avatarDrawables) {
        FrameLayout headers = new FrameLayout(context);
        final int SIZE = DensityUtils.dpToPx(context, 20.0F);
        // stack view
        for (int i = 0; i < avatarDrawables.length; i++) {
            ImageView IV = new ImageView(context);
            // Earlier drawables get a higher Z, so the first avatar is drawn above the one after
            // it.
            IV.setTranslationZ(avatarDrawables.length - i);
            IV.setImageDrawable(avatarDrawables[i]);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SIZE, SIZE);
            // Each avatar is shifted right by half its size, so n avatars span (n + 1) * SIZE / 2.
            // For example, three 20dp avatars cover 40dp.
            layoutParams.leftMargin = i * SIZE / 2;
            headers.addView(IV, layoutParams);
        }
        // pack to group bitmap
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headers.setDrawingCacheEnabled(true);
        headers.measure(widthSpec, heightSpec);
        headers.layout(0, 0, headers.getMeasuredWidth(), headers.getMeasuredHeight());
        // The cache is copied into a new bitmap before destroyDrawingCache releases it.
        Bitmap finalDrawing = Bitmap.createBitmap(headers.getDrawingCache());
        headers.destroyDrawingCache();
        return finalDrawing;
    }

    // 按运行环境区分的用户缓存key值
    public static String userCacheKey(String cacheKey) {
        // For example, "token" becomes "online_user_token" while isDevBuild returns false.
        return AppUtils.isDevBuild() ? "dev_user_" + cacheKey : "online_user_" + cacheKey;
    }

    // 按运行环境区分的标签缓存key值
    public static String tagCacheKey(String cacheKey) {
        return AppUtils.isDevBuild() ? "dev_tag_" + cacheKey : "online_tag_" + cacheKey;
    }

}
