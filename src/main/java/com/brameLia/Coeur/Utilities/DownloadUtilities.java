/*
 * Downloads one URL into a file under the app's internal files directory on a background
 * AsyncTask, reporting progress, success or failure through OnDownloadUpdate. The constructor only
 * stores the URL, destination, callback and city id. startDownload must be called to begin, and it
 * keeps the task so that cancel can stop it. cancel also deletes the destination and the city's
 * offline folders. Progress callbacks are posted to the main looper.
 */
package com.brameLia.Coeur.Utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtilities {

	public interface OnDownloadUpdate {
		void onError();

		void onSuccess();

		void onProgress(long downloaded, long filesize);
	}

	public DownloadUtilities(String aUrl, String aDestination, Context aContext, OnDownloadUpdate anInterfaceInstance, Integer anIdCity) {
		this.url = aUrl;
		this.destination = aDestination;
		this.context = aContext;
		this.interfaceInstance = anInterfaceInstance;
		this.idCity = anIdCity;
	}

	/**
	 * Receives every callback; each call sits inside a try block, so a throwing listener only
	 * reaches ExceptionManager.
	 */
	public OnDownloadUpdate interfaceInstance;
	/**
	 * Used only by cancel, to locate the city's offline folders to delete.
	 */
	private Integer idCity;
	public AsyncTask<Void, Long, Boolean> asynctaskInstance;
	public String url;
	public String destination;
	public Context context;

	/**
	 * Returns this so a caller can construct, start and keep the instance in one expression.
	 */
	public DownloadUtilities startDownload() {
		try {
			asynctaskInstance = new AsyncTask<Void, Long, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... arg0) {
					Boolean toReturn = false;

					// Builds a new client for each download with 30-second read and write
					// timeouts. A stalled stream fails after that time and ends as onError.
					OkHttpClient httpClient = new OkHttpClient.Builder()
							.writeTimeout(30, TimeUnit.SECONDS)
							.readTimeout(30, TimeUnit.SECONDS)
							.build();

					// The User-Agent carries the app name, the CURRENT_APPLICATION build constant,
					// the Android release, the device name and the default locale.
					Request laRequette = new Request.Builder().url(url).get()
							.header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
							.build();

					Call call = httpClient.newCall(laRequette);
					try {
						Response unWebRequestResponse = FirebasePerfOkHttpClient.execute(call);

						// Any status other than 200 skips the write and leaves toReturn false, so
						// the listener gets onError.
						if (unWebRequestResponse.code() == 200) {
							InputStream input = null;
							// Opens the output file, creating or truncating it, before any byte is
							// read. destination is relative to getFilesDir, and its parent folders
							// must already exist.
							FileOutputStream output = new FileOutputStream(new File(MonumentTrackerApplication.context.getFilesDir(), destination));
							try {
								input = unWebRequestResponse.body().byteStream();
								byte[] buffer = new byte[4096];

								long total = 0;
								int count = 0;

								// contentLength is -1 when the server sends no length; progress
								// then reports -1 as the total.
								long lenghtOfFile = unWebRequestResponse.body().contentLength();
								// A first update at 0 lets the listener show the total before any
								// data arrives.
								publishProgress(0L, lenghtOfFile);

								while ((count = input.read(buffer)) != -1) {
									total += count;
									output.write(buffer, 0, count);
									publishProgress(total, lenghtOfFile);
									// Checked after each 4096-byte chunk. Once the task is
									// cancelled, AsyncTask calls onCancelled instead of
									// onPostExecute, so the listener gets neither onSuccess nor
									// onError.
									if (isCancelled()) {
										return false;
									}

								}
								// Success means every announced byte arrived; for example, 10000
								// of 10000 passes and 9000 of 10000 fails. With an unknown length,
								// any stream read to its end counts as success.
								toReturn = lenghtOfFile == -1 || total == lenghtOfFile;
							} catch (IOException ignore) {
								// A read or write error ends as failure, and the finally block
								// still closes both streams.
								return false;
							} finally {
								if (null != input) {
									input.close();
								}
								if (null != output) {
									output.close();
								}
							}
						}
					} catch (Exception e) {
						new ExceptionManager(e, MonumentTrackerApplication.context);
						toReturn = false;
					}
					return toReturn;
				}

				@Override
				protected void onProgressUpdate(final Long... values) {
					try {
						// Posts the callback to the context's main looper. values[0] is bytes
						// written so far, and values[1] is the total or -1.
						Handler handler = new Handler(context.getMainLooper());
						handler.post(new Runnable() {
							public void run() {
								try {
									interfaceInstance.onProgress(values[0], values[1]);
								} catch (Exception e) {
									new ExceptionManager(e, MonumentTrackerApplication.context);
								}
							}
						});

					} catch (Exception e) {
						new ExceptionManager(e, MonumentTrackerApplication.context);
					}
				}

				@Override
				protected void onPostExecute(Boolean result) {
					try {
						// result is never null here, because doInBackground returns only false or
						// toReturn, which starts as false.
						if (result) {
							interfaceInstance.onSuccess();
						} else {
							interfaceInstance.onError();
						}
					} catch (Exception e) {
						new ExceptionManager(e, MonumentTrackerApplication.context);
					}
				}

			};
			asynctaskInstance.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
		return this;

	}


	/**
	 * Works even when no task was started; it then only deletes files.
	 */
	public void cancel() {
		try {
			if (null != asynctaskInstance) {
				// true interrupts the worker thread; the copy loop also stops at its next
				// isCancelled check.
				asynctaskInstance.cancel(true);
			}
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
		DebugUtilities.displayInConsole("CANCEL POWA");

		try {
			// Each deletion has its own try block, so a failure on one folder still lets the next
			// ones go. The order is the destination, then the city's audio, image, routes-and-maps
			// and offline root folders.
			FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(),destination));
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}


		try {
			FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getOfflineAudioLocalDirectoryNameFor(idCity)));
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}

		try {
			FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getOfflineImageLocalDirectoryNameFor(idCity)));
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}

		try {
			FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getOfflineRoutesEtCartesLocalDirectoryNameFor(idCity)));
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}

		try {
			FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getCurrentOfflineLocalDirectoryFor(idCity)));
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
		DebugUtilities.displayInConsole("CANCEL POWA terminee");
	}
}
