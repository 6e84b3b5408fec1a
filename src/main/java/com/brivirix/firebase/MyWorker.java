package com.brivirix.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public class MyWorker extends ListenableWorker{
	public MyWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
		super(appContext, params);
	}

	@NonNull
	@Override
	public ListenableFuture<Result> startWork() {
		// The push payload needs no further work, so the future WorkManager waits for is done at once.
		SettableFuture<Result> future = SettableFuture.create();
		future.set(Result.success());
		return future;
	}
}
