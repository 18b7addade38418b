package com.pelridor.mahartv.utils;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RequestMovieUtils {

	private Context mContext;
	private ScheduledExecutorService executor;
	private callApi callback;

	public RequestMovieUtils(Context context){
		this.mContext = context;
	}

	/**
	 * Calls apiRequest at once and then every 10 seconds on one background thread. setListener
	 * must be called first, and the callback runs off the main thread.
	 */
	public void excute(){
		Runnable periodicTask = () -> {
			callback.apiRequest();
		};

		// Create an executor that executes tasks in a background thread.
		executor = Executors.newScheduledThreadPool(1);

		// Schedule a task for repeated execution in a background thread.
		executor.scheduleAtFixedRate(periodicTask, 0L, 10L, TimeUnit.SECONDS);
	}

	public void setListener(callApi callback){
		this.callback = callback;
	}

	/**
	 * shutdown stops further runs but lets a running call finish.
	 */
	public void cancel(){
		if(executor!= null)
			executor.shutdown();
	}

	public interface callApi{
		public void apiRequest();
	}

}
