/*
 * Declares the mine screen's pair: the presenter takes a withdraw click with an item id and a
 * lucky-draw flag, and the view gets a WithdrawResult back.
 */
package com.valvavo.android.answer.presenter.contract;

import com.valvavo.android.answer.base.BaseContract;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;

public interface MainMineContract {

    interface View extends BaseContract.BaseView {
        void OnWithdrawResult(WithdrawResult withdrawResult);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void ClickWithdrawBtn(int itemId, boolean isLuckDraw);
    }
}
