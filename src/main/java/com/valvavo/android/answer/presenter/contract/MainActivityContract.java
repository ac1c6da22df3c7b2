/*
 * Declares the main screen's view and presenter: the presenter takes five ImageViews to build a
 * reward animation and hands the AnimatorSet back through OnRewardAnim, alongside amount,
 * question-data and sound calls.
 */
package com.valvavo.android.answer.presenter.contract;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;

import com.valvavo.android.answer.base.BaseContract;

public interface MainActivityContract {

    interface View extends BaseContract.BaseView {
        void OnRewardAnim(AnimatorSet rewardPkgAnim);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void initUserAmount();

        void initQuestionData();

        void initRewardAnim(ImageView iv_reward1, ImageView iv_reward2, ImageView iv_reward3, ImageView iv_reward4, ImageView iv_reward5);

        /** Context comes first here, unlike MainQuizContract.Presenter.playRawFile. */
        void playRawFile(Context context, int rawid);
    }
}
