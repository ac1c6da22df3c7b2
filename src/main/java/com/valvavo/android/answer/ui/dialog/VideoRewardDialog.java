/*
 * A plain dialog that shows the video reward layout in the NormalDialog style and adds no logic
 * beyond BaseDialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;

public class VideoRewardDialog extends BaseDialog {
    public VideoRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_reward;
    }
}
