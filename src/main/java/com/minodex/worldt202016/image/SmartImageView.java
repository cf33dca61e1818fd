package com.minodex.worldt202016.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;
import com.minodex.worldt202016.utilities.CommonMethods;

/**
 * An ImageView that downloads its picture from a URL. The picture already shown stays until the
 * download succeeds.
 */
public class SmartImageView extends ImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The URL is kept as the tag, so a recycled row only takes the picture of its latest URL.
     */
    public void setImageUrl(final String url) {
        setTag(url);
        if (url == null || url.equals(""))
            return;
        CommonMethods.loadBitmapFromUrl(url, new FutureCallback<Bitmap>() {
            @Override
            public void onCompleted(Exception e, Bitmap result) {
                if (e == null && result != null && url.equals(getTag()))
                    setImageBitmap(result);
            }
        });
    }
}
