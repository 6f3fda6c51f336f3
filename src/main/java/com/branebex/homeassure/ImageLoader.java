package com.branebex.homeassure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Hands image loading on to Glide: ImageLoader.with(context).load(url).placeholder(id).into(view).
 */
public final class ImageLoader {

    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private ImageLoader(Context context) {
        manager = Glide.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        request = manager.load(url);
        return this;
    }

    public ImageLoader placeholder(int resourceId) {
        request = request.apply(RequestOptions.placeholderOf(resourceId));
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
