package com.example.zxjt108.ui.activity.callback;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The yes option of a return-visit question: a right choice records the answer, a wrong one
 * shows the tip.
 */
public interface ImageItemView {
    void onYesRight(int position, RelativeLayout layout, ImageView imageView, int answer);
    void onYesWrong(int position, RelativeLayout layout, ImageView imageView, String tip);

}
