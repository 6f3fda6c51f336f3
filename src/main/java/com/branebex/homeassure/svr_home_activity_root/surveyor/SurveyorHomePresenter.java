/*
 * Runs the surveyor summary request and reports its outcome to a single callback. loadSurveyorHome
 * subscribes to the repository's Single on the IO scheduler and delivers results on the Android
 * main thread. setCallback must be called first, because the callback field is read when the
 * result arrives. dispose() cancels the request held in disposable.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import com.branebex.homeassure.pojos.SurveyorHomeItem;
import com.branebex.homeassure.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class SurveyorHomePresenter implements SurveyorHomeContract.Presenter {

    private SurveyorHomeContract.Repository repository;
    private SurveyorHomeContract.Callback callback;
    private Disposable disposable;

    public SurveyorHomePresenter(SurveyorHomeContract.Repository repository) {
        this.repository = repository;
    }

    @Override
    public void loadSurveyorHome(String userId, boolean allTime, String from, String to) {
        // Each call replaces the stored disposable, so dispose() cancels only the most recent
        // request. allTime is passed back unchanged in every callback.
        disposable = repository.fetchSurveyorHome(userId, allTime, from, to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SurveyorHomeItem>() {
                    @Override
                    public void onSuccess(SurveyorHomeItem kitCountResponse)
                    {
                        // Success always reports result true, message "success" and code 200, with
                        // the counts as the last argument.
                        callback.onResult(true, allTime, "success", 200, kitCountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This text is not taken from the error. It is the service's message
                        // field, which is written only when a response reaches the service's first
                        // flatMap, so it may be null or come from an earlier response. When
                        // Util.isEmpty reports it empty, the fixed fallback text is sent instead.
                        String errorMessage = repository.getMessage();
                        // For an HTTP failure the real status is passed on, so a 401 response
                        // reports httpCode 401.
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            callback.onResult(false, allTime, Util.isEmpty(errorMessage)
                                    ? "Sorry loading surveyor details failed" : errorMessage,
                                    exception.code(), null);
                        } else {
                            // Any other throwable, such as a network failure, is reported with
                            // code 400 and null counts.
                            callback.onResult(false, allTime, Util.isEmpty(errorMessage)
                                    ? "Sorry loading surveyor details failed" : errorMessage,
                                    400, null);
                        }
                    }
                });
    }

    @Override
    public void setCallback(SurveyorHomeContract.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        // The null and isDisposed checks let dispose() run before any load or more than once
        // without effect.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
