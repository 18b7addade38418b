/*
 * Requests a runtime permission through RxPermissions using a short type key, and reports the
 * grant to a caller-supplied callback. It can also send the user to this app's system settings
 * page.
 */
package com.pelridor.mahartv.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelridor.mahartv.features.details.MovieDetails;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissioinHandler {
	private RxPermissions rxPermissions;
	private permissionCallback mCallback;
	private Context mContext;
	private MMConvertUtils mmConvertUtils;

	public PermissioinHandler(Activity activity, Fragment fragment){
		this.mContext = activity;
		mmConvertUtils = new MMConvertUtils(mContext);

		rxPermissions = new RxPermissions(activity);
	}

	/**
	 * Requests the permission for the given type and reports the result to the callback.
	 */
	public void checkPermission(String type,permissionCallback callback){
		// Only one callback is held. A later call replaces it, so results from an earlier pending
		// request reach the newer callback.
		mCallback = callback;
		if(rxPermissions!=null){
			rxPermissions.request(getPermissionAno(type)).subscribe(grantResult -> {callbackHandler(type,grantResult);});
		}
	}

	/**
	 * Only the "write_external" key is reported. "write_external_db" requests the same permission,
	 * but its result is dropped here.
	 */
	private void callbackHandler(String type,boolean isGrant){
		if("write_external".equals(type))
			mCallback.storage(isGrant);

	}

	/**
	 * Both storage keys map to WRITE_EXTERNAL_STORAGE.
	 */
	private String getPermissionAno(String type){
		switch (type){
			case "write_external":
			case "write_external_db":
				return Manifest.permission.WRITE_EXTERNAL_STORAGE;
			default:
				return "";
		}
	}

	/**
	 * Does nothing unless the context is an AppCompatActivity. The intent opens this package's
	 * details page in a fresh task. It is started from the activity's parent when there is one,
	 * otherwise from the activity itself, and that host is then finished.
	 */
	public void goToSetting(Context context){
		if(context instanceof AppCompatActivity){
			Intent applicationSettings = new Intent();
			applicationSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			applicationSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			applicationSettings.setData(Uri.fromParts("package", context.getPackageName(), null));

			MovieDetails activity = ((MovieDetails) context);

			Activity host = activity.getParent() != null ? activity.getParent() : activity;
			host.startActivity(applicationSettings);
			host.finish();
		}


	}

	public interface permissionCallback{
		public void storage(boolean isGrant);
	}
}
