package com.valvavo.android.answer.base;

/**
 * Base view and presenter interfaces of the MVP contracts.
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError();

        void complete();
    }
}
