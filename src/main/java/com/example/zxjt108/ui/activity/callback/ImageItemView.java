package com.example.zxjt108.ui.activity.callback;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Resource and URL variants share the text id, layout and ImageView arguments.
 */
public interface ImageItemView {
    void showImageResource(int textResId, RelativeLayout layout, ImageView imageView, int imageResId);
    void showImageUrl(int textResId, RelativeLayout layout, ImageView imageView, String url);

}
