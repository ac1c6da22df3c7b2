/*
 * Pairs the task screen's view and presenter: the presenter's getTaskList is to hand its result to
 * the view through OnTaskList.
 */
package com.valvavo.android.answer.presenter.contract;

import com.valvavo.android.answer.base.BaseContract;
import com.valvavo.android.answer.model.bean.TaskBean;

import java.util.List;

public interface RewardAnswerTaskContract {

    interface View extends BaseContract.BaseView {
        void OnTaskList(List<TaskBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTaskList();
    }
}
