package com.valvavo.android.answer.presenter.contract;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.valvavo.android.answer.base.BaseContract;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public interface MainQuizContract {

    interface View extends BaseContract.BaseView {
        /** Hands over the player that initExoplayer created; called before initExoplayer returns. */
        void OninitPlayerSuccess(SimpleExoPlayer mExoPlayer);

        /** Moves on to the next question and enables the answer buttons again. */
        void OnLoadQuestionView();

        /** Takes back the answer just counted as right and lets the same question be answered again. */
        void OnReloadQuestionView();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void initExoplayer(Context context);

        void playUrl(String url);

        /** The raw id comes first here, unlike MainActivityContract.Presenter.playRawFile. */
        void playRawFile(int rawId, Context context);

        void ShowRewardAd(RedPacketRewardConfig config, Context context);
    }
}
