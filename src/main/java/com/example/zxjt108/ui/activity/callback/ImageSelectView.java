package com.example.zxjt108.ui.activity.callback;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One call takes a local drawable id and the other a URL. Both target a layout and an ImageView.
 */
public interface ImageSelectView {

    void showImageAt(int textResId, int imageResId,RelativeLayout layout,ImageView imageView);
    void showImageByUrl(int imageType, RelativeLayout layout, ImageView imageView, String url);

}
