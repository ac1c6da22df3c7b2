/*
 * Does the main screen's setup work for its view: it caches the user amount reported by the SDK,
 * copies the bundled question database from the raw resources into the app's database folder,
 * builds the staggered entry animation of five reward images and plays raw sound resources. The
 * animation is only built here and handed to the view through OnRewardAnim; starting it is left to
 * the view. The copied file takes DBHelper's question database name, the file DBHelper's question
 * session opens.
 */
package com.valvavo.android.answer.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.model.local.DBHelper;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.model.local.DBUtil;
import com.valvavo.android.answer.presenter.contract.MainActivityContract;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.ScreenUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

import java.io.IOException;

public class MainActivityPresenter extends BasePresenter<MainActivityContract.View> implements MainActivityContract.Presenter {
    /**
     * Holds the most recently built set; each initRewardAnim call replaces it.
     */
    private AnimatorSet mRewardPkgAnim;

    @Override
    public void initUserAmount() {
        // Stored as the SDK returns it, with no null or format check.
        String count=  XSBusiSdk.getUserAmount();
        SharedPreferencesUtil.getInstance().putString("user_amount_count",count);
    }

    /** 初始化答题数据 */
    @Override
    public void initQuestionData() {
        try {
            // An IOException is only printed, so a failed copy skips the log line and the app
            // carries on.
            boolean result = DBUtil.copyRawDBToApkDb(R.raw.questiondb, DBUtil.APK_DB_PATH, DBHelper.DATABASE_QUESTION_NAME, false);
            LogUtil.e(DBManager.class.getSimpleName(), "initQuestionData = " + result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 初始化红包起始界面 */
    @Override
    public void initRewardAnim(ImageView iv_reward1, ImageView iv_reward2, ImageView iv_reward3, ImageView iv_reward4, ImageView iv_reward5) {

        mRewardPkgAnim = new AnimatorSet();
        // Horizontal offset from each image's laid-out position: half the screen width left, then
        // back 38dp. Example: a 1080px-wide screen at 3x density gives -540 + 114 = -426px, and
        // the halfway keyframe tranX1 / 2 uses integer division, -213.
        int tranX1 = -ScreenUtil.getScreenWidth() / 2 + ScreenUtil.dpToPx(38);
        // Same for Y, stopping 28dp below the status bar: a 1920px-high screen with a 72px bar at
        // 3x density gives -960 + 72 + 84 = -804px.
        int tranY1 = -ScreenUtil.getScreenHight() / 2 + ScreenUtil.getStatusBarHeight() + ScreenUtil.dpToPx(28);
        // Every animator has nine keyframes over 3000ms, so consecutive values are 375ms apart.
        // Image 1 pops to 1.2x at 375ms, settles to 1x at 750ms, reaches the target by 1125ms and
        // fades out at 1875ms.
        ObjectAnimator iv1ScaleX = ObjectAnimator.ofFloat(iv_reward1, "scaleX", 0f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        iv1ScaleX.setDuration(3000);

        ObjectAnimator iv1ScaleY = ObjectAnimator.ofFloat(iv_reward1, "scaleY", 0.0f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        iv1ScaleY.setDuration(3000);

        ObjectAnimator iv1TranslationX = ObjectAnimator.ofFloat(iv_reward1, "translationX", 0f, 0f, tranX1 / 2, tranX1, tranX1, tranX1, tranX1, tranX1, tranX1);
        iv1TranslationX.setDuration(3000);
        ObjectAnimator iv1TranslationY = ObjectAnimator.ofFloat(iv_reward1, "translationY", 0f, 0f, tranY1 / 2, tranY1, tranY1, tranY1, tranY1, tranY1, tranY1);
        iv1TranslationY.setDuration(3000);
        ObjectAnimator iv1Alpha = ObjectAnimator.ofFloat(iv_reward1, "alpha", 0f, 1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f);
        iv1Alpha.setDuration(3000);

        // From image 2 on, each image pops and slides one keyframe (375ms) after the previous one;
        // its alpha rises one keyframe before the pop and drops to 0 one keyframe after the slide
        // reaches the target, here 375ms and 1875ms.
        ObjectAnimator iv2ScaleX = ObjectAnimator.ofFloat(iv_reward2, "scaleX", 0f, 0f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f);
        iv2ScaleX.setDuration(3000);

        ObjectAnimator iv2ScaleY = ObjectAnimator.ofFloat(iv_reward2, "scaleY", 0.0f, 0.0f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f);
        iv2ScaleY.setDuration(3000);
        ObjectAnimator iv2TranslationX = ObjectAnimator.ofFloat(iv_reward2, "translationX", 0f, 0f, 0f, tranX1 / 2, tranX1, tranX1, tranX1, tranX1, tranX1);
        iv2TranslationX.setDuration(3000);
        ObjectAnimator iv2TranslationY = ObjectAnimator.ofFloat(iv_reward2, "translationY", 0f, 0f, 0f, tranY1 / 2, tranY1, tranY1, tranY1, tranY1, tranY1);
        iv2TranslationY.setDuration(3000);
        ObjectAnimator iv2Alpha = ObjectAnimator.ofFloat(iv_reward2, "alpha", 0f, 1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f);
        iv2Alpha.setDuration(3000);

        // Image 3: pops at 1125ms, reaches the target at 1875ms and is hidden at 2250ms.
        ObjectAnimator iv3ScaleX = ObjectAnimator.ofFloat(iv_reward3, "scaleX", 0f, 0f, 0.0f, 1.2f, 1f, 1f, 1f, 1f, 1f);
        iv3ScaleX.setDuration(3000);

        ObjectAnimator iv3ScaleY = ObjectAnimator.ofFloat(iv_reward3, "scaleY", 0f, 0f, 0.0f, 1.2f, 1f, 1f, 1f, 1f, 1f);
        iv3ScaleY.setDuration(3000);
        ObjectAnimator iv3TranslationX = ObjectAnimator.ofFloat(iv_reward3, "translationX", 0f, 0f, 0f, 0f, tranX1 / 2, tranX1, tranX1, tranX1, tranX1);
        iv3TranslationX.setDuration(3000);
        ObjectAnimator iv3TranslationY = ObjectAnimator.ofFloat(iv_reward3, "translationY", 0f, 0f, 0f, 0f, tranY1 / 2, tranY1, tranY1, tranY1, tranY1);
        iv3TranslationY.setDuration(3000);
        ObjectAnimator iv3Alpha = ObjectAnimator.ofFloat(iv_reward3, "alpha", 0f, 0f, 1f, 1f, 1f, 1f, 0f, 0f, 0f);
        iv3Alpha.setDuration(3000);

        // Image 4: pops at 1500ms, reaches the target at 2250ms and is hidden at 2625ms.
        ObjectAnimator iv4ScaleX = ObjectAnimator.ofFloat(iv_reward4, "scaleX", 0f, 0f, 0.0f, 0f, 1.2f, 1f, 1f, 1f, 1f);
        iv4ScaleX.setDuration(3000);

        ObjectAnimator iv4ScaleY = ObjectAnimator.ofFloat(iv_reward4, "scaleY", 0f, 0f, 0.0f, 0f, 1.2f, 1f, 1f, 1f, 1f);
        iv4ScaleY.setDuration(3000);
        ObjectAnimator iv4TranslationX = ObjectAnimator.ofFloat(iv_reward4, "translationX", 0f, 0f, 0f, 0f, 0f, tranX1 / 2, tranX1, tranX1, tranX1);
        iv4TranslationX.setDuration(3000);
        ObjectAnimator iv4TranslationY = ObjectAnimator.ofFloat(iv_reward4, "translationY", 0f, 0f, 0f, 0f, 0f, tranY1 / 2, tranY1, tranY1, tranY1);
        iv4TranslationY.setDuration(3000);

        ObjectAnimator iv4Alpha = ObjectAnimator.ofFloat(iv_reward4, "alpha", 0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f, 0f);
        iv4Alpha.setDuration(3000);

        // Image 5: pops at 1875ms, reaches the target at 2625ms and is hidden at 3000ms, the last
        // keyframe, so all five are invisible when the set ends.
        ObjectAnimator iv5ScaleX = ObjectAnimator.ofFloat(iv_reward5, "scaleX", 0f, 0f, 0.0f, 0f, 0.0f, 1.2f, 1f, 1f, 1f);
        iv5ScaleX.setDuration(3000);

        ObjectAnimator iv5ScaleY = ObjectAnimator.ofFloat(iv_reward5, "scaleY", 0f, 0f, 0.0f, 0f, 0.0f, 1.2f, 1f, 1f, 1f);
        iv5ScaleY.setDuration(3000);
        ObjectAnimator iv5TranslationX = ObjectAnimator.ofFloat(iv_reward5, "translationX", 0f, 0f, 0f, 0f, 0f, 0f, tranX1 / 2, tranX1, tranX1);
        iv5TranslationX.setDuration(3000);
        ObjectAnimator iv5TranslationY = ObjectAnimator.ofFloat(iv_reward5, "translationY", 0f, 0f, 0f, 0f, 0f, 0f, tranY1 / 2, tranY1, tranY1);
        iv5TranslationY.setDuration(3000);
        ObjectAnimator iv5Alpha = ObjectAnimator.ofFloat(iv_reward5, "alpha", 0f, 0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f);
        iv5Alpha.setDuration(3000);

        // playTogether starts all 25 animators at once; the stagger comes only from the keyframe
        // values, so changing one image's duration breaks its 375ms spacing with the others.
        mRewardPkgAnim.playTogether(iv1ScaleX, iv1ScaleY, iv1TranslationX, iv1TranslationY, iv1Alpha,
                iv2ScaleX, iv2ScaleY, iv2TranslationX, iv2TranslationY, iv2Alpha,
                iv3ScaleX, iv3ScaleY, iv3TranslationX, iv3TranslationY, iv3Alpha,
                iv4ScaleX, iv4ScaleY, iv4TranslationX, iv4TranslationY, iv4Alpha,
                iv5ScaleX, iv5ScaleY, iv5TranslationX, iv5TranslationY, iv5Alpha);

        // The set is passed on only while a view is attached; it is kept in mRewardPkgAnim either
        // way.
        if (mView != null) {
            mView.OnRewardAnim(mRewardPkgAnim);
        }
    }

    /**
     * 播放音乐
     */
    @Override
    public void playRawFile(Context context, int rawid) {
        // A new player is created on every call, so isPlaying is always false and prepare and
        // start always run. It is released once the sound has played, or when setup fails.
        MediaPlayer player = new MediaPlayer();
        try {
            // The offset and length select the sound's bytes inside the descriptor's file.
            AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(rawid);
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // The player has taken its data source by now, and prepare and start do not read this
            // descriptor.
            assetFileDescriptor.close();
            // Releasing on completion frees this per-call player once the sound ends, so repeated
            // calls do not pile up native players.
            player.setOnCompletionListener(MediaPlayer::release);
            if (!player.isPlaying()) {//如果没有播放则开始播放
                // prepare runs on the calling thread and returns once the player is ready to
                // start.
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing resource, releases the player and only prints the
            // stack trace.
            player.release();
        }
    }
}
