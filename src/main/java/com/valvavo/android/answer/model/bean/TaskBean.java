/*
 * Plain data holder for one task: an int type, name and description strings, and current and total
 * progress counts, all set only through setters.
 */
package com.valvavo.android.answer.model.bean;

public class TaskBean {

    private int     taskType;
    private String  taskName;
    private String  taskDesc;
    private int     curretnProgress;
    private int     totalProgress;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * The name and description getters return an empty string when unset, never null.
     */
    public String getTaskName() {
        return taskName == null ? "" : taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc == null ? "" : taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * Nothing here keeps curretnProgress within 0..totalProgress; both start at 0.
     */
    public int getCurretnProgress() {
        return curretnProgress;
    }

    public void setCurretnProgress(int curretnProgress) {
        this.curretnProgress = curretnProgress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }
}
