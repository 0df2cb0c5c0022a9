package com.example.zxjt108.ui.activity.callback;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The no option of a return-visit question: a right choice records the answer, a wrong one
 * shows the tip.
 */
public interface ImageSelectView {

    void onNoRight(int position, int answer,RelativeLayout layout,ImageView imageView);
    void onNoWrong(int position, RelativeLayout layout, ImageView imageView, String tip);

}
