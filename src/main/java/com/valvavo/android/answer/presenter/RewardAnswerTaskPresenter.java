package com.valvavo.android.answer.presenter;

import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.TaskBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.presenter.contract.RewardAnswerTaskContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the answer task list: the lucky-draw row first, then one achievement task per total of
 * right answers. Whether a task was claimed is not part of the list; AnswerTaskAdapter reads it
 * from the "answer_task_" preference keys.
 */
public class RewardAnswerTaskPresenter extends BasePresenter<RewardAnswerTaskContract.View> implements RewardAnswerTaskContract.Presenter {

    /**
     * The 25 totals AnswerTaskAdapter.checkState maps to achievement indexes 0..24 (one per
     * achiveTaskReward amount); 1000, which it maps to -1 (no amount), is not a task.
     */
    private static final int[] TASK_TOTALS = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100,
            120, 140, 160, 180, 200, 300, 420, 540, 720, 850, 990, 1120, 1300, 1600, 2000};

    /**
     * 获取答题任务列表
     */
    @Override
    public void getTaskList() {
        List<TaskBean> list = new ArrayList<>();
        // The lucky-draw row renders from MainActivity's draw fields, so only its type is set.
        TaskBean luckDrawBean = new TaskBean();
        luckDrawBean.setTaskType(1);
        list.add(luckDrawBean);

        int totalTrueAnswer = 0;
        QuizRecordBean record = DBManager.getInstance().getQuizRecord();
        if (record != null) {
            totalTrueAnswer = record.getTotalTrueAnswer();
        }
        for (int total : TASK_TOTALS) {
            TaskBean bean = new TaskBean();
            bean.setTaskType(2);
            bean.setTaskName("累计答对" + total + "题");
            bean.setTaskDesc("");
            bean.setCurretnProgress(totalTrueAnswer);
            bean.setTotalProgress(total);
            list.add(bean);
        }
        if (mView != null) {
            mView.OnTaskList(list);
        }
    }
}
