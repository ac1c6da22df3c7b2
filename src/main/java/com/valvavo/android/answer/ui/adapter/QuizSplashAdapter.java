/*
 * Feeds the quiz background list with rows that are bare ImageViews built in code. The row's
 * position, taken modulo the image count, picks its picture, so with four images positions 0, 4
 * and 8 all show the first one.
 */
package com.valvavo.android.answer.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvavo.android.answer.R;

/**
 * Background list of the quiz screen: cycles through a few images. The item count is huge, so
 * the slow scroll towards its middle never reaches an end.
 */
public class QuizSplashAdapter extends RecyclerView.Adapter<QuizSplashAdapter.SplashHolder> {

    private static final int[] IMAGES = {
            R.mipmap.common_ic_envelopes_style2,
            R.mipmap.common_ic_envelopes_style4,
            R.mipmap.common_ic_envelopes_style5,
            R.mipmap.common_ic_envelopes_style7
    };

    @Override
    public SplashHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // CENTER draws each image at its own size, unscaled, in the middle of a full-width row.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return new SplashHolder(imageView);
    }

    @Override
    public void onBindViewHolder(SplashHolder holder, int position) {
        // Example: position 6 gives 6 % 4 = 2, the third image; the modulo keeps any position
        // within the array.
        holder.mBgIv.setImageResource(IMAGES[position % IMAGES.length]);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    static class SplashHolder extends RecyclerView.ViewHolder {
        ImageView mBgIv;

        SplashHolder(ImageView itemView) {
            super(itemView);
            mBgIv = itemView;
        }
    }
}
