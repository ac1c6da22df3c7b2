package com.valvavo.android.answer.presenter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.presenter.contract.MainQuizContract;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

/**
 * Quiz presenter: owns the ExoPlayer that plays each question's clip, plays the answer sounds and
 * runs the rewarded-ad flow of the type 1 (level) rewards.
 */
public class MainQuizPresenter extends BasePresenter<MainQuizContract.View> implements MainQuizContract.Presenter {
    private SimpleExoPlayer mExoPlayer;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 初始化播放器
     * The player is handed to the view before this returns, because the fragment uses it right
     * after initData.
     */
    @Override
    public void initExoplayer(Context context) {
        mExoPlayer = new SimpleExoPlayer.Builder(context).build();
        if (mView != null) {
            mView.OninitPlayerSuccess(mExoPlayer);
        }
    }

    /**
     * 播放题目音频
     */
    @Override
    public void playUrl(String url) {
        mExoPlayer.setMediaItem(MediaItem.fromUri(url));
        mExoPlayer.prepare();
        mExoPlayer.setPlayWhenReady(true);
    }

    /**
     * 播放音效
     */
    @Override
    public void playRawFile(int rawId, Context context) {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(rawId);
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            // Each sound gets its own player, released once the sound has played or when setup fails.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
        }
    }

    /**
     * 关卡红包：看视频领取
     * The service shows the video and pays the level reward (x1); its answer ends in exactly one of
     * OnLoadQuestionView (paid, next question) or OnReloadQuestionView (not paid, the same question).
     */
    @Override
    public void ShowRewardAd(RedPacketRewardConfig config, Context context) {
        XSBusiSdk.getRedPacketReward(config.configId, true, new RewardCallback() {
            @Override
            public void onRedPacketReward(RedPacketRewardResult result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.code == 0) {
                            UserAmountMsg msg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
                            RxBus.getInstance().post(msg);
                            if (mView != null) {
                                mView.OnLoadQuestionView();
                            }
                        } else {
                            ToastUtil.showShort(result.msg);
                            if (mView != null) {
                                mView.OnReloadQuestionView();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mExoPlayer != null) {
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }
}
