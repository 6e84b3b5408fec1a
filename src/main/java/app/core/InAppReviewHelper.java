/*
 * Asks the Play review API for a review flow, launches it on the given activity, and on every path
 * ends by showing the default interstitial ad through dismissReviewPage. The work is asynchronous
 * in two steps: requestReviewFlow yields a ReviewInfo, and only then can launchReviewFlow run with
 * it. The optional ResponseCallback learns only whether the first step succeeded, and a null
 * callback is allowed.
 */
package app.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.ads.AdSdkUtil;
import callback.ResponseCallback;
import logging.Logger;
import util.ToastUtils;

public class InAppReviewHelper {

    public static void finishReviewFlow(Activity activity) {
        dismissReviewPage(activity);
    }

    public static void requestReview(Activity activity) {
        requestReviewWithCallback(activity, null);
    }

    public static void requestReviewWithCallback(final Activity activity, final ResponseCallback callback) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {

            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    Logger.info("requestReviewFlow task isSuccessful ");
                    ReviewInfo reviewInfo = task.getResult();
                    // The ReviewInfo is used once, to launch the flow. The flow's completion
                    // listener runs finishReviewFlow whether the launch succeeded or failed, so
                    // the interstitial follows in both cases.
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Logger.info("launchReviewFlow task isSuccessful ");
                                finishReviewFlow(activity);
                            } else {
                                Logger.info("launchReviewFlow task failed " + task.getException().toString());
                                ToastUtils.showDebug("launchReviewFlow task failed " + task.getException().toString());
                                finishReviewFlow(activity);
                            }
                        }
                    });
                    // onSuccess fires right after the launch is started, without waiting for the
                    // review flow to complete, and receives null.
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    Logger.info("requestReviewFlow task failed " + task.getException().toString());
                    ToastUtils.showDebug("requestReviewFlow task failed " + task.getException().toString());
                    if (callback != null) {
                        callback.onError(null);
                    }
                    // The interstitial is still shown when no review flow could be requested.
                    finishReviewFlow(activity);
                }
            }
        });
    }

    public static void dismissReviewPage(Activity activity) {
        AdSdkUtil.showDefaultInterstitial(activity);
    }
}
