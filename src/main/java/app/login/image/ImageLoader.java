package app.login.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.DensityUtils;

/**
 * 网络图片加载（Glide）
 */
public class ImageLoader {

    /**
     * The placeholder (0: none) shows while loading and when the load fails.
     */
    public static void loadImage(Context context, int placeholderRes, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle. The same resource is
        // shown while loading and on failure.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }

    /**
     * As loadImage, cropped to the view and with corners rounded by radius dp.
     */
    public static void loadRoundedImage(Context context, int placeholderRes, String url, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        // RoundedCorners takes pixels, so the dp radius is converted first.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(context, radius)))
                .into(imageView);
    }
}
