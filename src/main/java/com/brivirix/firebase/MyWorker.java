package com.brivirix.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public class MyWorker extends ListenableWorker{
	public MyWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
		super(appContext, params);
	}

	@NonNull
	@Override
	public ListenableFuture<Result> startWork() {
		return null;
	}
}
